/*
 * Builds an XML DOM document for one order from database rows read through codb. write loads the
 * order header and its parameters, adds customer data and then at most one order position.
 * createOrderPosition fills that position in a fixed order: parameters, beneficiaries, billing
 * accounts, access and function contents, additional data, and a final pass over payer ccbId
 * elements. Each parameter row carries a value type code (S, N, D, ADDR, ACCNUM, ONLACC) that
 * picks how its value is read, and a value state (CONF or EXIST) that becomes a trailing
 * configured or existing element. The old-format flag is decided once in write and passed down to
 * the content methods, which also read the oldFunctionDepended map filled by the CodbImpl
 * constructor.
 */
package de.elrelia.com.som.flatxml;

import de.elrelia.com.som.CodbException;
import de.elrelia.com.som.Som;
import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.model.OmAccessNumber;
import de.elrelia.com.som.db.model.OmAddress;
import de.elrelia.com.som.db.model.OmBillingAccount;
import de.elrelia.com.som.db.model.OmCcbMasterData;
import de.elrelia.com.som.db.model.OmCustomer;
import de.elrelia.com.som.db.model.OmOnlineAccount;
import de.elrelia.com.som.db.model.OmOrder;
import de.elrelia.com.som.db.model.OmOrderParam;
import de.elrelia.com.som.db.model.OmOrderPosContentParam;
import de.elrelia.com.som.db.model.OmOrderPosition;
import de.elrelia.com.som.db.model.OmOrderPositionContent;
import de.elrelia.com.som.db.model.OmOrderPositionParam;
import de.elrelia.com.som.db.model.key.OmCcbMasterDataKey;
import de.elrelia.com.som.db.model.key.OmCustomerKey;
import de.elrelia.com.som.db.model.key.OmOrderKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;
import de.elrelia.com.som.impl.CodbImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Element creation goes through the inherited SomBuilder helpers, which take a slash-separated
 * element path relative to a parent element; the separate somBuilder field creates the document
 * itself and the order position element.
 */
public class DatabaseToSom extends SomBuilder implements Som {
    private static final Logger LOGGER = Logger.getLogger(DatabaseToSom.class);

    /**
     * Used for every date-time value: header entry time, position dates, and date-typed parameters
     * and master data. The pattern has a literal T and no zone, so values are formatted in the JVM
     * default time zone. SimpleDateFormat is not thread-safe, so one instance should be used by
     * one thread at a time.
     */
    protected final SimpleDateFormat SDF_DATE_TIME = new SimpleDateFormat(
	    "yyyy-MM-dd'T'HH:mm:ss");

    /**
     * Used only for the direct debit authorization date of a billing account, which is written
     * without a time part.
     */
    protected final SimpleDateFormat SDF_DATE = new SimpleDateFormat(
	    "yyyy-MM-dd");

    /**
     * Only consulted when the order is in the old format. A value of "existing" wraps the content
     * parameter value in an existing child element; an empty value writes it as plain text, or as
     * an access number for ACCNUM rows. The map stays empty unless the CodbImpl constructor is
     * used.
     */
    Map<String, String> oldFunctionDepended = new HashMap<String,String>();

    /**
     * Source of every database read in this class; it is only set by the CodbImpl constructor, so
     * write needs an instance built that way.
     */
    private CodbImpl codb;

    /**
     * A builder separate from this object's own inherited state; it creates the order document and
     * inserts the order position element.
     */
    private SomBuilder somBuilder = new SomBuilder("order");

    /**
     * Leaves codb null and oldFunctionDepended empty.
     */
    public DatabaseToSom(String rootElementName) {
	super(rootElementName);
    }

    /**
     * The root element name is fixed to "order", matching the literal XML that write parses.
     */
    public DatabaseToSom(CodbImpl codb) {
	super("order");
	this.codb = codb;

	// Keys are content parameter names; connectionType and portingCarrier appear only here and not
	// in the local map inside the per-parameter method.
	oldFunctionDepended.put("contractNumber", "existing");
	oldFunctionDepended.put("mainAccessServiceCode", "existing");
	oldFunctionDepended.put("phoneNumber", "");
	oldFunctionDepended.put("pricingStructureCode", "existing");
	oldFunctionDepended.put("pricingStructureName", "existing");
	oldFunctionDepended.put("productCode", "existing");
	oldFunctionDepended.put("productCommitmentNumber", "existing");
	oldFunctionDepended.put("productName", "existing");
	oldFunctionDepended.put("productVersionCode", "existing");
	oldFunctionDepended.put("providerTrackingNumber", "existing");
	oldFunctionDepended.put("tarifOptionBillingName", "existing");
	oldFunctionDepended.put("connectionType", "existing");
	oldFunctionDepended.put("portingCarrier", "");
    }

