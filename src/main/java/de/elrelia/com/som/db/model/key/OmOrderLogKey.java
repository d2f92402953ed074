/*
 * Mutable key bean for an order log entry: an order id and a start timestamp, both nullable, with
 * the Date kept by reference.
 */
package de.elrelia.com.som.db.model.key;

import java.util.Date;

public class OmOrderLogKey {
  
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
