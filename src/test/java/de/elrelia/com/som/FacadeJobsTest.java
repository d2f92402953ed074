/*
 * Drives the Codb facade and several DAOs against orders built from the shared example. The tests
 * cover state history, additional parameters routed by cross-reference items, observer
 * registration, report queries, write-back of CCB ids, and inserts into plain reference tables.
 * Each test uses its own order ids. The two static helpers find a content row of position 1 by
 * node type and build OrderPosition handles for the observer calls. Results are checked either
 * directly on DAO rows or by rebuilding the order document and reading it with XPath.
 */
package de.elrelia.com.som;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.elrelia.com.som.db.dao.OmCrossReferenceItemDAO;
import de.elrelia.com.som.db.dao.OmCustomerDAO;
import de.elrelia.com.som.db.dao.OmIndividualDAO;
import de.elrelia.com.som.db.dao.OmOrderPositionContentDAO;
import de.elrelia.com.som.db.dao.OmOrderPositionStateDAO;
import de.elrelia.com.som.db.dao.OmOrganizationDAO;
import de.elrelia.com.som.db.dao.OmPsmCodeListDAO;
import de.elrelia.com.som.db.dao.OmReferenceDataItemDAO;
import de.elrelia.com.som.db.dao.OmSkeletonContractDAO;
import de.elrelia.com.som.db.ibatis.dao.OmBillingAccountDAOImpl;
import de.elrelia.com.som.db.ibatis.dao.OmContactRoleDAOImpl;
import de.elrelia.com.som.db.ibatis.dao.OmSkeletonContractItemDAOImpl;
import de.elrelia.com.som.db.model.OmAccessNumber;
import de.elrelia.com.som.db.model.OmBillingAccount;
import de.elrelia.com.som.db.model.OmCrossReferenceItem;
import de.elrelia.com.som.db.model.OmCustomer;
import de.elrelia.com.som.db.model.OmObserverRegistry;
import de.elrelia.com.som.db.model.OmOnlineAccount;
import de.elrelia.com.som.db.model.OmOrderLog;
import de.elrelia.com.som.db.model.OmOrderPositionContent;
import de.elrelia.com.som.db.model.OmOrderPositionState;
import de.elrelia.com.som.db.model.OmOrderState;
import de.elrelia.com.som.db.model.OmReferenceDataGroup;
import de.elrelia.com.som.db.model.OmReferenceDataItem;
import de.elrelia.com.som.db.model.OmSkeletonContract;
import de.elrelia.com.som.db.model.RdsLocalAreaCode;
import de.elrelia.com.som.db.model.RdsSalesOrgNumber;
import de.elrelia.com.som.db.model.key.OmCrossReferenceItemKey;
import de.elrelia.com.som.db.model.key.OmCustomerKey;
import de.elrelia.com.som.db.model.key.OmOrderKey;
import de.elrelia.com.som.db.model.key.OmOrderLogKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionStateKey;
import de.elrelia.com.som.db.model.key.RdsLocalAreaCodeKey;
import de.elrelia.com.som.impl.OrderPosition;
import de.elrelia.com.som.internal.XmlTools;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * States, additional parameters, observers, reports, CCB ids and reference data of stored orders.
 */
public class FacadeJobsTest extends SomTestSupport {

    /**
     * Base XPath of the voice function in the example order, shared by the additional-parameter
     * and CCB id assertions.
     */
    private static final String VOICE = "/order/lineCreation/functions/voice";

    /**
     * Scans the content rows of position 1 and returns the first whose node type equals
     * nodeTypeRd, or null when none matches. Callers dereference the result directly, so a missing
     * type stops the test with a NullPointerException.
     */
    private static OmOrderPositionContent content(String orderId, String nodeTypeRd) {
        OmOrderPositionKey key = new OmOrderPositionKey();
        key.setOrderId(orderId);
        key.setOrderPositionNumber(1);
        for (OmOrderPositionContent content : codb.getOmOrderPositionContentDAO().selectList(key)) {
            // Calling equals on the argument means a row with a null node type is simply skipped;
            // only nodeTypeRd itself must be non-null.
            if (nodeTypeRd.equals(content.getNodeTypeRd())) {
                return content;
            }
        }
        return null;
    }

