package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.SomSchema;

/**
 * DAO for storage of schemas.
 *
 */
public interface SomSchemaDAO extends GenericTypedDao<SomSchema, Long> {

	/**
	 * Returns the schema for a given version string or null if none could be found.
	 *
	 * @param version the version string of the required schema
	 */
	SomSchema selectByVersion(String version);

	/**
	 * Updates all entries with a given key by setting the 'until' attribute to a future date.
	 *
	 * @param version the version string of the required schema
	 */
	int updateOldEntries(String version);
}
