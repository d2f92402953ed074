/*
 * Adds the stored values of one master data entry to the key fields inherited from
 * OmCcbMasterDataKey: a parameter, a value type, and a value held as text or as a Date, plus end
 * and update stamps. The getters and setters apply no checks.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.model.key.OmCcbMasterDataKey;

import java.util.Date;

public class OmCcbMasterData extends OmCcbMasterDataKey implements EndTimeStamp, UpdateSystem, ParamSequence {
	private Date endTimestamp;
	private String param;
	/**
	 * Nothing here ties this type to which of valueString or valueDate is filled; both or neither
	 * may be set.
	 */
	private String valueTypeRd;
	private String valueString;
	private Date valueDate;
	private String updateSystem;
	private Date updateDateTime;

	public Date getEndTimestamp() {
		return endTimestamp;
	}
	public void setEndTimestamp(Date endTimestamp) {
		this.endTimestamp = endTimestamp;
	}
	public String getParam() {
		return param;
	}
	public void setParam(String param) {
		this.param = param;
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
	public Date getValueDate() {
		return valueDate;
	}
	public void setValueDate(Date valueDate) {
		this.valueDate = valueDate;
	}
	public String getValueString() {
		return valueString;
	}
	public void setValueString(String valueString) {
		this.valueString = valueString;
	}
	public String getValueTypeRd() {
		return valueTypeRd;
	}
	public void setValueTypeRd(String valueTypeRd) {
		this.valueTypeRd = valueTypeRd;
	}
	
	// Master data entries always use parameter sequence 0
	@Override
	public Short getParamSequence(){
		// The int literal is boxed to a Short, so the result is never null.
		return 0;
	}

}
