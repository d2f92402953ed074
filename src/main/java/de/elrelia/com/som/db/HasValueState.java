/*
 * Entities tagged EXIST or CONF, which Pair uses to place them.
 */
package de.elrelia.com.som.db;

public interface HasValueState {

	public void setValueStateRd(String valueStateRd);
	public void setUpdateSystem(String updateSystem);
	
	public String getValueStateRd();
}
