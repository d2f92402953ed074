/*
 * Lets readElement copy the order id onto the entities it reads.
 */
package de.elrelia.com.som.db;

public interface HasOrderId {

	public void setOrderId(String orderId);
}
