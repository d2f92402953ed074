package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.model.key.OmOrderKey;

import java.util.Date;
import java.util.List;

/**
 * Order row whose key fields live in OmOrderKey; this class adds the state, entry and audit
 * columns and the list of positions.
 */
public class OmOrder extends OmOrderKey implements StartTimestamp,EndTimeStamp,UpdateSystem
{
	/**
	 * Values meant for stateRd; setStateRd itself accepts any string, so these constants are the
	 * only place the allowed states are spelled out.
	 */
	public static final String STATE_CREATED = "CREATED";
	public static final String STATE_IN_PROGRESS = "IN_PROGRESS";
	public static final String STATE_CANCELED = "CANCELED";
	public static final String STATE_FINAL = "FINAL";
	


	private Date endTimestamp;                                          
	/**
	 * Plain string column; no format or comparison is applied to it here.
	 */
	private String somVersion;                                      
	private String entryUser;                                           
	private String entryRole;                                           
	private String entrySystem;                                         
	private Date entryDateTime;                                         
	private String salesOrganisationNumber;                          
	/**
	 * Kept separate from salesOrganisationNumber; both are stored as given with no relation
	 * enforced between them.
	 */
	private String salesOrganisationNumberV;                        
	private String customerContactPoint;                            
	private String updateSystem;                                          
	private Date updateDateTime;                                    
    private String stateRd;
    /**
     * The list is stored and returned by reference, not copied, so changes made by a caller to the
     * returned list are seen here; null until set.
     */
    private List<OmOrderPosition> orderPositions;
	


	/**
	 * @return the orderPositions
	 */
	public List<OmOrderPosition> getOrderPositions() {
		return orderPositions;
	}

	/**
	 * @param orderPositions the orderPositions to set
	 */
	public void setOrderPositions(List<OmOrderPosition> orderPositions) {
		this.orderPositions = orderPositions;
	}

	/**
	 * @return the customerContactPoint
	 */
	public String getCustomerContactPoint()
	{
		return customerContactPoint;
	}

	/**
	 * @param customerContactPoint the customerContactPoint to set
	 */
	public void setCustomerContactPoint(String customerContactPoint)
	{
		this.customerContactPoint = customerContactPoint;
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
	 * @return the entryDateTime
	 */
	public Date getEntryDateTime() {
		return entryDateTime;
	}

	/**
	 * @param entryDateTime the entryDateTime to set
	 */
	public void setEntryDateTime(Date entryDateTime) {
		this.entryDateTime = entryDateTime;
	}

	/**
	 * @return the entryRole
	 */
	public String getEntryRole() {
		return entryRole;
	}

	/**
	 * @param entryRole the entryRole to set
	 */
	public void setEntryRole(String entryRole) {
		this.entryRole = entryRole;
	}

	/**
	 * @return the entrySystem
	 */
	public String getEntrySystem() {
		return entrySystem;
	}

	/**
	 * @param entrySystem the entrySystem to set
	 */
	public void setEntrySystem(String entrySystem) {
		this.entrySystem = entrySystem;
	}

	/**
	 * @return the entryUser
	 */
	public String getEntryUser() {
		return entryUser;
	}

	/**
	 * @param entryUser the entryUser to set
	 */
	public void setEntryUser(String entryUser) {
		this.entryUser = entryUser;
	}

	/**
	 * @return the salesOrganisationNumber
	 */
	public String getSalesOrganisationNumber() {
		return salesOrganisationNumber;
	}

	/**
	 * @param salesOrganisationNumber the salesOrganisationNumber to set
	 */
	public void setSalesOrganisationNumber(String salesOrganisationNumber) {
		this.salesOrganisationNumber = salesOrganisationNumber;
	}

	/**
	 * @return the salesOrganisationNumberV
	 */
	public String getSalesOrganisationNumberV() {
		return salesOrganisationNumberV;
	}

	/**
	 * @param salesOrganisationNumberV the salesOrganisationNumberV to set
	 */
	public void setSalesOrganisationNumberV(String salesOrganisationNumberV) {
		this.salesOrganisationNumberV = salesOrganisationNumberV;
	}


	/**
	 * @return the somVersion
	 */
	public String getSomVersion() {
		return somVersion;
	}

	/**
	 * @param somVersion the somVersion to set
	 */
	public void setSomVersion(String somVersion) {
		this.somVersion = somVersion;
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
     * @return the stateRd
     */
    public String getStateRd()
    {
        return stateRd;
    }

    /**
     * @param stateRd the stateRd to set
     */
    public void setStateRd(String stateRd)
    {
        this.stateRd = stateRd;
    }


    
    
}
