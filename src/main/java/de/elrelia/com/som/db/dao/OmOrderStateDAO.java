package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmOrderState;

/**
 * DAO for storage of order state information.
 *
 */
public interface OmOrderStateDAO extends GenericTypedDao<OmOrderState, String> {

	/**
	 * Updates all entries with a given key by setting the 'until' attribute to a future date.
	 *
	 * @param orderId     the key of the order to update rows for
	 */
	void updateOldRows(String orderId);
}