    /**
     * Returns a new document for the given order. A null orderPositionNumber writes position 1, -1
     * writes no position at all, and any other number writes that position if it exists. Throws
     * CodbException with ORDER_ID_NOT_EXISTS when the order row is missing.
     */
    public Document write (final String orderId,
	    final Integer orderPositionNumber) throws Exception {

	LOGGER.debug(orderId + " Creating document");
	final OmOrderKey key = new OmOrderKey();
	key.setOrderId(orderId);
	final OmOrder order = codb.selectOrder(key);
	if (order == null) {
	    throw new CodbException("ORDER_ID_NOT_EXISTS");
	}
	Long schemaId = null;
	// Only the exact version string "somVersion131" switches to the new format; any other stored
	// version, for example "somVersion120", keeps isOldSom true.
	boolean isOldSom = true;
	if (order.getSomVersion().equals("somVersion131")){
	    isOldSom = false;
	}
	// The document is parsed from a fixed string, so its root element is always named "order"
	// regardless of the constructor argument.
	final Document doc = somBuilder.createDocumentFromString("<order></order>");
	final Element orderElement = doc.getDocumentElement();
	orderElement.setAttribute("orderID", order.getOrderId());
	orderElement.setAttribute("somVersion", order.getSomVersion());

	insertElementValue(orderElement, "entryUser", order.getEntryUser());

	insertElementValue(orderElement, "entryRole", order.getEntryRole());

	insertElementValue(orderElement, "entrySystem", order.getEntrySystem());

	insertElementValue(orderElement, "entryDateTime",
		SDF_DATE_TIME.format(order.getEntryDateTime()));

	insertElementValue(orderElement, "customerContactPoint",
		order.getCustomerContactPoint());

	// The first sales organisation number is always written and tagged type A, even when the
	// stored value is absent.
	final Element salesOrgA = insertElementValue(orderElement,
		"salesOrganisation/salesOrganisationNumber",
		order.getSalesOrganisationNumber());

	salesOrgA.setAttribute("type", "A");
	// A second number is added at index 1 and tagged type V only when the order has a V number.
	if (order.getSalesOrganisationNumberV() != null) {
	    final Element salesOrgV = insertElementValue(orderElement,
		    "salesOrganisation/salesOrganisationNumber[1]",
		    order.getSalesOrganisationNumberV());
	    salesOrgV.setAttribute("type", "V");
	}

	final List<OmOrderParam> params = codb.getOmOrderParamDAO().selectList(
		orderId);
	// Each order parameter becomes a direct child of the root named after the parameter, except
	// salesOrganisation/eShopCode, which is written as eShopCode inside the salesOrganisation
	// element that holds the type A number. Parameter names must be valid XML element names,
	// otherwise createElement throws a DOMException.
	for (OmOrderParam param : params) {
	    Element paramElement = null;
	    if (param.getParam().equals("salesOrganisation/eShopCode")) {
		paramElement = doc.createElement("eShopCode");
		salesOrgA.getParentNode().appendChild(paramElement);
	    } else {
		paramElement = doc.createElement(param.getParam());
		orderElement.appendChild(paramElement);
	    }
	    paramElement.setTextContent(param.getValueString());
	}

	// Customer data is optional; without it the document simply lacks that section and only a
	// warning is logged.
	if (codb.getCustomerData() == null) {
	    LOGGER.warn("codb.customerData not set !");
	} else {
	    codb.getCustomerData().addCustomerDataElement(orderElement, orderId);
	}

	// Position 1 is the default when no position number is given; the -1 check keeps the document
	// header-only.
	if (orderPositionNumber == null) {
	    createOrderPosition(orderId, 1, schemaId, orderElement, isOldSom);
	} else if (!orderPositionNumber.equals(-1)) {
	    createOrderPosition(orderId, orderPositionNumber, schemaId,
		    orderElement, isOldSom);
	}

	return doc;
    }

