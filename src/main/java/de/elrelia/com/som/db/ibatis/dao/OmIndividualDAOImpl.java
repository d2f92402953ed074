/*
 * Maps individual persons between the order database and XML, including each person's optional
 * address and access information, which live in their own tables behind omAddressDAO and
 * omAccessInformationDAO. When reading, readElement fills the scalar fields and readSubTypes
 * inserts the nested address and access information and copies their ids onto the individual. When
 * writing, createElement emits the person's fields and rebuilds the nested elements from those
 * ids. Both sub-DAOs must be injected before readSubTypes or createElement runs.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.AbstractXmlDao;
import de.elrelia.com.som.db.dao.OmAccessInformationDAO;
import de.elrelia.com.som.db.dao.OmAddressDAO;
import de.elrelia.com.som.db.dao.OmIndividualDAO;
import de.elrelia.com.som.db.model.OmAccessInformation;
import de.elrelia.com.som.db.model.OmAddress;
import de.elrelia.com.som.db.model.OmIndividual;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;

public class OmIndividualDAOImpl extends AbstractXmlDao<OmIndividual, Long> implements OmIndividualDAO {

    private static final Logger LOGGER = Logger.getLogger(OmIndividualDAOImpl.class);

    private OmAddressDAO omAddressDAO;
    private OmAccessInformationDAO omAccessInformationDAO;

    public OmIndividualDAOImpl() {
        super("OM_INDIVIDUAL");
    }

    public void setOmAddressDAO(final OmAddressDAO omAddressDAO) {
        this.omAddressDAO = omAddressDAO;
    }

    public void setOmAccessInformationDAO(final OmAccessInformationDAO omAccessInformationDAO) {
        this.omAccessInformationDAO = omAccessInformationDAO;
    }

    @Override
    public OmIndividual readElement(final Element element, final String suffix) throws Exception {
        // Every field except changeType is read with the suffix, and birthDate goes through
        // stringToDate; unlike the customer mapping, a missing changeType stays null.
        OmIndividual obj = new OmIndividual();
        obj.setNodeId(element.getAttribute("ID"));
        obj.setCustomerNumber(getValueString(element, "ccbId", suffix));
        obj.setSalutationDescription(getValueString(element, "salutation", suffix));
        obj.setTitleDescription(getValueString(element, "titleDescription", suffix));
        obj.setNobilityPrefixDescription(getValueString(element, "nobilityPrefixDescription", suffix));
        obj.setForename(getValueString(element, "forename", suffix));
        obj.setName(getValueString(element, "name", suffix));
        obj.setSurnamePrefix(getValueString(element, "surnamePrefix", suffix));
        obj.setBirthDate(stringToDate(getValueString(element, "birthDate", suffix)));
        obj.setChangeTypeRd(getValueString(element, "changeType"));
        return obj;
    }

    @Override
    public Element createElement(final OmIndividual obj, final Element element) throws Exception {
        // The given element is filled and returned; its children are appended in call order.
        ValueState valueState = ValueState.valueOf(obj.getValueStateRd());
        element.setAttribute("ID", obj.getNodeId());
        // changeType is always written with ValueState.NONE, whatever state the individual
        // carries; the other fields use the individual's own state.
        appendElement(element, "changeType", obj.getChangeTypeRd(), ValueState.NONE);
        appendCcbIdElement(element, obj.getCustomerNumber(), valueState, "C");
        appendElement(element, "salutation", obj.getSalutationDescription(), valueState);
        appendElement(element, "titleDescription", obj.getTitleDescription(), valueState);
        appendElement(element, "nobilityPrefixDescription", obj.getNobilityPrefixDescription(), valueState);
        appendElement(element, "forename", obj.getForename(), valueState);
        appendElement(element, "surnamePrefix", obj.getSurnamePrefix(), valueState);
        appendElement(element, "name", obj.getName(), valueState);
        appendElement(element, "birthDate", dateToString(obj.getBirthDate()), valueState);

        // append address
        appendElement(element, "address");
        appendElement(element, "accessInformation");
        // Empty address and accessInformation elements were added first as placeholders; when an
        // id is set, the placeholder is found by XPath, filled by the sub-DAO and appended again,
        // and because DOM appendChild moves a node already in the tree, it ends up last among the
        // children.
        if (obj.getAddressId() != null) {
            OmAddress omAddress = omAddressDAO.selectByPrimaryKey(obj.getAddressId());
            Element addressElement = (Element) XPathAPI.selectSingleNode(element, "address");
            Element cElement = omAddressDAO.createElement(omAddress, addressElement, valueState);
            addressElement.appendChild(cElement);
            element.appendChild(addressElement);
        }

        // append accessInformation
        if (obj.getAccessInformationId() != null) {
            // Same steps for access information; when only the address is filled, address ends up
            // after accessInformation, and when both are filled the placeholder order is restored.
            OmAccessInformation omAccessInformation = omAccessInformationDAO.selectByPrimaryKey(obj
                    .getAccessInformationId());

            Element accessInformationElement = (Element) XPathAPI.selectSingleNode(element,
                    "accessInformation");
            Element cElement = omAccessInformationDAO.createElement(omAccessInformation,
                    accessInformationElement, valueState);
            accessInformationElement.appendChild(cElement);
            element.appendChild(accessInformationElement);
        }

        // Runs over the whole element, including placeholders left unfilled when an id is null.
        super.removeEmptyChilds(element);

        return element;
    }

    @Override
    public void readSubTypes(final Element element, final OmIndividual obj) throws Exception {
        // The suffix comes from the individual's value state, so valueStateRd must already be set;
        // nested records are inserted here and their ids copied onto obj, so they are only linked
        // if obj is written after this call.
        LOGGER.debug("readSubTypes " + element + " ValueStateRd:" + obj.getValueStateRd() + " " + obj);

        String valueStateRd = obj.getValueStateRd();
        String suffix = ValueState.valueOf(valueStateRd).getElementName();

        // read address
        Element addressElement = (Element) XPathAPI.selectSingleNode(element, "address");
        // XPath picks the first address child; what happens when there is none is left to the
        // address DAO's readElement.
        OmAddress omAddress = omAddressDAO.readElement(addressElement, suffix);
        LOGGER.debug("omAddress :" + omAddress);
        // An address is inserted only when it has a postal code, otherwise addressId is left as it
        // was; the id is taken from omAddress after the insert.
        if (omAddress != null && omAddress.getPostalCode() != null) {
            omAddressDAO.insert(omAddress);
            obj.setAddressId(omAddress.getAddressId());
        }

        // read accessInformation
        Element accessInformationElement = (Element) XPathAPI.selectSingleNode(element, "accessInformation");
        OmAccessInformation omAccessInformation = omAccessInformationDAO.readElement(accessInformationElement,
                suffix);
        // Access information has no content check: any non-null result is inserted and linked.
        if (omAccessInformation != null) {
            omAccessInformationDAO.insert(omAccessInformation);
            obj.setAccessInformationId(omAccessInformation.getAccessInformationId());
        }

        LOGGER.debug("end readSubTypes");

    }

    @Override
    public OmIndividual createInstance() {
        return new OmIndividual();
    }

    @Override
    public OmIndividual createInstance(String orderId) {
        OmIndividual obj = createInstance();
        obj.setOrderId(orderId);
        return obj;
    }

    @Override
    public String getXmlName() {
        return "individual";
    }

    @Override
    protected List<String> getChildNames() {
        // Lists the scalar children only; ccbId, address and accessInformation are not included.
        List<String> list = new ArrayList<String>();
        list.add("changeType");
        list.add("salutation");
        list.add("titleDescription");
        list.add("nobilityPrefixDescription");
        list.add("forename");
        list.add("surnamePrefix");
        list.add("name");
        list.add("birthDate");

        return list;
    }

    @Override
    public List<String> selectByParentCustomerNodeId(String orderId, String nodeId) {
        // The keys orderId and parentCustomerNodeId must match the mapped statement's property
        // names.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("parentCustomerNodeId", nodeId);
        return getSqlMapClientTemplate().queryForList(prefix + ".selectByParentCustomerNodeId", params);
    }

    @Override
    public int updateCcbId(String orderId, String nodeId, ValueState valueState, String ccbId) {
        // The state is stored by its enum name; the return value is the number of rows the
        // statement changed.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("nodeId", nodeId);
        params.put("valueStateRd", valueState.name());
        params.put("ccbId", ccbId);
        return getSqlMapClientTemplate().update(prefix + ".updateCcbId", params);
    }

    @Override
    public int updateParentCustomerNumber(String orderId, String customerId, ValueState valueState,
            String ccbId) {
        // Same shape as updateCcbId, but the row is picked by customer id instead of node id.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("customerId", customerId);
        params.put("valueStateRd", valueState.name());
        params.put("ccbId", ccbId);
        return getSqlMapClientTemplate().update(prefix + ".updateParentCustomerNumber", params);
    }
}
