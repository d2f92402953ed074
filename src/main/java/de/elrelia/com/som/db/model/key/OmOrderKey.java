/*
 * Mutable key bean that identifies an order by its id plus a start timestamp; the Date is kept by
 * reference and nothing is validated.
 */
package de.elrelia.com.som.db.model.key;

import java.util.Date;

public class OmOrderKey {
  
  private String orderId;
  private Date startTimestamp;
  
  public String getOrderId() {
    return orderId;
  }
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }
  public Date getStartTimestamp() {
    return startTimestamp;
  }
  public void setStartTimestamp(Date startTimestamp) {
    this.startTimestamp = startTimestamp;
  }
  
}
