package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmOrderLog;
import de.elrelia.com.som.db.model.key.OmOrderLogKey;

/**
 * DAO for storage of order log entries.
 *
 */
public interface OmOrderLogDAO extends GenericTypedDao<OmOrderLog, OmOrderLogKey> {
}
