/*
 * Writes an order document (DOM) into the database through CodbImpl. read() inserts the order row
 * from the /order header, stores leaf children of /order as order params and passes the document
 * to the customer-data component. It then takes each /order child that has an orderPositionNumber:
 * it serialises and flattens the document with SimpleParser, normalises it with the clean* passes
 * (value states, complex address and access-number values) and slices it in loadSom into a
 * SomContainer. createOrderPosition inserts the beneficiaries, the position, the billing account,
 * the params and the access, function and discount contents. Finally dependent orders become
 * observer entries and their section is removed from the caller's DOM.
 */
package de.elrelia.com.som.flatxml;

import de.elrelia.com.som.CodbException;
import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.dao.OmOrderParamDAO;
import de.elrelia.com.som.db.dao.OmOrderPositionParamDAO;
import de.elrelia.com.som.db.model.OmAccessNumber;
import de.elrelia.com.som.db.model.OmAddress;
import de.elrelia.com.som.db.model.OmBillingAccount;
import de.elrelia.com.som.db.model.OmCustomer;
import de.elrelia.com.som.db.model.OmObserverRegistry;
import de.elrelia.com.som.db.model.OmOrder;
import de.elrelia.com.som.db.model.OmOrderParam;
import de.elrelia.com.som.db.model.OmOrderPosContentParam;
import de.elrelia.com.som.db.model.OmOrderPosition;
import de.elrelia.com.som.db.model.OmOrderPositionContent;
import de.elrelia.com.som.db.model.OmOrderPositionParam;
import de.elrelia.com.som.db.model.key.OmOrderPositionContentKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;
import de.elrelia.com.som.flatxml.SimpleParser.FlatEntry;
import de.elrelia.com.som.flatxml.SimpleParser.FlatXml;
import de.elrelia.com.som.impl.CodbImpl;
import de.elrelia.com.som.internal.XmlTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// ===================================
/**
 * Saves Som data to the CODB Database.
 */
// ===================================
public class SomToDatabase
{
    /** Der Log4j-Logger */
    private static final Logger LOGGER = Logger.getLogger(SomToDatabase.class);

    /**
     * Node type codes written as nodeTypeRd by createContent; createOrderPosition uses ACC for
     * access blocks, FUNC for function blocks and DISC for discount blocks.
     */
    public static final String OP_NODE_TYPE_ACCESS = "ACC";
    public static final String OP_NODE_TYPE_FUNCTION = "FUNC";
    public static final String OP_NODE_TYPE_DISCOUNT = "DISC";

    // === Value types === //
    /** Value type for String fields */
    public static final String VALUE_TYPE_STRING = "S";
    /** Value type for Number fields */
    public static final String VALUE_TYPE_NUMBER = "N";
    /** Value type for Date fields */
    public static final String VALUE_TYPE_DATE = "D";
    /** Value type for complex typ Address */
    public static final String VALUE_TYPE_ADDR = "ADDR";
    /** Value type for complex typ AccessNumber */
    public static final String VALUE_TYPE_ACCNUM = "ACCNUM";
    /** Value type for complex typ OnlineAccountIdentifier */
    public static final String VALUE_TYPE_ONLACC = "ONLACC";

 // === Formatter === //
    protected final SimpleDateFormat SDF_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * Written into every order by both createOrder variants, whatever the document contains.
	 */
	public static final String SOM_DEFAULT_VERSION = "somVersion131";

	/**
	 * Header elements that createOrder copies into the order row; createOrderParams skips them so
	 * they are not stored a second time as order params.
	 */
	private static final List<String> ORDER_ROW_ELEMENTS = Arrays.asList("entryUser", "entryRole", "entrySystem", "entryDateTime", "customerContactPoint");

    /**
     * All reads of DAOs and all inserts go through this instance.
     */
    private CodbImpl codb;
    /**
     * The input document; read() removes its dependentOrders section at the end, so the caller's
     * object is changed.
     */
    private Document som;

    // ===================================
    /**
     * Constructor.
     *
     * @param codb
     * @param som
     */
    // ===================================
    public SomToDatabase(CodbImpl codb, Document som)
    {
    	this.codb = codb;
    	this.som = som;
    }

