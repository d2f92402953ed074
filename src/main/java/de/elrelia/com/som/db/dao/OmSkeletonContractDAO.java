package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.GenericTypedXmlDao;
import de.elrelia.com.som.db.Pair;
import de.elrelia.com.som.db.model.OmSkeletonContract;

import java.util.List;

/**
 * DAO for storage of XML portions of skeleton contracts.
 *
 */
public interface OmSkeletonContractDAO extends GenericTypedXmlDao<OmSkeletonContract, String> {

	/**
	 * Perform pairing on a list of contracts at once, based on their ccbIds.
	 * Optimized version, avoids multiple DB queries and thus improves performance.
	 *
	 * @param   contracts   a list of contracts to be paired
	 */
	List<Pair<OmSkeletonContract>> doPairing(List<OmSkeletonContract> contracts);

	/**
	 * Overwrite the CCB ID of a given contract.
	 *
	 * @param   id             the contract ID
	 * @param   newCcbId       the new CCB ID
	 * @param   valueState     the new value state
	 * @param   valueComment   the new value comment
	 */
	void updateCcbId(String id, String newCcbId, ValueState valueState, String valueComment);

	/**
	 * Selects one row by its id.
	 */
	OmSkeletonContract select(Long id);
}