    /**
     * Appends one order position under the root. A missing position row returns silently and
     * leaves only the header.
     */
    private void createOrderPosition(final String orderId,
	    final Integer orderPositionNumber, final Long schemaId,
	    final Element orderElement, final boolean isOldSom) throws Exception {

	final OmOrderPositionKey key = new OmOrderPositionKey();
	key.setOrderId(orderId);
	key.setOrderPositionNumber(orderPositionNumber);
	final OmOrderPosition orderPosition = codb.getOmOrderPositionDAO()
		.selectByPrimaryKey(key);
	if (orderPosition == null) {
	    return;
	}

	// Maps the stored type code to the element name: PROVIDER_CHANGE to providerChange, TERM to
	// termination, LINE_CHANGE to lineChange, LINE_CREATION to lineCreation. For any other code
	// orderPositionName stays null and string concatenation yields the path "null[0]".
	String orderPositionName = null;
	if ("PROVIDER_CHANGE".equals(orderPosition.getOrderPositionTypeRd())) {
	    orderPositionName = "providerChange";
	} else if ("TERM".equals(orderPosition.getOrderPositionTypeRd())) {
	    orderPositionName = "termination";
	} else if ("LINE_CHANGE".equals(orderPosition.getOrderPositionTypeRd())) {
	    orderPositionName = "lineChange";
	} else if ("LINE_CREATION".equals(orderPosition
		.getOrderPositionTypeRd())) {
	    orderPositionName = "lineCreation";
	}
	final Element orderPositionElement = somBuilder.insertElement(orderElement,
		orderPositionName + "[0]");

	// Empty-string concatenation turns the position number into its decimal text, e.g. 3 becomes
	// "3".
	orderPositionElement.setAttribute("orderPositionNumber", ""
		+ orderPosition.getOrderPositionNumber());

	insertElementValue(orderPositionElement, "customerIntention",
		orderPosition.getCustomerIntention());

	insertElementValue(orderPositionElement, "desiredDate",
		SDF_DATE_TIME.format(orderPosition.getDesiredDate()));
	insertElementValue(orderPositionElement, "orderReceivedDate",
		SDF_DATE_TIME.format(orderPosition.getOrderReceivedDate()));

	// Parameters, beneficiaries and billing accounts are written before the accesses and functions
	// containers, so those elements come first inside the position.
	createOrderPositionParams(orderId, schemaId, orderPositionElement,
		orderPosition);
	createBeneficiaries(orderPosition, orderPositionElement);
	createBillingAccount(orderPosition, orderPositionElement);
	// Both containers are created through the position element's own name and index 0, so they
	// land in the same position element, and they exist before any content is appended to them,
	// even when there are no contents.
	final Element accessesElement = insertElement(orderElement,
		orderPositionName + "[0]/accesses[0]");

	final Element functionsElement = insertElement(orderElement,
		orderPositionName + "[0]/functions[0]");

	// All contents of the position share these two container elements.
	createContents(orderId, schemaId, orderPosition, orderPositionElement,
		accessesElement, functionsElement, isOldSom);

	createAdditionalData(orderId, orderPositionNumber, schemaId, orderPositionElement);

	// Any payerAllCharges/ccbId elements written by the parameter step get type A here, after all
	// other content has been added, so every match is covered.
	final NodeList nodes = XPathAPI.selectNodeList(orderPositionElement,
		"payerAllCharges/ccbId");
	for (int i = 0; i < nodes.getLength(); i++) {
	    final Element e = (Element) nodes.item(i);
	    e.setAttribute("type", "A");
	}
    }

    /**
     * Fills one beneficiary element from a customer row. The role attribute falls back to
     * "default" when the customer has none, and that effective role also picks whether the
     * classification is written as existing (default) or configured (any other role).
     */
    private void createBeneficiary(final OmCustomer customer,
	    final Element beneficiaryElement, final Element opElement)
		    throws Exception {
	final String role = customer.getRole() != null ? customer.getRole()
		: "default";
	beneficiaryElement.setAttribute("role", role);

	// The customer number is written as a configured ccbId of type C.
	if (customer.getCustomerNumber() != null) {
	    final Element ccbIdElement = insertElement(beneficiaryElement,
		    "ccbId");
	    final Element configuredElement = insertElement(ccbIdElement,
		    "configured");
	    ccbIdElement.appendChild(configuredElement);
	    ccbIdElement.setAttribute("type", "C");

	    configuredElement.setTextContent(customer.getCustomerNumber());

	    beneficiaryElement.appendChild(ccbIdElement);

	}
	if (customer.getCustomerNodeRefID() != null) {
	    final Element customerNodeRef = insertElement(beneficiaryElement,
		    "customerNodeRefID");
	    customerNodeRef.setTextContent(customer.getCustomerNodeRefID());

	}
	// The node id becomes the beneficiary's ID attribute and replaces the B1 or B2 id set by the
	// caller.
	if (customer.getNodeId() != null) {
	    beneficiaryElement.setAttribute("ID", customer.getNodeId());
	}
	if (customer.getRole() != null) {
	    beneficiaryElement.setAttribute("role", customer.getRole());
	}
	if ("default".equals(role)) {
	    insertElementOptionalValue(beneficiaryElement,
		    "classification/existing", customer.getClassification());
	} else {
	    insertElementOptionalValue(beneficiaryElement,
		    "classification/configured", customer.getClassification());
	}
    }

