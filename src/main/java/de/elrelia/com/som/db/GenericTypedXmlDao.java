/*
 * Declares the XML side of a typed DAO: reading elements into entities and inserting them, pairing
 * existing and configured entities, and writing them back into DOM elements. Every method listed
 * here also appears with the same signature as a public method of AbstractXmlDao.
 */
package de.elrelia.com.som.db;

import de.elrelia.com.som.ValueState;

import java.util.List;

import org.w3c.dom.Element;

public interface GenericTypedXmlDao<T, TKEY> extends GenericTypedDao<T,TKEY> {
	
	public T createInstance();

	public TKEY readAndInsertElementPair(Element element, String orderId) throws Exception;
	
	public T readElement(Element element, String vt, String orderId) throws Exception;
	public T readElement(Element element, String vt) throws Exception;
	
	public List<T> selectList(String orderId);

	public Element createElement(Pair<T> item, Element parentElement) throws Exception;
	public Element createElement(T item, Element parentElement, ValueState valueState) throws Exception;
	
	public List<Element> getEntityElements(Element wmNode) throws Exception;

	public List<Pair<T>> doPairing(List<T> inputList) throws Exception;

	public void removeEmptyChilds(Element rootElement);
}
