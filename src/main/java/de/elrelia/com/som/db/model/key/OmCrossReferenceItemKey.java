/*
 * Mutable key bean of a group code and a primary value, both plain strings with no checks and no
 * equality methods of its own.
 */
package de.elrelia.com.som.db.model.key;

public class OmCrossReferenceItemKey {

  private String groupCode;
  private String primaryValue;
  
  public String getGroupCode() {
    return groupCode;
  }
  public void setGroupCode(String groupCode) {
    this.groupCode = groupCode;
  }
  public String getPrimaryValue() {
    return primaryValue;
  }
  public void setPrimaryValue(String primaryValue) {
    this.primaryValue = primaryValue;
  }
  
}
