/*
 * Mutable record for an organization party attached to an order. It holds name, type and
 * incorporation details, links to an address and to access information by id, and a change type,
 * plus value state, validity window and audit fields. Two accessor pairs share its id: the
 * SequenceUsing methods and the organizationId getter and setter read and write the same field, so
 * a sequence value assigned from outside becomes the organization id. No field is validated or
 * defaulted, and each starts null.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.HasOrderId;
import de.elrelia.com.som.db.HasValueState;
import de.elrelia.com.som.db.SequenceUsing;

import java.util.Date;

public class OmOrganization  implements SequenceUsing, HasValueState, HasOrderId {
	/**
	 * Backing field for both getSequenceId and getOrganizationId, and whichever setter runs last
	 * wins. For example, setOrganizationId("A") followed by setSequenceId("7") leaves both getters
	 * returning "7".
	 */
	private String organizationId;
	/**
	 * valueStateRd is set and read as a plain String, and its allowed values are not defined in
	 * this class.
	 */
	private String valueStateRd;
	private String orderId;
	private String nodeId;
	private String customerNumber;
	private String partyTypeRd;
	private String name;
	private String organizationType;
	private String salutation;
	private String incorporationNumber;
	private String sector;
	private String incorporationType;
	private String incorporationCityName;
	private String organizationSuffix;
	/**
	 * addressId and accessInformationId hold only ids as Strings. No related object is loaded or
	 * checked here, so an id that matches nothing is kept as set.
	 */
	private String addressId;
	private String accessInformationId;
	/**
	 * changeType is a free String with no allowed set defined in this class.
	 */
	private String changeType;
	/**
	 * updateSystem, updateDateTime and the two timestamps are plain holders. Nothing sets them
	 * automatically when other fields change, so callers must set them explicitly.
	 */
	private String updateSystem;
	private Date updateDateTime;
	private Date endTimestamp;
	private Date startTimestamp;

	/**
	 * Writes organizationId directly rather than through setOrganizationId, so any logic later
	 * added to that setter is skipped on this path.
	 */
	public void setSequenceId(String seqValue) {
		organizationId = seqValue;
	}

	@Override
	public String getSequenceId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public void setValueStateRd(String valueStateRd) {
		this.valueStateRd = valueStateRd;
	}

	public String getValueStateRd() {
		return valueStateRd;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setPartyTypeRd(String partyTypeRd) {
		this.partyTypeRd = partyTypeRd;
	}

	public String getPartyTypeRd() {
		return partyTypeRd;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOrganizationType(String organizationType) {
		this.organizationType = organizationType;
	}

	public String getOrganizationType() {
		return organizationType;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

	public String getSalutation() {
		return salutation;
	}

	public void setIncorporationNumber(String incorporationNumber) {
		this.incorporationNumber = incorporationNumber;
	}

	public String getIncorporationNumber() {
		return incorporationNumber;
	}

	public void setSector(String sector) {
		this.sector = sector;
	}

	public String getSector() {
		return sector;
	}

	public void setIncorporationType(String incorporationType) {
		this.incorporationType = incorporationType;
	}

	public String getIncorporationType() {
		return incorporationType;
	}

	public void setIncorporationCityName(String incorporationCityName) {
		this.incorporationCityName = incorporationCityName;
	}

	public String getIncorporationCityName() {
		return incorporationCityName;
	}

	public void setOrganizationSuffix(String organizationSuffix) {
		this.organizationSuffix = organizationSuffix;
	}

	public String getOrganizationSuffix() {
		return organizationSuffix;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAccessInformationId(String accessInformationId) {
		this.accessInformationId = accessInformationId;
	}

	public String getAccessInformationId() {
		return accessInformationId;
	}

	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}

	public String getChangeType() {
		return changeType;
	}

	public void setUpdateSystem(String updateSystem) {
		this.updateSystem = updateSystem;
	}

	public String getUpdateSystem() {
		return updateSystem;
	}

	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

	public Date getUpdateDateTime() {
		return updateDateTime;
	}

	public void setEndTimestamp(Date endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	public Date getEndTimestamp() {
		return endTimestamp;
	}

	public void setStartTimestamp(Date startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	public Date getStartTimestamp() {
		return startTimestamp;
	}
}
