/*
 * Holds one contact role record as plain fields, each declared next to its getter and setter,
 * covering order and node links, owner and party references, role type and position name, change
 * type and start, end and update stamps. It declares SequenceUsing, HasValueState and HasOrderId,
 * and the sequence methods share contactRoleId with getContactRoleId and setContactRoleId. No
 * setter validates its input.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.HasOrderId;
import de.elrelia.com.som.db.HasValueState;
import de.elrelia.com.som.db.SequenceUsing;

import java.util.Date;

public class OmContactRole implements SequenceUsing, HasValueState, HasOrderId {
	
	/**
	 * One field behind two pairs of accessors: setSequenceId("7") then setContactRoleId("8")
	 * leaves getSequenceId() returning "8", since the last write wins.
	 */
	private String contactRoleId;
	public void setSequenceId(String seqValue) {
		this.contactRoleId = seqValue;
	}
	public String getSequenceId() {
		return this.contactRoleId;
	}

	/**
	 * Has no default, so it is null until set, unlike the "NONE" start value in OmBillingAccount.
	 */
	private String valueStateRd;
	public String getValueStateRd() {
		return valueStateRd;
	}
	public void setValueStateRd(String valueStateRd) {
		this.valueStateRd = valueStateRd;
	}
	
	private String orderId;
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	private String nodeId;
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	
	public String getContactRoleId() {
		return contactRoleId;
	}
	public void setContactRoleId(String contactRoleId) {
		this.contactRoleId = contactRoleId;
	}
	
	private String ownerCcbId;
	public String getOwnerCcbId() {
		return ownerCcbId;
	}
	public void setOwnerCcbId(String ownerCcbId) {
		this.ownerCcbId = ownerCcbId;
	}
	
	private String ownerNodeRefId;
	public String getOwnerNodeRefId() {
		return ownerNodeRefId;
	}
	public void setOwnerNodeRefId(String ownerNodeRefId) {
		this.ownerNodeRefId = ownerNodeRefId;
	}
	
	private String partyNodeRefId;
	public String getPartyNodeRefId() {
		return partyNodeRefId;
	}
	public void setPartyNodeRefId(String partyNodeRefId) {
		this.partyNodeRefId = partyNodeRefId;
	}
	
	private String partyTypeRd;
	public String getPartyTypeRd() {
		return partyTypeRd;
	}
	public void setPartyTypeRd(String partyTypeRd) {
		this.partyTypeRd = partyTypeRd;
	}
	
	private String contactRoleTypeRd;
	public String getContactRoleTypeRd() {
		return contactRoleTypeRd;
	}
	public void setContactRoleTypeRd(String contactRoleTypeRd) {
		this.contactRoleTypeRd = contactRoleTypeRd;
	}
	
	private String contactRolePositionName;
	public String getContactRolePositionName() {
		return contactRolePositionName;
	}
	public void setContactRolePositionName(String contactRolePositionName) {
		this.contactRolePositionName = contactRolePositionName;
	}
	
	private String changeTypeRd;
	public String getChangeTypeRd() {
		return changeTypeRd;
	}
	public void setChangeTypeRd(String changeTypeRd) {
		this.changeTypeRd = changeTypeRd;
	}
	
	private String updateSystem;
	public String getUpdateSystem() {
		return updateSystem;
	}
	public void setUpdateSystem(String updateSystem) {
		this.updateSystem = updateSystem;
	}
	
	/**
	 * Dates are stored and returned as the same reference, so later changes to a passed-in Date
	 * show up here.
	 */
	private Date updateDateTime;
	public Date getUpdateDateTime() {
		return updateDateTime;
	}
	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}
	
	/**
	 * The class does not declare StartTimestamp or EndTimeStamp, so these timestamp accessors are
	 * reachable only through an OmContactRole reference, not through those interfaces.
	 */
	private Date endTimestamp;
	public Date getEndTimestamp() {
		return endTimestamp;
	}
	public void setEndTimestamp(Date endTimestamp) {
		this.endTimestamp = endTimestamp;
	}
	
	private Date startTimestamp;
	public Date getStartTimestamp() {
		return startTimestamp;
	}
	public void setStartTimestamp(Date startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

}
