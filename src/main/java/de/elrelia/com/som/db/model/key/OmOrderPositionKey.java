/*
 * Mutable key bean for one position of an order: the order id, the position number and a start
 * timestamp, plus a readable form for logs.
 */
package de.elrelia.com.som.db.model.key;

import java.util.Date;

public class OmOrderPositionKey {

  private String orderId;
  private Integer orderPositionNumber;
  private Date startTimestamp;

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public Integer getOrderPositionNumber() {
    return orderPositionNumber;
  }

  public void setOrderPositionNumber(Integer orderPositionNumber) {
    this.orderPositionNumber = orderPositionNumber;
  }

  public Date getStartTimestamp() {
    return startTimestamp;
  }

  public void setStartTimestamp(Date startTimestamp) {
    this.startTimestamp = startTimestamp;
  }

  /**
   * Appends the separator twice after the order id, so order A1 at position 2 gives "A1 -  - 2 - "
   * followed by Date.toString of the timestamp, or "null" when it is unset.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(orderId);
    sb.append(" - ");
    sb.append(" - ");
    sb.append(orderPositionNumber);
    sb.append(" - ");
    sb.append(startTimestamp);    
    return sb.toString();
  }
}
