package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.model.key.OmOrderPositionContentKey;

import java.util.Date;
import java.util.List;

/**
 * Node of the content tree under an order position; orderId and orderPositionNumber point back to
 * the owning position.
 */
public class OmOrderPositionContent extends OmOrderPositionContentKey implements EndTimeStamp,UpdateSystem {


	private Date endTimestamp;                                      
	private String orderId;                                       
	private Integer orderPositionNumber;                          
	/**
	 * Short, so at most 32767 nodes per sequence; orders sibling nodes within the position.
	 */
	private Short nodeSequence;                                   
	private String nodeId;
	private String nodeTypeRd;                                     
	private String nodeName;                                      
	/**
	 * Refers to another node by id; no check here that the referenced node exists.
	 */
	private String nodeRefId;                                     
	private String ccbId;                                           
	private String ccbType;                                      
	/**
	 * Kept as a separate column from ccbId and ccbType; the three are stored independently.
	 */
	private String ccbIdConf;                                   

	private String updateSystem;                                  
	private Date updateDateTime;        
	
	// is not persistent----------------------------------
	
	private List<OmOrderPosContentParam> orderPosContentParams;



	
	/**
	 * @return the orderPosContentParams
	 */
	public List<OmOrderPosContentParam> getOrderPosContentParams() {
		return orderPosContentParams;
	}


	/**
	 * @param orderPosContentParams the orderPosContentParams to set
	 */
	public void setOrderPosContentParams(
			List<OmOrderPosContentParam> orderPosContentParams) {
		this.orderPosContentParams = orderPosContentParams;
	}


	/**
	 * @return the ccbId
	 */
	public String getCcbId() {
		return ccbId;
	}


	/**
	 * @param ccbId the ccbId to set
	 */
	public void setCcbId(String ccbId) {
		this.ccbId = ccbId;
	}


	/**
	 * @return the ccbType
	 */
	public String getCcbType() {
		return ccbType;
	}


	/**
	 * @param ccbType the ccbType to set
	 */
	public void setCcbType(String ccbType) {
		this.ccbType = ccbType;
	}


	/**
	 * @return the ccbIdConf
	 */
	public String getCcbIdConf() {
		return ccbIdConf;
	}


	/**
	 * @param ccbIdConf the ccbIdConf to set
	 */
	public void setCcbIdConf(String ccbIdConf) {
		this.ccbIdConf = ccbIdConf;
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
	 * @return the nodeName
	 */
	public String getNodeName() {
		return nodeName;
	}


	/**
	 * @param nodeName the nodeName to set
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}


	/**
	 * @return the nodeSequence
	 */
	public Short getNodeSequence() {
		return nodeSequence;
	}


	/**
	 * @param nodeSequence the nodeSequence to set
	 */
	public void setNodeSequence(Short nodeSequence) {
		this.nodeSequence = nodeSequence;
	}


	/**
	 * @return the nodeTypeRd
	 */
	public String getNodeTypeRd() {
		return nodeTypeRd;
	}


	/**
	 * @param nodeTypeRd the nodeTypeRd to set
	 */
	public void setNodeTypeRd(String nodeTypeRd) {
		this.nodeTypeRd = nodeTypeRd;
	}


	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}


	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}


	/**
	 * @return the orderPositionNumber
	 */
	public Integer getOrderPositionNumber() {
		return orderPositionNumber;
	}


	/**
	 * @param orderPositionNumber the orderPositionNumber to set
	 */
	public void setOrderPositionNumber(Integer orderPositionNumber) {
		this.orderPositionNumber = orderPositionNumber;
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
	 * @return the nodeRefId
	 */
	public String getNodeRefId() {
		return nodeRefId;
	}


	/**
	 * @param nodeRefId the nodeRefId to set
	 */
	public void setNodeRefId(String nodeRefId) {
		this.nodeRefId = nodeRefId;
	}


	/**
	 * @return the nodeId
	 */
	public String getNodeId() {
		return nodeId;
	}


	/**
	 * @param nodeId the nodeId to set
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}



}
