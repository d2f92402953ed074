package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.model.key.OmOrderPosContentParamKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionContentKey;

import java.util.Date;
import java.util.List;

/**
 * Parameter of an order position content node; one of several typed value columns is meant to be
 * filled, selected by valueTypeRd.
 */
public class OmOrderPosContentParam extends OmOrderPosContentParamKey implements StartTimestamp,UpdateSystem,EndTimeStamp,ParamSequence
{
	private Date endTimestamp;                                     
	private String orderPositionContentId;                          
	private String param;                                          
	/**
	 * Short, so it is limited to 32767; implemented for ParamSequence, which orders several values
	 * of the same param.
	 */
	private Short paramSequence;                                  
	/**
	 * Selects which of valueNumber, valueString, valueDate or the id columns holds the value; the
	 * setters do not enforce that choice.
	 */
	private String valueTypeRd;
	private Integer valueNumber;
	private String valueString;                                   
	private Date valueDate;                                         
	private String addressId;
	private String onlineAccountId;                              
	private String accessNumberId;                              
	private String updateSystem;                                  
	private Date updateDateTime;
	
	// is not persistent----------------------------------
	private List<OmAddress> addresses;
	/**
	 * Filled by callers from addressId, accessNumberId and onlineAccountId; not stored, so it is
	 * empty again after reloading from the database.
	 */
	private List<OmAccessNumber> accessNumbers;
	private List<OmOnlineAccount> onlineAccounts;
	
	
	public OmOrderPosContentParam()
	{
		super();
	}
	
	/**
	 * Copies only the content id and the start timestamp from the parent key, so a new parameter
	 * belongs to that content and shares its validity start; all other fields stay null.
	 */
	public OmOrderPosContentParam(OmOrderPositionContentKey omOrderPositionContentKey)
	{
		this.orderPositionContentId=omOrderPositionContentKey.getOrderPositionContentId();
		// Uses the inherited setter, since startTimestamp lives in OmOrderPosContentParamKey
		// rather than in this class.
		this.setStartTimestamp(omOrderPositionContentKey.getStartTimestamp());
	}

	/**
	 * @return the accessNumbers
	 */
	public List<OmAccessNumber> getAccessNumbers() {
		return accessNumbers;
	}

	/**
	 * @param accessNumbers the accessNumbers to set
	 */
	public void setAccessNumbers(List<OmAccessNumber> accessNumbers) {
		this.accessNumbers = accessNumbers;
	}

	/**
	 * @return the addresses
	 */
	public List<OmAddress> getAddresses() {
		return addresses;
	}

	/**
	 * @param addresses the addresses to set
	 */
	public void setAddresses(List<OmAddress> addresses) {
		this.addresses = addresses;
	}

	/**
	 * @return the onlineAccounts
	 */
	public List<OmOnlineAccount> getOnlineAccounts() {
		return onlineAccounts;
	}

	/**
	 * @param onlineAccounts the onlineAccounts to set
	 */
	public void setOnlineAccounts(List<OmOnlineAccount> onlineAccounts) {
		this.onlineAccounts = onlineAccounts;
	}

	/**
	 * @return the accessNumberId
	 */
	public String getAccessNumberId() {
		return accessNumberId;
	}


	/**
	 * @param accessNumberId the accessNumberId to set
	 */
	public void setAccessNumberId(String accessNumberId) {
		this.accessNumberId = accessNumberId;
	}


	/**
	 * @return the addressId
	 */
	public String getAddressId() {
		return addressId;
	}


	/**
	 * @param addressId the addressId to set
	 */
	public void setAddressId(String addressId) {
		this.addressId = addressId;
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
	 * @return the onlineAccountId
	 */
	public String getOnlineAccountId() {
		return onlineAccountId;
	}


	/**
	 * @param onlineAccountId the onlineAccountId to set
	 */
	public void setOnlineAccountId(String onlineAccountId) {
		this.onlineAccountId = onlineAccountId;
	}


	/**
	 * @return the orderPositionContentId
	 */
	public String getOrderPositionContentId() {
		return orderPositionContentId;
	}


	/**
	 * @param orderPositionContentId the orderPositionContentId to set
	 */
	public void setOrderPositionContentId(String orderPositionContentId) {
		this.orderPositionContentId = orderPositionContentId;
	}


	/**
	 * @return the param
	 */
	public String getParam() {
		return param;
	}


	/**
	 * @param param the param to set
	 */
	public void setParam(String param) {
		this.param = param;
	}


	/**
	 * @return the paramSequence
	 */
	public Short getParamSequence() {
		return paramSequence;
	}


	/**
	 * @param paramSequence the paramSequence to set
	 */
	public void setParamSequence(Short paramSequence) {
		this.paramSequence = paramSequence;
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
	 * @return the valueDate
	 */
	public Date getValueDate() {
		return valueDate;
	}


	/**
	 * @param valueDate the valueDate to set
	 */
	public void setValueDate(Date valueDate) {
		this.valueDate = valueDate;
	}


	/**
	 * @return the valueNumber
	 */
	public Integer getValueNumber() {
		return valueNumber;
	}


	/**
	 * @param valueNumber the valueNumber to set
	 */
	public void setValueNumber(Integer valueNumber) {
		this.valueNumber = valueNumber;
	}


	/**
	 * @return the valueString
	 */
	public String getValueString() {
		return valueString;
	}


	/**
	 * @param valueString the valueString to set
	 */
	public void setValueString(String valueString) {
		this.valueString = valueString;
	}


	/**
	 * @return the valueTypeRd
	 */
	public String getValueTypeRd() {
		return valueTypeRd;
	}


	/**
	 * @param valueTypeRd the valueTypeRd to set
	 */
	public void setValueTypeRd(String valueTypeRd) {
		this.valueTypeRd = valueTypeRd;
	}


	
}