    /**
     * number may be null, as in the getListenersOn call for OB-DEP, and is stored as it is given.
     */
    private static OrderPosition position(String orderId, Integer number) {
        OrderPosition position = new OrderPosition();
        position.setOrderId(orderId);
        position.setNumber(number);
        return position;
    }

    /**
     * Moves position 1 of a new order to state 300 and checks the history, then does the same for
     * a whole order that was created from a DOM.
     */
    @Test
    public void stateChangeClosesTheCurrentRow() throws Exception {
        codb.createOrder("ST-1", exampleOrder("ST-1"), false);
        OmOrderPositionState state = new OmOrderPositionState();
        state.setOrderId("ST-1");
        state.setOrderPositionNumber(1);
        // Only the key fields are set, and the new state is passed as a long; the assertions below
        // show that changeState fills in the state id.
        codb.changeState(state, 300L);

        OmOrderPositionStateDAO dao = codb.getOmOrderPositionStateDAO();
        assertEquals(Long.valueOf(300), dao.selectByPrimaryKey(new OmOrderPositionStateKey("ST-1", 1)).getStateId());
        List<OmOrderPositionState> history = dao.selectOrderPositionStates("ST-1");
        // List order is part of what is tested: index 0 must be the state 100 row, with an end
        // timestamp in the past, and index 1 a row whose end lies in the future.
        assertEquals(3, history.size());
        assertEquals(Long.valueOf(100), history.get(0).getStateId());
        assertTrue(history.get(0).getEndTimestamp().before(new Date()));
        assertTrue(history.get(1).getEndTimestamp().after(new Date()));
        // The state is passed here as the String "300", unlike the long given to changeState.
        assertEquals(Integer.valueOf(1), dao.selectStateFromHistory("ST-1", "300").getOrderPositionNumber());

        // This createOrder overload takes a parsed Document and an entry system instead of XML
        // text.
        codb.createOrder("ST-2", XmlTools.string2DOM(exampleOrder("ST-2")), false, Som.EntrySystem.POS);
        OmOrderState orderState = new OmOrderState();
        orderState.setOrderId("ST-2");
        // Order-level counterpart of changeState, keyed by the order id alone.
        codb.changeOrderState(orderState, 300L);
        assertEquals(Long.valueOf(300), codb.getOmOrderStateDAO().selectByPrimaryKey("ST-2").getStateId());
    }

