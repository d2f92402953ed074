/*
 * Mutable key bean that combines a master-data id, an order id, an order position number and a
 * start timestamp, all nullable and set without checks.
 */
package de.elrelia.com.som.db.model.key;

import de.elrelia.com.som.db.model.StartTimestamp;

import java.util.Date;

/**
 * Implementing StartTimestamp lets code written against that interface read and set the timestamp
 * without knowing this key type.
 */
public class OmCcbMasterDataKey implements StartTimestamp{
  private String ccbMasterDataId;
  private String orderId;
  private Integer orderPositionNumber;
  /**
   * Kept by reference, so changing the Date object after setting it also changes this key.
   */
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
  public void setCcbMasterDataId(String ccbMasterDataId) {
    this.ccbMasterDataId = ccbMasterDataId;
  }
  public String getCcbMasterDataId() {
    return ccbMasterDataId;
  }
  
}
