/*
 * Mutable record for one item of a skeleton contract. It carries function and access names, a
 * code-list id, a change type and value state, plus validity window and audit fields. It takes two
 * ids from outside: its own through SequenceUsing, and its parent's through HasParentId, which is
 * stored in skeletonContractId. No field is checked or defaulted.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.HasParentId;
import de.elrelia.com.som.db.HasValueState;
import de.elrelia.com.som.db.SequenceUsing;

import java.util.Date;

public class OmSkeletonContractItem implements SequenceUsing, HasValueState, HasParentId {

	private String skeletonContractItemId;
	/**
	 * Written by both setParentId and setSkeletonContractId, so either call links the item to its
	 * contract, and the last call wins.
	 */
	private String skeletonContractId;
	private String functionName;
	private String accessName;
	/**
	 * Has the same name and type as the id field of OmPsmCodeList. It holds only the id string,
	 * and nothing here checks that such a code list exists.
	 */
	private String psmCodeListId;
	private String changeType;
	private String valueStateRd;

	private String updateSystem;
	private Date updateDateTime;
	private Date endTimestamp;
	private Date startTimestamp;

	/**
	 * Assigns the parent id straight to skeletonContractId. A null parent id is stored as null and
	 * clears any earlier link.
	 */
	@Override
	public void setParentId(String parentId) {
			
		skeletonContractId = parentId;
	}

	@Override
	public String getSequenceId() {
		return skeletonContractItemId;
	}

	@Override
	public void setSequenceId(String seqValue) {
		this.skeletonContractItemId = seqValue;		
	}
	
	public void setSkeletonContractItemId(String skeletonContractItemId) {
		this.skeletonContractItemId = skeletonContractItemId;
	}

	public String getSkeletonContractItemId() {
		return skeletonContractItemId;
	}

	public void setSkeletonContractId(String skeletonContractId) {
		this.skeletonContractId = skeletonContractId;
	}

	public String getSkeletonContractId() {
		return skeletonContractId;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setAccessName(String accessName) {
		this.accessName = accessName;
	}

	public String getAccessName() {
		return accessName;
	}

	public void setPsmCodeListId(String psmCodeListId) {
		this.psmCodeListId = psmCodeListId;
	}

	public String getPsmCodeListId() {
		return psmCodeListId;
	}

	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}

	public String getChangeType() {
		return changeType;
	}

	public void setValueStateRd(String valueStateRd) {
		this.valueStateRd = valueStateRd;
	}

	public String getValueStateRd() {
		return valueStateRd;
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