    /**
     * The order row is built and inserted first because its orderId keys every param, position,
     * content and observer row written afterwards. A malformed header aborts the import before
     * anything is inserted, since createOrder throws CodbException "STD_CO".
     */
    public void read() throws Exception
    {
        // === create order === //
        OmOrder omOrder = createOrder(som);
        String orderId = omOrder.getOrderId();
        codb.insertOrder(omOrder);

		// === create order params (CreateOrder) === //
		createOrderParams(som, orderId);
		// === create customer for order (CreateOrder) === //
		if (codb.getCustomerData() == null)
		{
			// Without a customer-data component only customer data is skipped, with a warning;
			// positions and dependent orders are still stored.
			LOGGER.warn("codb.customerData not set !");
		} else
		{
			codb.getCustomerData().saveCustomerData(som, orderId);
		}


        // === create order position ===
        NodeList orderPositionList = XPathAPI.selectNodeList(som, "/order/*[@orderPositionNumber]"); // expects one or more order positions
        // Matches any direct child of /order that has an orderPositionNumber attribute, whatever
        // its element name, in document order; each match is imported as its own position.
        for (int i = 0; i < orderPositionList.getLength(); i++)
        {
            Element orderPositionElement = (Element) orderPositionList.item(i);
            String orderPositionName = orderPositionElement.getNodeName();
            String orderPositionNumberString = orderPositionElement.getAttribute("orderPositionNumber");
            // A missing or non-numeric attribute makes parseInt throw NumberFormatException, which
            // ends read() after the order row and order params are already inserted.
            Integer orderPositionNumber = Integer.parseInt(orderPositionNumberString);

            String xmlString = XmlTools.dom2String(som);
			// The whole document is serialised and reparsed for every position, so the flat tree
			// always reflects the current DOM; SimpleParser numbers elements per name, so the
			// position is selected by its index among the elements of its own name.
			int orderPositionIdx = XPathAPI.selectNodeList(orderPositionElement, "preceding-sibling::" + orderPositionName).getLength();
			// Example: for children lineChange, termination, lineChange, the second lineChange has
			// one preceding lineChange sibling, so index 1 is used and loadSom slices under
			// /order[0]/lineChange[1].
			SomContainer container = loadSom(xmlString, orderPositionName, orderPositionIdx);
			// Both calls only produce output when trace logging is on.
			logContainer(container);
			LOGGER.trace(container);
            //------------------------------------------------------------------------------------
            createOrderPosition(container, orderId, orderPositionName);
            //------------------------------------------------------------------------------------

            // === save targetLocationAddress as separate address === //
            Element addressElement = (Element) XPathAPI.selectSingleNode(orderPositionElement, "targetLocationAddress");
            LOGGER.trace("targetLocationAddress: orderPositionElement=" + orderPositionElement);
            LOGGER.trace("targetLocationAddress: addressElement=" + addressElement);
            if (addressElement != null)
            {
                // The DAO builds the address from the element (the "configured" argument is passed
                // on to it). After the insert, its address id is linked through foreignId in a
                // position param of type ADDR with state CONF. createParam skips entries named
                // targetLocationAddress[0], so this is the only param row for it.
                OmAddress address = codb.getOmAddressDAO().readElement(addressElement, "configured");
                if (address != null)
                {
                	codb.getOmAddressDAO().insert(address);
                    LOGGER.trace("targetLocationAddress:" + address.getAddressId() );
                    LOGGER.trace("targetLocationAddress:" + address );
                    OmOrderPositionParam record = new OmOrderPositionParam();
                    record.setOrderId(orderId);
                    record.setOrderPositionNumber(orderPositionNumber);
                    record.setValueStateRd(ValueState.CONF.name());
                    record.setValueTypeRd(VALUE_TYPE_ADDR);
                    record.setParam("targetLocationAddress");
                    record.setForeignId(address.getAddressId());
                    codb.getOmOrderPositionParamDAO().insert(record);
                }
            }

            // === save payerAllCharges === //
            Element payerAllChargesElement = (Element) XPathAPI.selectSingleNode(orderPositionElement, "payerAllCharges");
            // createParam skips billingAccountNodeRefID and payerAllCharges ccbId entries, so
            // these values are stored only through savePayerAllChargesElement.
            if (payerAllChargesElement != null)
            {
                savePayerAllChargesElement(payerAllChargesElement, orderId, orderPositionNumber);
            }
        }

        // === save dependent orders === //
        NodeList dependentOrdersNodes = XPathAPI.selectNodeList(som, "/order/dependentOrders/orderID");
        // Each orderID text becomes an observer entry: this order waits for the CANCEL_DONE event
        // of that order.
        LOGGER.debug("Saving dependent orders: #" + dependentOrdersNodes.getLength());
        if (dependentOrdersNodes.getLength() > 0)
        {
            for (int i = 0; i < dependentOrdersNodes.getLength(); i++)
            {
            	OmObserverRegistry registryEntry = new OmObserverRegistry();
            	registryEntry.setWaitingOrderId(orderId);
            	registryEntry.setWaitingForOrder(dependentOrdersNodes.item(i).getTextContent());
            	registryEntry.setWaitingForEvent("CANCEL_DONE");
            	codb.registerObserver(registryEntry);
            }
            // === "entfernen" die dependentOrders-Section ===
            Node orderNode = XPathAPI.selectSingleNode(som, "/order");
            Node dependentOrdersNode = XPathAPI.selectSingleNode(som, "/order/dependentOrders");
            // The removal comes after all positions were serialised, so their flat trees still
            // contained the section. selectSingleNode returns the first match, so only one
            // dependentOrders element is removed.
            orderNode.removeChild(dependentOrdersNode);
        }
    }

    // ===================================
    /**
     * Saves all payer all charges Parameters.
     *
     * @param payerAllChargesElement
     * @param orderId
     * @param orderPositionNumber
     * @throws Exception
     */
    // ===================================
    public void savePayerAllChargesElement(Element payerAllChargesElement, String orderId, Integer orderPositionNumber) throws Exception
    {
    	// Each of the two optional children becomes one string param with state NONE under a fixed
    	// slash-separated name; a missing child writes no row, and an empty one writes an empty
    	// string.
    	OmOrderPositionParamDAO dao = codb.getOmOrderPositionParamDAO();
        // Insert the billingAccountNodeRefID
        Element element = (Element) XPathAPI.selectSingleNode(payerAllChargesElement, "billingAccountNodeRefID");
        if (element != null)
        {
            OmOrderPositionParam record = new OmOrderPositionParam();
            record.setOrderId(orderId);
            record.setOrderPositionNumber(orderPositionNumber);
            record.setParam("payerAllCharges/billingAccountNodeRefID");
            record.setValueStateRd(ValueState.NONE.name());
            record.setValueTypeRd(VALUE_TYPE_STRING);
            record.setValueString(element.getTextContent());
            dao.insert(record);
        }
        // Insert the ccbId
        element = (Element) XPathAPI.selectSingleNode(payerAllChargesElement, "ccbId/configured");
        if (element != null)
        {
            OmOrderPositionParam record = new OmOrderPositionParam();
            record.setOrderId(orderId);
            record.setOrderPositionNumber(orderPositionNumber);
            record.setParam("payerAllCharges/ccbId/configured");
            record.setValueStateRd(ValueState.NONE.name());
            record.setValueTypeRd(VALUE_TYPE_STRING);
            record.setValueString(element.getTextContent());
            dao.insert(record);
        }
    }

