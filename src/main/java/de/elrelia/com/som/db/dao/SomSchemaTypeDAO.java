package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.SomSchemaType;

/**
 * DAO for storage of schema types (internally: models).
 *
 */
public interface SomSchemaTypeDAO extends GenericTypedDao<SomSchemaType, Long> {

}
