/*
 * Mutable bean pairing a schema id with one rule string; both start as null and are set without
 * checks.
 */
package de.elrelia.com.som.db.model;

public class SomValidationRule {
  
  private Long schemaId;
  private String rule;
  
  public Long getSchemaId() {
    return schemaId;
  }
  public void setSchemaId(Long schemaId) {
    this.schemaId = schemaId;
  }
  public String getRule() {
    return rule;
  }
  public void setRule(String rule) {
    this.rule = rule;
  }

}