    /**
     * Registers cross-reference items in group ATTFUNCDEP whose secondary value decides where
     * saveAdditionalParameter stores a parameter. 1 stores it under the function content, 0 stores
     * it in the additional data of the line, and a name without an item is ignored.
     */
    @Test
    public void additionalParametersFollowTheCrossReference() throws Exception {
        OmCrossReferenceItemDAO references = bean("omCrossReferenceItemDAO");
        for (String[] item : new String[][] { { "productCode", "1" }, { "portedNumber", "1" }, { "tariffOption", "0" } }) {
            OmCrossReferenceItem reference = new OmCrossReferenceItem();
            reference.setGroupCode("ATTFUNCDEP");
            reference.setPrimaryValue(item[0]);
            reference.setSecondaryValue(item[1]);
            references.insert(reference);
        }
        // Reads one item back through the facade before it is used, so a failed insert shows up
        // here and not later as a missing value.
        assertEquals("1", codb.getCrossReferenceItem("ATTFUNCDEP", "productCode").getSecondaryValue());
        codb.createOrder("AP-1", exampleOrder("AP-1"), false);
        // Content id of the FUNC node of position 1; function-dependent parameters are saved
        // against it.
        String function = content("AP-1", "FUNC").getOrderPositionContentId();

        // function dependent: a single value replaces the configured one, a list is stored in sequence
        codb.saveAdditionalParameter("AP-1", 1, function, "productCode", "VOICE-PLUS");
        // The two access numbers differ only in their pilot number, so the read-back can tell
        // which list position each one landed in.
        OmAccessNumber first = new OmAccessNumber();
        first.setCountryCode("0049");
        first.setLocalAreaCode("030");
        first.setPilotNumber("1000");
        OmAccessNumber second = new OmAccessNumber();
        second.setCountryCode("0049");
        second.setLocalAreaCode("030");
        second.setPilotNumber("2000");
        codb.saveAdditionalParameter("AP-1", 1, function, "portedNumber", Arrays.asList(first, second));
        // The test expects the save to write a generated id into the object it was given.
        assertNotNull(second.getAccessNumberId());
        // not function dependent: CCB master data, a list replaces the earlier value
        codb.saveAdditionalParameter("AP-1", 1, null, "tariffOption", "TO-1");
        // Saving the list after the single value TO-1 leaves only TO-2 and TO-3, as the count of 2
        // below confirms.
        codb.saveAdditionalParameter("AP-1", 1, null, "tariffOption", Arrays.asList("TO-2", "TO-3"));
        // no cross reference: nothing is stored
        codb.saveAdditionalParameter("AP-1", 1, function, "unknownParam", "X");

        // Rebuilds the order document, so every save above is checked through the same XML a
        // caller would receive.
        Document doc = codb.getOrderAsDocument("AP-1", 1, false);
        assertEquals("VOICE-PLUS", text(doc, VOICE + "/productCode/existing"));
        // The single productCode value is stored under existing, and no configured element
        // remains.
        assertEquals(0, count(doc, VOICE + "/productCode/configured"));
        assertEquals(2, count(doc, VOICE + "/portedNumber/existing"));
        // portedNumber[2] is the second portedNumber element and must carry pilot number 2000, the
        // second list entry.
        assertEquals("2000", text(doc, VOICE + "/portedNumber[2]/existing/pilotNumber"));
        assertEquals(2, count(doc, "/order/lineCreation/additionalData/tariffOption"));
        assertEquals("TO-2", text(doc, "/order/lineCreation/additionalData/tariffOption[1]"));
        // //unknownParam searches the whole document, so any stray element would be found.
        assertEquals(0, count(doc, "//unknownParam"));
    }

    /**
     * In the example order, EX-0999 is replaced by OB-DEP, which makes OB-1 wait for OB-DEP on
     * event CANCEL_DONE. The test reads that link from both sides, adds a second link by hand and
     * removes the first one.
     */
    @Test
    public void observersAreRegisteredAndRemoved() throws Exception {
        codb.createOrder("OB-1", exampleOrder("OB-1").replace("EX-0999", "OB-DEP"), false);
        OrderPosition waiting = position("OB-1", 1);
        // Counts registrations in which the given position is the waiting side; it is 1 after the
        // order is created.
        assertEquals(Integer.valueOf(1), codb.countObservedBy(waiting));
        assertEquals(1, codb.getObserversByEvent(waiting, "CANCEL_DONE").size());
        assertEquals(0, codb.getObserversByEvent(waiting, "OTHER_EVENT").size());
        // Listener lookup for OB-DEP with a null position number; the single row it finds names
        // OB-1 as the waiting order.
        List<OmObserverRegistry> listeners = codb.getListenersOn(position("OB-DEP", null));
        assertEquals(1, listeners.size());
        assertEquals("OB-1", listeners.get(0).getWaitingOrderId());

        OmObserverRegistry other = new OmObserverRegistry();
        other.setWaitingOrderId("OB-1");
        other.setWaitingForOrder("OB-OTHER");
        other.setWaitingForEvent("CANCEL_DONE");
        // The new entry sets only order ids and the event, with no position number, and it still
        // counts for position 1 of OB-1.
        codb.registerObserver(other);
        assertEquals(Integer.valueOf(2), codb.countObservedBy(waiting));
        codb.removeObserver(listeners.get(0));
        assertEquals(Integer.valueOf(1), codb.countObservedBy(waiting));
        // After removal, the lookup for position 1 of OB-DEP finds nothing.
        assertEquals(0, codb.getListenersOn(position("OB-DEP", 1)).size());
    }

