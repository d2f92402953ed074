/*
 * Mutable record that holds a code string under an id assigned from outside, with validity window
 * and update-system audit fields. The id arrives through the SequenceUsing contract and is the
 * same field exposed as psmCodeListId.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.SequenceUsing;

import java.util.Date;

public class OmPsmCodeList implements SequenceUsing, EndTimeStamp, UpdateSystem, StartTimestamp {

	private String psmCodeListId;
	/**
	 * A free String; no format or uniqueness check is made here.
	 */
	private String psmCode;
	private String updateSystem;
	private Date updateDateTime;
	private Date endTimestamp;
	private Date startTimestamp;

	@Override
	public String getSequenceId() {
		return psmCodeListId;
	}

	/**
	 * Delegates to setPsmCodeListId instead of writing the field, so any check added to that
	 * setter also applies to ids assigned by sequence.
	 */
	public void setSequenceId(String seqValue) {
		setPsmCodeListId(seqValue);
	}
	
	public void setPsmCodeListId(String psmCodeListId) {
		this.psmCodeListId = psmCodeListId;
	}

	public String getPsmCodeListId() {
		return psmCodeListId;
	}

	public void setPsmCode(String psmCode) {
		this.psmCode = psmCode;
	}

	public String getPsmCode() {
		return psmCode;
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
