/*
 * Generic data access for schema types built on the SOM_SCHEMA table name, with every operation
 * inherited.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.SomSchemaTypeDAO;
import de.elrelia.com.som.db.model.SomSchemaType;

public class SomSchemaTypeDAOImpl extends AbstractDaoImpl<SomSchemaType, Long> implements SomSchemaTypeDAO {
    public SomSchemaTypeDAOImpl() {
        super("SOM_SCHEMA");
    }
}
