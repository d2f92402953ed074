/*
 * A plain mutable record that links an order id to a numeric state id and carries the validity
 * window and update-system audit data for the UpdateSystem, StartTimestamp and EndTimeStamp
 * contracts. There is no constructor logic and no check, so every field starts null and any
 * combination, such as an end before the start, is accepted as given.
 */
package de.elrelia.com.som.db.model;

import java.util.Date;

public class OmOrderState implements UpdateSystem, StartTimestamp, EndTimeStamp {
    private String orderId;
    /**
     * Boxed Long, so an unset state is null rather than 0.
     */
    private Long stateId;
    private String updateSystem;
    private Date updateDateTime;
    private Date endTimestamp;
    private Date startTimestamp;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setStateId(Long stateId) {
        this.stateId = stateId;
    }

    public Long getStateId() {
        return stateId;
    }

    public void setUpdateSystem(String updateSystem) {
        this.updateSystem = updateSystem;
    }

    public String getUpdateSystem() {
        return updateSystem;
    }

    public void setUpdateDateTime(Date updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public Date getUpdateDateTime() {
        return updateDateTime;
    }

    public void setEndTimestamp(Date endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public Date getEndTimestamp() {
        return endTimestamp;
    }

    public void setStartTimestamp(Date startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public Date getStartTimestamp() {
        return startTimestamp;
    }
}
