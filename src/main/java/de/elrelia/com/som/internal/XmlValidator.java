package de.elrelia.com.som.internal;

import de.elrelia.com.som.impl.CodbImpl;

import org.w3c.dom.Document;

/**
 * Validates a document against a schema given as XSD text.
 */
public class XmlValidator {

	/**
	 * Throws a RuntimeException when the schema text cannot be read or the document does not
	 * conform.
	 */
	public static void validate(Document doc, String xsd) {
		// Malformed XSD text already fails in string2DOM, as CodbException, before
		// CodbImpl.validate runs.
		CodbImpl.validate(doc, XmlTools.string2DOM(xsd));
	}
}