    @Test
    public void reportsListCcbIdsAndOrdersOfCustomer() throws Exception {
        // Replacing C-100 gives this order its own customer number, so getOrderDetailsByCust must
        // find exactly this order.
        codb.createOrder("RP-1", exampleOrder("RP-1").replace("C-100", "C-RP1"), false);
        // Rows come back as maps keyed by column name; SVC-1 is expected before FN-1, so row order
        // is asserted as well.
        List<HashMap<String, Object>> ccbIds = codb.getCcbid("RP-1");
        assertEquals(2, ccbIds.size());
        assertEquals("SVC-1", ccbIds.get(0).get("CCB_ID"));
        assertEquals("FN-1", ccbIds.get(1).get("CCB_ID"));
        List<HashMap<String, Object>> orders = codb.getOrderDetailsByCust("C-RP1");
        assertEquals(1, orders.size());
        assertEquals("RP-1", orders.get(0).get("ORDER_ID"));
    }

    /**
     * Writes new CCB ids into the customer, individual, organization, billing account, skeleton
     * contract and function rows of CB-1 and checks each one in the rebuilt document. It then
     * exercises lookups and updates by database id.
     */
    @Test
    public void ccbIdsAreWrittenBackAndLookedUp() throws Exception {
        codb.createOrder("CB-1", exampleOrder("CB-1"), false);
        OmCustomerDAO customers = codb.getOmCustomerDAO();
        OmIndividualDAO individuals = codb.getCustomerData().getOmIndividualDAO();
        OmOrganizationDAO organizations = codb.getCustomerData().getOmOrganizationDAO();
        OmSkeletonContractDAO contracts = codb.getCustomerData().getOmSkeletonContractDAO();
        OmBillingAccountDAOImpl billingAccounts = bean("omBillingAccountDAO");
        // The returned row count must be exactly 1, for the single customer with node CU1 in CB-1.
        assertEquals(1, customers.updateCcbId("CB-1", "CU1", ValueState.CONF, "C-NEW"));
        individuals.updateCcbId("CB-1", "I2", ValueState.CONF, "C-IND");
        organizations.updateCcbId("CB-1", "O1", ValueState.CONF, "C-ORG");
        billingAccounts.updateCcbId("CB-1", "BA1", ValueState.CONF, "A-NEW");
        billingAccounts.updateOwnerCcbId("CB-1", "BA1", ValueState.CONF, "C-OWNER");
        contracts.updateCcbId("CB-1", "SC1", ValueState.CONF, "K-NEW");
        // In list order the second customer must be CU2; its database id drives the parent and
        // by-id updates below.
        OmCustomer second = customers.selectList("CB-1").get(1);
        assertEquals("CU2", second.getNodeId());
        // The parent customer number of CU2 reads back as ownerCcbId in the document.
        customers.updateParentCustomerNumber("CB-1", second.getCustomerId(), ValueState.CONF, "C-PARENT");
        OmOrderPositionContentDAO contents = codb.getOmOrderPositionContentDAO();
        // Content id of the function whose productCode is VOICE-FLAT; get(0) expects at least one
        // match.
        String voice = contents.selectOrderPositionContentIdByParam("CB-1", "productCode", "VOICE-FLAT").get(0);
        contents.updateCcbIdConf(voice, "FN-CONF");

        Document doc = codb.getOrderAsDocument("CB-1", 1, false);
        String data = "/order/customerData";
        assertEquals("C-NEW", text(doc, data + "/customer[@ID='CU1']/ccbId/configured"));
        assertEquals("C-PARENT", text(doc, data + "/customer[@ID='CU2']/ownerCcbId/configured"));
        assertEquals("C-IND", text(doc, data + "/contactRole/individual[@ID='I2']/ccbId/configured"));
        assertEquals("C-ORG", text(doc, data + "/customer/organization[@ID='O1']/ccbId/configured"));
        assertEquals("A-NEW", text(doc, data + "/billingAccount[@ID='BA1']/ccbId/configured"));
        assertEquals("C-OWNER", text(doc, data + "/billingAccount[@ID='BA1']/ownerCcbId/configured"));
        assertEquals("K-NEW", text(doc, data + "/skeletonContract[@ID='SC1']/ccbId/configured"));
        assertEquals("FN-CONF", text(doc, VOICE + "/ccbId/configured"));

        // customer lookups and updates by customer id
        assertEquals(Arrays.asList("CU2"), customers.selectByParentCustomerNodeId("CB-1", "CU1"));
        // In the example data, CU1 is the parent both of customer CU2 and of individual I1.
        assertEquals(Arrays.asList("I1"), individuals.selectByParentCustomerNodeId("CB-1", "CU1"));
        individuals.updateParentCustomerNumber("CB-1", "I1", ValueState.CONF, "C-I1");
        // The parent customer number set on an individual reads back through getCustomerNumber.
        assertEquals("C-I1", individuals.selectByNodeId("CB-1", "I1").get(0).getCustomerNumber());
        customers.updateCcbIdByCustomerId(second.getCustomerId(), ValueState.CONF, "C-200-NEW");
        OmCustomerKey key = new OmCustomerKey();
        key.setCustomerId(second.getCustomerId());
        // The CCB id set by customer id reads back through getCustomerNumber.
        assertEquals("C-200-NEW", customers.selectByPrimaryKey(key).getCustomerNumber());
        second.setCustomerNumber("C-NUMBER");
        second.setClassification("VIP");
        // Both updates take the whole bean; the asserts show that they write customerNumber and
        // classification.
        customers.updateCustomerNumber(second);
        customers.updateClassification(second);
        OmCustomer updated = customers.selectByPrimaryKey(key);
        assertEquals("C-NUMBER", updated.getCustomerNumber());
        assertEquals("VIP", updated.getClassification());
        // The new customer number finds the order again through selectOrderDetailsByCust.
        assertEquals(1, customers.selectOrderDetailsByCust("C-NUMBER").size());

        // single selects by id
        Long organizationId = Long.valueOf(organizations.selectByNodeId("CB-1", "O1").get(0).getOrganizationId());
        // Each select in this block takes a Long, so every id read from a row is converted with
        // Long.valueOf first.
        assertEquals("O1", organizations.select(organizationId).getNodeId());
        OmSkeletonContract contract = contracts.selectList("CB-1").get(0);
        assertEquals("SC1", contracts.select(Long.valueOf(contract.getSkeletonContractId())).getNodeId());
        OmSkeletonContractItemDAOImpl items = bean("omSkeletonContractItemDAO");
        // psmCodeListId is a String on the item and becomes a Long for the code list select; the
        // code of the first item must be T100.
        String codeListId = items.selectList(contract.getSkeletonContractId()).get(0).getPsmCodeListId();
        OmPsmCodeListDAO codes = codb.getCustomerData().getOmPsmCodeListDAO();
        assertEquals("T100", codes.select(Long.valueOf(codeListId)).getPsmCode());
        OmBillingAccount billingAccount = billingAccounts.selectList("CB-1").get(0);
        assertEquals("BA1", billingAccounts.select(Long.valueOf(billingAccount.getBillingAccountId())).getNodeId());
        OmContactRoleDAOImpl roles = bean("omContactRoleDAO");
        assertEquals("CR1", roles.select(Long.valueOf(roles.selectList("CB-1").get(0).getContactRoleId())).getNodeId());

        // order position lookups
        assertEquals(1, contents.selectFunction("CB-1", 1, "FN-1").size());
        // Finds position rows by parameter name and value; the match must be position 1.
        assertEquals(Integer.valueOf(1), codb.getOmOrderPositionParamDAO().selectByParamAndValue("CB-1", "customerIntention", "new line").get(0).getOrderPositionNumber());
        OmOrderKey orderKey = new OmOrderKey();
        orderKey.setOrderId("CB-1");
        // current returns the order row that is in force, and its start timestamp must be set.
        assertNotNull(codb.getOmOrderDAO().current(orderKey).getStartTimestamp());
    }

