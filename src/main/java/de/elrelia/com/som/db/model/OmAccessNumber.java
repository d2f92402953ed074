/*
 * Holds one access number record as plain fields with a getter and setter for each, applying no
 * checks or conversions. The range bounds, codes and pilot number are all Strings, so any ordering
 * or numeric meaning lies with callers; the class also carries an update system and update time
 * and declares UpdateSystem.
 */
package de.elrelia.com.som.db.model;

import java.util.Date;

public class OmAccessNumber implements UpdateSystem {
	private String accessNumberId;
	private String centralExtention;
	private String countryCode;
	/**
	 * Stored as text like startRange; nothing here checks that the start of the range comes before
	 * its end.
	 */
	private String endRange;
	private String localAreaCode;
	private String pilotNumber;
	private String startRange;
	private String updateSystem;
	/**
	 * The same Date reference is stored and returned, not copied, so changing a Date after setting
	 * it also changes this record.
	 */
	private Date updateDateTime;

	public String getAccessNumberId() {
		return accessNumberId;
	}
	public void setAccessNumberId(String accessNumberId) {
		this.accessNumberId = accessNumberId;
	}
	public String getCentralExtention() {
		return centralExtention;
	}
	public void setCentralExtention(String centralExtention) {
		this.centralExtention = centralExtention;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public String getEndRange() {
		return endRange;
	}
	public void setEndRange(String endRange) {
		this.endRange = endRange;
	}
	public String getLocalAreaCode() {
		return localAreaCode;
	}
	public void setLocalAreaCode(String localAreaCode) {
		this.localAreaCode = localAreaCode;
	}
	public String getPilotNumber() {
		return pilotNumber;
	}
	public void setPilotNumber(String pilotNumber) {
		this.pilotNumber = pilotNumber;
	}
	public String getStartRange() {
		return startRange;
	}
	public void setStartRange(String startRange) {
		this.startRange = startRange;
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

}
