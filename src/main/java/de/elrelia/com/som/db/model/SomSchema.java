/*
 * Mutable bean for one schema record: an id, a start and end date, a type code, a version, a
 * valid-from date, update audit fields and the list of its definitions. Every property is a plain
 * getter and setter pair with no checks, so any field may be null. Date objects and the list are
 * kept by reference, so changes made through the caller's reference show up here.
 */
package de.elrelia.com.som.db.model;

import java.util.Date;
import java.util.List;

public class SomSchema {

  private Long schemaId;      
  private Date startDate;
  private Date endDate;
  private String schemaTypeRd;
  private String version;
  private Date validFrom;
  private String updateSystem; 
  private Date updateDateTime;  
  
  /**
   * Holds the exact list given to setDefinitions, and getDefinitions returns that same list, so
   * both sides share it. It stays null until set.
   */
  private List<SomDefinition> definitions;
  
  public List<SomDefinition> getDefinitions() {
    return definitions;
  }
  public void setDefinitions(List<SomDefinition> definitions) {
    this.definitions = definitions;
  }
  public Long getSchemaId() {
    return schemaId;
  }
  public void setSchemaId(Long schemaId) {
    this.schemaId = schemaId;
  }
  public String getSchemaTypeRd() {
    return schemaTypeRd;
  }
  public void setSchemaTypeRd(String schemaTypeRd) {
    this.schemaTypeRd = schemaTypeRd;
  }
  public Date getValidFrom() {
    return validFrom;
  }
  public void setValidFrom(Date validFrom) {
    this.validFrom = validFrom;
  }
  public String getVersion() {
    return version;
  }
  public void setVersion(String version) {
    this.version = version;
  }
  public Date getStartDate() {
    return startDate;
  }
  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }
  public Date getEndDate() {
    return endDate;
  }
  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }
  public String getUpdateSystem() {
    return updateSystem;
  }
  public void setUpdateSystem(String updateSystem) {
    this.updateSystem = updateSystem;
  }
  public Date getUpdateDateTime() {
    return updateDateTime;
  }
  public void setUpdateDateTime(Date updateDateTime) {
    this.updateDateTime = updateDateTime;
  }
}
