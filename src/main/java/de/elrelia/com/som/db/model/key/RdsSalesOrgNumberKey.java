/*
 * Mutable key bean that wraps one sales organisation number string.
 */
package de.elrelia.com.som.db.model.key;

public class RdsSalesOrgNumberKey {
  private String salesOrgNumber;
  
  public String getSalesOrgNumber() {
    return salesOrgNumber;
  }
  
  public void setSalesOrgNumber(String salesOrgNumber) {
    this.salesOrgNumber = salesOrgNumber;
  }
  
}
