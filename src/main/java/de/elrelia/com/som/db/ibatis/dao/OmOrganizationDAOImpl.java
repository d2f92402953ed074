/*
 * Maps organizations between the XML order document and the database, and hands nested address and
 * access information to two injected DAOs. readElement builds an entity from an element's child
 * values for one value-state suffix. readSubTypes then inserts the nested address and access
 * information and links their ids into that entity. createElement does the reverse: it writes the
 * entity's values and reloads the linked rows by id to build their subtrees. Both setters must be
 * called before readSubTypes or createElement, since these use the two DAOs directly.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.AbstractXmlDao;
import de.elrelia.com.som.db.dao.OmAccessInformationDAO;
import de.elrelia.com.som.db.dao.OmAddressDAO;
import de.elrelia.com.som.db.dao.OmOrganizationDAO;
import de.elrelia.com.som.db.model.OmAccessInformation;
import de.elrelia.com.som.db.model.OmAddress;
import de.elrelia.com.som.db.model.OmOrganization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;

/**
 * DAO für Entität
 */
public class OmOrganizationDAOImpl extends AbstractXmlDao<OmOrganization, String> implements OmOrganizationDAO {

	private static final Logger LOGGER = Logger.getLogger(OmOrganizationDAOImpl.class);
	/**
	 * Set through setOmAddressDAO. It inserts addresses when reading and loads them by id when
	 * writing.
	 */
	private OmAddressDAO omAddressDAO;
	private OmAccessInformationDAO omAccessInformationDAO;

	/**
	 * Konstruktor mit Alias
	 */
	public OmOrganizationDAOImpl() {
		super("OM_ORGANIZATION");
	}

	/**
	 * singular Select
	 * 
	 * @param id
	 *            enthält die Id
	 * @return OmOrganization
	 */
	@Override
	public OmOrganization select(Long id) {
		return (OmOrganization) getSqlMapClientTemplate().queryForObject(prefix + ".select", id);
	}

	/**
	 * @param element
	 *            Elternknoten
	 * @param suffix
	 *            Auszulesender Stamm
	 * @return Das Element als Entity
	 * @throws Exception
	 */
	@Override
	public OmOrganization readElement(Element element, String suffix) throws Exception {
		LOGGER.debug("OmOrganization readElement:" + element.getNodeName() + " " + suffix);
		OmOrganization obj = new OmOrganization();
		// DOM getAttribute gives an empty string, not null, when the element has no ID attribute.
		obj.setNodeId(element.getAttribute("ID"));
		// The customer number comes from the ccbId child, which is not among getChildNames.
		// createElement writes it back through appendCcbIdElement.
		obj.setCustomerNumber(getValueString(element, "ccbId", suffix));
		obj.setOrganizationType(getValueString(element, "organizationType", suffix));
		obj.setName(getValueString(element, "name", suffix));
		obj.setOrganizationSuffix(getValueString(element, "organizationSuffixName", suffix));
		obj.setIncorporationNumber(getValueString(element, "incorporationNumber", suffix));
		obj.setIncorporationType(getValueString(element, "incorporationType", suffix));
		obj.setIncorporationCityName(getValueString(element, "incorporationCityName", suffix));
		obj.setSalutation(getValueString(element, "salutation", suffix));
		obj.setSector(getValueString(element, "sector", suffix));
		// changeType is read without the suffix. This matches createElement, which writes it with
		// ValueState.NONE instead of the entity's state.
		obj.setChangeType(getValueString(element, "changeType"));
		LOGGER.debug("end OmOrganization readElement");
		return obj;
	}

	/**
	 * @param element
	 *            Elternknoten
	 * @param obj
	 *            Entity in das gesetzt wird
	 * @throws Exception
	 */
	@Override
	public void readSubTypes(Element element, OmOrganization obj) throws Exception {
		LOGGER.debug("readSubTypes " + element + " ValueStateRd:" + obj.getValueStateRd() + " " + obj);
		String valueStateRd = obj.getValueStateRd();
		// The entity's valueStateRd must name a ValueState constant. Enum.valueOf throws
		// NullPointerException for null and IllegalArgumentException for an unknown name.
		String suffix = ValueState.valueOf(valueStateRd).getElementName();
		Element addressElement = (Element) XPathAPI.selectSingleNode(element, "address");
		OmAddress omAddress = omAddressDAO.readElement(addressElement, suffix);
		LOGGER.debug("omAddress :" + omAddress);
		if (omAddress != null) {
			// An address without a postal code is neither inserted nor linked, so addressId keeps
			// its previous value.
			if (omAddress.getPostalCode() != null) {
				omAddressDAO.insert(omAddress);
				obj.setAddressId(omAddress.getAddressId());
			}
		}
		Element accessInformationElement = (Element) XPathAPI.selectSingleNode(element, "accessInformation");
		OmAccessInformation omAccessInformation = omAccessInformationDAO.readElement(accessInformationElement, suffix);
		if (omAccessInformation != null) {
			// Unlike the address, access information is inserted whenever readElement returns an
			// object, with no field check. Its id is read from the object after the insert.
			omAccessInformationDAO.insert(omAccessInformation);
			obj.setAccessInformationId(omAccessInformation.getAccessInformationId());
		}
		LOGGER.debug("end readSubTypes");
	}

