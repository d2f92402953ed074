/*
 * Maps access-information records to and from XML elements for an order. createElement builds a
 * new element named after the given value state and fills it with seven child values. readElement
 * finds a sub-element through an XPath suffix and reads the same seven values back. getChildNames
 * lists those tag names in the same order. The prefix OM_ACCESS_INFORMATION goes to the base class
 * constructor.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.AbstractXmlDao;
import de.elrelia.com.som.db.dao.OmAccessInformationDAO;
import de.elrelia.com.som.db.model.OmAccessInformation;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;

public class OmAccessInformationDAOImpl extends AbstractXmlDao<OmAccessInformation, String> implements OmAccessInformationDAO {

    private static final Logger LOGGER = Logger.getLogger(OmAccessInformationDAOImpl.class);

	
	public OmAccessInformationDAOImpl() {
		super("OM_ACCESS_INFORMATION");
	}


	@Override
	public Element createElement(final OmAccessInformation obj,final  Element accessInformationElement, final ValueState valueState) throws Exception {
		LOGGER.debug("OmAccessInformationDAOImpl.createElement" + obj + " " + accessInformationElement + " " + valueState);
		// The new element is created in the parent's document but not appended to the parent, so
		// the caller must attach the returned element itself.
		final Element element = accessInformationElement.getOwnerDocument().createElement(valueState.getElementName());
		
		appendElement(element, "accessInformationType", obj.getAccessInformationTypeRD());
		appendElement(element, "contactName", obj.getContactName());
		appendElement(element, "phoneNumber", obj.getPhoneNumber());
		appendElement(element, "faxNumber", obj.getFaxNumber());
		appendElement(element, "mobileNumber", obj.getMobileNumber());
		appendElement(element, "emailAddress", obj.getEmailAddress());
		appendElement(element, "electronicContactIndicator", obj.getElectronicContactIndicator());

		
		return element;
	}

	@Override
	public OmAccessInformation createInstance() {
		return new OmAccessInformation();
	}

	@Override
	public OmAccessInformation createInstance(final String orderId) {
		// Only the order id is set; every other field keeps the default of a new
		// OmAccessInformation.
		final OmAccessInformation obj = createInstance();
		obj.setOrderId(orderId);
		return obj;
	}
	
	@Override
	public String getXmlName() {
		return "accessInformation";
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public OmAccessInformation readElement(final Element accessInformationElement, final String suffix) throws Exception {
		// A null element is logged as a warning and yields null instead of failing on the
		// getNodeName call below.
		if (accessInformationElement == null) {
			LOGGER.warn("OmAccessInformation readElement not expected");
			return null; 
		}
		LOGGER.debug("OmAccessInformation readElement:" + accessInformationElement.getNodeName() + " " + suffix);
		final OmAccessInformation obj = new OmAccessInformation();
		// Without a non-empty suffix there is no sub-element to select, so the object built above
		// is dropped; for example, suffix "" gives null.
		if ((suffix != null) && (!"".equals(suffix))) {
			// The suffix is evaluated as an XPath relative to the given element; only the first
			// matching node is used, and the cast assumes that node is an element.
			final Element e = (Element)XPathAPI.selectSingleNode(accessInformationElement, suffix);
			if (e != null) {
				obj.setAccessInformationTypeRD(getValueString(e, "accessInformationType"));
				obj.setContactName(getValueString(e, "contactName"));
				obj.setPhoneNumber(getValueString(e, "phoneNumber"));
				obj.setFaxNumber(getValueString(e, "faxNumber"));
				obj.setMobileNumber(getValueString(e, "mobileNumber"));
				obj.setEmailAddress(getValueString(e, "emailAddress"));
				obj.setElectronicContactIndicator(getValueString(e, "electronicContactIndicator"));
				
				return obj;
			}	
		}

		// Reached when the suffix is null or empty, or when the XPath matches nothing.
		return null;
	}


	@Override
	protected List<String> getChildNames() {
		// A new list is built on each call, and its names match the tags written by createElement
		// and read by readElement.
		final List<String> list = new ArrayList<String>();
		
		list.add("accessInformationType");
		list.add("contactName");
		list.add("phoneNumber");
		list.add("faxNumber");
		list.add("mobileNumber");
		list.add("emailAddress");
		list.add("electronicContactIndicator");
		
		return list;
	}

}
