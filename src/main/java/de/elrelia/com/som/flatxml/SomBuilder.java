/*
 * Rebuilds an XML DOM from indexed paths like those SimpleParser produces. insertElement walks a
 * path token by token and finds each named child at its index, or appends empty siblings until
 * that index exists, so repeated calls reuse nodes already built. The value and attribute helpers
 * build on it, and createDocument replays a FlatXml's entries in list order into a new document
 * whose root takes the constructor's name. Tokens carrying that name are skipped, so paths that
 * begin with the root resolve from the document element.
 */
package de.elrelia.com.som.flatxml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SomBuilder {

	private final static Logger LOGGER = Logger.getLogger(SomBuilder.class);

	private String rootElementName;

	public SomBuilder(final String rootElementName) {
		this.rootElementName = rootElementName;
	}
	
	
	// -------------------------------------------------------------------------
	// Methods to update Document

	public Element insertElementValue(final Element parentElement, final String path, final Integer value) throws Exception {
		// A null Integer leaves the element empty.
		return insertElementValue(parentElement, path, value == null ? null : "" + value);
	}
	
	/**
	 * Unlike insertElementValue, builds nothing and returns null when value is null.
	 */
	public Element insertElementOptionalValue(final Element parentElement, final String path, final String value) throws Exception {
		Element element = null;
		if (value != null) {
			element = insertElement(parentElement, path);
			element.setTextContent(value);
		}
		return element;
	}

	/**
	 * The element is always created; "1" gives "true", any other non-null value gives "false", and
	 * null leaves it empty.
	 */
	public Element insertBooleanElementValue(final Element parentElement, final String path, final String value) throws Exception {
		Element element = null;
		element = insertElement(parentElement, path);
		if (value != null) {
			if ("1".equals(value)) {
				element.setTextContent("true");
			} else {
				element.setTextContent("false");
			}
		}
		return element;
	}

	public Element insertElementValue(final Element parentElement, final String path, final String value) throws Exception {
		Element element = null;
		element = insertElement(parentElement, path);
		if (value != null) {
			element.setTextContent(value);
		}
		return element;
	}

	// inserts structure beginning at parentElement
	public Element insertElement(final Element parentElement, final String path) throws Exception {

		// parentElement must not be null, since its node name is logged first.
		LOGGER.trace("");
		LOGGER.trace("insertElementA path:" + path);
		LOGGER.trace("parentElementA :" + parentElement.getNodeName());

		Element currentElement = parentElement;
		// generate nodes along path
		final StringTokenizer st = new StringTokenizer(path, "/");
		while (st.hasMoreTokens()) {
			// A token without "[" gets index 0, while "b[2]" gives name "b" and index 2.
			final String token = st.nextToken();
			LOGGER.trace("insertElement token:" + token);
			String elementName = token;
			int elementIndex = 0;
			final int pos = token.indexOf("[");
			if (pos > 0) {
				elementName = token.substring(0, pos);
				final int pos2 = token.indexOf("]");
				elementIndex = Integer.parseInt(token.substring(pos+1, pos2));
			}

			// A token with the root's name is skipped wherever it appears, so with root "a" the
			// path "/a[0]/b[1]" walks only "b[1]".
			if (elementName.equals(rootElementName)) {
				continue;
			} else {
				currentElement = insertElement(currentElement, elementName, elementIndex);
			}
		}
		return currentElement;
	}

	/**
	 * With one "b" child present and index 3, three new "b" elements are appended and the last, at
	 * index 3, is returned; with index 0 the existing child comes back. A null parent leaves
	 * nodesLength at 0 with no document to append to.
	 */
	public Element insertElement(final Element parentElement, final String elementName, final int elementIndex) throws Exception {
		Element currentElement = parentElement;
		LOGGER.debug("insertElement:" + elementName);
		LOGGER.debug("elementIndex:" + elementIndex);

		NodeList nodes = null;
		int nodesLength = 0;

		if (currentElement != null) {
			LOGGER.trace("getElementsByTagName:" + elementName);
			LOGGER.trace("parentElement:" + parentElement);
			LOGGER.trace("currentElement:" + currentElement);

			// Only direct children count, so a deeper element of the same name is not returned.
			nodes = XPathAPI.selectNodeList(currentElement, elementName);
			nodesLength = nodes.getLength();
		}

		LOGGER.debug("elementName:" + elementName + " nodesLength=" + nodesLength + " elementIndex=" + elementIndex);

		if (nodesLength > elementIndex) {
			// nothing to be inserted, return stored element
			LOGGER.debug("nothing toBeInserted");
			currentElement = (Element) nodes.item(elementIndex);
		} else {
			// append nodes until the element at elementIndex exists
			int toBeInserted = 1 + elementIndex - nodesLength;
			LOGGER.debug("toBeInserted: " + toBeInserted + " " + elementName);
			Element newElement = null;

			for (int i = 0; i < toBeInserted; i++) {
				LOGGER.debug("elementName= " + elementName);
				newElement = currentElement.getOwnerDocument().createElement(elementName);
				currentElement.appendChild(newElement);
			}
			currentElement = newElement;
		}
		return currentElement;
	}

	public void setAttribute(final Element parentElement, final String path, final String attributeName, final String value) throws Exception {

		LOGGER.debug("setAttribute");
		LOGGER.debug(parentElement);
		LOGGER.debug(path);
		LOGGER.debug(attributeName);
		LOGGER.debug(value);

		// Missing elements on the path are created first, and an existing attribute of the same
		// name is overwritten.
		Element element = insertElement(parentElement, path);
		element.setAttribute(attributeName, value);
	}

	public Document createDocument(final SimpleParser.FlatXml result) throws Exception {

		final Element rootElement = createDocumentWithRoot(rootElementName);
		final Document doc = rootElement.getOwnerDocument();
		for (SimpleParser.FlatEntry entry : result.getEntries()) {
			Element element = null;
			if (entry.isElement()) {
				// The path is the entry's path with its own name and index.
				element = insertElement(doc.getDocumentElement(), entry.getPath() + "/" + entry.getName() + "[" + entry.getIndex() + "]");
				// For entry ("/a[0]", "b", 1, "y") with root "a", b[0] is created if absent and
				// b[1] gets the text "y"; setTextContent replaces any children already built
				// there.
				element.setTextContent(unescape(entry.getValue()));
			} else {
				LOGGER.debug("attribute:" + entry.getName());
				// Attribute entries already carry their element's own path, so no name is
				// appended.
				element = insertElement(doc.getDocumentElement(), entry.getPath());
				element.setAttribute(entry.getName(), unescape(entry.getValue()));
			}
		}

		return doc;
	}

	/**
	 * Turns "%" back into "/", reversing SimpleParser.escapeValue; it is applied to element text
	 * and attribute values alike.
	 */
	private String unescape(final String value) {
		String returnValue = value;
		returnValue = returnValue.replaceAll("%", "/");
		return returnValue;
	}
	
	/**
	 * Reads the string as UTF-8 with external general and parameter entities turned off.
	 */
	public Document createDocumentFromString(final String xmlString) throws Exception {

		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final DocumentBuilder builder = factory.newDocumentBuilder();
		final InputStream in = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));

		final Document doc = builder.parse(in);

		return doc;
	}
	
	/**
	 * The parameter names the root, not the field; callers reach the document through
	 * getOwnerDocument.
	 */
	public Element createDocumentWithRoot(String rootElementName) throws Exception {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		final DocumentBuilder builder = factory.newDocumentBuilder();

		final Document doc = builder.newDocument();
		Element root = doc.createElement(rootElementName);
		doc.appendChild(root);
		
		return root;
	}
}
