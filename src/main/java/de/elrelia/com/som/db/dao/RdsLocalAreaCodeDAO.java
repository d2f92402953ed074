package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.RdsLocalAreaCode;
import de.elrelia.com.som.db.model.key.RdsLocalAreaCodeKey;

/**
 * DAO for storage of local area codes.
 *
 */
public interface RdsLocalAreaCodeDAO extends GenericTypedDao<RdsLocalAreaCode, RdsLocalAreaCodeKey> {

}