    /**
     * Inserts a local area code, a sales organisation, a reference group with items, an order log
     * and an online account, reading each back by key. It ends with a cross-reference lookup that
     * gives null before the insert and finds the item afterwards.
     */
    @Test
    public void referenceDataAndLogsAreStored() throws Exception {
        RdsLocalAreaCode areaCode = new RdsLocalAreaCode();
        areaCode.setCountryCode("49");
        areaCode.setLocalAreaCode("211");
        areaCode.setUpdateUserId("tester");
        // Only the key fields and the update user are set, and the read-back compares that user.
        codb.getRdsLocalAreaCodeDAO().insert(areaCode);
        RdsLocalAreaCodeKey areaKey = new RdsLocalAreaCodeKey();
        areaKey.setCountryCode("49");
        areaKey.setLocalAreaCode("211");
        assertEquals("tester", codb.getRdsLocalAreaCodeDAO().selectByPrimaryKey(areaKey).getUpdateUserId());

        RdsSalesOrgNumber salesOrg = new RdsSalesOrgNumber();
        salesOrg.setSalesOrgNumber("4711");
        salesOrg.setUpdateUserId("tester");
        codb.getRdsSalesOrgNumberDAO().insert(salesOrg);
        assertEquals("tester", codb.getRdsSalesOrgNumberDAO().selectByPrimaryKey("4711").getUpdateUserId());

        OmReferenceDataGroup group = new OmReferenceDataGroup();
        group.setGroupId("SALUTATION");
        group.setDescription("salutations");
        codb.getOmReferenceDataGroupDAO().insert(group);
        assertEquals("salutations", codb.getOmReferenceDataGroupDAO().selectByPrimaryKey("SALUTATION").getDescription());
        OmReferenceDataItemDAO itemDAO = codb.getOmReferenceDataItemDAO();
        for (String value : new String[] { "Mr", "Ms" }) {
            OmReferenceDataItem item = new OmReferenceDataItem();
            // Item ids are built from the values, as SAL-Mr and SAL-Ms, so the select below can
            // name one directly.
            item.setItemId("SAL-" + value);
            item.setGroupId("SALUTATION");
            item.setValue(value);
            itemDAO.insert(item);
        }
        assertEquals("Ms", itemDAO.selectByPrimaryKey("SAL-Ms").getValue());
        // Selecting by group id must return both items inserted into SALUTATION.
        assertEquals(2, itemDAO.selectList("SALUTATION").size());

        OmOrderLog log = new OmOrderLog();
        log.setOrderId("LOG-1");
        log.setStartTimestamp(new Date());
        log.setContent("<order orderID=\"LOG-1\"/>");
        // The log key reuses the order id and the same start timestamp object set above, so the
        // select has to match that exact timestamp.
        codb.insertOrderLog(log);
        OmOrderLogKey logKey = new OmOrderLogKey();
        logKey.setOrderId("LOG-1");
        logKey.setStartTimestamp(log.getStartTimestamp());
        assertEquals(log.getContent(), codb.selectOrderLog(logKey).getContent());

        OmOnlineAccount account = new OmOnlineAccount();
        account.setOnlineAccount("jdoe@example.org");
        codb.insertOnlineAccount(account);
        // The read-back uses the id that insertOnlineAccount is expected to have filled into the
        // bean.
        assertEquals("jdoe@example.org", codb.selectOnlineAccount(Long.valueOf(account.getOnlineAccountId())).getOnlineAccount());

        OmCrossReferenceItemKey referenceKey = new OmCrossReferenceItemKey();
        referenceKey.setGroupCode("ATTFUNCDEP");
        referenceKey.setPrimaryValue("none");
        // For an unknown primary value the facade returns null rather than throwing.
        assertEquals(null, codb.getCrossReferenceItem("ATTFUNCDEP", "none"));
        OmCrossReferenceItem reference = new OmCrossReferenceItem();
        reference.setGroupCode("ATTFUNCDEP");
        reference.setPrimaryValue("none");
        reference.setSecondaryValue("0");
        OmCrossReferenceItemDAO references = bean("omCrossReferenceItemDAO");
        references.insert(reference);
        // The DAO now reads by key the same item that the facade could not find before the insert.
        assertEquals("0", references.selectByPrimaryKey(referenceKey).getSecondaryValue());
    }
}
