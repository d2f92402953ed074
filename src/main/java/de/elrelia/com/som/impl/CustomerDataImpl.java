/*
 * Moves an order's customer data between an XML order document and the DAO layer. saveCustomerData
 * reads the order/customerData subtree with XPath and hands organizations, individuals, customers,
 * skeleton contracts with their items, billing accounts and contact roles to their DAOs in that
 * order, keyed by the order id. addCustomerDataElement goes the other way: it selects each entity
 * type's rows by order id, lets the DAO pair and render them into a new customerData element, and
 * prunes childless elements before attaching it. afterPropertiesSet links the individual DAO into
 * the contact role DAO once the setters have run.
 */
package de.elrelia.com.som.impl;

import de.elrelia.com.som.CustomerData;
import de.elrelia.com.som.db.Pair;
import de.elrelia.com.som.db.dao.OmAccessInformationDAO;
import de.elrelia.com.som.db.dao.OmBillingAccountDAO;
import de.elrelia.com.som.db.dao.OmContactRoleDAO;
import de.elrelia.com.som.db.dao.OmCustomerDAO;
import de.elrelia.com.som.db.dao.OmIndividualDAO;
import de.elrelia.com.som.db.dao.OmOrganizationDAO;
import de.elrelia.com.som.db.dao.OmPsmCodeListDAO;
import de.elrelia.com.som.db.dao.OmSkeletonContractDAO;
import de.elrelia.com.som.db.dao.OmSkeletonContractItemDAO;
import de.elrelia.com.som.db.model.OmBillingAccount;
import de.elrelia.com.som.db.model.OmContactRole;
import de.elrelia.com.som.db.model.OmCustomer;
import de.elrelia.com.som.db.model.OmSkeletonContract;
import de.elrelia.com.som.db.model.OmSkeletonContractItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.springframework.beans.factory.InitializingBean;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implementing InitializingBean makes Spring call afterPropertiesSet after all setter injection is
 * done.
 */
public class CustomerDataImpl implements CustomerData, InitializingBean {

	private final static Logger LOGGER = Logger
			.getLogger(CustomerDataImpl.class);

	/**
	 * The organization, individual, customer, skeleton contract, skeleton contract item, billing
	 * account and contact role DAOs are dereferenced without null checks in the save and build
	 * methods, so each must be injected before those methods reach its entity type.
	 */
	private OmOrganizationDAO omOrganizationDAO;

	private OmIndividualDAO omIndividualDAO;

	private OmCustomerDAO omCustomerDAO;

	private OmSkeletonContractDAO omSkeletonContractDAO;

	private OmSkeletonContractItemDAO omSkeletonContractItemDAO;

	private OmBillingAccountDAO omBillingAccountDAO;

	private OmContactRoleDAO omContactRoleDAO;

	private OmAccessInformationDAO omAccessInformationDAO;

	private OmPsmCodeListDAO omPsmCodeListDAO;

	@Override
	public String toString() {
		return "CustomerDataImpl: " + omOrganizationDAO + omIndividualDAO
				+ omCustomerDAO;
	}

	public OmOrganizationDAO getOmOrganizationDAO() {
		return omOrganizationDAO;
	}

	public void setOmOrganizationDAO(OmOrganizationDAO dao) {
		this.omOrganizationDAO = dao;
	}

	public OmIndividualDAO getOmIndividualDAO() {
		return omIndividualDAO;
	}

	public void setOmIndividualDAO(OmIndividualDAO dao) {
		this.omIndividualDAO = dao;
	}

	public OmCustomerDAO getOmCustomerDAO() {
		return omCustomerDAO;
	}

	public void setOmCustomerDAO(OmCustomerDAO dao) {
		this.omCustomerDAO = dao;
	}

	/**
	 * @return the omSkeletonContractDAO
	 */
	public OmSkeletonContractDAO getOmSkeletonContractDAO() {
		return omSkeletonContractDAO;
	}

