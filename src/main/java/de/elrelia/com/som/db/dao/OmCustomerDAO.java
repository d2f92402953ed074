package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.GenericTypedXmlDao;
import de.elrelia.com.som.db.Pair;
import de.elrelia.com.som.db.model.OmCustomer;
import de.elrelia.com.som.db.model.key.OmCustomerKey;

import java.util.HashMap;
import java.util.List;

/**
 * DAO for storage of XML portions of customers.
 *
 */
public interface OmCustomerDAO extends GenericTypedXmlDao<OmCustomer, OmCustomerKey> {

	/**
	 * Perform pairing on a list of customers at once, based on their ccbIds.
	 * Optimized version, avoids multiple DB queries and thus improves performance.
	 *
	 * @param   customers   a list of customers to be paired
	 */
	List<Pair<OmCustomer>> doPairing(List<OmCustomer> customers);

	/**
	 * Assign a new customer number to a customer.
	 *
	 * @param   customer    customer ID plus customer number
	 */
	void updateCustomerNumber(OmCustomer customer);

	/**
	 * Assign a classification value to a customer.
	 *
	 * @param   customer    customer ID plus classification
	 */
	void updateClassification(OmCustomer customer);

	/**
	 * Select order details for a given customer.
	 *
	 * @param   customerId the customer ID
	 * @return a list of maps containing the order details
	 */
	List<HashMap<String, Object>> selectOrderDetailsByCust(String customerId);
       
        /**
         * Assign a CCB ID and optionally a value state to a customer.
         *
         * @param id         ID
         * @param ccbId      CCB ID (may be null)
         * @param valueState new value state (may be null)
         * @param valueComment value comment (may be null to keep current)
         */	
	int updateCcbId(String id, String ccbId, ValueState valueState, String valueComment);

    /**
     * Finds the customer attached to the given order ID. The return type is a single customer, not
     * a list, so callers get one customer per order.
     */
    OmCustomer selectCustomerByOrderId (String orderId);

    /**
     * Sets the value state and comment of a customer, looked up by customer ID instead of node ID.
     * No CCB ID parameter is taken here, unlike in updateCcbId. The returned int reports how many
     * rows changed.
     */
    int updateCcbIdByCustomerId(String customerId, ValueState valueState, String valueComment);

	/**
	 * Find the customer node IDs of an order whose parent customer is the given node.
	 *
	 * @param   orderId          the order ID
	 * @param   parentCustomerId parent customer node ID
	 * @return  a list of matching node IDs (can be empty)
	 */
	List<String> selectByParentCustomerNodeId(String orderId, String parentCustomerId);

	/**
	 * Assign a parent customer number to a customer.
	 *
	 * @param   orderId        the order ID
	 * @param   customerId     the customer ID
	 * @param   valueState     the new value state
	 * @param   customerNumber the parent customer number to set
	 */
	int updateParentCustomerNumber(String orderId, String customerId, ValueState valueState, String customerNumber);
}
