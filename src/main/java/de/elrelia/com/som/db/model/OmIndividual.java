/*
 * Holds one individual's record as plain mutable fields: name parts, birth date, string ids for an
 * address, access information, order and node, plus update and validity timestamps. The individual
 * id also serves as the sequence id required by SequenceUsing, so a value assigned through
 * setSequenceId is the one getIndividualId returns. No setter validates or converts its input, and
 * nulls are stored as given.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.HasOrderId;
import de.elrelia.com.som.db.HasValueState;
import de.elrelia.com.som.db.SequenceUsing;

import java.util.Date;

public class OmIndividual implements SequenceUsing, HasValueState,HasOrderId
{
	/**
	 * Single backing field for both the individual id and the sequence id, so a write through
	 * either setter replaces the value set through the other.
	 */
	private String individualId;
	private String valueStateRd;
	private String orderId;
	private String nodeId;
	private String customerNumber;                                            
	private String salutationDescription;
	private String titleDescription;                                               
	private String nobilityPrefixDescription;                                            
	private String forename;
	private String name;
	private String surnamePrefix;
	/**
	 * Each Date field keeps the caller's object reference rather than a copy, so changing that
	 * Date object later also changes this record.
	 */
	private Date birthDate;                                                       
	private String addressId;
	private String accessInformationId;                                   
	private String changeTypeRd;
	private String updateSystem;
	private Date updateDateTime;
	/**
	 * No ordering between startTimestamp and endTimestamp is enforced here, and either may be
	 * null.
	 */
	private Date endTimestamp;
	private Date startTimestamp;
	


	@Override
	public void setSequenceId(String seqValue)
	{
		// Overwrites any id set earlier through setIndividualId. For example, setIndividualId("A")
		// followed by setSequenceId("B") leaves getIndividualId returning "B".
		individualId=seqValue;
	}

	@Override
	public String getSequenceId()
	{
		return individualId;
	}

	/**
	 * Shares its field with setSequenceId, so calling this after a sequence value has been
	 * assigned replaces that value.
	 */
	public void setIndividualId(String individualId)
	{
		this.individualId = individualId;
	}

	public String getIndividualId()
	{
		return individualId;
	}

	public void setValueStateRd(String valueStateRd)
	{
		this.valueStateRd = valueStateRd;
	}

	public String getValueStateRd()
	{
		return valueStateRd;
	}

	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}

	public String getOrderId()
	{
		return orderId;
	}

	public void setNodeId(String nodeId)
	{
		this.nodeId = nodeId;
	}

	public String getNodeId()
	{
		return nodeId;
	}

	public void setCustomerNumber(String customerNumber)
	{
		this.customerNumber = customerNumber;
	}

	public String getCustomerNumber()
	{
		return customerNumber;
	}

	public void setSalutationDescription(String salutationDescription)
	{
		this.salutationDescription = salutationDescription;
	}

	public String getSalutationDescription()
	{
		return salutationDescription;
	}

	public void setTitleDescription(String titleDescription)
	{
		this.titleDescription = titleDescription;
	}

	public String getTitleDescription()
	{
		return titleDescription;
	}

	public void setNobilityPrefixDescription(String nobilityPrefixDescription)
	{
		this.nobilityPrefixDescription = nobilityPrefixDescription;
	}

	public String getNobilityPrefixDescription()
	{
		return nobilityPrefixDescription;
	}

	public void setForename(String forename)
	{
		this.forename = forename;
	}

	public String getForename()
	{
		return forename;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setSurnamePrefix(String surnamePrefix)
	{
		this.surnamePrefix = surnamePrefix;
	}

	public String getSurnamePrefix()
	{
		return surnamePrefix;
	}

	/**
	 * Stores the given Date reference as is; a null clears the birth date.
	 */
	public void setBirthDate(Date birthDate)
	{
		this.birthDate = birthDate;
	}

	public Date getBirthDate()
	{
		return birthDate;
	}

	public void setAddressId(String addressId)
	{
		this.addressId = addressId;
	}

	public String getAddressId()
	{
		return addressId;
	}
	
	public String getAccessInformationId() {
		return accessInformationId;
	}

	public void setAccessInformationId(String accessInformationId) {
		this.accessInformationId = accessInformationId;
	}

	public void setChangeTypeRd(String changeTypeRd)
	{
		this.changeTypeRd = changeTypeRd;
	}

	public String getChangeTypeRd()
	{
		return changeTypeRd;
	}

	public void setUpdateSystem(String updateSystem)
	{
		this.updateSystem = updateSystem;
	}

	public String getUpdateSystem()
	{
		return updateSystem;
	}

	public void setUpdateDateTime(Date updateDateTime)
	{
		this.updateDateTime = updateDateTime;
	}

	public Date getUpdateDateTime()
	{
		return updateDateTime;
	}

	public void setEndTimestamp(Date endTimestamp)
	{
		this.endTimestamp = endTimestamp;
	}

	public Date getEndTimestamp()
	{
		return endTimestamp;
	}

	public void setStartTimestamp(Date startTimestamp)
	{
		this.startTimestamp = startTimestamp;
	}

	public Date getStartTimestamp()
	{
		return startTimestamp;
	}
	
}
