/*
 * Holds one named parameter of an order as a string value, with its own id, the owning order's id
 * and update and validity timestamps that satisfy the UpdateSystem, EndTimeStamp and
 * StartTimestamp interfaces. All fields are plain mutable values with no checks on input.
 */
package de.elrelia.com.som.db.model;

import java.util.Date;

public class OmOrderParam implements UpdateSystem,EndTimeStamp,StartTimestamp
{
	private String orderParamId;
	private String orderId;
	private String param;
	/**
	 * Only a string form of the value is held, so any typed reading of it is left to the caller.
	 */
	private String valueString;
	private String updateSystem;
	private Date updateDateTime;
	private Date endTimestamp;
	private Date startTimestamp;
	
	

	public void setOrderParamId(String orderParamId)
	{
		this.orderParamId = orderParamId;
	}

	public String getOrderParamId()
	{
		return orderParamId;
	}

	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}

	public String getOrderId()
	{
		return orderId;
	}

	public void setParam(String param)
	{
		this.param = param;
	}

	public String getParam()
	{
		return param;
	}

	public void setValueString(String valueString)
	{
		this.valueString = valueString;
	}

	public String getValueString()
	{
		return valueString;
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

	/**
	 * No check keeps endTimestamp after startTimestamp; either may be null, and the Date reference
	 * is stored as given.
	 */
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
