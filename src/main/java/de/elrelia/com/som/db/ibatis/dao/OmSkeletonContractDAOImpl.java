/*
 * Maps skeleton contracts between the XML order document and the database. readElement builds an
 * entity from the element's ID and ownerNodeRefID attributes and its child values. createElement
 * writes the same attributes and children back, using the entity's value state. updateCcbId
 * changes the stored ccbId of one contract row.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.AbstractXmlDao;
import de.elrelia.com.som.db.dao.OmSkeletonContractDAO;
import de.elrelia.com.som.db.model.OmSkeletonContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;

/**
 * DAO für Entität
 */
public class OmSkeletonContractDAOImpl extends AbstractXmlDao<OmSkeletonContract, String> implements OmSkeletonContractDAO {

	/**
	 * Konstruktor mit Alias
	 */
	public OmSkeletonContractDAOImpl() {
		super("OM_SKELETON_CONTRACT");
	}

	/**
	 * singular Select
	 * 
	 * @param id
	 *            enthält die Id
	 * @return OmSkeletonContract
	 */
	@Override
	public OmSkeletonContract select(Long id) {
		return (OmSkeletonContract) getSqlMapClientTemplate().queryForObject(prefix + ".select", id);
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
	public OmSkeletonContract readElement(Element element, String suffix) throws Exception {
		OmSkeletonContract obj = new OmSkeletonContract();
		obj.setNodeId(element.getAttribute("ID"));
		// DOM getAttribute yields an empty string, not null, when ownerNodeRefID is absent.
		obj.setOwnerNodeRefId(element.getAttribute("ownerNodeRefID"));
		obj.setContractNumber(getValueString(element, "ccbId"));
		obj.setOwnerCcbId(getValueString(element, "ownerCcbId"));
		obj.setContractName(getValueString(element, "contractName"));
		obj.setChangeTypeRd(getValueString(element, "changeType"));
		// When getValueString yields null for changeType, the contract is recorded as ADD.
		if (obj.getChangeTypeRd() == null) {
			obj.setChangeTypeRd("ADD");
		}
		return obj;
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
	public Element createElement(OmSkeletonContract obj, Element element) throws Exception {
		// valueStateRd must name a ValueState constant; a null or unknown value makes Enum.valueOf
		// throw before anything is written.
		ValueState valueState = ValueState.valueOf(obj.getValueStateRd());
		element.setAttribute("ID", obj.getNodeId());
		setAttribute(element, "ownerNodeRefID", obj.getOwnerNodeRefId());
		appendCcbIdElement(element, obj.getContractNumber(), valueState, "K");
		appendElement(element, "changeType", obj.getChangeTypeRd(), ValueState.NONE);
		// ownerCcbId is written through the overload without a value state, while contractName
		// carries the entity's state.
		appendElement(element, "ownerCcbId", obj.getOwnerCcbId());
		appendElement(element, "contractName", obj.getContractName(), valueState);
		return element;
	}

	@Override
	public OmSkeletonContract createInstance() {
		return new OmSkeletonContract();
	}

	@Override
	public OmSkeletonContract createInstance(String orderId) {
		OmSkeletonContract obj = createInstance();
		obj.setOrderId(orderId);
		return obj;
	}

	@Override
	public String getXmlName() {
		return "skeletonContract";
	}

	@Override
	protected List<String> getChildNames() {
		List<String> list = new ArrayList<String>();
		list.add("changeType");
		list.add("ownerCcbId");
		list.add("contractName");
		return list;
	}

	/**
	 * Runs the same kind of update as the organization DAO's updateCcbId, keyed by order id, node
	 * id and value state name. Here the affected row count is not returned, so the caller cannot
	 * tell whether a row matched.
	 */
	public void updateCcbId(String orderId, String nodeId, ValueState valueState, String ccbId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", orderId);
		params.put("nodeId", nodeId);
		params.put("valueStateRd", valueState.name());
		params.put("ccbId", ccbId);

		getSqlMapClientTemplate().update(prefix + ".updateCcbId", params);
	}

}