	@Override
	public List<String> getChildNames() {
		List<String> list = new ArrayList<String>();
		list.add("changeType");
		list.add("salutation");
		list.add("name");
		list.add("organizationSuffixName");
		list.add("organizationType");
		list.add("sector");
		list.add("incorporationNumber");
		list.add("incorporationType");
		list.add("incorporationCityName");
		list.add("address");
		list.add("accessInformation");
		return list;
	}

	/**
	 * @param obj
	 *            Das Element als Entity
	 * @param element
	 *            Das Element
	 * @return Elternknoten
	 * @throws Exception
	 */
	@Override
	public Element createElement(OmOrganization obj, Element element) throws Exception {
		ValueState valueState = ValueState.valueOf(obj.getValueStateRd());
		element.setAttribute("ID", obj.getNodeId());
		// The "C" argument goes with the customer number to appendCcbIdElement; the skeleton
		// contract DAO passes "K" in the same place.
		appendCcbIdElement(element, obj.getCustomerNumber(), valueState, "C");
		appendElement(element, "changeType", obj.getChangeType(), ValueState.NONE);
		appendElement(element, "salutation", obj.getSalutation(), valueState);
		appendElement(element, "name", obj.getName(), valueState);
		appendElement(element, "organizationSuffixName", obj.getOrganizationSuffix(), valueState);
		appendElement(element, "organizationType", obj.getOrganizationType(), valueState);
		appendElement(element, "sector", obj.getSector(), valueState);
		appendElement(element, "incorporationNumber", obj.getIncorporationNumber(), valueState);
		appendElement(element, "incorporationType", obj.getIncorporationType(), valueState);
		appendElement(element, "incorporationCityName", obj.getIncorporationCityName(), valueState);
		// Empty address and accessInformation children are appended first, so the XPath lookups
		// below find them by name whenever an id is set.
		appendElement(element, "address");
		appendElement(element, "accessInformation");
		if (obj.getAddressId() != null) {
			// The linked address is loaded by primary key and rendered under the same value state
			// as the organization.
			OmAddress omAddress = omAddressDAO.selectByPrimaryKey(obj.getAddressId());
			Element addressElement = (Element) XPathAPI.selectSingleNode(element, "address");
			Element cElement = omAddressDAO.createElement(omAddress, addressElement, valueState);
			addressElement.appendChild(cElement);
			// DOM appendChild moves a child that is already present. With only an address set, the
			// output ends with accessInformation then address. With both set, it ends with address
			// then accessInformation.
			element.appendChild(addressElement);
		}
		if (obj.getAccessInformationId() != null) {
			OmAccessInformation omAccessInformation = omAccessInformationDAO.selectByPrimaryKey(obj.getAccessInformationId());
			Element accessInformationElement = (Element) XPathAPI.selectSingleNode(element, "accessInformation");
			Element cElement = omAccessInformationDAO.createElement(omAccessInformation, accessInformationElement, valueState);
			accessInformationElement.appendChild(cElement);
			element.appendChild(accessInformationElement);
		}
		return element;
	}

	@Override
	public OmOrganization createInstance() {
		return new OmOrganization();
	}

	@Override
	public OmOrganization createInstance(String orderId) {
		OmOrganization obj = createInstance();
		obj.setOrderId(orderId);
		return obj;
	}

	@Override
	public String getXmlName() {
		return "organization";
	}

	/**
	 * @param omAddressDAO
	 *            omAddressDAO
	 */
	public void setOmAddressDAO(OmAddressDAO omAddressDAO) {
		this.omAddressDAO = omAddressDAO;
	}

	/**
	 * @param omAccessInformationDAO
	 *            omAccessInformationDAO
	 */
	public void setOmAccessInformationDAO(OmAccessInformationDAO omAccessInformationDAO) {
		this.omAccessInformationDAO = omAccessInformationDAO;
	}

	/**
	 * Updates the ccbId of the organization row identified by order id, node id and value state,
	 * and returns the affected row count. The value state is stored under the enum constant's
	 * name, so a null valueState throws before any update.
	 */
	public int updateCcbId(String orderId, String nodeId, ValueState valueState, String ccbId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("nodeId", nodeId);
		params.put("valueStateRd", valueState.name());
		params.put("ccbId", ccbId);

		return getSqlMapClientTemplate().update(prefix + ".updateCcbId", params);
	}
}
