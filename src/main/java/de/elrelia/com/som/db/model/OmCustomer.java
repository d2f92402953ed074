/*
 * Extends OmCustomerKey with one customer record's data: classification and role, owner and party
 * references, order and node links, marketing and data use indicators, record format settings, and
 * start, end and update stamps. It declares SequenceUsing, but the sequence methods have no field
 * of their own; they pass through the customer id accessors inherited from the key class. Two
 * members hold logic: getCustomerRoleRd replaces a null role with a fixed default, and toString
 * joins three fields. All other accessors store and return values unchanged.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.HasOrderId;
import de.elrelia.com.som.db.HasValueState;
import de.elrelia.com.som.db.SequenceUsing;
import de.elrelia.com.som.db.model.key.OmCustomerKey;

import java.util.Date;

public class OmCustomer extends OmCustomerKey implements StartTimestamp, EndTimeStamp, UpdateSystem, SequenceUsing, HasValueState, HasOrderId {
	private Date startTimestamp;
	private Date endTimestamp;
	private String customerRoleRd;
	private String customerNumber;
	private String classification;
	private String role;
	private String updateSystem;
	private Date updateDateTime;
	private String changeTypeRd;
	private String name;
	private String nodeId;
	private String orderId;
	private String ownerNodeRefId;
	private String ownerCcbId;
	private String partyNodeRefId;
	private String partyTypeRd;
	/**
	 * No default, so getValueStateRd returns null until a value is set.
	 */
	private String valueStateRd;
	/**
	 * Stored and returned as the String it was given; toString leaves it out, as it does every
	 * field other than customerNumber, classification and updateSystem.
	 */
	private String userPassword;
	private String customerGroup;
	private String customerCategory;
	/**
	 * This and the neighbouring indicator and category fields are free text; nothing here
	 * restricts their values.
	 */
	private String riskCategory;
	private String personalDataIndicator;
	private String marketingUseDataIndicator;
	private String marketingFaxIndicator;
	private String marketingPhoneIndicator;
	private String marketingMailIndicator;
	private String customerInternalRefNumber;
	private String matchCodeId;
	private String cdrEgnFormat;
	private String cdrStorageFormat;
	private String allocatedCustomerNumber;
	private String postIdentIndicator;
	private String affinityGroupListId;
	/**
	 * Its accessors are spelled getCustomerNodeRefID and setCustomerNodeRefID with a capital ID,
	 * unlike ownerNodeRefId and partyNodeRefId, so code that looks accessors up by name must use
	 * this spelling.
	 */
	private String customerNodeRefID;
	
	/**
	 * Routes through the inherited setCustomerId, so the sequence value and the customer id go
	 * through the same accessors.
	 */
	@Override
	public void setSequenceId(String seqValue) {
		this.setCustomerId(seqValue);
	}
	/**
	 * Returns whatever the inherited getCustomerId returns; there is no separate sequence field
	 * that could fall out of step.
	 */
	@Override
	public String getSequenceId() {
		return this.getCustomerId();
	}

	public Date getStartTimestamp() {
		return startTimestamp;
	}
	public void setStartTimestamp(Date startTimestamp) {
		this.startTimestamp = startTimestamp;
	}
	public String getClassification() {
		return classification;
	}
	public void setClassification(String classification) {
		this.classification = classification;
	}
	public String getCustomerNumber() {
		return customerNumber;
	}
	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
	public String getCustomerRoleRd() {
		// Only null is replaced: unset or set to null gives "default", while an empty string or
		// "X" is returned as stored. The field itself keeps null; only this getter substitutes.
		if (customerRoleRd == null){
			return "default";
		}
		return customerRoleRd;
	}
	/**
	 * Passing null here brings back the "default" result from the getter.
	 */
	public void setCustomerRoleRd(String customerRoleRd) {
		this.customerRoleRd = customerRoleRd;
	}
	/**
	 * Dates are kept and handed out as the same reference, not copied, so changing a Date
	 * elsewhere changes this customer.
	 */
	public Date getEndTimestamp() {
		return endTimestamp;
	}
	public void setEndTimestamp(Date endTimestamp) {
		this.endTimestamp = endTimestamp;
	}
	public Date getUpdateDateTime() {
		return updateDateTime;
	}
	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}
	public String getUpdateSystem() {
		return updateSystem;
	}
	public void setUpdateSystem(String updateSystem) {
		this.updateSystem = updateSystem;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	public String getChangeTypeRd() {
		return changeTypeRd;
	}
	public void setChangeTypeRd(String changeTypeRd) {
		this.changeTypeRd = changeTypeRd;
	}


	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOwnerNodeRefId() {
		return ownerNodeRefId;
	}
	public void setOwnerNodeRefId(String ownerNodeRefId) {
		this.ownerNodeRefId = ownerNodeRefId;
	}
	public String getOwnerCcbId() {
		return ownerCcbId;
	}
	public void setOwnerCcbId(String ownerCcbId) {
		this.ownerCcbId = ownerCcbId;
	}
	public String getPartyNodeRefId() {
		return partyNodeRefId;
	}
	public void setPartyNodeRefId(String partyNodeRefId) {
		this.partyNodeRefId = partyNodeRefId;
	}
	public String getPartyTypeRd() {
		return partyTypeRd;
	}
	public void setPartyTypeRd(String partyTypeRd) {
		this.partyTypeRd = partyTypeRd;
	}
	public String getValueStateRd() {
		return valueStateRd;
	}
	public void setValueStateRd(String valueStateRd) {
		this.valueStateRd = valueStateRd;
	}
	public String getUserPassword() {
		return userPassword;
	}
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
	public String getCustomerGroup() {
		return customerGroup;
	}
	public void setCustomerGroup(String customerGroup) {
		this.customerGroup = customerGroup;
	}
	public String getCustomerCategory() {
		return customerCategory;
	}
	public void setCustomerCategory(String customerCategory) {
		this.customerCategory = customerCategory;
	}
	public String getRiskCategory() {
		return riskCategory;
	}
	public void setRiskCategory(String riskCategory) {
		this.riskCategory = riskCategory;
	}
	public String getPersonalDataIndicator() {
		return personalDataIndicator;
	}
	public void setPersonalDataIndicator(String personalDataIndicator) {
		this.personalDataIndicator = personalDataIndicator;
	}
	public String getMarketingUseDataIndicator() {
		return marketingUseDataIndicator;
	}
	public void setMarketingUseDataIndicator(String marketingUseDataIndicator) {
		this.marketingUseDataIndicator = marketingUseDataIndicator;
	}
	public String getMarketingFaxIndicator() {
		return marketingFaxIndicator;
	}
	public void setMarketingFaxIndicator(String marketingFaxIndicator) {
		this.marketingFaxIndicator = marketingFaxIndicator;
	}
	public String getMarketingPhoneIndicator() {
		return marketingPhoneIndicator;
	}
	public void setMarketingPhoneIndicator(String marketingPhoneIndicator) {
		this.marketingPhoneIndicator = marketingPhoneIndicator;
	}
	public String getMarketingMailIndicator() {
		return marketingMailIndicator;
	}
	public void setMarketingMailIndicator(String marketingMailIndicator) {
		this.marketingMailIndicator = marketingMailIndicator;
	}
	public String getCustomerInternalRefNumber() {
		return customerInternalRefNumber;
	}
	public void setCustomerInternalRefNumber(String customerInternalRefNumber) {
		this.customerInternalRefNumber = customerInternalRefNumber;
	}
	public String getMatchCodeId() {
		return matchCodeId;
	}
	public void setMatchCodeId(String matchCodeId) {
		this.matchCodeId = matchCodeId;
	}
	public String getCdrEgnFormat() {
		return cdrEgnFormat;
	}
	public void setCdrEgnFormat(String cdrEgnFormat) {
		this.cdrEgnFormat = cdrEgnFormat;
	}
	public String getCdrStorageFormat() {
		return cdrStorageFormat;
	}
	public void setCdrStorageFormat(String cdrStorageFormat) {
		this.cdrStorageFormat = cdrStorageFormat;
	}
	public String getAllocatedCustomerNumber() {
		return allocatedCustomerNumber;
	}
	public void setAllocatedCustomerNumber(String allocatedCustomerNumber) {
		this.allocatedCustomerNumber = allocatedCustomerNumber;
	}
	public String getPostIdentIndicator() {
		return postIdentIndicator;
	}
	public void setPostIdentIndicator(String postIdentIndicator) {
		this.postIdentIndicator = postIdentIndicator;
	}
	public String getAffinityGroupListId() {
		return affinityGroupListId;
	}
	public void setAffinityGroupListId(String affinityGroupListId) {
		this.affinityGroupListId = affinityGroupListId;
	}
	public String getCustomerNodeRefID() {
		return customerNodeRefID;
	}
	public void setCustomerNodeRefID(String customerNodeRefID) {
		this.customerNodeRefID = customerNodeRefID;
	}

	@Override
	public String toString(){
		// Joins customerNumber, classification and updateSystem with "-": "1001", "B" and "SYS"
		// give "1001-B-SYS". StringBuffer appends a null String as the text "null", so an unset
		// classification gives "1001-null-SYS".
		StringBuffer sb = new StringBuffer();
		sb.append(customerNumber);
		sb.append("-");
		sb.append(classification);
		sb.append("-");
		sb.append(updateSystem);
		
		return sb.toString();
	}
}
