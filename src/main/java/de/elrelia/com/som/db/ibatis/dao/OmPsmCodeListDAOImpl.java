/*
 * Maps PSM code lists between the database and XML. A single entry is read from, or written to, a
 * psmCodeList element that carries only the psm code. createList renders every code stored under
 * one list id as repeated item elements, nested in a container named after the value state.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.AbstractXmlDao;
import de.elrelia.com.som.db.Pair;
import de.elrelia.com.som.db.dao.OmPsmCodeListDAO;
import de.elrelia.com.som.db.model.OmPsmCodeList;

import java.util.ArrayList;
import java.util.List;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;

public class OmPsmCodeListDAOImpl extends AbstractXmlDao<OmPsmCodeList, String> implements OmPsmCodeListDAO {

	public OmPsmCodeListDAOImpl() {
		super("OM_PSM_CODE_LIST");
	}

	/**
	 * singular Select
	 * 
	 * @param id
	 *            enthält die Id
	 * @return OmPsmCodeList
	 */
	@Override
	public OmPsmCodeList select(Long id) {
		return (OmPsmCodeList) getSqlMapClientTemplate().queryForObject(prefix + ".select", id);
	}

	@Override
	public Element createElement(Pair<OmPsmCodeList> pair, Element parentElement) throws Exception {
		return super.createElement(pair, parentElement);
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
	public OmPsmCodeList readElement(Element element, String suffix) throws Exception {
		OmPsmCodeList obj = new OmPsmCodeList();

		// Both fields are read by name alone, without the suffix.
		obj.setPsmCodeListId(getValueString(element, "psmCodeListId"));
		obj.setPsmCode(getValueString(element, "psmCode"));
		return obj;
	}

	/**
	 * @param obj
	 *            Das Element als Entity
	 * @param parentElement
	 *            Das Element
	 * @return Elternknoten
	 * @throws Exception
	 */
	@Override
	public Element createElement(OmPsmCodeList obj, Element parentElement) throws Exception {
		Element element = createElement(parentElement, "psmCodeList");
		// Only psmCode is written; psmCodeListId does not appear in the output.
		appendElement(element, "psmCode", obj.getPsmCode());
		return element;
	}

	@Override
	public OmPsmCodeList createInstance() {
		return new OmPsmCodeList();
	}

	@Override
	public OmPsmCodeList createInstance(String orderId) {
		OmPsmCodeList obj = createInstance();
		return obj;
	}

	@Override
	public String getXmlName() {
		return "psmCodeList";
	}

	@Override
	protected List<String> getChildNames() {
		List<String> list = new ArrayList<String>();
		list.add("psmCode");
		return list;
	}

	/**
	 * @param psmCodeListId
	 * @param element
	 * @param valueState
	 * @param listName
	 * @param itemName
	 * @throws Exception
	 */
	@Override
	public void createList(String psmCodeListId, Element element, ValueState valueState, String listName, String itemName) throws Exception {
		List<OmPsmCodeList> list = selectList(psmCodeListId);
		// XPathAPI returns the first child with that name, so repeated calls reuse the same list
		// and value-state containers instead of creating new ones.
		Element listElement = (Element) XPathAPI.selectSingleNode(element, listName);
		if (listElement == null) {
			listElement = element.getOwnerDocument().createElement(listName);
			element.appendChild(listElement);
		}
		Element ecElement = (Element) XPathAPI.selectSingleNode(listElement, valueState.getElementName());
		if (ecElement == null) {
			ecElement = element.getOwnerDocument().createElement(valueState.getElementName());
			listElement.appendChild(ecElement);
		}
		// Items are appended after any already present, so calling twice for the same id repeats
		// every code. With no rows the containers are still created but stay empty. For example,
		// two rows with codes A and B add two itemName elements with the texts A and B.
		for (OmPsmCodeList omPsmCodeList : list) {
			Element itemElement = ecElement.getOwnerDocument().createElement(itemName);
			itemElement.setTextContent(omPsmCodeList.getPsmCode());
			ecElement.appendChild(itemElement);
		}

	}

}