    /**
     * Writes one billingAccount element per account row of the position, each with the fixed ID
     * "A2". The invoiceDelivery and methodOfPayment blocks are inserted through the path
     * billingAccount/... relative to the position element rather than relative to the account
     * element just created.
     */
    private void createBillingAccount(final OmOrderPosition orderPosition,
	    final Element orderPositionElement) throws Exception {
	final List<OmBillingAccount> omBillingAccounts = codb
		.getOmBillingAcountDAO().selectList(orderPosition);
	LOGGER.debug("omBillingAccounts.size:" + omBillingAccounts.size());
	for (OmBillingAccount omBillingAccount : omBillingAccounts) {
	    final Element billingAccountElement = insertElement(
		    orderPositionElement, "billingAccount");
	    LOGGER.debug("createBillingAccount:"
		    + billingAccountElement.getNodeName());
	    billingAccountElement.setAttribute("ID", "A2");
	    // The ccbId block with type A and its configured value is only added when the account has
	    // a ccb id.
	    if (omBillingAccount.getCcbId() != null) {
		final Element ccbIdElement = insertElement(billingAccountElement,
			"ccbId");
		ccbIdElement.setAttribute("type", "A");
		insertElementValue(billingAccountElement, "ccbId/configured",
			omBillingAccount.getCcbId());
	    }

	    // <xs:complexType name="InvoiceDelivery">
	    final Element invoiceDelivery = insertElement(orderPositionElement,
		    "billingAccount/invoiceDelivery");
	    insertElementValue(invoiceDelivery,
		    "invoiceDeliveryType/configured",
		    omBillingAccount.getInvoiceDeliveryType());
	    insertElementOptionalValue(invoiceDelivery,
		    "specialInvoiceTemplateName/configured",
		    omBillingAccount.getSpecialInvoiceTemplateName());
	    insertBooleanElementValue(invoiceDelivery,
		    "enableItemizedBill/configured",
		    omBillingAccount.getEnableItemizedBill());
	    insertElementValue(invoiceDelivery, "maskingDigits/configured",
		    omBillingAccount.getMaskingDigits());
	    insertBooleanElementValue(
		    invoiceDelivery,
		    "enableStorage/configured",
		    omBillingAccount.getEnableStorage());
	    insertElementOptionalValue(invoiceDelivery,"storageDigits/configured",
			    omBillingAccount.getStorageDigits());

		    // <xs:group ref="MethodOfPaymentRef" />
	    final Element methodOfPayment = insertElement(orderPositionElement,
		    "billingAccount/methodOfPayment");
	    insertElementValue(methodOfPayment, "paymentMethod/configured",
		    omBillingAccount.getPaymentMethod());
	    insertElementValue(methodOfPayment, "bankCode/configured",
		    omBillingAccount.getBankCode());
	    insertElementValue(methodOfPayment, "bankAccountNumber/configured",
		    omBillingAccount.getBankAccountNumber());
	    insertElementValue(methodOfPayment, "owner/configured",
		    omBillingAccount.getOwner());
	    // A missing authorization date passes null instead of failing in the formatter; a present
	    // one is written as yyyy-MM-dd.
	    insertElementValue(methodOfPayment,
		    "directDebitAuthorizationDate/configured",
		    omBillingAccount.getDirectDebitAuthorizationDate() == null ? null
			    : SDF_DATE.format(omBillingAccount.getDirectDebitAuthorizationDate()));

	}
    }

    /**
     * Only the Integer 1 maps to "true"; null, 0, 2 or any other value maps to "false". The equals
     * call on the boxed constant keeps a null argument from throwing.
     */
    private String booleanString(final Integer value) {
	String returnValue = null;
	if (Integer.valueOf(1).equals(value)) {
	    returnValue = "true";
	} else {
	    returnValue = "false";
	}
	return returnValue;
    }

    /**
     * Adds the customer of the order position as beneficiary "B1" and the
     * target customer, if present, as beneficiary "B2".
     *
     * @param orderPosition
     *            order position holding the customer ids
     * @param orderPositionElement
     *            element where the beneficiaries are added
     */
    private void createBeneficiaries(final OmOrderPosition orderPosition,
	    Element orderPositionElement) throws Exception {
	final OmCustomerKey key = new OmCustomerKey();
	key.setCustomerId(orderPosition.getCustomerId());
	final OmCustomer customer = codb.getOmCustomerDAO().selectByPrimaryKey(
		key);
	LOGGER.trace("customer:" + customer);

	if (customer != null) {
	    LOGGER.trace("customer.getCustomerNumber():"
		    + customer.getCustomerNumber());
	    final Element beneficiaryElement = insertElement(
		    orderPositionElement, "beneficiary[0]");
	    beneficiaryElement.setAttribute("ID", "B1");
	    createBeneficiary(customer, beneficiaryElement, orderPositionElement);
	}

	// The target customer is looked up independently of the first one, so B2 can be written even
	// when no B1 customer was found.
	final OmCustomerKey targetCustomerKey = new OmCustomerKey();
	targetCustomerKey.setCustomerId(orderPosition.getTargetCustomerId());
	final OmCustomer targetCustomer = codb.getOmCustomerDAO()
		.selectByPrimaryKey(targetCustomerKey);
	LOGGER.trace("customer1:" + targetCustomer);
	if (targetCustomer != null) {
	    final Element beneficiaryElement = insertElement(
		    orderPositionElement, "beneficiary[1]");
	    beneficiaryElement.setAttribute("ID", "B2");
	    createBeneficiary(targetCustomer, beneficiaryElement,
		    orderPositionElement);
	}
    }

    /**
     * Writes the position parameters in the order the DAO returns them, one call per row.
     */
    private void createOrderPositionParams(final String orderId,
	    final Long schemaId, final Element orderPositionElement,
	    final OmOrderPosition orderPosition) throws Exception {

	final List<OmOrderPositionParam> params = codb
		.getOmOrderPositionParamDAO().selectList(orderPosition);
	for (final OmOrderPositionParam param : params) {
	    createOrderPositionParam(orderId, schemaId, orderPositionElement,
		    orderPosition, param);
	}

    }

