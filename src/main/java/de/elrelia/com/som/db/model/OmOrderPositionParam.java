/*
 * Holds one named parameter row of an order position, keyed by order id and position number. The
 * value sits in one of three typed slots (text, integer, date), with a type code alongside.
 * Validity and audit data come through the start/end timestamp and update-system accessors that
 * the interfaces require. Through ParamSequence it exposes its param name as the identifier, but
 * it always reports sequence 0.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

import java.util.Date;

public class OmOrderPositionParam implements StartTimestamp, EndTimeStamp, UpdateSystem, ParamSequence {
    /**
     * These codes are published for callers, but valueTypeRd is a plain String, so nothing in this
     * class limits it to these values or checks it against the value slot that is filled.
     */
    public static final String VALUETYPE_ACCNUM = "ACCNUM";
    public static final String VALUETYPE_ADDR = "ADDR";
    public static final String VALUETYPE_ACCOUNT = "BA";
    public static final String VALUETYPE_D = "D";
    public static final String VALUETYPE_N = "N";//number
    public static final String VALUETYPE_S = "S";
    public static final String VALUETYPE_ONLACC = "ONLACC";

    private String orderPositionParamId;
    private String orderId;
    private Integer orderPositionNumber;
    private Date startTimestamp;

    private Date endTimestamp;
    private String param;
    private String valueTypeRd;
    /**
     * valueString, valueNumber and valueDate are independent slots; setting one never clears the
     * others, so a row can carry several values at once.
     */
    private String valueString;
    private Integer valueNumber;
    private Date valueDate;
    private String updateSystem;

    private Date updateDateTime;
    private String valueStateRd;

    private String foreignId;
    /**
     * Copies only the order id and position number from the key; every other field, including
     * orderPositionParamId, stays null. A null key throws NullPointerException on the first getter
     * call.
     */
    public OmOrderPositionParam(OmOrderPositionKey key) {
        super();
        orderId = key.getOrderId();
        orderPositionNumber = key.getOrderPositionNumber();
    }

    public OmOrderPositionParam() {
    }

    @Override
    public Date getEndTimestamp() {
        return endTimestamp;
    }

    @Override
    public void setEndTimestamp(Date endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public Date getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(Date updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    @Override
    public String getUpdateSystem() {
        return updateSystem;
    }

    @Override
    public void setUpdateSystem(String updateSystem) {
        this.updateSystem = updateSystem;
    }

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    public Integer getValueNumber() {
        return valueNumber;
    }

    public void setValueNumber(Integer valueNumber) {
        this.valueNumber = valueNumber;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public String getValueTypeRd() {
        return valueTypeRd;
    }

    public void setValueTypeRd(String valueTypeRd) {
        this.valueTypeRd = valueTypeRd;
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

    public String getOrderPositionParamId() {
        return orderPositionParamId;
    }

    public void setOrderPositionParamId(String orderPositionParamId) {
        this.orderPositionParamId = orderPositionParamId;
    }

    @Override
    public Date getStartTimestamp() {
        return startTimestamp;
    }

    @Override
    public void setStartTimestamp(Date startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    /**
     * Returns the constant 0 for every instance. The int literal is a compile-time constant that
     * Java narrows and boxes to Short, so rows of this type never report a higher sequence,
     * whatever their param.
     */
    @Override
    public Short getParamSequence() {
        return 0;
    }

    public String getValueStateRd() {
        return valueStateRd;
    }

    public void setValueStateRd(String valueStateRd) {
        this.valueStateRd = valueStateRd;
    }

    public String getForeignId() {
        return foreignId;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }
}
