/*
 * Maps contact roles to XML and loads them by id. readElement takes the party reference and type
 * from base helpers and reads the remaining values from child elements. createElement writes into
 * the given element directly. For a party of type I, it also loads the matching individuals
 * through the injected individual DAO, pairs them and nests one element per pair before the
 * value-state values. The individual DAO must be set through its setter before such a role is
 * written, otherwise a NullPointerException follows.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.AbstractXmlDao;
import de.elrelia.com.som.db.Pair;
import de.elrelia.com.som.db.dao.OmContactRoleDAO;
import de.elrelia.com.som.db.dao.OmIndividualDAO;
import de.elrelia.com.som.db.model.OmContactRole;
import de.elrelia.com.som.db.model.OmIndividual;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

public class OmContactRoleDAOImpl extends AbstractXmlDao<OmContactRole, Long> implements OmContactRoleDAO {
	
	private static final Logger LOGGER = Logger.getLogger(OmContactRoleDAOImpl.class);

	public OmContactRoleDAOImpl() {
		super("OM_CONTACT_ROLE");
	}


	
	// Dependency Injection
	private OmIndividualDAO omIndividualDAO = null;



	/**
	 * iBATIS returns null when no role has this id.
	 */
	public OmContactRole select(Long id) {
		final OmContactRole contactRole = (OmContactRole) 
				this.getSqlMapClientTemplate().queryForObject(prefix + ".select",id);
		return contactRole;
	}
	
	@Override
	public Element createElement(final Pair<OmContactRole> pair, final Element parentElement) throws Exception {
		return super.createElement(pair, parentElement);
	}

	@Override
	public OmContactRole readElement(final Element element, final String xpath) throws Exception {
		final OmContactRole obj = new OmContactRole();
		obj.setNodeId(element.getAttribute("ID"));
		obj.setOwnerNodeRefId(element.getAttribute("ownerNodeRefID"));
		obj.setPartyNodeRefId(getEntityNodeId(element));
		obj.setPartyTypeRd(getEntityTypeRd(element)); 
		// Unlike billing accounts, no ADD default is applied when changeType is missing.
		obj.setChangeTypeRd(getValueString(element, "changeType"));
		obj.setOwnerCcbId(getValueString(element, "ownerCcbId"));
		obj.setContactRoleTypeRd(getValueString(element, "contactRoleTypeRd"));
		obj.setContactRolePositionName(getValueString(element, "contactRolePositionName"));
		return obj;
	}

	@Override
	public Element createElement(final OmContactRole obj, final Element parentElement) throws Exception {
		// Enum.valueOf throws when the stored value state is null or unknown.
		final ValueState valueState = ValueState.valueOf(obj.getValueStateRd());
		final Element element = parentElement;
		
		element.setAttribute("ID",obj.getNodeId());
		setAttribute(element, "ownerNodeRefID", obj.getOwnerNodeRefId());

		appendElement(element,"changeType", obj.getChangeTypeRd());
		
		LOGGER.info("++++++++++++++++++++++++++");
		LOGGER.info("obj.getOrderId(): " + obj.getOrderId());
		LOGGER.info("obj.getPartyTypeRd(): " + obj.getPartyTypeRd());
		LOGGER.info("obj.getPartyNodeRefId(): " + obj.getPartyNodeRefId());
		LOGGER.info("omIndividualDAO: " + omIndividualDAO);
		
		/*
		 * only individual parties are written
		 */
		if("I".equals(obj.getPartyTypeRd()))
		{
			// Individuals are looked up by the role's order id and party node id, and doPairing
			// groups them into pairs before each pair is written.
			final List<OmIndividual> individuals = omIndividualDAO.selectByNodeId(obj.getOrderId(), obj.getPartyNodeRefId());
			final List<Pair<OmIndividual>> individualPairs = omIndividualDAO.doPairing(individuals);
			LOGGER.info("individualPairs.size():" + individualPairs.size());
			for (final Pair<OmIndividual> pair : individualPairs) {
				// The individual DAO gets element as its parent, and its result is appended again.
				// A DOM node that is already in the tree is moved rather than copied by
				// appendChild.
				element.appendChild(omIndividualDAO.createElement(pair, element));		
					
			}
		}

		
		
	    // These values are appended after the individuals, so in the output they follow the nested
	    // individual elements.
	    appendElement(element,"ownerCcbId", obj.getOwnerCcbId(), valueState);
        appendElement(element,"contactRoleTypeRd", obj.getContactRoleTypeRd(), valueState);
        appendElement(element,"contactRolePositionName", obj.getContactRolePositionName(), valueState);
		
		return element;
	}

	@Override
	public OmContactRole createInstance() {
		return new OmContactRole();
	}

	@Override
	public OmContactRole createInstance(final String orderId) {
		final OmContactRole obj = createInstance();
		obj.setOrderId(orderId);
		return obj;
	}
	
	@Override
	public String getXmlName() {
		return "contactRole";
	}
	
	@Override
	protected List<String> getChildNames() {
		final List<String> list = new ArrayList<String>();
		list.add("changeType");
		list.add("supportedObjectTypeRd");
		list.add("supportedObjectCcbId");
		list.add("supportedObjectNodeId");
		list.add("partyRefId");
		list.add("partyTypeRd");
		list.add("contactRoleTypeRd");
		list.add("contactRolePositionName");
		return list;
	}
	
	/**
	 * The setter the container uses for injection; it must have run before createElement handles
	 * an individual party.
	 */
	public void setOmIndividualDAO(OmIndividualDAO omIndividualDAO) {
		this.omIndividualDAO = omIndividualDAO;
	}
	
	public OmIndividualDAO getOmIndividualDAO() {
		return omIndividualDAO;
	}



}