    /**
     * Writes one position parameter under the position element. The value is taken from the column
     * matching the value type, and the path is the parameter name plus configured or existing for
     * CONF or EXIST states; any other state adds no suffix. Example: a parameter named abc with a
     * string value and state EXIST is written at abc/existing.
     */
    public void createOrderPositionParam(final String orderId,
	    final Long schemaId, final Element orderPositionElement,
	    final OmOrderPosition orderPosition,
	    final OmOrderPositionParam param) throws Exception {
	LOGGER.debug(orderId + " param.getParam():" + param.getParam());
	LOGGER.debug(orderId + " param.getValueTypeRd():" + param.getValueTypeRd());

	// The position number is already the orderPositionNumber attribute of the position element, so
	// this row is skipped.
	if ("orderPositionNumber".equals(param.getParam())) {
	    return;
	}

	final String valueType = param.getValueTypeRd();
	String value = "";
	// An address parameter becomes a new targetLocationAddress element filled by the address DAO
	// with the CONF state, whatever the row's own state; the parameter name is not used as the
	// path, and the method returns before the generic path step.
	if (valueType.equals("ADDR")) {

	    final String nodeName = param.getParam();
	    final String addressId = param.getForeignId();
	    final OmAddress address = codb.getOmAddressDAO().selectByPrimaryKey(
		    addressId);

	    final ValueState valueState = ValueState.CONF;
	    final Element targetLocationElement = orderPositionElement
		    .getOwnerDocument()
		    .createElement("targetLocationAddress");
	    orderPositionElement.appendChild(targetLocationElement);
	    final Element addressElement = codb.getOmAddressDAO().createElement(
		    address, targetLocationElement, valueState);
	    LOGGER.warn("targetLocationAddress:" + addressElement);

	    return;

	} else if (valueType.equals("D")) {
	    value = SDF_DATE_TIME.format(param.getValueDate());
	} else if (valueType.equals("N")) {
	    value = param.getValueNumber().toString();
	} else if (valueType.equals("S")) {
	    value = param.getValueString();
	} else {
	    // For an unknown type only a warning is logged; the element is still written below with an
	    // empty value.
	    LOGGER.warn(orderId + " UNKNOWN_VALUETYPE" + valueType);
	}

	LOGGER.debug(orderId + " param:" + param.getParam() + " value:" + value
		+ " ValueStateRd:" + param.getValueStateRd());

	String path = param.getParam();
	if ("CONF".equals(param.getValueStateRd())) {
	    path += "/configured";
	} else if ("EXIST".equals(param.getValueStateRd())) {
	    path += "/existing";
	}
	insertElementValue(orderPositionElement, path, value);

    }

    /**
     * Writes one content parameter into its content element. refVoiceId and targetAccessID become
     * attributes of the content element. Every other parameter path gets the parameter sequence as
     * an index and then a configured or existing step from the value state. Example: parameter abc
     * with sequence 2 and state CONF gives abc[2]/configured.
     */
    public void createOrderPositionContentParam(final String orderId,
	    final OmOrderPosContentParam param,
	    final Element contentElement,final boolean isOldSom) throws Exception {
	final String cParam = param.getParam();
	LOGGER.debug(orderId + " cParam:" + cParam + " " + param.getValueTypeRd() + ":"
		+ param.getValueString());

	final String valueType = param.getValueTypeRd();
	if ("refVoiceId".equals(cParam)) {
	    contentElement.setAttribute("refVoiceId", param.getValueString());
	    return;
	}
	if ("targetAccessID".equals(cParam)) {
	    contentElement.setAttribute("targetAccessID", param.getValueString());
	    return;
	}
	// The path starts from the raw parameter name; the address and access number branches below
	// build their own paths instead of using this one.
	String path = param.getParam();
	  Map<String, String> oldFunctionDepended = new HashMap<String,String>();
	  oldFunctionDepended.put("contractNumber","");
	  oldFunctionDepended.put("mainAccessServiceCode","");
	  oldFunctionDepended.put("phoneNumber","");
	  oldFunctionDepended.put("pricingStructureCode","");
	  oldFunctionDepended.put("pricingStructureName","");
	  oldFunctionDepended.put("productCode","");
	  oldFunctionDepended.put("productCommitmentNumber","");
	  oldFunctionDepended.put("productName","");
	  oldFunctionDepended.put("productVersionCode","");
	  oldFunctionDepended.put("providerTrackingNumber","");
	  oldFunctionDepended.put("tarifOptionBillingName","");

	// Either branch appends the sequence as an index, so every content parameter path carries one.
	if (path.contains("List")) {
	    path += "[" + param.getParamSequence() + "]";
	} else {
	    path += "[" + param.getParamSequence() + "]";
	}
	if ("CONF".equals(param.getValueStateRd())) {
	    path += "/configured";
	} else if ("EXIST".equals(param.getValueStateRd())) {
	    path += "/existing";

	}

	LOGGER.trace("createOrderPositionContentParam param:" + path);

	// a "type" parameter becomes the type attribute of its parent element
	if (path.endsWith("/type[0]")) {
	    // Only matches a type parameter with sequence 0 and no value state, since a state suffix
	    // would follow the index. Example: param x/type, sequence 0, no state gives x/type[0],
	    // which becomes x, and the row's string value goes into x's type attribute.
	    path = path.replace("/type[0]", "");
	    final Element element = insertElement(contentElement, path);
	    element.setAttribute("type", param.getValueString());
	    return;
	}

	Element inserted = null;
	if (valueType.equals("S")) {
	    inserted = insertElementValue(contentElement, path,
		    param.getValueString());
	} else if (valueType.equals("N")) {
	    // valueNumber->String
	    inserted = insertElementValue(contentElement, path, ""
		    + param.getValueNumber());
	} else if (valueType.equals("D")) {
	    // Date->String
	    inserted = insertElementValue(contentElement, path,
		    SDF_DATE_TIME.format(param.getValueDate()));
	} else if (valueType.equals("ADDR")) {
	    // foreignId (of Address) ->createAddress
	    createAddress(param, contentElement,param.getValueStateRd());
	} else if (valueType.equals("ACCNUM")) {
	    // The access number path is built as parameter name, sequence index and state inside
	    // createAccessNumber.
	    createAccessNumber(param, contentElement);
	} else if (valueType.equals("ONLACC")) {
	    // The online account id is stored as text and must be numeric, because Long.parseLong
	    // throws NumberFormatException otherwise.
	    final OmOnlineAccount omOnlineAccount = codb
		    .getOmOnlineAccountDAO().selectByPrimaryKey(
			    Long.parseLong(param.getOnlineAccountId()));
	    createOnlineAccount(param, contentElement);
	} else {
	    // An unknown value type writes nothing for this row.
	    LOGGER.warn(orderId + " UNKNOWN_VALUETYPE");
	}

    }

