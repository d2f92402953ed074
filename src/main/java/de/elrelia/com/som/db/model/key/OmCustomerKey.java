/*
 * Mutable key bean holding a customer id and a value state code, with a readable form that joins
 * the two.
 */
package de.elrelia.com.som.db.model.key;

public class OmCustomerKey {

  private String customerId;
  private String valueStateRd;
  
  public String getCustomerId() {
    return customerId;
  }
  public void setCustomerId(String customerId) {
    this.customerId = customerId;
  }
  public String getValueStateRd() {
    return valueStateRd;
  }
  public void setValueStateRd(String valueStateRd) {
    this.valueStateRd = valueStateRd;
  }
  
  /**
   * Joins the two fields with a hyphen and prints null for unset fields, so id C1 with no state
   * gives "C1-null".
   */
  public String toString() {
    return customerId + "-" + valueStateRd;
  }
}
