package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

import java.util.Date;
import java.util.List;

/**
 * Order position row; key fields come from OmOrderPositionKey, and it holds its parameters and
 * content tree as unpersisted lists.
 */
public class OmOrderPosition extends OmOrderPositionKey implements StartTimestamp,EndTimeStamp,UpdateSystem {

	/**
	 * Values meant for orderPositionTypeRd; the setter accepts any string, so nothing outside
	 * these constants checks the type.
	 */
	public static final String ORDPOSTYPE_TERMINATION		= "TERM";
	public static final String ORDPOSTYPE_PROVIDER_CHANGE	= "PROVIDER_CHANGE";
	public static final String ORDPOSTYPE_LINE_CREATION		= "LINE_CREATION";
	public static final String ORDPOSTYPE_LINE_CHANGE		= "LINE_CHANGE";
	
	private Date endTimestamp;                                    
	private String orderPositionTypeRd;                            
	private Date desiredDate;                                       
	private Date orderReceivedDate;
	private String customerIntention;
	private String customerId;                                      
	/**
	 * Set alongside customerId to name a second customer on the position; no rule linking the two
	 * is enforced here.
	 */
	private String targetCustomerId;                                
	private String updateSystem;                                  
	private Date updateDateTime;                                    
	/**
	 * Lists are stored by reference and stay null until a caller sets them, so readers must handle
	 * null as well as empty.
	 */
	private List<OmOrderPositionParam> orderPositionParams;
	private List<OmOrderPositionContent> orderPositionContent;

	
	/**
	 * @return the orderPositionParams
	 */
	public List<OmOrderPositionParam> getOrderPositionParams() {
		return orderPositionParams;
	}

	/**
	 * @param orderPositionParams the orderPositionParams to set
	 */
	public void setOrderPositionParams(
			List<OmOrderPositionParam> orderPositionParams) {
		this.orderPositionParams = orderPositionParams;
	}

	/**
	 * @return the customerId
	 */
	public String getCustomerId() {
		return customerId;
	}

	/**
	 * @param customerId the customerId to set
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	/**
	 * @return the targetCustomerId
	 */
	public String getTargetCustomerId() {
		return targetCustomerId;
	}

	/**
	 * @param targetCustomerId the targetCustomerId to set
	 */
	public void setTargetCustomerId(String targetCustomerId) {
		this.targetCustomerId = targetCustomerId;
	}

	/**
	 * @return the customerIntention
	 */
	public String getCustomerIntention() {
		return customerIntention;
	}

	/**
	 * @param customerIntention the customerIntention to set
	 */
	public void setCustomerIntention(String customerIntention) {
		this.customerIntention = customerIntention;
	}

	/**
	 * @return the desiredDate
	 */
	public Date getDesiredDate() {
		return desiredDate;
	}

	/**
	 * @param desiredDate the desiredDate to set
	 */
	public void setDesiredDate(Date desiredDate) {
		this.desiredDate = desiredDate;
	}

	/**
	 * @return the endTimestamp
	 */
	public Date getEndTimestamp() {
		return endTimestamp;
	}

	/**
	 * @param endTimestamp the endTimestamp to set
	 */
	public void setEndTimestamp(Date endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	/**
	 * @return the orderPositionTypeRd
	 */
	public String getOrderPositionTypeRd() {
		return orderPositionTypeRd;
	}

	/**
	 * @param orderPositionTypeRd the orderPositionTypeRd to set
	 */
	public void setOrderPositionTypeRd(String orderPositionTypeRd) {
		this.orderPositionTypeRd = orderPositionTypeRd;
	}

	/**
	 * @return the orderReceivedDate
	 */
	public Date getOrderReceivedDate() {
		return orderReceivedDate;
	}

	/**
	 * @param orderReceivedDate the orderReceivedDate to set
	 */
	public void setOrderReceivedDate(Date orderReceivedDate) {
		this.orderReceivedDate = orderReceivedDate;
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

	/**
	 * @return the orderPositionContent
	 */
	public List<OmOrderPositionContent> getOrderPositionContent() {
		return orderPositionContent;
	}

	/**
	 * @param orderPositionContent the orderPositionContent to set
	 */
	public void setOrderPositionContent(
			List<OmOrderPositionContent> orderPositionContent) {
		this.orderPositionContent = orderPositionContent;
	}



	
}
