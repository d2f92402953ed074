package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.db.GenericTypedDao;
import de.elrelia.com.som.db.model.OmOrderPositionState;
import de.elrelia.com.som.db.model.key.OmOrderPositionStateKey;

import java.util.List;

/**
 * DAO for storage of order position state information.
 *
 */
public interface OmOrderPositionStateDAO extends GenericTypedDao<OmOrderPositionState, OmOrderPositionStateKey> {

	/**
	 * Updates all entries with a given key by setting the 'until' attribute to a future date.
	 *
	 * @param orderPositionState the order position state row to update rows of
	 */
	void updateOldRows(OmOrderPositionState orderPositionState);

	/**
	 * Insert a new order position state.
	 *
	 * @param orderPositionState the order position state to insert
	 * @return the key of the inserted row (currently duplicate)
	 */
	OmOrderPositionStateKey insert(OmOrderPositionState orderPositionState);

	/**
	 * Return a single order position state from the history of order positions. Note that this query might return more than one
	 * result. In such a case, a public business exception should be thrown.
	 *
	 * @param orderPositionId the id of the order position to get the state from
	 * @param historyDate     the date that points to a state that is valid within the history of the order
	 * @return the matching order position state
	 */
	OmOrderPositionState selectStateFromHistory(String orderPositionId, String historyDate);

	/**
	 * Find all order position states for a given order position ID.
	 *
	 * @param orderPositionId the UID of the order position
	 * @return a possibly empty list of order position states
	 */
	List<OmOrderPositionState> selectOrderPositionStates(String orderPositionId);
}
