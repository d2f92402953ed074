package de.elrelia.com.som.db.model;

import java.util.Date;

/**
 * The Class OmObserverRegistry.
 */
public class OmObserverRegistry{
	
	/** The waiting order id. */
	private String waitingOrderId;
	
	/** The waiting order position. */
	private Integer waitingOrderPosition;
	
	/** The waiting for order. */
	private String waitingForOrder;
	
	/** The waiting for order position. */
	private Integer waitingForOrderPosition;
	
	/** The waiting for event. */
	private String waitingForEvent;
	
	/** The start timestamp. */
	private Date startTimestamp;
	
	/** The end timestamp. */
	private Date endTimestamp;
	
	

	/**
	 * Gets the start timestamp.
	 *
	 * @return the start timestamp
	 */
	public Date getStartTimestamp() {
		return startTimestamp;
	}

	/**
	 * Sets the start timestamp.
	 *
	 * @param startTimestamp the new start timestamp
	 */
	public void setStartTimestamp(Date startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	/**
	 * Gets the end timestamp.
	 *
	 * @return the end timestamp
	 */
	public Date getEndTimestamp() {
		return endTimestamp;
	}

	/**
	 * Sets the end timestamp.
	 *
	 * @param endTimestamp the new end timestamp
	 */
	public void setEndTimestamp(Date endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	/**
	 * Gets the waiting order id.
	 *
	 * @return the waiting order id
	 */
	public String getWaitingOrderId() {
		return waitingOrderId;
	}

	/**
	 * Sets the waiting order id.
	 *
	 * @param waitingOrderId the new waiting order id
	 */
	public void setWaitingOrderId(String waitingOrderId) {
		this.waitingOrderId = waitingOrderId;
	}

	/**
	 * Gets the waiting order position.
	 *
	 * @return the waiting order position
	 */
	public Integer getWaitingOrderPosition() {
		return waitingOrderPosition;
	}

	/**
	 * Sets the waiting order position.
	 *
	 * @param waitingOrderPosition the new waiting order position
	 */
	public void setWaitingOrderPosition(Integer waitingOrderPosition) {
		this.waitingOrderPosition = waitingOrderPosition;
	}

	/**
	 * Gets the waiting for order.
	 *
	 * @return the waiting for order
	 */
	public String getWaitingForOrder() {
		return waitingForOrder;
	}

	/**
	 * Sets the waiting for order.
	 *
	 * @param waitingForOrder the new waiting for order
	 */
	public void setWaitingForOrder(String waitingForOrder) {
		this.waitingForOrder = waitingForOrder;
	}

	/**
	 * Gets the waiting for order position.
	 *
	 * @return the waiting for order position
	 */
	public Integer getWaitingForOrderPosition() {
		return waitingForOrderPosition;
	}

	/**
	 * Sets the waiting for order position.
	 *
	 * @param waitingForOrderPosition the new waiting for order position
	 */
	public void setWaitingForOrderPosition(Integer waitingForOrderPosition) {
		this.waitingForOrderPosition = waitingForOrderPosition;
	}

	/**
	 * Gets the waiting for event.
	 *
	 * @return the waiting for event
	 */
	public String getWaitingForEvent() {
		return waitingForEvent;
	}

	/**
	 * Sets the waiting for event.
	 *
	 * @param waitingForEvent the new waiting for event
	 */
	public void setWaitingForEvent(String waitingForEvent) {
		this.waitingForEvent = waitingForEvent;
	}




}