    /**
     * Creates one content element named after the content's node name and writes all of its
     * parameters into it. ACC contents go into the accesses container, FUNC contents into the
     * functions container with an empty processingType, and any other type directly into the
     * position element.
     */
    public void createOrderPositionContentParam(String orderId,
	    final OmOrderPositionContent content, Document doc,
	    final Element accessesElement, final Element functionsElement,
	    final Element orderPositionElement, final boolean isOldSom) throws Exception {

	LOGGER.debug(orderId + " content.getNodeName():" + content.getNodeName());
	LOGGER.debug(orderId + " content.getCcbType():" + content.getCcbType());
	LOGGER.debug(orderId + " content.getCcbId():" + content.getCcbId());


	final Element contentElement = doc.createElement(content.getNodeName());
	if (content.getNodeTypeRd().equals("ACC")) {
	    accessesElement.appendChild(contentElement);
	} else if (content.getNodeTypeRd().equals("FUNC")) {
	    functionsElement.appendChild(contentElement);
	    // Function need a processingType
	    insertElement(contentElement, "processingType");
	} else {
	    orderPositionElement.appendChild(contentElement);
	}

	// The node reference becomes the refAccessID attribute and the node id the ID attribute; both
	// are left out when null.
	if (content.getNodeRefId() != null) {
	    contentElement.setAttribute("refAccessID", content.getNodeRefId());
	    // <xs:attribute name="refAccessID" type="AccessID" />
	}
	if (content.getNodeId() != null) {
	    contentElement.setAttribute("ID", content.getNodeId());
	}
	// The existing ccb id and the configured ccb id are written separately, each through a ccbId
	// element carrying the content's ccb type.
	if (content.getCcbId() != null) {
	    final Element ccbIdElement = insertElement(contentElement, "ccbId");
	    ccbIdElement.setAttribute("type", content.getCcbType());
	    insertElementValue(ccbIdElement, "existing", content.getCcbId());
	}

	if (content.getCcbIdConf() != null) {
	    final Element ccbIdElement = insertElement(contentElement, "ccbId");
	    ccbIdElement.setAttribute("type", content.getCcbType());
	    insertElementValue(ccbIdElement, "configured", content.getCcbIdConf());
	}

	final List<OmOrderPosContentParam> contentParams = codb
		.getOmOrderPosContentParamDAO().selectList(content);

	// porting parameters are written after all other parameters
	List<OmOrderPosContentParam> later = new ArrayList<OmOrderPosContentParam>();
	// Parameters are matched in this order: terminated, old-format portingCarrier, old-format map
	// entries, serviceCode, then everything else. The first match decides how the row is written.
	for (OmOrderPosContentParam param : contentParams) {

	    // The terminated flag does not produce its own element; the text "true" sets
	    // processingType to TERM, and any other value, including null, sets it to IGNORE.
	    if ("terminated".equals(param.getParam())) {
		if ("true".equals(param.getValueString())) {
		    insertElementValue(contentElement, "processingType", "TERM");
		} else {
		    insertElementValue(contentElement, "processingType", "IGNORE");
		}
		continue;
	    }


	    // In the old format portingCarrier is written as newCarrier/configured and appended to the
	    // parent of the functions container, which is the position element, not to the content
	    // element.
	    if (isOldSom && "portingCarrier".equals(param.getParam())) {
		// OLD SOM: portingCarrier is written as newCarrier/configured
		final Element paramElement = contentElement.getOwnerDocument().createElement("newCarrier");
		final Element existingElement = contentElement.getOwnerDocument().createElement("configured");
		existingElement.setTextContent(param.getValueString());
		paramElement.appendChild(existingElement);
		functionsElement.getParentNode().appendChild(paramElement);
		continue;
	    }
	    // Old format with a map value of "existing": e.g. productCode with value v becomes
	    // productCode containing an existing child with text v. This branch and the next use the
	    // instance map filled in the constructor.
	    if (isOldSom && "existing".equals(oldFunctionDepended.get(param.getParam()))){
		// OLD SOM
		// <Simple Element Type>
		// <existing>...</existing>

		final Element paramElement = contentElement.getOwnerDocument().createElement(param.getParam());
		final Element existingElement = contentElement.getOwnerDocument().createElement("existing");
		existingElement.setTextContent(param.getValueString());
		paramElement.appendChild(existingElement);
		contentElement.appendChild(paramElement);

	    }else if (isOldSom && oldFunctionDepended.containsKey(param.getParam())){
		// OLD SOM
		// <Simple Element Type>
		if (param.getValueTypeRd().equals("ACCNUM")){
		    // Old format entries mapped to an empty value, such as phoneNumber, are written as an
		    // access number when the row type is ACCNUM, otherwise as a plain text element.
		    createAccessNumber(param, contentElement);
		}else{
		    final Element paramElement = contentElement.getOwnerDocument().createElement(param.getParam());
		    paramElement.setTextContent(param.getValueString());
		    contentElement.appendChild(paramElement);
		}
	    }else if ("serviceCode".equals(param.getParam())) {
		// serviceCode is always written as serviceCode/existing, in both formats and whatever its
		// value state.
		LOGGER.debug(orderId + " PN 89140 FIX serviceCode");
		LOGGER.debug(orderId + "serviceCode param.:" + param.getParam());
		final Element serviceCodeElement =
			contentElement.getOwnerDocument().createElement("serviceCode");
		final Element existingElement =
			contentElement.getOwnerDocument().createElement("existing");
		existingElement.setTextContent(param.getValueString());
		serviceCodeElement.appendChild(existingElement);
		contentElement.appendChild(serviceCodeElement);
	    } else {
		LOGGER.debug(orderId + " param.:" + param.getParam());
		// The match is a case-sensitive substring test, so in the new format portingCarrier is
		// also deferred; deferred rows keep their relative order.
		if (param.getParam().contains("porting")) {
		    LOGGER.trace("porting:" + param.getParam());
		    later.add(param);
		} else {
		    createOrderPositionContentParam(orderId, param, contentElement,isOldSom);
		}
	    }


	}
	for (OmOrderPosContentParam omOrderPosContentParam : later) {
	    LOGGER.trace("#########################");
	    createOrderPositionContentParam(orderId, omOrderPosContentParam,
		    contentElement,isOldSom);
	    LOGGER.trace("#########################");
	}
    }

