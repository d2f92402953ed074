/*
 * Mutable key bean for an order position content parameter, made of the parameter id, a start
 * timestamp and a value state code.
 */
package de.elrelia.com.som.db.model.key;

import java.util.Date;

public class OmOrderPosContentParamKey {
  private String contentParamId;
  private Date startTimestamp;
  /**
   * Third key part beside the id and timestamp, so the same parameter id and timestamp can appear
   * once for each value state.
   */
  private String valueStateRd;
  
  public String getContentParamId() {
    return contentParamId;
  }
  public void setContentParamId(String contentParamId) {
    this.contentParamId = contentParamId;
  }
  public Date getStartTimestamp() {
    return startTimestamp;
  }
  public void setStartTimestamp(Date startTimestamp) {
    this.startTimestamp = startTimestamp;
  }
  public String getValueStateRd() {
    return valueStateRd;
  }
  public void setValueStateRd(String valueStateRd) {
    this.valueStateRd = valueStateRd;
  }
}
