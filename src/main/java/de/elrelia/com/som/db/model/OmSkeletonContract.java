/*
 * Mutable record for a skeleton contract tied to an order. It holds a contract number and name,
 * owner references, a change type and value state, plus validity window and audit fields. Its id
 * is assigned through SequenceUsing and can be read back through either getSequenceId or
 * getSkeletonContractId, which share one field. OmSkeletonContractItem stores a String of the same
 * name, skeletonContractId, which it sets through setParentId.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.HasOrderId;
import de.elrelia.com.som.db.HasValueState;
import de.elrelia.com.som.db.SequenceUsing;

import java.util.Date;

public class OmSkeletonContract implements SequenceUsing, HasValueState, HasOrderId {
	/**
	 * Shared by setSequenceId and setSkeletonContractId. The later call overwrites the earlier
	 * one, and both getters return the same value.
	 */
	private String skeletonContractId;
	private String orderId;
	private String nodeId;
	private String contractNumber;
	/**
	 * ownerCcbId and ownerNodeRefId are kept as given; nothing here resolves or validates them.
	 */
	private String ownerCcbId;
	private String ownerNodeRefId;
	private String contractName;
	/**
	 * changeTypeRd is an unchecked String.
	 */
	private String changeTypeRd;
	private String valueStateRd;

	private String updateSystem;
	private Date updateDateTime;
	private Date endTimestamp;
	private Date startTimestamp;

	/**
	 * Assigns the field directly, bypassing setSkeletonContractId, so any logic added to that
	 * setter does not run for ids assigned by sequence.
	 */
	public void setSequenceId(String seqValue) {
		skeletonContractId = seqValue;
	}

	@Override
	public String getSequenceId() {
		return skeletonContractId;
	}

	public String getSkeletonContractId() {
		return skeletonContractId;
	}

	public void setSkeletonContractId(String skeletonContractId) {
		this.skeletonContractId = skeletonContractId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getOwnerCcbId() {
		return ownerCcbId;
	}

	public void setOwnerCcbId(String ownerCcbId) {
		this.ownerCcbId = ownerCcbId;
	}

	public String getOwnerNodeRefId() {
		return ownerNodeRefId;
	}

	public void setOwnerNodeRefId(String ownerNodeRefId) {
		this.ownerNodeRefId = ownerNodeRefId;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public String getChangeTypeRd() {
		return changeTypeRd;
	}

	public void setChangeTypeRd(String changeTypeRd) {
		this.changeTypeRd = changeTypeRd;
	}

	public String getValueStateRd() {
		return valueStateRd;
	}

	public void setValueStateRd(String valueStateRd) {
		this.valueStateRd = valueStateRd;
	}

	public String getUpdateSystem() {
		return updateSystem;
	}

	public void setUpdateSystem(String updateSystem) {
		this.updateSystem = updateSystem;
	}

	public Date getUpdateDateTime() {
		return updateDateTime;
	}

	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

	public Date getEndTimestamp() {
		return endTimestamp;
	}

	public void setEndTimestamp(Date endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	public Date getStartTimestamp() {
		return startTimestamp;
	}

	public void setStartTimestamp(Date startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

}