    /**
     * Writes every content row of the position, in DAO order, by delegating to the per-content
     * method.
     */
    private void createContents(final String orderId, final Long schemaId,
	    final OmOrderPosition orderPosition,
	    final Element orderPositionElement, final Element accessesElement,
	    final Element functionsElement, final boolean isOldSom) throws Exception {

    final Document doc = orderPositionElement.getOwnerDocument();
	final List<OmOrderPositionContent> contents =
		codb.getOmOrderPositionContentDAO().selectList(orderPosition);
	LOGGER.debug(orderId + " List<OmOrderPositionContent> contents.size():" + contents.size());
	for (final OmOrderPositionContent content : contents) {
		    createOrderPositionContentParam(orderId, content, doc,
			    accessesElement, functionsElement,
			    orderPositionElement, isOldSom);
	}
    }

    /**
     * Writes the parts of one access number under parentElement. The prefix is the parameter name
     * with its sequence index, plus existing or configured from the state; EXIST and CONF are
     * tested separately but a row holds only one state. Example: param abc, sequence 1, CONF gives
     * abc[1]/configured/countryCode and so on.
     */
    private void createAccessNumber(
	    final OmOrderPosContentParam omOrderPosContentParam,
	    Element parentElement) throws Exception {
	LOGGER.trace("");
	LOGGER.trace("begin createAccessNumber");
	final OmAccessNumber accessNumber = codb
		.selectAccessNumber(omOrderPosContentParam.getAccessNumberId());

	String prefix = omOrderPosContentParam.getParam() + "["
		+ omOrderPosContentParam.getParamSequence() + "]";

	LOGGER.trace("ValueStateRd:" + omOrderPosContentParam.getValueStateRd());
	LOGGER.trace("prefix:" + prefix);

	if ("EXIST".equals(omOrderPosContentParam.getValueStateRd())) {
	    prefix += "/existing";
	}

	if ("CONF".equals(omOrderPosContentParam.getValueStateRd())) {
	    prefix += "/configured";
	}
	LOGGER.trace("prefix now:" + prefix);


	// Country and area codes lose their leading zeros (at most two), e.g. country code 0012
	// becomes 12 and area code 034 becomes 34; pilot number and ranges are written unchanged.
	insertElementValue(parentElement, prefix + "/countryCode",
		trimLeadingZeros(accessNumber.getCountryCode()));
	insertElementValue(parentElement, prefix + "/localAreaCode",
		trimLeadingZeros(accessNumber.getLocalAreaCode()));
	insertElementValue(parentElement, prefix + "/pilotNumber",
		accessNumber.getPilotNumber());
	insertElementOptionalValue(parentElement, prefix + "/startRange",
		accessNumber.getStartRange());
	insertElementOptionalValue(parentElement, prefix + "/endRange",
		accessNumber.getEndRange());
	insertElementOptionalValue(parentElement, prefix + "/centralExtention",
		accessNumber.getCentralExtention());

	insertElement(parentElement, omOrderPosContentParam.getParam());

	LOGGER.trace("end createAccessNumber");
    }

