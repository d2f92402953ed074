/*
 * Carries one online account value with its id and the system and time of its last update, as four
 * independent mutable fields with no validation; getters return exactly what was set, including
 * null.
 */
package de.elrelia.com.som.db.model;

import java.util.Date;

public class OmOnlineAccount
{
	private String onlineAccountId;
	private String onlineAccount;
	private String updateSystem;
	private Date updateDateTime;


	public String getOnlineAccount()
	{
		return onlineAccount;
	}

	public void setOnlineAccount(String onlineAccount)
	{
		this.onlineAccount = onlineAccount;
	}

	public String getOnlineAccountId()
	{
		return onlineAccountId;
	}

	public void setOnlineAccountId(String onlineAccountId)
	{
		this.onlineAccountId = onlineAccountId;
	}

	public Date getUpdateDateTime()
	{
		return updateDateTime;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy.
	 */
	public void setUpdateDateTime(Date updateDateTime)
	{
		this.updateDateTime = updateDateTime;
	}

	public String getUpdateSystem()
	{
		return updateSystem;
	}

	public void setUpdateSystem(String updateSystem)
	{
		this.updateSystem = updateSystem;
	}

}
