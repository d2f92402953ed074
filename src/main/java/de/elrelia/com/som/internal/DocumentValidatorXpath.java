package de.elrelia.com.som.internal;

import java.util.List;

import org.w3c.dom.Document;

/**
 * Checks a DOM document against a list of XPath conditions.
 */
public interface DocumentValidatorXpath {
	/**
	 * Returns the first expression that is not satisfied, or null when all hold.
	 */
	String validateDocument(Document document, List<String> xpathExpressions);
	
	/**
	 * Ausgabe von fehlerhaften Ausdrücken als Warnung.
	 * @param xpathExpressions
	 */
	void checkExpressions(List<String> xpathExpressions);
}