	private void createOrderParams(Document som, String orderId) throws Exception
	{
		OmOrderParamDAO dao = codb.getOmOrderParamDAO();
		// Direct children of /order without child elements are stored with their text as order
		// parameters, except the header elements that createOrder keeps in the order row.
		NodeList list = XPathAPI.selectNodeList(som, "/order/*");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element element = (Element) list.item(i);
    		LOGGER.error("createOrderParams:" + element.getNodeName());
			// getElementsByTagName("*") counts all descendants, so salesOrganisation, which has
			// child elements, is skipped. An empty leaf element still produces a row with an empty
			// string value.
			if (element.getElementsByTagName("*").getLength() == 0 && !ORDER_ROW_ELEMENTS.contains(element.getNodeName()))
			{
				OmOrderParam record = new OmOrderParam();
				record.setOrderId(orderId);
				record.setParam(element.getNodeName());
				record.setValueString(element.getTextContent());
				dao.insert(record);
			}
    	}
		// === extra erweiterungen
		list = XPathAPI.selectNodeList(som, "/order/salesOrganisation/eShopCode");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element element = (Element) list.item(i);
			OmOrderParam record = new OmOrderParam();
			record.setOrderId(orderId);
			record.setParam("salesOrganisation/eShopCode");
			record.setValueString(element.getTextContent());
			dao.insert(record);
		}
		
	}
	
	/**
	 * Every XPath here must match. A missing node returns null and getTextContent then throws
	 * NullPointerException; an entryDateTime that does not fit the yyyy-MM-dd'T'HH:mm:ss pattern
	 * throws ParseException. Both are wrapped into CodbException "STD_CO". The two sales
	 * organisation numbers are chosen by their type attribute, A and V.
	 */
	private OmOrder createOrder(Document som)
	{
		OmOrder omOrder = new OmOrder();
		try
		{
			omOrder.setOrderId(XPathAPI.selectSingleNode(som, "/order/@orderID").getTextContent());
			omOrder.setSomVersion(SOM_DEFAULT_VERSION);
			omOrder.setEntryUser(XPathAPI.selectSingleNode(som, "/order/entryUser").getTextContent());
			omOrder.setEntryRole(XPathAPI.selectSingleNode(som, "/order/entryRole").getTextContent());
			omOrder.setEntrySystem(XPathAPI.selectSingleNode(som, "/order/entrySystem").getTextContent());
			omOrder.setEntryDateTime(SDF_DATE_TIME.parse(XPathAPI.selectSingleNode(som, "/order/entryDateTime").getTextContent()));
			omOrder.setCustomerContactPoint(XPathAPI.selectSingleNode(som, "/order/customerContactPoint").getTextContent());
			omOrder.setStateRd("CREATED");
			omOrder.setSalesOrganisationNumber(XPathAPI.selectSingleNode(som, "/order/salesOrganisation/salesOrganisationNumber[@type = 'A']").getTextContent());
			omOrder.setSalesOrganisationNumberV(XPathAPI.selectSingleNode(som, "/order/salesOrganisation/salesOrganisationNumber[@type = 'V']").getTextContent());
			return omOrder;
		}
		catch (Exception e)
		{
		    throw new CodbException("STD_CO", e);
		}
	}


	/**
	 * Inserts run in dependency order: both beneficiaries first, because the position row takes
	 * their customer ids. Then comes the position, whose object serves as key for the billing
	 * account, the params and the contents. createBeneficiary returns a customer object whether or
	 * not it inserted one.
	 */
	private void createOrderPosition(SomContainer som, String orderId, String orderPositionName)
	{
		//======================//
		// create beneficiary   //
		//======================//
		List<FlatXml> beneficiary = som.getBeneficiary();
		OmCustomer oc = createBeneficiary(new FlatXmlElement(beneficiary));
		
		//======================//
		// create beneficiary1  //
		//======================//
		List<FlatXml> beneficiary1 = som.getBeneficiary1();
		OmCustomer oc1 = createBeneficiary(new FlatXmlElement(beneficiary1));
		//======================//
		// create orderPosition //
		//======================//
		OrderPositionElement orderPosition = new OrderPositionElement(som.getOrderPosition());
		// The returned OmOrderPosition is passed wherever an OmOrderPositionKey is expected, so it
		// keys every row created below.
		OmOrderPosition omOrderPosition = createOrderPosition(orderId, orderPositionName, orderPosition, oc.getCustomerId(), oc1.getCustomerId());
		//======================//
		// create BillingAccount//
		//======================//
		List<FlatXml> billingAccount = som.getBillingAccount();
		createBillingAccount(new FlatXmlElement(billingAccount),omOrderPosition);
		
		//============================//
		// create OmOrderPositionParams//
		//============================//
		
		List<FlatXml> orderPositions = som.getOrderPosition();
		// Every entry of every block in the position slice is offered to createParam, which drops
		// the names it handles elsewhere.
		for (FlatXml orderPosition2 : orderPositions)
		{
			List<FlatEntry> entries = orderPosition2.getEntries();
			for (FlatEntry flatEntry : entries)
			{
				createParam(omOrderPosition, flatEntry);
			}
		}
		
		List<FlatXml> accesses = som.getAccesses();
		LOGGER.debug("accesses.size():" + accesses.size());
		
		// nodeSequence starts at -1 and is incremented before use, so the first access gets 0 and
		// the second gets 1. It is reset for functions and for discounts, so numbering restarts
		// for each node type.
		short nodeSequence = -1;
		for (FlatXml access : accesses)
		{
			LOGGER.debug("omOrderPosition.getOrderId():" + omOrderPosition.getOrderId());
			OrderPositionContentElement orderPositionContent = new OrderPositionContentElement(access);
			String nodeRefId = null;
			// The group of the block's first entry, minus its bracket index, names the node:
			// "access[2]" gives "access". A block with no entries would make get(0) throw
			// IndexOutOfBoundsException.
			String nodeName = access.getEntries().get(0).getGroup();
			nodeName = withOutIndex(nodeName);
			nodeSequence++;
			OmOrderPositionContent opc = createContent(omOrderPosition, orderPositionContent, nodeName, nodeRefId,OP_NODE_TYPE_ACCESS, nodeSequence);
			
			List<FlatEntry> params = access.getEntries();
			for (FlatEntry param : params)
			{
				createContentParam(opc, param);
			}
		}

		List<FlatXml> functions = som.getFunctions();
		LOGGER.debug("functions.size():" + functions.size());
		nodeSequence = -1;
		for (FlatXml function : functions)
		{
			LOGGER.debug("omOrderPosition.getOrderId():" + omOrderPosition.getOrderId());
			OrderPositionContentElement orderPositionContent = new OrderPositionContentElement(function);

			String nodeRefId = null;
			String nodeName = function.getEntries().get(0).getGroup();
			nodeName = withOutIndex(nodeName);
			nodeSequence++;
			OmOrderPositionContent opc = createContent(omOrderPosition, orderPositionContent, nodeName, nodeRefId,OP_NODE_TYPE_FUNCTION, nodeSequence);
			
			List<FlatEntry> params = function.getEntries();
			for (FlatEntry param : params)
			{
				createContentParam(opc, param);
			}
		}
		
		// loadSom has already merged the first two discount blocks into one, and createContent
		// replaces the node name with "discount" for this type.
		List<FlatXml> discounts = som.getDiscounts();
		LOGGER.debug("discounts.size():" + discounts.size());
		nodeSequence = -1;
		for (FlatXml discount : discounts)
		{
			LOGGER.debug("omOrderPosition.getOrderId():" + omOrderPosition.getOrderId());
			OrderPositionContentElement orderPositionContent = new OrderPositionContentElement(discount);

			String nodeRefId = null;
			String nodeName = discount.getEntries().get(0).getGroup();
			nodeName = withOutIndex(nodeName);
			nodeSequence++;
			OmOrderPositionContent opc = createContent(omOrderPosition, orderPositionContent, nodeName, nodeRefId, OP_NODE_TYPE_DISCOUNT,nodeSequence);
			
			List<FlatEntry> params = discount.getEntries();
			for (FlatEntry param : params)
			{
				createContentParam(opc, param);
			}
		}
	}
	
	/**
	 * A billing account is inserted only when invoiceDeliveryType has a value; otherwise nothing
	 * is written and null is returned. The caller ignores the result either way.
	 */
	private OmBillingAccount createBillingAccount(FlatXmlElement element, OmOrderPositionKey key) {
		OmBillingAccount ba = null;
		if (element.getElementValue("invoiceDeliveryType") != null) {
			ba = new OmBillingAccount();
			ba.setOrderId(key.getOrderId());
			ba.setOrderPositionNumber(key.getOrderPositionNumber());
			ba.setCcbId(element.getElementValue("ccbId"));
			ba.setInvoiceDeliveryType(element.getElementValue("invoiceDeliveryType"));
			ba.setSpecialInvoiceTemplateName(element.getElementValue("specialInvoiceTemplateName"));
			ba.setEnableItemizedBill(element.getBoleanElement("enableItemizedBill"));
			ba.setMaskingDigits(element.getElementValue("maskingDigits"));
			ba.setEnableStorage(element.getBoleanElement("enableStorage"));
			ba.setStorageDigits(element.getElementValue("storageDigits"));
			ba.setPaymentMethod(element.getElementValue("paymentMethod"));
			ba.setBankCode(element.getElementValue("bankCode"));
			ba.setBankAccountNumber(element.getElementValue("bankAccountNumber"));
			ba.setOwner(element.getElementValue("owner"));
			ba.setDirectDebitAuthorizationDate(element.getElementValueAsDate("directDebitAuthorizationDate"));
			codb.insertBillingAccount(ba);
		}
		return ba;
	}

	/**
	 * The role attribute picks the value state: new and target give CONF, default gives EXIST.
	 * With no known role but an ID attribute, the role becomes default with EXIST. With neither,
	 * nothing is inserted and only a warning is logged. ccbId is stored as the customer number.
	 */
	private OmCustomer createBeneficiary(FlatXmlElement element) {
		OmCustomer customer = new OmCustomer();
		LOGGER.info("createBeneficiary");
		for (FlatXml entry : element.getData()) {
			LOGGER.trace(entry.asCsv("\t"));
		}
		customer.setCustomerNodeRefID(element.getElementValue("customerNodeRefID"));
		if (element.getAttribute("ID") != null) {
			customer.setNodeId(element.getAttribute("ID"));
		}
		customer.setClassification(element.getElementValue("classification"));
		customer.setRole(element.getAttribute("role"));
		customer.setCustomerNumber(element.getElementValue("ccbId"));
		customer.setValueStateRd("CONF");
		customer.setCustomerRoleRd("BENEFICIARY");
		if ("new".equals(element.getAttribute("role"))) {
			customer.setValueStateRd("CONF");
			codb.insertCustomer(customer);
		} else if ("default".equals(element.getAttribute("role"))) {
			customer.setValueStateRd("EXIST");
			codb.insertCustomer(customer);
		} else if ("target".equals(element.getAttribute("role"))) {
			customer.setValueStateRd("CONF");
			codb.insertCustomer(customer);
		} else if (element.getAttribute("ID") != null) {
			customer.setRole("default");
			customer.setValueStateRd("EXIST");
			codb.insertCustomer(customer);
		} else {
			LOGGER.warn("FIXME");
		}
		return customer;
	}

	/**
	 * Unlike the Document overload used by read(), this variant picks the sales organisation
	 * numbers by position rather than by type attribute. It needs at least two data blocks and
	 * reads the second one: the salesOrganisationNumber entry with index 0 becomes the A number
	 * and index 1 becomes the V number. Fewer than two blocks throws IndexOutOfBoundsException.
	 */
	public OmOrder createOrder(OrderElement order)
	{
		OmOrder omOrder = new OmOrder();
		omOrder.setOrderId(order.getAttribute("orderID"));
		omOrder.setSomVersion(SOM_DEFAULT_VERSION);
		omOrder.setEntryUser(order.getElementValue("entryUser"));
		omOrder.setEntryRole(order.getElementValue("entryRole"));
		omOrder.setEntrySystem(order.getElementValue("entrySystem"));
		omOrder.setEntryDateTime(order.getElementValueAsDate("entryDateTime"));
		omOrder.setCustomerContactPoint(order.getElementValue("customerContactPoint"));
		omOrder.setStateRd("CREATED");
		LOGGER.debug("==========");
		LOGGER.debug(order.getData().get(0).asCsv("\t"));
		LOGGER.debug("==========");
		LOGGER.debug(order.getData().get(1).asCsv("\t"));
		for (FlatEntry entry : order.getData().get(1).entries)
		{
			if (entry.getName().equals("salesOrganisationNumber"))
			{
				if (entry.getIndex() == 0)
				{
					omOrder.setSalesOrganisationNumber(entry.getValue());
				}
				if (entry.getIndex() == 1)
				{
					omOrder.setSalesOrganisationNumberV(entry.getValue());
				}
			}
		}
		return omOrder;
	}

	/**
	 * The element name maps to the position type: providerChange gives PROVIDER_CHANGE,
	 * termination gives TERM, lineCreation gives LINE_CREATION and lineChange gives LINE_CHANGE;
	 * any other name leaves the type null. The position number is set only when the attribute
	 * exists, and startTimestamp is the current time.
	 */
	public OmOrderPosition createOrderPosition(String orderId, String nodeName, OrderPositionElement orderPosition, String customerId, String targetCustomerId)
	{
		LOGGER.debug(orderId + " createOrderPosition");
		OmOrderPosition op = new OmOrderPosition();
		LOGGER.trace(orderId + " orderPosition.getData().size:" + orderPosition.getData().size());
		LOGGER.trace(orderId + " customerId:" + customerId);
		LOGGER.trace(orderId + " targetCustomerId:" + targetCustomerId);
		LOGGER.trace("\n" + orderPosition.getData().get(0).asCsv("\t"));
		String temp = orderPosition.getAttribute("orderPositionNumber");
		if (temp != null)
		{
			op.setOrderPositionNumber(Integer.parseInt(temp));
		}
		String positionTypeRd = null;
		if ("providerChange".equals(nodeName))
		{
			positionTypeRd = "PROVIDER_CHANGE";
		}
		else if ("termination".equals(nodeName))
		{
			positionTypeRd = "TERM";
		}
		else if ("lineCreation".equals(nodeName))
		{
			positionTypeRd = "LINE_CREATION";
		}
		else if ("lineChange".equals(nodeName))
		{
			positionTypeRd = "LINE_CHANGE";
		}
		op.setOrderPositionTypeRd(positionTypeRd);
		op.setCustomerIntention(orderPosition.getElementValue("customerIntention"));
		op.setDesiredDate(orderPosition.getElementValueAsDate("desiredDate"));
		op.setOrderReceivedDate(orderPosition.getElementValueAsDate("orderReceivedDate"));
		op.setCustomerId(customerId);
		op.setTargetCustomerId(targetCustomerId);
		op.setOrderId(orderId);
		op.setStartTimestamp(new Date());
		codb.insertOrderPosition(op);
		return op;
	}

	/**
	 * Returns null and writes nothing for ID, targetLocationAddress[0], billingAccountNodeRefID
	 * and payerAllCharges ccbId, since those are handled elsewhere or not stored. Other entries
	 * are stored as strings under path/name with one leading slash removed. For example, path
	 * "/termination[0]" and name "desiredDate" give "termination[0]/desiredDate".
	 */
	public OmOrderPositionParam createParam(OmOrderPositionKey key, FlatEntry entry)
	{
		String param = entry.getName();
		if ("ID".equals(param))
		{
			return null;
		}
		if ("targetLocationAddress[0]".equals(param))
		{
			return null;
		}
		if ("billingAccountNodeRefID".equals(param))
		{
			return null;
		}
		if ("ccbId".equals(param) && entry.getGroup().startsWith("payerAllCharges"))
		{
			return null;
		}
		if (entry.getPath() == null)
		{
			param = entry.getName();
		}
		else
		{
			param = entry.getPath() + "/" + entry.getName();
		}
		param = cleanName(param);
		OmOrderPositionParam opp = new OmOrderPositionParam(key);
		opp.setParam(param);
		opp.setValueTypeRd(VALUE_TYPE_STRING);
		opp.setValueString(entry.getValue());
		opp.setValueStateRd(entry.getValueState());
		codb.insertOrderPositionParam(opp);
		return opp;
	}

	/**
	 * ccbId is split by value state: the EXIST value goes to ccbId and the CONF value to
	 * ccbIdConf. refAccessID and ID come from the element's attributes, and ccbType is always S.
	 */
	public OmOrderPositionContent createContent(OmOrderPositionKey key, OrderPositionContentElement element, String nodeName, String nodeRefId, String nodeTypeRd, Short nodeSequence)
	{
		LOGGER.debug(key.getOrderId() + " createContent");
		LOGGER.debug(key.getOrderId() + " nodeName " + nodeName);
		OmOrderPositionContent content = new OmOrderPositionContent();
		content.setStartTimestamp(new Date());
		content.setOrderId(key.getOrderId());
		content.setOrderPositionNumber(key.getOrderPositionNumber());
		content.setNodeSequence(nodeSequence);
		content.setNodeId(element.getAttribute("ID"));
		content.setNodeTypeRd(nodeTypeRd);
		content.setNodeName(nodeName);
		if(OP_NODE_TYPE_DISCOUNT.equals(nodeTypeRd))
		{
			content.setNodeName("discount");			
		}
		content.setNodeRefId(element.getAttribute("refAccessID"));
		content.setCcbId(element.getElementValue("ccbId", "EXIST"));
		content.setCcbIdConf(element.getElementValue("ccbId", "CONF"));
		content.setCcbType(VALUE_TYPE_STRING);
		codb.insertOrderPositionContent(content);
		return content;
	}

	/**
	 * Name rule: with no path, the plain name is used. For an entry named "configured", the state
	 * is forced to CONF and the param keeps the name "configured". Otherwise the name is
	 * path/name, and one leading slash is then removed by cleanName. A null state is stored as
	 * NONE.
	 */
	public OmOrderPosContentParam createContentParam(OmOrderPositionContentKey key, FlatEntry entry)
	{
		String param = entry.getName();
		String path = entry.getPath();
		String valueStateRd = entry.getValueState();
		if (path == null)
		{
			param = entry.getName();
		}
		else if ("configured".equals(entry.getName()))
		{
			valueStateRd = "CONF";
			int pos = path.lastIndexOf("/");
			if (pos > 0)
			{
				path = path.substring(0, pos);
			}

		}
		else
		{
			param = path + "/" + entry.getName();
		}
		param = cleanName(param);
		OmOrderPosContentParam opcp = new OmOrderPosContentParam(key);
		opcp.setParam(param);
		// The entry's index becomes the sequence, so the second repetition of a parameter (index
		// 1) gets paramSequence 1; the cast to short keeps only the low 16 bits.
		opcp.setParamSequence((short) entry.getIndex());
		if (valueStateRd == null)
			valueStateRd = "NONE";
		opcp.setValueStateRd(valueStateRd);
		// Complex values created by cleanComplexTypes become their own rows: an address or access
		// number is built from the field map, inserted, and linked by its id instead of a string
		// value.
		if (VALUE_TYPE_ADDR.equals(entry.getComplexType()))
		{
			opcp.setValueTypeRd(VALUE_TYPE_ADDR);
			Map<String, String> map = entry.getComplexValue();
			OmAddress omAddress = new OmAddress();
			omAddress.setStreetName(map.get("street"));
			omAddress.setStreetNumber(map.get("streetNumber"));
			omAddress.setPostOfficeBox(map.get("postOfficeBox"));
			omAddress.setStreetNumberSuffix(map.get("streetNumberSuffix"));
			omAddress.setPostalCode(map.get("postalCode"));
			omAddress.setCityName(map.get("city"));
			omAddress.setAddAddressDescription(map.get("additionalAddressDescription"));
			omAddress.setSecondAddAddressDescription(map.get("secondAdditionalAddressDescription"));
			omAddress.setCitySuffixName(map.get("citySuffixName"));
			codb.insertAddress(omAddress);
			opcp.setAddressId(omAddress.getAddressId());
		}
		else if (VALUE_TYPE_ACCNUM.equals(entry.getComplexType()))
		{
			opcp.setValueTypeRd(VALUE_TYPE_ACCNUM);
			Map<String, String> map = entry.getComplexValue();
			OmAccessNumber omAccessNumber = new OmAccessNumber();
			omAccessNumber.setCountryCode(map.get("countryCode"));
			omAccessNumber.setLocalAreaCode(map.get("localAreaCode"));
			omAccessNumber.setPilotNumber(map.get("pilotNumber"));
			omAccessNumber.setStartRange(map.get("startRange"));
			omAccessNumber.setEndRange(map.get("endRange"));
			omAccessNumber.setCentralExtention(map.get("centralExtention"));
			codb.insertAccessNumber(omAccessNumber);
			opcp.setAccessNumberId(omAccessNumber.getAccessNumberId());
		}
		else
		{
			opcp.setValueTypeRd(VALUE_TYPE_STRING);
			opcp.setValueString(entry.getValue());
		}
		// eliminate obsolete parameter (e.g. ID, type, ...)
		Map<String, String> opsoletParams = new HashMap<String, String>();
		opsoletParams.put("ID", "");
		opsoletParams.put("ccbId[0]/type", "");
		opsoletParams.put("ID", "");
		opsoletParams.put("ccbId", "");
		opsoletParams.put("refAccessID", "");
		opsoletParams.put("type", "");
		
		// The name must match exactly: "type" is dropped, but "x/type" is stored. Dropped params
		// are still returned to the caller, just not inserted.
		if(!opsoletParams.containsKey(param))
		{
			codb.insertOrderPosContentParam(opcp);
		}
		return opcp;
	}

	/**
	 * Holds the flat blocks of one order position as sliced by loadSom. billingAccount is set
	 * through its setter, not the constructor, and toString reports only five of the eight list
	 * sizes.
	 */
	public class SomContainer
	{
		List<FlatXml> order;
		List<FlatXml> orderPosition;
		List<FlatXml> beneficiary;
		List<FlatXml> beneficiary1;
		List<FlatXml> functions;
		List<FlatXml> accesses;
		List<FlatXml> billingAccount;
		List<FlatXml> discounts;

		public SomContainer(List<FlatXml> order, List<FlatXml> orderPosition, List<FlatXml> beneficiary, List<FlatXml> beneficiary1, List<FlatXml> functions, List<FlatXml> accesses, List<FlatXml> discounts)
		{
			this.order = order;
			this.orderPosition = orderPosition;
			this.beneficiary = beneficiary;
			this.beneficiary1 = beneficiary1;
			this.functions = functions;
			this.accesses = accesses;
			this.discounts = discounts;
		}

		public List<FlatXml> getDiscounts()
		{
			return discounts;
		}

		public List<FlatXml> getOrder()
		{
			return order;
		}

		public List<FlatXml> getOrderPosition()
		{
			return orderPosition;
		}

		public List<FlatXml> getBeneficiary()
		{
			return beneficiary;
		}

		public List<FlatXml> getBeneficiary1()
		{
			return beneficiary1;
		}

		public List<FlatXml> getFunctions()
		{
			return functions;
		}

		public List<FlatXml> getAccesses()
		{
			return accesses;
		}

		public List<FlatXml> getBillingAccount()
		{
			return billingAccount;
		}

		public void setBillingAccount(List<FlatXml> billingAccount)
		{
			this.billingAccount = billingAccount;
		}

		@Override
		public String toString()
		{
			return order.size() + " " + orderPosition.size() + " " + beneficiary.size() + " " + functions.size() + " " + accesses.size() + " ";
		}
	}

	/**
	 * The clean passes change flatXml in place, and their order matters. clean sets value states
	 * and trims wrapper segments. cleanConfiguredInPath then lifts values out of configured[0] or
	 * existing[0] paths. cleanComplexTypes last groups fields by the resulting path and value
	 * state. Slices are cut by path prefix, for example /order[0]/lineChange[1]/accesses[0] for
	 * the accesses of the second lineChange.
	 */
	public SomContainer loadSom(String xmlString, String orderPositionName, Integer orderPositionIdx) throws Exception
	{
		ResultProducer parser = new SimpleParser();
		parser.parseString(xmlString);
		FlatXml flatXml = parser.getFlatXml();
		cleanTypedParameter(flatXml);
		cleanConfigured(flatXml);
		cleanConfiguredInPath(flatXml);
		cleanComplexTypes(flatXml, "Address", VALUE_TYPE_ADDR);
		cleanComplexTypes(flatXml, "phoneNumber", VALUE_TYPE_ACCNUM);
		cleanComplexTypes(flatXml, "selectedAccessNumber", VALUE_TYPE_ACCNUM);
		LOGGER.trace(flatXml.asCsv("\t"));
		String orderPath = "/order[0]/";
		String orderPositionPath = orderPath + orderPositionName + "[" + orderPositionIdx + "]";
		String billingAccountString = orderPositionPath + "/billingAccount[0]/";

		List<FlatXml> billingAccount = FlatXmlHelper.doContent(billingAccountString, flatXml);
		LOGGER.debug("billingAccount:" + billingAccount.size());
		if (billingAccount.size() > 0)
		{
			LOGGER.trace(billingAccount.get(0).asCsv("\t"));
		}
		String functionsString = orderPositionPath + "/functions[0]";
		List<FlatXml> functions = FlatXmlHelper.doContent(functionsString, flatXml);
		String accessesString = orderPositionPath + "/accesses[0]";

		List<FlatXml> accesses = FlatXmlHelper.doContent(accessesString, flatXml);
		String beneficiaryString = orderPositionPath + "/beneficiary[0]";

		List<FlatXml> beneficiary = FlatXmlHelper.doContent(beneficiaryString, flatXml);
		LOGGER.debug("beneficiary.size()" + beneficiary.size());
		// merge split beneficiary data into the first entry
		if (beneficiary.size() > 1)
		{
			// Only the first two blocks are merged; a third block would remain as a separate
			// element of the list.
			beneficiary.get(0).getEntries().addAll(beneficiary.get(1).getEntries());
			beneficiary.remove(1);
		}
		String beneficiaryString1 = orderPositionPath + "/beneficiary[1]";
		// The second beneficiary element supplies the target customer id of the position.
		List<FlatXml> beneficiary1 = FlatXmlHelper.doContent(beneficiaryString1, flatXml);
		if (beneficiary1.size() > 1)
		{
			beneficiary1.get(0).getEntries().addAll(beneficiary1.get(1).getEntries());
			beneficiary1.remove(1);
			LOGGER.trace(beneficiary1.get(0).asCsv("\t"));
		}
		LOGGER.trace("beneficiary1.size()" + beneficiary1.size());
		String discountString = orderPositionPath + "/discount[0]";
		List<FlatXml> discounts = FlatXmlHelper.doContent(discountString, flatXml);
		LOGGER.debug("discounts.size()" + discounts.size());
		if (discounts.size() > 1)
		{
			discounts.get(0).getEntries().addAll(discounts.get(1).getEntries());
			discounts.remove(1);
		}
		// The whole position and the whole order are sliced as well; the position slice feeds
		// createParam, and the order slice is used only for logging.
		List<FlatXml> orderPosition = FlatXmlHelper.doContent(orderPositionPath, flatXml);
		String orderString = "/order[0]";
		List<FlatXml> order = FlatXmlHelper.doContent(orderString, flatXml);
		SomContainer c = new SomContainer(order, orderPosition, beneficiary, beneficiary1, functions, accesses, discounts);
		c.setBillingAccount(billingAccount);
		return c;
	}

	private void cleanTypedParameter(FlatXml flatXml)
	{
		for (FlatEntry entry : flatXml.getEntries())
		{
			if (entry.isElement())
			{
			}
			else
			{
				if (entry.getName().equals("type"))
				{
				}
			}
		}
	}

	/**
	 * An entry whose last path segment contains complexTypeName (case-sensitive) becomes a holder:
	 * its field goes into a map, its path loses that segment and its name becomes the segment. For
	 * example, street and city under .../installationAddress[0] with the same index and state form
	 * one holder named installationAddress[0] with both fields. The city entry is marked DEL and
	 * removed afterwards. A change of index or value state starts a new holder.
	 */
	private void cleanComplexTypes(FlatXml flatXml, String complexTypeName, String dbType)
	{
		LOGGER.trace("cleanComplexTypes complexTypeName:" + complexTypeName + " dbType: " + dbType);
		Map<String, FlatEntry> temp = new HashMap<String, FlatEntry>();
		int oldIndex = 0;
		String oldValueState = "NONE";
		for (FlatEntry entry : flatXml.getEntries())
		{
			LOGGER.trace("");
			String path = entry.getPath();
			LOGGER.trace("path:" + path);
			String name = null;
			// Every entry must have a path, otherwise lastIndexOf throws NullPointerException.
			int pos = path.lastIndexOf("/");
			if (pos > 0)
			{
				path = path.substring(0, pos);
				name = entry.getPath().substring(pos + 1);
				LOGGER.trace("pos > 0: name:" + name);
				if (name.contains(complexTypeName))
				{
					LOGGER.trace("name.contains(complexTypeName) name:" + name);
					String key = path ;
					FlatEntry target = temp.get(key);
					int index = getIndexFromString(name);
					String valueState = entry.getValueState();
					if (valueState == null)
					{
						valueState = "NONE";
					}
					if (target == null)
					{
						LOGGER.trace("(target == null)createComplexType " + entry.getName() + " " + entry.getValue());
						entry.createComplexType(dbType);
						entry.addComplexValue(entry.getName(), entry.getValue());
						entry.setPath(path);
						entry.setName(name);
						entry.setIndex(index);
						temp.put(path, entry);
						valueState = entry.getValueState();
						oldIndex = index;
						oldValueState = valueState;
						if (oldValueState == null)
						{
							oldValueState = "NONE";
						}
					}
					else
					{
						LOGGER.trace("oldIndex:" + oldIndex);
						LOGGER.trace("index:" + index);
						LOGGER.trace("valueState:" + valueState);
						LOGGER.trace("oldValueState:" + oldValueState);
						if (index == oldIndex && valueState.equals(oldValueState))
						{
							LOGGER.trace("addComplexValue " + entry.getName() + " " + entry.getValue());
							target.addComplexValue(entry.getName(), entry.getValue());
							entry.setGroup("DEL");
						}
						else
						{
							LOGGER.trace("createComplexType " + entry.getName() + "dbType:" + dbType + " " + entry.getValue());
							entry.createComplexType(dbType);
							entry.addComplexValue(entry.getName(), entry.getValue());
							entry.setPath(path);
							entry.setName(name);
							entry.setIndex(index);
							temp.put(path, entry);
							oldIndex = index;
							oldValueState = valueState;
						}
					}
				}
			}
		}
		// Marked entries are removed with the iterator after the loop, so the list is not changed
		// while the for-each loop is running.
		Iterator<FlatEntry> iter = flatXml.getEntries().iterator();
		while (iter.hasNext())
		{
			FlatEntry entry = iter.next();
			if ("DEL".equals(entry.getGroup()))
			{
				iter.remove();
			}
		}
	}

	/**
	 * Reads the digits between the last "[" and the final character: "phoneNumber[3]" gives 3.
	 * With no bracket, or one at position 0, the result is 0; a name that does not end in "]"
	 * makes parseInt throw.
	 */
	private int getIndexFromString(String name)
	{
		int index = 0;
		int pos = name.lastIndexOf("[");
		if (pos > 0)
		{
			index = Integer.parseInt(name.substring(pos + 1, name.length() - 1));
		}
		return index;
	}

	private void cleanConfigured(FlatXml flatXml)
	{
		clean(flatXml, "configured", "CONF");
		clean(flatXml, "existing", "EXIST");
	}

	/**
	 * @param flatXml
	 * @param elementName
	 * @param valueState
	 */
	private void clean(FlatXml flatXml, String elementName, String valueState)
	{
		// An entry named elementName gets the value state, takes the last path segment as its name
		// and loses that segment from its path; a trailing [n] is then split off into the index.
		// For example, path "/a[0]/ccbId[0]" with name configured becomes path "/a[0]", name
		// "ccbId", index 0, state CONF.
		List<FlatEntry> entries = flatXml.getEntries();
		for (FlatEntry entry : entries)
		{
			if (elementName.equals(entry.getName()))
			{
				entry.setValueState(valueState);
				String path = entry.getPath();
				int pos = path.lastIndexOf("/");
				if (pos > 0)
				{
					path = path.substring(0, pos);
					entry.setName(entry.getPath().substring(pos + 1));
					entry.setPath(path);
				}
				String tempName = entry.getName();
				int posIndex = tempName.indexOf("[");
				if (posIndex > 0)
				{
					entry.setName(tempName.substring(0, posIndex));
					int index = Integer.parseInt(tempName.substring(posIndex + 1, tempName.length() - 1));
					entry.setIndex(index);
				}
			}
		}
	}

	private void cleanConfiguredInPath(FlatXml flatXml)
	{
		cleanConfiguredInPath(flatXml, "configured", "CONF");
		cleanConfiguredInPath(flatXml, "existing", "EXIST");
	}

	/**
	 * Handles entries whose path ends with elementName[0], that is, values inside a configured or
	 * existing wrapper. They get the state, and the wrapper segment is dropped from their path.
	 * Paths containing "List" anywhere are left untouched, and only the [0] wrapper matches.
	 */
	private void cleanConfiguredInPath(FlatXml flatXml, String elementName, String valueState)
	{
		List<FlatEntry> entries = flatXml.getEntries();
		for (FlatEntry entry : entries)
		{
			if (!entry.getPath().contains("List"))
			{
				if (entry.getPath().endsWith(elementName + "[0]"))
				{
					entry.setValueState(valueState);
					LOGGER.debug("setValueState:" + valueState);
					String path = entry.getPath();
					int pos = path.lastIndexOf("/");
					if (pos > 0)
					{
						path = path.substring(0, pos);
						entry.setPath(path);
					}
				}
			}
		}
	}

	/**
	 * Collects functions, accesses, the beneficiary blocks found in the position slice (first
	 * entry's group starting with "beneficiary") and the order into one text. The text is emitted
	 * only at trace level.
	 */
	public void logContainer(SomContainer container)
	{
		StringBuilder sb = new StringBuilder();
		List<FlatXml> functions = container.getFunctions();
		sb.append(FlatXmlHelper.asCsv(functions, "\t"));
		sb.append("\n==========\n");
		List<FlatXml> accesses = container.getAccesses();
		sb.append(FlatXmlHelper.asCsv(accesses, "\t"));
		sb.append("\n==========\n");
		sb.append("orderPosition:\n");
		List<FlatXml> orderPosition = container.getOrderPosition();

		sb.append("\n==========\n");
		sb.append("beneficiary:\n");
		List<FlatXml> beneficiary = new ArrayList<FlatXml>();
		for (FlatXml op : orderPosition)
		{
			String group = op.getEntries().get(0).getGroup();
			if (group.startsWith("beneficiary"))
			{
				beneficiary.add(op);
			}
		}
		sb.append(FlatXmlHelper.asCsv(beneficiary, "\t"));
		sb.append("\n==========\n");
		sb.append("order:\n");
		List<FlatXml> order = container.getOrder();
		sb.append(FlatXmlHelper.asCsv(order, "\t"));
		sb.append("\n==========\n");
		LOGGER.trace("end");
		LOGGER.trace(sb.toString());
	}

	/**
	 * Cuts at the first "[": "access[2]" gives "access"; names without a bracket, or starting with
	 * one, are returned unchanged.
	 */
	private String withOutIndex(String nodeName)
	{
		String returnValue = nodeName;
		int pos = nodeName.indexOf("[");
		if (pos > 0)
		{
			returnValue = nodeName.substring(0, pos);
		}
		return returnValue;
	}

	/**
	 * Removes only one leading slash, so "//x" becomes "/x".
	 */
	private String cleanName(String name)
	{
		String returnValue = name;
		if (name.startsWith("/"))
		{
			returnValue = name.substring(1);
		}
		return returnValue;
	}

}
