package de.elrelia.com.som.impl;

/**
 * An order position named by its order id and position number, as observers refer to it.
 */
public class OrderPosition {

	private String orderId;
	/**
	 * Integer, so it may be null. FacadeJobsTest asks getListenersOn for OB-DEP with a null
	 * number.
	 */
	private Integer number;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}
}
