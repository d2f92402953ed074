package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.model.key.OmOrderLogKey;

import java.util.Date;

/**
 * Log entry for an order; the key columns come from OmOrderLogKey and this class holds only the
 * text and audit fields.
 */
public class OmOrderLog extends OmOrderLogKey {

	/**
	 * Stored as a single string with no length limit applied here.
	 */
	private String content;                                                  
	private Date updateDateTime;                                           
	private String updateSystem;  
	
	
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * @return the updateDateTime
	 */
	public Date getUpdateDateTime() {
		return updateDateTime;
	}
	/**
	 * @param updateDateTime the updateDateTime to set
	 */
	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}
	/**
	 * @return the updateSystem
	 */
	public String getUpdateSystem() {
		return updateSystem;
	}
	/**
	 * @param updateSystem the updateSystem to set
	 */
	public void setUpdateSystem(String updateSystem) {
		this.updateSystem = updateSystem;
	}

	
	
}
