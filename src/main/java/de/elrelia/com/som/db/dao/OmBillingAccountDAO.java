package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.GenericTypedXmlDao;
import de.elrelia.com.som.db.model.OmBillingAccount;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

import java.util.List;

/**
 * DAO for accessing rows in the OmBillingAccount table.
 *
 */
public interface OmBillingAccountDAO extends GenericTypedXmlDao<OmBillingAccount, String> {

	/**
	 * Selects the billing accounts that belong to one order position, given its key. The result is
	 * a list because one position can carry more than one billing account. This is a narrower
	 * overload that sits beside the generic typed selects.
	 */
	List<OmBillingAccount> selectList(OmOrderPositionKey orderPositionKey);

	/**
	 * Assign a CCB uid and optionally a value state to a given billing account.
	 *
	 * @param id           the billing account id
	 * @param ccbId        the CCB UID to set
	 * @param valueState   the new value state (or null to leave unchanged)
	 * @param valueComment the value comment (null for no change, empty string to clear)
	 */
	void updateCcbId(String id, String ccbId, ValueState valueState, String valueComment);
	
	/**
	 * Assign a CCB owner uid and optionally a value state to a given billing account.
	 *
	 * @param id           the billing account id
	 * @param ccbId        the CCB UID to set
	 * @param valueState   the new value state (or null to leave unchanged)
	 * @param valueComment the value comment (null for no change, empty string to clear)
	 */
	void updateOwnerCcbId(String id, String ccbId, ValueState valueState, String valueComment);
	
}