    /**
     * Writes the parts of one address under parentElement. Unlike access numbers, the prefix has
     * no sequence index: it is the parameter name plus existing or configured. City and postal
     * code go through insertElementValue, all other parts through the optional variant.
     */
    private void createAddress(
	    final OmOrderPosContentParam omOrderPosContentParam,
	    Element parentElement, String valueState) throws Exception {
	LOGGER.debug("createAddress");
	final OmAddress address = codb.selectAddress(omOrderPosContentParam
		.getAddressId());

	// A missing address row writes nothing for this parameter.
	if (address == null) {
	    return;
	}

	String prefix = omOrderPosContentParam.getParam();

	LOGGER.trace("prefix:" + prefix);

	if ("EXIST".equals(omOrderPosContentParam
		.getValueStateRd())) {
	    prefix += "/existing";
	} else if ("CONF".equals(omOrderPosContentParam.getValueStateRd())) {
	    prefix += "/configured";
	}

	LOGGER.trace("prefix now:" + prefix);
	insertElementValue(parentElement, prefix + "/city",address.getCityName());
	insertElementOptionalValue(parentElement, prefix + "/citySuffixName",
                address.getCitySuffixName());
	insertElementValue(parentElement, prefix + "/postalCode",address.getPostalCode());
	insertElementOptionalValue(parentElement, prefix + "/street",address.getStreetName());
	insertElementOptionalValue(parentElement, prefix + "/streetNumber",address.getStreetNumber());
	insertElementOptionalValue(parentElement, prefix + "/streetNumberSuffix",
		address.getStreetNumberSuffix());
	insertElementOptionalValue(parentElement, prefix + "/postOfficeBox",address.getPostOfficeBox());
	insertElementOptionalValue(parentElement, prefix + "/additionalAddressDescription",
		address.getAddAddressDescription());
	insertElementOptionalValue(parentElement, prefix + "/secondAdditionalAddressDescription",
		address.getSecondAddAddressDescription());


    }

    private void createOnlineAccount(
	    final OmOrderPosContentParam omOrderPosContentParam,
	    Element parentElement) throws Exception {
	LOGGER.debug("createOnlineAccount");
	final String prefix = omOrderPosContentParam.getParam();
	// Long.parseLong throws NumberFormatException when the stored online account id is not
	// numeric.
	final OmOnlineAccount onlineAccount = codb.selectOnlineAccount(Long
		.parseLong(omOrderPosContentParam.getOnlineAccountId()));

    }

    /**
     * Appends an additionalData element to the position, even when there are no master data rows,
     * and writes one child per row for this order and position number, named after the row's
     * parameter.
     */
    protected void createAdditionalData(String orderId,
    Integer orderPositionNumber,
            Long schemaId, Element orderPositionElement) {

        Document doc = orderPositionElement.getOwnerDocument();
        Element additionalDataElement = doc.createElement("additionalData");
        orderPositionElement.appendChild(additionalDataElement);

        OmCcbMasterDataKey ccbMasterDatakey = new OmCcbMasterDataKey();
        ccbMasterDatakey.setOrderId(orderId);
        ccbMasterDatakey.setOrderPositionNumber(orderPositionNumber);
        List<OmCcbMasterData> ccbMasterDataList = codb.getOmCcbMasterDataDAO()
        .selectList(ccbMasterDatakey);

        for (OmCcbMasterData omCcbMasterData : ccbMasterDataList) {
	    String paramName = omCcbMasterData.getParam();
	    String paramValueTypeRd = omCcbMasterData.getValueTypeRd();

	    // Only S and D rows carry a value; a row of any other type is written as an element with
	    // empty text.
	    String paramValue = "";
	    if ("S".equals(paramValueTypeRd)) {
		paramValue = omCcbMasterData.getValueString();
	    } else if ("D".equals(paramValueTypeRd)) {
                    paramValue = SDF_DATE_TIME.format(omCcbMasterData.getValueDate());
		}

	    Element element = doc.createElement(paramName);
	    element.setTextContent(paramValue);
	    additionalDataElement.appendChild(element);

        }
    }

    /**
     * Removes up to two leading zeros: "0012" and "012" both give "12", "0005" gives "05", and a
     * number without a leading zero is returned unchanged.
     */
    private String trimLeadingZeros(final String number) {
	String trimNum;

	// The two-zero case is checked first so that "00" prefixes lose both characters and not just
	// one.
	if (number.startsWith("00")) {
	    trimNum = number.substring(2);
	} else if (number.startsWith("0")) {
	    trimNum = number.substring(1);
	} else {
	    trimNum = number;
	}

	return trimNum;

    }

}
