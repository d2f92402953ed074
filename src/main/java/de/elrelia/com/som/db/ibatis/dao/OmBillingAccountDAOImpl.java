/*
 * Persists billing accounts through iBATIS and maps them to and from XML. Lists are inserted with
 * the insert2 statement. Queries select by order id, by order-position key or by numeric id, and
 * two update methods store a CCB id or an owner CCB id for one node in a given value state.
 * readElement reads attributes, top-level values and three optional groups (mailing,
 * invoiceDelivery, methodOfPayment). createElement writes the values into the given element, and
 * the grouped values carry the record's value state.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.AbstractXmlDao;
import de.elrelia.com.som.db.dao.OmBillingAccountDAO;
import de.elrelia.com.som.db.model.OmBillingAccount;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;

public class OmBillingAccountDAOImpl extends AbstractXmlDao<OmBillingAccount, String> implements OmBillingAccountDAO {

    private static final Logger LOGGER = Logger.getLogger(OmBillingAccountDAOImpl.class);

	
	public OmBillingAccountDAOImpl() {
		super("OM_BILLING_ACCOUNT");
	}

	

	@Override
	/*
	 * billing accounts are inserted with the "insert2" statement
	 */ 
	public String insertList(final List<OmBillingAccount> list) {
		// The second argument names the mapped statement the base implementation uses for the
		// list, here insert2.
		return super.insertList(list, "insert2");
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OmBillingAccount> selectList(final String orderId) {
		// Returns all account rows for one order; the cast assumes the statement maps rows to
		// OmBillingAccount.
		return (List<OmBillingAccount>) this.getSqlMapClientTemplate().queryForList(
				prefix  + ".selectList",orderId);
	}
	
	
	/**
	 * A narrower query that returns only the accounts tied to the order position the composite key
	 * identifies.
	 */
	public List<OmBillingAccount> selectList(final OmOrderPositionKey key) {
		return (List<OmBillingAccount>) this.getSqlMapClientTemplate().queryForList(
				prefix  + ".selectListOrderPosition", key);
	}
	
	public OmBillingAccount select(final Long id){
		// iBATIS returns null when no row matches the id.
		final OmBillingAccount billingAccount = (OmBillingAccount) this.getSqlMapClientTemplate().queryForObject(prefix  + ".select",id);
		return billingAccount;
	}
	
	@Override
	public OmBillingAccount readElement(final Element element, final String suffix) throws Exception {
		final OmBillingAccount obj = new OmBillingAccount();
		// ID is read with the plain DOM call, while the two node references go through the base
		// getAttribute helper.
		obj.setNodeId(element.getAttribute("ID"));
		obj.setPartyNodeRefId(getAttribute(element, "partyNodeRefID"));
		obj.setOwnerNodeRefId(getAttribute(element, "ownerNodeRefID"));
		obj.setChangeTypeRd(getValueString(element, "changeType"));
		// A missing changeType is treated as ADD, so every record read here has a change type.
		if (obj.getChangeTypeRd() == null) {
			obj.setChangeTypeRd("ADD");//Default value is ADD
		}
		obj.setOwnerCcbId(getValueString(element, "ownerCcbId"));

		// Each group is optional; when a group is absent, its fields stay unset on the returned
		// object.
		Element mailingElement = (Element) XPathAPI.selectSingleNode(element, "mailing");
		if (mailingElement!=null) {
			// These values are read with the suffix passed to getValueString, whereas
			// invoiceDeliveryType and specialInvoiceTemplateName below are read without it.
			obj.setMailingName(getValueString(mailingElement, "mailingName", suffix));
			obj.setMailingDocumentTypeRd(getValueString(mailingElement, "mailingDocumentType", suffix));
			obj.setMailingPrinterDestinationRd(getValueString(mailingElement, "mailingPrinterDestination", suffix));
		}
		
		Element invoiceDeliveryElement = (Element) XPathAPI.selectSingleNode(element, "invoiceDelivery");
		if (invoiceDeliveryElement!=null) {
			obj.setInvoiceDeliveryType(getValueString(invoiceDeliveryElement, "invoiceDeliveryType"));
			obj.setSpecialInvoiceTemplateName(getValueString(invoiceDeliveryElement, "specialInvoiceTemplateName"));
			obj.setEnableItemizedBill(getValueString(invoiceDeliveryElement, "enableItemizedBill", suffix));
			obj.setMaskingDigits(getValueString(invoiceDeliveryElement, "maskingDigits", suffix));
			// enableStorage is converted by booleanToString1 before it is stored, and the
			// authorization date goes through stringToDate.
			obj.setEnableStorage(booleanToString1(getValueString(invoiceDeliveryElement, "enableStorage", suffix)));
			obj.setStorageDigits(getValueString(invoiceDeliveryElement, "storageDigits", suffix));
		}
			
		Element methodOfPaymentElement = (Element) XPathAPI.selectSingleNode(element, "methodOfPayment");
		if (methodOfPaymentElement!=null) {
			obj.setPaymentMethod(getValueString(methodOfPaymentElement, "paymentMethod", suffix));
			obj.setBankCode(getValueString(methodOfPaymentElement, "bankCode", suffix));
			obj.setBankAccountNumber(getValueString(methodOfPaymentElement, "bankAccountNumber", suffix));
			obj.setOwner(getValueString(methodOfPaymentElement, "owner", suffix));
			obj.setDirectDebitAuthorizationDate(stringToDate(getValueString(methodOfPaymentElement, "directDebitAuthorizationDate", suffix)));
		}	
		return obj;
	}
	
	@Override
	protected boolean hasChildElement(Element billingAccountElement,final String childElementName) throws Exception {
		return super.hasChildElement(billingAccountElement, childElementName);
	}
	
	@Override
	public Element createElement(final OmBillingAccount obj, final Element element) throws Exception {
		LOGGER.error("OmBillingAccount createElement:" + obj);
		// Enum.valueOf throws when the stored value state is null or names no ValueState constant,
		// so every record written needs a valid state.
		final ValueState valueState = ValueState.valueOf(obj.getValueStateRd());  
		// The caller's element is filled in place instead of a new child element being created.
		element.setAttribute("ID",obj.getNodeId());
		setAttribute(element, "partyNodeRefID", obj.getPartyNodeRefId());
		setAttribute(element, "ownerNodeRefID", obj.getOwnerNodeRefId());
		appendCcbIdElement(element,obj.getCcbId(), valueState, "A");
		appendElement(element,"changeType", obj.getChangeTypeRd());
		// ownerCcbId is left out entirely when it is null, while the other values are passed on as
		// they are.
		if (obj.getOwnerCcbId() != null) {
			appendElement(element,"ownerCcbId", obj.getOwnerCcbId(), valueState);
		}

		// The three groups are always created, even when all their values are null. Only part of
		// what readElement reads is written back; for example, specialInvoiceTemplateName,
		// enableStorage, storageDigits and mailingDocumentType are not.
		final Element mailingElement = element.getOwnerDocument().createElement("mailing");
		element.appendChild(mailingElement);
		appendElement(mailingElement,"mailingName",obj.getMailingName(), valueState);
		
		final Element invoiceDeliveryElement = element.getOwnerDocument().createElement("invoiceDelivery");
		element.appendChild(invoiceDeliveryElement);
		appendElement(invoiceDeliveryElement,"invoiceDeliveryType",obj.getInvoiceDeliveryType(), valueState);
		appendElement(invoiceDeliveryElement,"enableItemizedBill",obj.getEnableItemizedBill(), valueState);
		appendElement(invoiceDeliveryElement,"maskingDigits",obj.getMaskingDigits(), valueState);
		
		final Element methodOfPaymentElement = element.getOwnerDocument().createElement("methodOfPayment");
		element.appendChild(methodOfPaymentElement);
		appendElement(methodOfPaymentElement,"paymentMethod",obj.getPaymentMethod(), valueState);
		appendElement(methodOfPaymentElement,"bankCode",obj.getBankCode(), valueState);
		appendElement(methodOfPaymentElement,"bankAccountNumber",obj.getBankAccountNumber(), valueState);
		appendElement(methodOfPaymentElement,"owner",obj.getOwner(), valueState);
		// The date is formatted by dateToString, mirroring the stringToDate conversion in
		// readElement.
		appendElement(methodOfPaymentElement,"directDebitAuthorizationDate",dateToString(obj.getDirectDebitAuthorizationDate()), valueState);
		
		return element;
	}

	@Override
	public OmBillingAccount createInstance() {
		return new OmBillingAccount();
	}

	@Override
	public OmBillingAccount createInstance(final String orderId) {
		final OmBillingAccount obj = createInstance();
		obj.setOrderId(orderId);
		return obj;
	}
	
	@Override
	public String getXmlName() {
		return "billingAccount";
	}
	
	
	@Override
	protected List<String> getChildNames() {
		final List<String> list = new ArrayList<String>();
		// Only the two top-level values are listed; the grouped values are not.
		list.add("changeType");
		list.add("ownerCcbId");
		return list;
	}
	
	@Override
	protected boolean hasValueType(Element accessArrangementElement,final ValueState valueType) throws Exception {
		return super.hasChildElement(accessArrangementElement, "*/*/" + valueType.getElementName()); //search for instance level elements
	}

	public void updateCcbId(String orderId, String nodeId,final ValueState valueState, String ccbId) {
		// The map keys must match the parameter names used in the updateCcbId statement.
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderId",orderId);
		params.put("nodeId",nodeId);
		params.put("valueStateRd", valueState.name());
		params.put("ccbId", ccbId);

		this.getSqlMapClientTemplate().update(prefix  + ".updateCcbId", params);
	}
	
	public void updateOwnerCcbId(String orderId, String nodeId,final ValueState valueState, String ccbId) {
		// Builds the same parameter map as updateCcbId but runs the updateOwnerCcbId statement.
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderId",orderId);
		params.put("nodeId",nodeId);
		params.put("valueStateRd", valueState.name());
		params.put("ccbId", ccbId);

		this.getSqlMapClientTemplate().update(prefix  + ".updateOwnerCcbId", params);
		
	}
}
