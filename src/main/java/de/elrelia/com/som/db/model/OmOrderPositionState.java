package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.model.key.OmOrderPositionStateKey;

import java.util.Date;

/**
 * State row of an order position; key fields come from OmOrderPositionStateKey, the audit fields as in OmOrderState.
 */
public class OmOrderPositionState extends OmOrderPositionStateKey implements UpdateSystem, StartTimestamp, EndTimeStamp {

	/**
	 * A closed row ends in the past. The current row carries an end in the future, not null, as
	 * FacadeJobsTest checks.
	 */
	private Date endTimestamp;
	private String updateSystem;
	private Date updateDateTime;

	public Date getEndTimestamp() {
		return endTimestamp;
	}

	public void setEndTimestamp(Date endTimestamp) {
		this.endTimestamp = endTimestamp;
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
}
