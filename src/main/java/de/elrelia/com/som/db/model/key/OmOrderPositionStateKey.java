/*
 * Mutable key bean for a state record of an order position: the order id, position number, start
 * timestamp and a numeric state id.
 */
package de.elrelia.com.som.db.model.key;

import java.util.Date;

public class OmOrderPositionStateKey {

  private String orderId;
  private Integer orderPositionNumber;
  private Date startTimestamp;
  private Long stateId;
  
  /**
   * Leaves every field null so that they can be filled later through the setters.
   */
  public OmOrderPositionStateKey() {
    super();
  }
  
  /**
   * Sets only the order id and position number; the start timestamp and state id stay null until
   * their setters run.
   */
  public OmOrderPositionStateKey(String orderId, Integer orderPositionNumber) {
    super();
    this.orderId = orderId;
    this.orderPositionNumber = orderPositionNumber;
  }
  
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
  public Long getStateId() {
    return stateId;
  }
  public void setStateId(Long stateId) {
    this.stateId = stateId;
  }
  /**
   * Leaves the start timestamp out, so order A1, position 2 with no state id gives "A1-2-null".
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append(orderId);
    sb.append("-");
    sb.append(orderPositionNumber);
    sb.append("-");
    sb.append(stateId);
    return sb.toString();
  }
  
}
