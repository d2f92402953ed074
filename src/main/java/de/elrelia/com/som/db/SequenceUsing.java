/*
 * insertList gives all entities of one list a shared sequence id, which doPairing groups on.
 */
package de.elrelia.com.som.db;

public interface SequenceUsing {

	public void setSequenceId(String sequenceId);
	
	public String getSequenceId();
}