	/**
	 * @param omSkeletonContractDAO
	 *            the omSkeletonContractDAO to set
	 */
	public void setOmSkeletonContractDAO(
			OmSkeletonContractDAO omSkeletonContractDAO) {
		this.omSkeletonContractDAO = omSkeletonContractDAO;
	}

	/**
	 * @return the omSkeletonContractItemDAO
	 */
	public OmSkeletonContractItemDAO getOmSkeletonContractItemDAO() {
		return omSkeletonContractItemDAO;
	}

	/**
	 * @param omSkeletonContractItemDAO
	 *            the omSkeletonContractItemDAO to set
	 */
	public void setOmSkeletonContractItemDAO(
			OmSkeletonContractItemDAO omSkeletonContractItemDAO) {
		this.omSkeletonContractItemDAO = omSkeletonContractItemDAO;
	}

	/**
	 * @return the omBillingAccountDAO
	 */
	public OmBillingAccountDAO getOmBillingAccountDAO() {
		return omBillingAccountDAO;
	}

	/**
	 * @param omBillingAccountDAO
	 *            the omBillingAccountDAO to set
	 */
	public void setOmBillingAccountDAO(OmBillingAccountDAO omBillingAccountDAO) {
		this.omBillingAccountDAO = omBillingAccountDAO;
	}

	public OmContactRoleDAO getOmContactRoleDAO() {
		return omContactRoleDAO;
	}

	public void setOmContactRoleDAO(OmContactRoleDAO omContactRoleDAO) {
		this.omContactRoleDAO = omContactRoleDAO;
	}

	public OmAccessInformationDAO getOmAccessInformationDAO() {
		return omAccessInformationDAO;
	}

	public void setOmAccessInformationDAO(
			OmAccessInformationDAO omAccessInformationDAO) {
		this.omAccessInformationDAO = omAccessInformationDAO;
	}

	public OmPsmCodeListDAO getOmPsmCodeListDAO() {
		return omPsmCodeListDAO;
	}

	public void setOmPsmCodeListDAO(OmPsmCodeListDAO omPsmCodeListDAO) {
		this.omPsmCodeListDAO = omPsmCodeListDAO;
	}

	public void saveCustomerData(Document som, final String orderId)
			throws Exception {

		LOGGER.info(orderId + "customerDataImpl som:" + som);
		// The path is relative to the document node, so it matches only when the document element
		// is named order; the first match is used.
		Element customerDataElement = (Element) XPathAPI.selectSingleNode(som,
				"order/customerData");

		// With no customerData section the method returns before any DAO is called, so nothing is
		// stored for the order.
		if (customerDataElement == null) {
			return;
		}
		LOGGER.info(orderId + " customerDataImpl customerDataElement:"
				+ customerDataElement);

		List<Element> elements = null;

		// The wildcard step gathers organization elements under any direct child of customerData,
		// such as customer/organization, and they are stored before any customer is.
		NodeList organizations = XPathAPI.selectNodeList(som,
				"/order/customerData/*/organization");
		elements = elementsFromNodeList(organizations);
		LOGGER.info(orderId + " customerDataImpl organization elements:"
				+ elements.size());
		for (Element element : elements) {
			omOrganizationDAO.readAndInsertElementPair(element, orderId);
		}

		NodeList individuals = XPathAPI.selectNodeList(som,
				"/order/customerData/*/individual");
		elements = elementsFromNodeList(individuals);
		LOGGER.info(orderId + " customerDataImpl individual elements:"
				+ elements.size());
		for (Element element : elements) {
			omIndividualDAO.readAndInsertElementPair(element, orderId);
		}

		// The customer DAO decides which elements count as customers, searching relative to the
		// customerData element rather than by a fixed path here.
		elements = omCustomerDAO.getEntityElements(customerDataElement);

		LOGGER.info(orderId + " customerDataImpl customer elements:"
				+ elements.size());
		for (Element element : elements) {
			omCustomerDAO.readAndInsertElementPair(element, orderId);
		}

		elements = omSkeletonContractDAO.getEntityElements(customerDataElement);

		LOGGER.info(orderId + " customerDataImpl skeletonContract elements:"
				+ elements.size());
		for (Element element : elements) {
			// The id returned by inserting the contract becomes the key for its items in place of
			// the order id, so items are always stored right after their own contract.
			String skeletonContractId = omSkeletonContractDAO
					.readAndInsertElementPair(element, orderId);
			LOGGER.info("skeletonContractId:" + skeletonContractId);

			// Only skeletonContractItem elements that are direct children of this contract are
			// selected.
			NodeList list = XPathAPI.selectNodeList(element,
					"skeletonContractItem");
			for (int i = 0; i < list.getLength(); i++) {
				Element itemElement = (Element) list.item(i);
				omSkeletonContractItemDAO.readAndInsertElementPair(itemElement,
						"" + skeletonContractId);

			}

		}

		elements = omBillingAccountDAO.getEntityElements(customerDataElement);

		LOGGER.info(orderId + " customerDataImpl billingAccount elements:"
				+ elements.size());
		for (Element element : elements) {
			omBillingAccountDAO.readAndInsertElementPair(element, orderId);
		}

		elements = omContactRoleDAO.getEntityElements(customerDataElement);
		LOGGER.info(orderId + " customerDataImpl ContactRole elements:"
				+ elements.size());
		for (Element element : elements) {
			omContactRoleDAO.readAndInsertElementPair(element, orderId);
		}
		LOGGER.info(orderId + "end customerDataImpl");
	}

