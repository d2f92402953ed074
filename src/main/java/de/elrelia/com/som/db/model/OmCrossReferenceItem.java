package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.model.key.OmCrossReferenceItemKey;

/**
 * Cross reference item: the secondary value that a group code and primary value map to.
 */
public class OmCrossReferenceItem extends OmCrossReferenceItemKey {

	/**
	 * Group code and primary value come from the key superclass. FacadeJobsTest maps "productCode"
	 * in ATTFUNCDEP to "1".
	 */
	private String secondaryValue;

	public String getSecondaryValue() {
		return secondaryValue;
	}

	public void setSecondaryValue(String secondaryValue) {
		this.secondaryValue = secondaryValue;
	}
}
