package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmAccessNumber;

/**
 * DAO for storage of access numbers.
 *
 */
public interface OmAccessNumberDAO extends GenericTypedDao<OmAccessNumber, String> {

}
