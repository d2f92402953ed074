/*
 * Maps customer records between the order database and an XML customer element, and adds a few
 * customer-specific queries and updates. readElement turns a parsed element into an OmCustomer.
 * createElement does the reverse: it writes the customer's fields onto the given element and, by
 * party type, loads individual or organization records through the injected sub-DAOs and nests
 * their elements. The two sub-DAOs must be set through their setters before createElement meets
 * party type "I" or "O". Every SQL statement id is the inherited prefix plus a statement name.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.CodbException;
import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.AbstractXmlDao;
import de.elrelia.com.som.db.Pair;
import de.elrelia.com.som.db.dao.OmCustomerDAO;
import de.elrelia.com.som.db.dao.OmIndividualDAO;
import de.elrelia.com.som.db.dao.OmOrganizationDAO;
import de.elrelia.com.som.db.model.OmCustomer;
import de.elrelia.com.som.db.model.OmIndividual;
import de.elrelia.com.som.db.model.OmOrganization;
import de.elrelia.com.som.db.model.key.OmCustomerKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

public class OmCustomerDAOImpl extends AbstractXmlDao<OmCustomer, OmCustomerKey> implements
        OmCustomerDAO {

    private static final Logger LOGGER = Logger.getLogger(OmCustomerDAOImpl.class);

    public OmCustomerDAOImpl() {
        super("OM_CUSTOMER");
    }

    /**
     * Collaborators used only by createElement; they stay null until the setters run, so a
     * customer of party type "I" or "O" fails with NullPointerException before that.
     */
    private OmIndividualDAO omIndividualDAO = null;
    private OmOrganizationDAO omOrganizationDAO = null;

    @SuppressWarnings("unchecked")
    @Override
    public List<HashMap<String, Object>> selectOrderDetailsByCust(String customerNumber) {
        // Unchecked because queryForList returns a raw List; each row arrives as a map whose keys
        // the mapped statement decides.
        List<HashMap<String, Object>> list = getSqlMapClientTemplate().queryForList(
                prefix + ".selectOrderDetailsByCust", customerNumber);
        return list;
    }

    @Override
    public void updateCustomerNumber(OmCustomer customer) {
        // The customer object itself is the statement parameter, so the mapping reads whatever
        // properties it needs; the affected row count is discarded here and in
        // updateClassification.
        getSqlMapClientTemplate().update(prefix + ".updateCustomerNumber", customer);

    }

    @Override
    public void updateClassification(OmCustomer customer) {
        getSqlMapClientTemplate().update(prefix + ".updateClassification", customer);

    }

    @Override
    public OmCustomer readElement(Element element, String suffix) throws Exception {
        // Most values are read with the given suffix, while changeType and ownerCcbId are read
        // without it; every indicator field goes through getValueStringAsIndicator.
        OmCustomer obj = new OmCustomer();
        obj.setNodeId(element.getAttribute("ID"));
        obj.setPartyNodeRefId(getEntityNodeId(element));
        obj.setPartyTypeRd(getEntityTypeRd(element));
        obj.setOwnerNodeRefId(getAttribute(element, "ownerNodeRefID"));
        obj.setCustomerNumber(getValueString(element, "ccbId",suffix));
        obj.setChangeTypeRd(getValueString(element, "changeType"));
        // A missing changeType defaults to "ADD", so the change type is never null after reading.
        if (obj.getChangeTypeRd() == null)
            obj.setChangeTypeRd("ADD");
        obj.setOwnerCcbId(getValueString(element, "ownerCcbId"));
        // The role is fixed rather than read from the XML.
        obj.setCustomerRoleRd("CUSTOMER");
        obj.setClassification(getValueString(element, "classification",suffix));
        obj.setUserPassword(getValueString(element, "userPassword",suffix));
        obj.setMatchCodeId(getValueString(element, "matchCodeId",suffix));
        obj.setCustomerGroup(getValueString(element, "customerGroup",suffix));
        obj.setCustomerCategory(getValueString(element, "customerCategory",suffix));
        obj.setRiskCategory(getValueString(element, "riskCategory",suffix));
        obj.setPersonalDataIndicator(getValueStringAsIndicator(element, "personalDataIndicator",suffix));
        obj.setMarketingUseDataIndicator(getValueStringAsIndicator(element, "marketingUseDataIndicator",suffix));
        obj.setMarketingFaxIndicator(getValueStringAsIndicator(element, "marketingFaxIndicator",suffix));
        obj.setMarketingPhoneIndicator(getValueStringAsIndicator(element, "marketingPhoneIndicator",suffix));
        obj.setMarketingMailIndicator(getValueStringAsIndicator(element, "marketingMailIndicator",suffix));
        obj.setCustomerInternalRefNumber(getValueString(element, "customerInternalRefNumber",suffix));
        obj.setCdrEgnFormat(getValueString(element, "cdrEgnFormat",suffix));
        obj.setCdrStorageFormat(getValueString(element, "cdrStorageFormat",suffix));
        obj.setAllocatedCustomerNumber(getValueString(element, "allocatedCustomerNumber",suffix));
        obj.setPostIdentIndicator(getValueStringAsIndicator(element, "postIdentIndicator",suffix));

        return obj;
    }

    /**
     * Shared by all indicator fields in readElement so each gets the same booleanToStringIndicator
     * conversion; createElement converts them back with indicatorToBoolean.
     */
    private String getValueStringAsIndicator(Element element, String string, String suffix) throws Exception {
        return booleanToStringIndicator(getValueString(element, string,suffix));
    }

    @Override
    public Element createElement(OmCustomer obj, Element parentElement) throws Exception {
    	// The passed element itself is filled in and returned, not a new child; children are
    	// appended in call order, so ID, ccbId and changeType come first, then the nested party
    	// elements, then the remaining customer fields.
    	LOGGER.debug("OmCustomerDAOImpl.createElement: " + obj + " " + parentElement);
        // The stored value-state name must match a ValueState constant; the resulting state goes
        // to every append below except changeType.
        ValueState valueState = ValueState.valueOf(obj.getValueStateRd());
        final Element element = parentElement;
        element.setAttribute("ID", obj.getNodeId());
        // Writes the customer number through the inherited ccbId helper, passing the state and the
        // fixed "C" argument on.
        appendCcbIdElement(element, obj.getCustomerNumber(), valueState, "C");
        appendElement(element, "changeType", obj.getChangeTypeRd());

        // Attach individual
        LOGGER.info("++++++++++++++++++++++++++");
        LOGGER.info("obj.getOrderId(): " + obj.getOrderId());
        LOGGER.info("obj.getPartyTypeRd(): " + obj.getPartyTypeRd());
        LOGGER.info("obj.getPartyNodeRefId(): " + obj.getPartyNodeRefId());

        if ("I".equals(obj.getPartyTypeRd())) {
    		// For an individual party, the individual rows stored under the same order and party
    		// node are paired by the sub-DAO, each pair becomes one nested element, and
    		// removeEmptyChilds is then run on each of those elements.
    		List<OmIndividual> omIndividualList = omIndividualDAO.selectByNodeId(obj.getOrderId(), obj.getPartyNodeRefId());
    		
    		List<Pair<OmIndividual>> individualPairs = omIndividualDAO.doPairing(omIndividualList);
    		
    		LOGGER.info("individualPairs.size():" + individualPairs.size());
    		
    		Element temp;
    		for (Pair<OmIndividual> pair : individualPairs) {
    			temp = omIndividualDAO.createElement(pair, element);
    			element.appendChild(temp);
    			removeEmptyChilds (temp);
        	}       		
        }

        // Attach organizations
        if ("O".equals(obj.getPartyTypeRd())) {
    		// Organizations follow the same selection and pairing, but their returned elements are
    		// appended without a removeEmptyChilds pass.
    		List<OmOrganization> omOrganizationList = omOrganizationDAO.selectByNodeId(obj.getOrderId(), obj.getPartyNodeRefId());
    		
    		List<Pair<OmOrganization>> organizationPairs = omOrganizationDAO.doPairing(omOrganizationList);
    		
    		LOGGER.info("organizationPairs.size():" + organizationPairs.size());
    		
    		for (Pair<OmOrganization> pair : organizationPairs) {
    			element.appendChild(omOrganizationDAO.createElement(pair, element));
        	}      		
        }
        	
        // These fields follow the nested party elements in the output; indicator fields are
        // converted back with indicatorToBoolean before writing.
        appendElement(element, "ownerCcbId", obj.getOwnerCcbId(), valueState);
        appendElement(element, "classification", obj.getClassification(), valueState);
        appendElement(element, "userPassword", obj.getUserPassword(), valueState);
        appendElement(element, "matchCodeId", obj.getMatchCodeId(), valueState);
        appendElement(element, "customerGroup", obj.getCustomerGroup(), valueState);
        appendElement(element, "customerCategory", obj.getCustomerCategory(), valueState);
        appendElement(element, "riskCategory", obj.getRiskCategory(), valueState);
        appendElement(element, "personalDataIndicator", indicatorToBoolean(obj.getPersonalDataIndicator()), valueState);
        appendElement(element, "marketingUseDataIndicator", indicatorToBoolean(obj.getMarketingUseDataIndicator()), valueState);
        appendElement(element, "marketingFaxIndicator", indicatorToBoolean(obj.getMarketingFaxIndicator()), valueState);
        appendElement(element, "marketingPhoneIndicator", indicatorToBoolean(obj.getMarketingPhoneIndicator()), valueState);
        appendElement(element, "marketingMailIndicator", indicatorToBoolean(obj.getMarketingMailIndicator()), valueState);
        appendElement(element, "customerInternalRefNumber", obj.getCustomerInternalRefNumber(), valueState);
        appendElement(element, "cdrEgnFormat", obj.getCdrEgnFormat(), valueState);
        appendElement(element, "cdrStorageFormat", obj.getCdrStorageFormat(), valueState);
        appendElement(element, "allocatedCustomerNumber", obj.getAllocatedCustomerNumber(), valueState);
        appendElement(element, "postIdentIndicator", indicatorToBoolean(obj.getPostIdentIndicator()), valueState);
        return element;
    }

    @Override
    public OmCustomer createInstance() {
        return new OmCustomer();
    }

    @Override
    public OmCustomer createInstance(String orderId) {
        // Builds an empty customer bound to the given order, every other field left at its
        // default.
        OmCustomer obj = createInstance();
        obj.setOrderId(orderId);
        return obj;
    }

    @Override
    public String getXmlName() {
        return "customer";
    }

    @Override
    protected List<String> getChildNames() {
        // The names handed to the superclass through this hook; only these four are listed, not
        // every field readElement reads.
        List<String> list = new ArrayList<String>();
        list.add("changeType");
        list.add("ccbID");
        list.add("parentCustomerNumber");
        list.add("classification");
        return list;
    }

    @Override
    public List<String> selectByParentCustomerNodeId(String orderId, String nodeId) {
        // The keys orderId and parentCustomerNodeId must match the property names the mapped
        // statement refers to.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("parentCustomerNodeId", nodeId);
        return getSqlMapClientTemplate().queryForList(prefix + ".selectByParentCustomerNodeId", params);
    }

    @Override
    public int updateCcbId(String orderId, String nodeId, ValueState valueState, String ccbId) {
        // The state is stored by its enum name, and the returned count tells how many rows
        // changed, so zero means no row matched the order and node.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("nodeId", nodeId);
        params.put("valueStateRd", valueState.name());
        params.put("ccbId", ccbId);
        return getSqlMapClientTemplate().update(prefix + ".updateCcbId", params);
    }

    @Override
    public int updateParentCustomerNumber(String orderId, String customerId, ValueState valueState, String ccbId) {
        // Same shape as updateCcbId, but the row is picked by customer id instead of node id.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("customerId", customerId);
        params.put("valueStateRd", valueState.name());
        params.put("ccbId", ccbId);
        return getSqlMapClientTemplate().update(prefix + ".updateParentCustomerNumber", params);
    }

    public void setOmIndividualDAO(OmIndividualDAO omIndividualDAO) {
        this.omIndividualDAO = omIndividualDAO;
    }

    public void setOmOrganizationDAO(OmOrganizationDAO omOrganizationDAO) {
        this.omOrganizationDAO = omOrganizationDAO;
    }

    @Override
    public OmCustomer selectCustomerByOrderId(String orderId) {
        // Reuses the selectList statement and expects exactly one row: more than one throws
        // CodbException, and an empty result makes get(0) throw IndexOutOfBoundsException.
        List<OmCustomer> customers = getSqlMapClientTemplate().queryForList(
                prefix + ".selectList", orderId);
        if (customers.size() > 1) {
            throw new CodbException(orderId
                    + " More than one customer found, but expecting only one! Method outdated!?");
        }
        return customers.get(0);
    }

    @Override
    public int updateCcbIdByCustomerId(String customerId, ValueState valueState, String ccbId) {
        // Unlike updateCcbId, no order id is passed, so the update is scoped by customer id alone.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("customerId", customerId);
        params.put("valueStateRd", valueState.name());
        params.put("ccbId", ccbId);
        return getSqlMapClientTemplate().update(prefix + ".updateCcbIdByCustomerId", params);
    }
}
