/*
 * Reads schemas by version number and marks older rows for a major version, using statements under
 * the inherited prefix.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.SomSchemaDAO;
import de.elrelia.com.som.db.model.SomSchema;

import java.util.List;

public class SomSchemaDAOImpl extends AbstractDaoImpl<SomSchema, Long> implements SomSchemaDAO {
    public SomSchemaDAOImpl() {
        super("SOM_SCHEMA");
    }

    /**
     * The version is expected to match one row; checkSingleRow, inherited, turns the list into
     * that row.
     */
    public SomSchema selectByVersion(String somVersionNumber) {
        List<SomSchema> list = getSqlMapClientTemplate().queryForList(prefix + ".selectByVersion", somVersionNumber);
        SomSchema row = checkSingleRow(list);
        return row;
    }

    /**
     * Returns the number of rows changed by the updateOldRows statement for the given major
     * version.
     */
    public int updateOldEntries(String majorVersion) {
        return getSqlMapClientTemplate().update(prefix + ".updateOldRows", majorVersion);
    }
}
