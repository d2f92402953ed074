/*
 * readElement and readElementPair set the parent id to the order id.
 */
package de.elrelia.com.som.db;

public interface HasParentId {

	public void setParentId(String parentId);
}
