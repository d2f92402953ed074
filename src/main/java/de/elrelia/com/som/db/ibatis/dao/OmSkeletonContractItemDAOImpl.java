/*
 * Converts skeleton contract items between XML elements and model objects, and loads a single item
 * by id through the inherited SQL map prefix. readElement copies the plain child values, and when
 * a tariffCodeList child matching the given suffix exists, it stores each tariffCode as a
 * code-list entry through the injected code-list DAO and keeps the returned list id. createElement
 * writes the same fields back as child elements and hands the code list to that DAO. The code-list
 * DAO must be set before reading an element that has tariff codes or writing an item that has a
 * code-list id.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.AbstractXmlDao;
import de.elrelia.com.som.db.dao.OmPsmCodeListDAO;
import de.elrelia.com.som.db.dao.OmSkeletonContractItemDAO;
import de.elrelia.com.som.db.model.OmPsmCodeList;
import de.elrelia.com.som.db.model.OmSkeletonContractItem;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OmSkeletonContractItemDAOImpl extends AbstractXmlDao<OmSkeletonContractItem, Long> implements OmSkeletonContractItemDAO {
    private static final Logger LOGGER = Logger.getLogger(OmSkeletonContractItemDAOImpl.class);

    /**
     * Stays null until the setter is called, and is only used when tariff codes are read or a
     * code-list id is written.
     */
    private OmPsmCodeListDAO omPsmCodeListDAO = null;

    public void setOmPsmCodeListDAO(OmPsmCodeListDAO omPsmCodeListDAO) {
        this.omPsmCodeListDAO = omPsmCodeListDAO;
    }

    public OmSkeletonContractItemDAOImpl() {
        super("OM_SKELETON_CONTRACT_ITEM");
    }

    /**
     * Runs the mapped statement "<prefix>.select" with the id as its only parameter and casts the
     * single result.
     */
    public OmSkeletonContractItem select(Long id) {
        return (OmSkeletonContractItem) getSqlMapClientTemplate().queryForObject(prefix + ".select", id);
    }

    /**
     * The suffix is appended as one XPath step, so only the child of tariffCodeList with exactly
     * that element name is read; any other child is ignored.
     */
    @Override
    public OmSkeletonContractItem readElement(Element element, String suffix) throws Exception {
        LOGGER.error("OmSkeletonContractItem readElement:" + element + " " + suffix);

        OmSkeletonContractItem obj = new OmSkeletonContractItem();
        obj.setFunctionName(getValueString(element, "functionName"));
        obj.setAccessName(getValueString(element, "accessName"));

        /* get the referenced id even if it's an empty string! */
        obj.setPsmCodeListId(getValueString(element, "psmCodeListId"));

        obj.setChangeType(getValueString(element, "changeType"));

        // When this element exists, the psmCodeListId read above is replaced by the id returned
        // from insertList, so a tariff code list in the XML wins over a plain reference.
        Element tariffCodeListElement =
                (Element) XPathAPI.selectSingleNode(element, "tariffCodeList/" + suffix);
        LOGGER.error("tariffCodeListElement:" + tariffCodeListElement);
        if (tariffCodeListElement != null) {
            LOGGER.error("tariffCodeListElement != null");
            // Each tariffCode child becomes one entry holding its text content; an empty
            // tariffCodeList still calls insertList, with an empty list.
            List<Element> elements = elementsFromNodeList(tariffCodeListElement, "tariffCode");

            List<OmPsmCodeList> codeList = new ArrayList<OmPsmCodeList>();
            for (Element tariffCodeElement : elements) {
                OmPsmCodeList model = new OmPsmCodeList();
                model.setPsmCode(tariffCodeElement.getTextContent());
                codeList.add(model);
            }
            String psmCodeListId = omPsmCodeListDAO.insertList(codeList);
            obj.setPsmCodeListId(psmCodeListId);
        }

        return obj;
    }

    /**
     * Returns matches in document order and never returns null: an XPath error is logged and the
     * list gathered so far is returned. Every match is cast to Element, so an expression that
     * selects attributes or text nodes throws ClassCastException.
     */
    protected List<Element> elementsFromNodeList(Element contextNode, String xpath) {
        List<Element> result = new ArrayList<Element>();
        try {
            NodeList nodeList = XPathAPI.selectNodeList(contextNode, xpath);
            for (int i = 0; i < nodeList.getLength(); i++) {
                result.add((Element) nodeList.item(i));
            }
        } catch (TransformerException e) {
            LOGGER.warn("", e);
        }
        return result;
    }

    /**
     * Appends changeType, functionName and accessName in that order, then the code list. The value
     * state is derived first because it is passed to the code-list DAO.
     */
    @Override
    public Element createElement(OmSkeletonContractItem obj, Element element)
            throws Exception {
        ValueState valueState = ValueState.valueOf(obj.getValueStateRd());

        appendElement(element, "changeType", obj.getChangeType());
        appendElement(element, "functionName", obj.getFunctionName());
        appendElement(element, "accessName", obj.getAccessName());
        LOGGER.debug("obj.getPsmCodeListId():" + obj.getPsmCodeListId());
        // The code list is written under the same tariffCodeList/tariffCode names that readElement
        // reads.
        if (obj.getPsmCodeListId() != null) {
            omPsmCodeListDAO.createList(obj.getPsmCodeListId(), element, valueState, "tariffCodeList", "tariffCode");
        }

        LOGGER.warn("createElement returning element " + element + " childs:" + element.getChildNodes().getLength());
        Node node = XPathAPI.selectSingleNode(element, "accessName");
        LOGGER.warn("node.getTextContent():" + node.getTextContent());
        LOGGER.warn("element:" + element);
        return element;
    }

    @Override
    public OmSkeletonContractItem createInstance() {
        OmSkeletonContractItem obj = new OmSkeletonContractItem();

        return obj;
    }

    /**
     * The order id is not used, so this gives the same empty item as the no-argument version.
     */
    @Override
    public OmSkeletonContractItem createInstance(String orderId) {
        OmSkeletonContractItem obj = createInstance();

        return obj;
    }

    @Override
    public String getXmlName() {
        return "skeletonContractItem";
    }

    /**
     * Names of the item's child elements, listed in the order createElement appends the first
     * three of them.
     */
    @Override
    protected List<String> getChildNames() {
        List<String> list = new ArrayList<String>();
        list.add("changeType");
        list.add("functionName");
        list.add("accessName");
        list.add("psmCodeList");
        return list;
    }
}
