/*
 * Data access for local area codes, keyed by a composite key class, with every operation inherited
 * from the generic base for the given table.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.RdsLocalAreaCodeDAO;
import de.elrelia.com.som.db.model.RdsLocalAreaCode;
import de.elrelia.com.som.db.model.key.RdsLocalAreaCodeKey;

public class RdsLocalAreaCodeDAOImpl extends AbstractDaoImpl<RdsLocalAreaCode, RdsLocalAreaCodeKey> implements RdsLocalAreaCodeDAO {
    public RdsLocalAreaCodeDAOImpl() {
        super("RDS_LOCAL_AREA_CODE");
    }
}
