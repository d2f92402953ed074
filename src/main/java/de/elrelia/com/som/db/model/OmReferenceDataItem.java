package de.elrelia.com.som.db.model;

/**
 * One reference data item, keyed by its item id and belonging to the group named by groupId.
 */
public class OmReferenceDataItem {

	private String itemId;
	/**
	 * A plain id string, not an object reference. selectList("SALUTATION") lists items by this
	 * value.
	 */
	private String groupId;
	private String value;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
