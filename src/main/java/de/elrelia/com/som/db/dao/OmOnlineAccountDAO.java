package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmOnlineAccount;

/**
 * DAO for storage of online account information.
 *
 */
public interface OmOnlineAccountDAO extends GenericTypedDao<OmOnlineAccount, Long> {

}