	public Element addCustomerDataElement(Element orderElement,
			final String orderId) throws Exception {

		// The element is created in the order's document but stays detached until the child count
		// is checked near the end.
		Element customerDataElement = orderElement.getOwnerDocument()
				.createElement("customerData");

		// ----------------------------------------- start customer
		List<Pair<OmCustomer>> customerPairs = omCustomerDAO
				.doPairing(omCustomerDAO.selectList(orderId));

		// Rows are selected by order id and grouped by doPairing; createElement renders each pair
		// against customerData and the result is appended here.
		for (Pair<OmCustomer> pair : customerPairs) {

			Element element = omCustomerDAO.createElement(pair,
					customerDataElement);

			customerDataElement.appendChild(element);
		}
		// Childless children are removed first from each customer element, then from each
		// individual directly under a customer.
		myRemoveEmptyChilds(customerDataElement, "customer");
		myRemoveEmptyChilds(customerDataElement, "customer/individual");

		// ----------------------------------------- end customer

		// ----------------------------------------- start BillingAccount
		List<Pair<OmBillingAccount>> billingAccountPairs = omBillingAccountDAO
				.doPairing(omBillingAccountDAO.selectList(orderId));

		LOGGER.debug("billingAccountPairs.size():" + billingAccountPairs.size());
		for (Pair<OmBillingAccount> pair : billingAccountPairs) {
			customerDataElement.appendChild(omBillingAccountDAO.createElement(
					pair, customerDataElement));
		}
		// ----------------------------------------- end BillingAccount

		// ----------------------------------------- start OmContactRoleDAO
		List<Pair<OmContactRole>> contactRolePairs = omContactRoleDAO
				.doPairing(omContactRoleDAO.selectList(orderId));

		for (Pair<OmContactRole> pair : contactRolePairs) {
			customerDataElement.appendChild(omContactRoleDAO.createElement(pair,
					customerDataElement));
		}
		myRemoveEmptyChilds(customerDataElement, "contactRole");
		myRemoveEmptyChilds(customerDataElement, "contactRole/individual");
		// ----------------------------------------- end OmContactRoleDAO

		List<Pair<OmSkeletonContract>> skeletonContractPairs = omSkeletonContractDAO
				.doPairing(omSkeletonContractDAO.selectList(orderId));
		LOGGER.debug("skeletonContractPairs.size():"
				+ skeletonContractPairs.size());
		for (Pair<OmSkeletonContract> pair : skeletonContractPairs) {

			Element skeletonContractElement = omSkeletonContractDAO
					.createElement(pair, customerDataElement);

			// Items are looked up by the skeleton contract id from the pair's configured side, not
			// by the order id.
			String skeletonContractId = pair.getConfigured()
					.getSkeletonContractId();
			// -----------------------------------------------start
			// SkeletonContractItem

			List<Pair<OmSkeletonContractItem>> skeletonContractItemPairs = omSkeletonContractItemDAO
					.doPairing(omSkeletonContractItemDAO
							.selectList(skeletonContractId));
			for (Pair<OmSkeletonContractItem> itemPair : skeletonContractItemPairs) {

				// The contract element is passed as parent; the returned item element is used here
				// only for debug logging.
				Element skeletonContractItemElement = omSkeletonContractItemDAO
						.createElement(itemPair, skeletonContractElement);

				LOGGER.debug("skeletonContractItemElement.getChildNodes().getLength() :"
						+ skeletonContractItemElement.getChildNodes()
								.getLength());
				LOGGER.debug("itemPair:" + itemPair);

			}

			// -----------------------------------------------end
			// skeletonContractItem
			customerDataElement.appendChild(skeletonContractElement);

		}
		// Only skeletonContract elements are pruned here; billing account children are left as
		// rendered.
		myRemoveEmptyChilds(customerDataElement, "skeletonContract");

		// The section is attached only if something was appended. Example: an order with no
		// customers, billing accounts, contact roles or contracts yields zero children, so
		// orderElement is unchanged and the caller gets a detached, empty element back.
		if (customerDataElement.getChildNodes().getLength() > 0) {
			orderElement.appendChild(customerDataElement);
			// Pruning organization and individual runs after attaching, on the customerData found
			// by XPath under orderElement; relative to it, these names match only direct children
			// of customerData.
			Element attachedCustomerData = (Element) XPathAPI.selectSingleNode(orderElement,
					"customerData");

			myRemoveEmptyChilds(attachedCustomerData, "organization");
			attachedCustomerData = (Element) XPathAPI.selectSingleNode(orderElement,
					"customerData");
			myRemoveEmptyChilds(attachedCustomerData, "individual");
		}

		return customerDataElement;
	}

