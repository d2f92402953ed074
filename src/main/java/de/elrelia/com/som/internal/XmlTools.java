package de.elrelia.com.som.internal;

import de.elrelia.com.som.CodbException;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Converts order XML between its text form and a namespace-aware DOM document; failures come back
 * as CodbException, so callers need not declare checked exceptions.
 */
public class XmlTools {

	/**
	 * Only documentToString needs an instance. The static methods work without it.
	 */
	private static final XmlTools INSTANCE = new XmlTools();

	public static XmlTools getInstance() {
		return INSTANCE;
	}

	public static Document string2DOM(String xmlString) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Without this, getNamespaceURI returns null on every node, and namespaced schemas
			// cannot match.
			factory.setNamespaceAware(true);
			// External entities are turned off, as in SimpleParser.parseString.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A StringReader supplies characters, so any encoding named in the XML declaration is
			// ignored here.
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xmlString)));
		} catch (Exception e) {
			// Parse errors and unsupported parser features both end here, with the cause kept.
			throw new CodbException(e);
		}
	}

	/**
	 * The text carries an UTF-8 declaration, the encoding SimpleParser reads it with.
	 */
	public static String dom2String(Document document) {
		try {
			// No indent property is set, so whitespace comes out as it is in the DOM.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			throw new CodbException(e);
		}
	}

	/**
	 * Instance form of dom2String, for callers holding getInstance().
	 */
	public String documentToString(Document document) {
		return dom2String(document);
	}
}
