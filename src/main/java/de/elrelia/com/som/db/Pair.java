/*
 * Holds the existing and the configured entity of one sequence id. An entity whose value state is
 * "EXIST" or "CONF" fills that side, replacing any earlier one, and other values are ignored.
 */
package de.elrelia.com.som.db;

public class Pair<T> {
	
	private T configured;
	private T existing;
	
	/**
	 * @return the target 
	 */
	public T getConfigured() {
		return configured;
	}

	/**
	 * @return the source
	 */
	public T getExisting() {
		return existing;
	}

	void setEntryByValueStateRd(T entity) {
		HasValueState hasValueState = null;
		if (entity instanceof HasValueState){
			hasValueState = (HasValueState)entity;
		}
		
		String valueStateRd = hasValueState.getValueStateRd();
		if ("EXIST".equals(valueStateRd)){
			this.existing = entity;
		}
		if ("CONF".equals(valueStateRd)){
			this.configured = entity;
		}
	}

}