	// Removes child elements without any child nodes from each element matched by elementName
	private void myRemoveEmptyChilds(Element parentElement, String elementName)
			throws Exception {
		LOGGER.debug("myRemoveEmptyChilds parentElement:" + parentElement);
		// elementName is an XPath relative to parentElement, so a path such as customer/individual
		// reaches one level deeper.
		NodeList nodeList = XPathAPI.selectNodeList(parentElement, elementName);
		List<Element> elements = elementsFromNodeList(nodeList);
		for (Element element : elements) {
			// The children are copied into a list first because getChildNodes is live: with
			// children [a, b] both empty, removing a at index 0 would shift b to index 0 and a
			// plain index loop would skip it.
			List<Element> subElements = elementsFromNodeList(element
					.getChildNodes());
			for (Element subElement : subElements) {
				LOGGER.trace("myRemoveEmptyChilds " + element.getNodeName());
				// Removal covers one level only; a parent left empty by it is not revisited in
				// this call.
				if (subElement.getChildNodes().getLength() == 0) {
					element.removeChild(subElement);
					LOGGER.trace(" remove");
				}

			}

		}
	}

	/**
	 * Copies the nodes into a new list, casting each to Element; an empty NodeList yields an empty
	 * list, so callers' loops simply do nothing.
	 */
	private List<Element> elementsFromNodeList(NodeList nodeList) {
		List<Element> list = new ArrayList<Element>();
		for (int i = 0; i < nodeList.getLength(); i++) {
			list.add((Element) nodeList.item(i));
		}
		return list;
	}

	@Override
	public void afterPropertiesSet() throws Exception {

		if (omContactRoleDAO != null) {
			omContactRoleDAO.setOmIndividualDAO(omIndividualDAO);

		}

	}

	public List<Element> selectElementList(Element element, String elementName)
			throws Exception {
		List<Element> eList = new ArrayList<Element>();
		XPathAPI.selectNodeList(element, "skeletonContractItem");

		return eList;
	}

}
