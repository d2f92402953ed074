package de.elrelia.com.som.db.model;

/**
 * Group of reference data items, keyed by its group id.
 */
public class OmReferenceDataGroup {

	/**
	 * Primary key. selectByPrimaryKey takes this string directly, e.g. "SALUTATION".
	 */
	private String groupId;
	private String description;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
