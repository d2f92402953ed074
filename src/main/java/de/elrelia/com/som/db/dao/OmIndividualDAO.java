package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.GenericTypedXmlDao;
import de.elrelia.com.som.db.model.OmIndividual;

import java.util.List;

/**
 * DAO for storage of XML portions of individuals.
 *
 */
public interface OmIndividualDAO extends GenericTypedXmlDao<OmIndividual, Long> {

	/**
	 * Find a (few) individual node IDs for a given parent customer and role.
	 *
	 * @param   parentCustomerId parent customer node ID
	 * @param   roleId           role node ID
	 * @return  a list of matching node IDs (can be empty)
	 */
	List<String> selectByParentCustomerNodeId(String parentCustomerId, String roleId);

	/**
	 * Assign a CCB uid and optionally a value state to a given individual.
	 *
	 * @param   id              the individual id
	 * @param   ccbId           the CCB UID to set
	 * @param   valueState      the new value state (or null to leave unchanged)
	 * @param   valueComment    the value comment (null for no change, empty string to clear)
	 */
	int updateCcbId(String id, String ccbId, ValueState valueState, String valueComment);

	/**
	 * Assign a parent customer number to a individual. If the individual has not yet been assigned to a parent
	 * customer (e.g. when created by billing account recognition), just assign the customer number.
	 * It will be checked in the business logic whether the customer number actually matches.
	 *
	 * @param   id           the individual id
	 * @param   customerNumber the customer number to set
	 * @param   valueState     the new value state (or null to leave unchanged)
	 * @param   valueComment   the value comment (null for no change, empty string to clear)
	 */
	int updateParentCustomerNumber(String id, String customerNumber, ValueState valueState, String valueComment);
	
    	/**
    	 * Find individuals for a given node ID.
    	 */
	List<OmIndividual> selectByNodeId(String nodeId, String param);
}
