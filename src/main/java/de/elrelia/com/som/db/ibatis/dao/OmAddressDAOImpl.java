/*
 * Converts postal address records between the object model and XML. All three createElement
 * variants write the same nine child values. One names the new element after a value state and
 * accepts a null address. One takes an explicit element name, and the two-argument form hands
 * "address" from getXmlName to that one. readElement reads the values back from the element that
 * an XPath suffix selects, and getChildNames lists the tag names in the same order.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.AbstractXmlDao;
import de.elrelia.com.som.db.dao.OmAddressDAO;
import de.elrelia.com.som.db.model.OmAddress;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;

public class OmAddressDAOImpl extends AbstractXmlDao<OmAddress, String> implements OmAddressDAO {

    private static final Logger LOGGER = Logger.getLogger(OmAddressDAOImpl.class);


	public OmAddressDAOImpl() {
		super("OM_ADDRESS");
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public OmAddress readElement(final Element addressElement, final String suffix) throws Exception {
		if (addressElement == null) {
			LOGGER.warn("OmAddress readElement not expected");
			return null; 
		}
		LOGGER.debug("OmAddress readElement:" + addressElement.getNodeName() + " " + suffix);
		final OmAddress obj = new OmAddress();
		// A null or empty suffix skips the lookup and the method returns null, dropping the object
		// built above.
		if ((suffix != null) && (!"".equals(suffix))) {
			final Element e = (Element)XPathAPI.selectSingleNode(addressElement, suffix);
			if (e != null) {
				// Several tag names differ from the property names (city/cityName,
				// street/streetName, additionalAddressDescription/addAddressDescription). The
				// readers, writers and getChildNames must therefore be changed together.
				obj.setCityName(getValueString(e, "city"));
				obj.setCitySuffixName(getValueString(e, "citySuffixName"));
				obj.setPostalCode(getValueString(e, "postalCode"));
				obj.setStreetName(getValueString(e, "street"));
				obj.setStreetNumber(getValueString(e, "streetNumber"));
				obj.setStreetNumberSuffix(getValueString(e, "streetNumberSuffix"));
				obj.setPostOfficeBox(getValueString(e, "postOfficeBox"));
				obj.setAddAddressDescription(getValueString(e, "additionalAddressDescription"));
				obj.setSecondAddAddressDescription(getValueString(e, "secondAdditionalAddressDescription"));
				return obj;
			}	
		}

		return null;
	}

	@Override
	public Element createElement(final OmAddress obj,final  Element addressElement, final ValueState valueState) throws Exception {
		final Element element = addressElement.getOwnerDocument().createElement(valueState.getElementName());
		// The new element is attached to the parent before it is filled. A null obj therefore
		// still leaves an empty element in the parent.
		addressElement.appendChild(element);
		if (obj != null) {
		appendElement(element, "city",obj.getCityName());
		appendElement(element, "citySuffixName",obj.getCitySuffixName());
		appendElement(element, "postalCode",obj.getPostalCode());
		appendElement(element, "street",obj.getStreetName());
		appendElement(element, "streetNumber",obj.getStreetNumber());
		appendElement(element, "streetNumberSuffix",obj.getStreetNumberSuffix());
		appendElement(element, "postOfficeBox",obj.getPostOfficeBox());
		appendElement(element, "additionalAddressDescription", obj.getAddAddressDescription());
		appendElement(element, "secondAdditionalAddressDescription", obj.getSecondAddAddressDescription());}
		
		return element;
	}

	/**
	 * This is not an override: it creates the named child through the base helper
	 * createElement(parent, name) and fills it. Unlike the value-state variant, it reads obj
	 * without a null check.
	 */
	public Element createElement(final OmAddress obj,final  Element parentElement, final String subElementName) throws Exception {
		final Element element = this.createElement(parentElement, subElementName);
		appendElement(element, "city",obj.getCityName());
		appendElement(element, "citySuffixName",obj.getCitySuffixName());
		appendElement(element, "postalCode",obj.getPostalCode());
		appendElement(element, "street",obj.getStreetName());
		appendElement(element, "streetNumber",obj.getStreetNumber());
		appendElement(element, "streetNumberSuffix",obj.getStreetNumberSuffix());
		appendElement(element, "postOfficeBox",obj.getPostOfficeBox());
		appendElement(element, "additionalAddressDescription", obj.getAddAddressDescription());
		appendElement(element, "secondAdditionalAddressDescription", obj.getSecondAddAddressDescription());		
		return element;
	}

	
	
	/**
	 * The element name comes from getXmlName, so the result is an "address" child built by the
	 * named-element variant.
	 */
	@Override
	public Element createElement(final OmAddress obj, final Element parentElement) throws Exception {
		//reuse code
		return this.createElement( obj, parentElement, this.getXmlName());
		
	}

	@Override
	public OmAddress createInstance() {
		return new OmAddress();
	}

	@Override
	public OmAddress createInstance(String id) {
		// The id argument is ignored; the result is a blank address with no order id set.
		final OmAddress obj = createInstance();
		return obj;
	}
	
	@Override
	public String getXmlName() {
		return "address";
	}
	
	@Override
	protected List<String> getChildNames() {
		// The order matches the tags that createElement writes and readElement reads.
		final List<String> list = new ArrayList<String>();
		list.add("city");
		list.add("citySuffixName");
		list.add("postalCode");
		list.add("street");
		list.add("streetNumber");
		list.add("streetNumberSuffix");
		list.add("postOfficeBox");
		list.add("additionalAddressDescription");
		list.add("secondAdditionalAddressDescription");
		return list;
	}

}
