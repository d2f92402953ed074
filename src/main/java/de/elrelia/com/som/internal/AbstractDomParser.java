/*
 * Base class for DOM readers, with helpers that find elements by tag name below a parent and turn
 * their text into strings, dates or shorts. Most lookups use getElementsByTagName, so they match
 * descendants at any depth and take the first match in document order. getChildElements and
 * getSubElements(Element) keep only direct element children. The date helpers parse with this
 * instance's SDF_DATE and SDF_DATE_TIME patterns. getElementValue is the shared first step of the
 * getElementValueAs methods, which return null when the element is absent.
 */
package de.elrelia.com.som.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractDomParser {
	
	private static final Logger LOGGER = Logger.getLogger(AbstractDomParser.class.getName());
	
	public static final String DATE_FORMAT = "yyyy-MM-dd hh";

	protected static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT);
	
	  
	/**
	 * Parse the text-node of a simple element
	 * 
	 * @param element
	 * @return
	 */
	protected String parseText(Element element) {
		return element.getTextContent();
	}

	/**
	 * Returns the text of the first descendant named elementName, or null when there is none; with
	 * several matches only the first counts.
	 */
	protected String getString(Element parent, String elementName) {
		String returnValue = null;
		NodeList list = parent.getElementsByTagName(elementName);
		if (list.getLength() == 1) {
			returnValue = list.item(0).getTextContent();
		} else if (list.getLength() > 1) {
			returnValue = list.item(0).getTextContent();
		}
		return returnValue;
	}

	/**
	 * Works like getString, but the first match's text goes through toDate, so an empty text
	 * yields null and a text not starting in yyyy-MM-dd form throws ParseException to the caller.
	 */
	protected Date getDate(Element parent, String elementName) throws DOMException, ParseException {
		Date returnValue = null;
		NodeList list = parent.getElementsByTagName(elementName);
		if (list.getLength() == 1) {
			returnValue = this.toDate(list.item(0).getTextContent());
		} else if (list.getLength() > 1) {
			returnValue = this.toDate(list.item(0).getTextContent());
		}
		return returnValue;
	}

	/**
	 * Takes the first descendant with the given tag name at any depth, not only a direct child; a
	 * null parent or no match gives null, since item(0) on an empty NodeList returns null.
	 */
	protected Element getSingleElement(Element parentElement, String elementName) {
		LOGGER.debug("getSingleElement:"+parentElement+" "+elementName);
		Element element = null;
		if (parentElement!=null){
			NodeList nodeList = parentElement.getElementsByTagName(elementName);
			LOGGER.debug("getSingleElement: nodeList.getLength()"+nodeList.getLength());
			element = (Element)nodeList.item(0);
		}
		LOGGER.debug("getSingleElement: returning "+element);
		return element;
	}

	/**
	 * 
	 * @param parentElement
	 *            Der übergeordnete Knoten
	 * @param elementName
	 *            Der Name des ersten untergordneten Knotens
	 * @param subElementName
	 *            Der Name des zweiten untergordneten Knotens
	 * @return element Das Element oder null
	 */
	protected Element getSingleElement(Element parentElement, String elementName, String subElementName) {
		// Descends two levels by name, and only the first elementName match is searched for
		// subElementName, so a later elementName that holds the sub-element is not found. Each
		// missing step is logged at debug level and leaves the result null.
		Element subElement = null;
		
		  if (parentElement == null) {
			  LOGGER.debug ("getSingleElement parentElement null");
		  }else { 
			  NodeList nodeList = parentElement.getElementsByTagName(elementName);
			  if (nodeList.getLength() == 0){
				  LOGGER.debug ("getSingleElement nodeList.getLength() == 0");
			  }else{  
				  Element element = (Element) nodeList.item(0);
				  NodeList subNodeList = element.getElementsByTagName(subElementName);
				  if (subNodeList.getLength() == 0){
					  LOGGER.debug ("getSingleElement subNodeList.getLength() == 0");
				  }else{  
					  subElement = (Element)subNodeList.item(0);
				  }
			  }
		  }
		return subElement;
	}

	/**
	 * Keeps only direct children that are elements, in document order, dropping text, comment and
	 * other node types; the element must not be null.
	 */
	protected List<Element> getChildElements(Element element){
		List<Element> list = new ArrayList<Element>();
		NodeList childs = element.getChildNodes();
		for (int i=0;i<childs.getLength();i++){
			Node child = childs.item(i);
			if (child.getNodeType()== Node.ELEMENT_NODE){
				list.add((Element)child);
			}
		}
		return list;		
	}
	
	/**
	 * Unlike the one-argument overload, this collects every descendant with the tag name, not just
	 * children; a null element yields null instead of an empty list.
	 */
	protected List<Element> getSubElements(Element element, String elementName) {

		LOGGER.debug("getSubElements"+elementName);
		ArrayList<Element> list = null;
		if (element!=null){
			list = new ArrayList<Element>();
			NodeList childs = element.getElementsByTagName(elementName);
			for (int i = 0; i < childs.getLength(); i++) {
				// alle Elemente
				Node child = childs.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					list.add((Element) child);
				}
			}
		}
		return list;
	}

	/**
	 * Gives the same result as getChildElements, direct element children only; a null element
	 * fails already on the logging line.
	 */
	protected List<Element> getSubElements(Element element) {

		LOGGER.debug("getSubElements"+element.getNodeName());
		ArrayList<Element> list = new ArrayList<Element>();
		NodeList childs = element.getChildNodes();
		for (int i = 0; i < childs.getLength(); i++) {
			// alle Elemente
			Node child = childs.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) child);
			}
		}
		return list;
	}

	protected final SimpleDateFormat SDF_DATE = new SimpleDateFormat("yyyy-MM-dd");

	
	/**
	 * Null or empty text maps to null instead of an exception; any other text is parsed with
	 * SDF_DATE, which reads a leading yyyy-MM-dd and throws ParseException if the text does not
	 * start that way.
	 */
	private Date toDate(String textContent) throws ParseException {
		Date date = null;
		if (textContent != null && !textContent.isEmpty()) {
			date = SDF_DATE.parse(textContent); // yyyy-mm-dd
		}
		return date;
	}
	

	/**
	 * Pattern of a date, a literal T, then 24-hour hours, minutes and seconds;
	 * getElementValueAsDateTime is the only method shown that parses with it.
	 */
	protected final SimpleDateFormat SDF_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	protected static final String STRING_PARAM = "STRING_PARAM";

	protected static final String DATE_PARAM = "DATE_PARAM";

	protected static final String NUMBER_PARAM = "NUMBER_PARAM";

	
	public AbstractDomParser() {
		super();
	}

	/**
	 * Looks the element up through getSingleElement, so a nested match at any depth counts;
	 * returns its full text content, which includes the text of nested elements, or null when the
	 * parent is null or nothing matches.
	 */
	protected String getElementValue(Element parentElement, String name) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("begin getElementValue " + name);
		}
		String nodeValue = null;
		Element element = this.getSingleElement(parentElement, name);
		if (element != null) {
			LOGGER.debug("element.getNodeName() :" + element.getNodeName());
			if (element != null) {
				nodeValue = element.getTextContent();
				LOGGER.debug("element.getNodeValue() :" + element.getNodeValue());
				LOGGER.debug("element.getTextContent() :" + element.getTextContent());
			}

		}
		
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("end getElementValue returning " + nodeValue);
		}
		return nodeValue;
	}

	/**
	 * @param parentElement
	 *            - the parent element
	 * @param name
	 *            - the element name
	 * @return the Date corresponding to the (date) value of the element , or null if the element is not found.
	 */
	protected Date getElementValueAsDate(Element parentElement, String name) {

		// A value not in yyyy-MM-dd form becomes a RuntimeException wrapping the ParseException,
		// whereas getDate declares the checked exception; an empty text also fails here, where
		// getDate would return null.
		String nodeValue = getElementValue(parentElement, name);
		Date returnValue = null;
		if (nodeValue != null) {
			try {
				returnValue = SDF_DATE.parse(nodeValue);
			} catch (ParseException e) {
				throw new RuntimeException(e);
			}
		}
		return returnValue;
	}


	
	/**
	 * @param parentElement
	 *            - the parent element
	 * @param name
	 *            - the element name
	 * @return the String corresponding to the (String) value of the element , or null if the element is not found.
	 */
	protected String getElementValueAsString(Element parentElement, String name) {
		// Yields exactly what getElementValue yields, null included.
		LOGGER.debug("getElementValueAsString"+parentElement+" "+name);
		String nodeValue = getElementValue(parentElement, name);
		String returnValue = null;
		if (nodeValue != null) {
			returnValue = nodeValue;
		}
		return returnValue;
	}

	protected Date getElementValueAsDateTime(Element parentElement, String name) {
		LOGGER.debug("getElementValueAsDateTime: parentElement:"+parentElement+" "+name);
		String nodeValue = getElementValue(parentElement, name);
		Date returnValue = null;
		LOGGER.debug("getElementValueAsDateTime: "+name+" "+nodeValue);
		if (nodeValue != null) {
			try {
				// HH reads hours 0 to 23, so 13 stays 13; an empty or date-only text has no T part
				// and throws, wrapped as RuntimeException.
				returnValue = SDF_DATE_TIME.parse(nodeValue);
			} catch (ParseException e) {
				throw new RuntimeException(e);
			}
		}
		return returnValue;
	}

	
	/**
	 * Null and empty text give null; whitespace is not trimmed, so a text with a blank throws
	 * NumberFormatException.
	 */
	protected Short toShort(String text) {
		Short returnValue = null;
		if (text != null && !text.equals("")) {
			// Decimal, so a zero-padded "010" is 10; values outside the short range throw
			// NumberFormatException.
			returnValue = Short.valueOf(text);
		}
		return returnValue;
	}

}
