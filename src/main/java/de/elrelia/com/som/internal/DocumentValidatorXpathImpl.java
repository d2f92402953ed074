/*
 * Checks a DOM document against a list of XPath rules, evaluating each with Xalan's XPathAPI and
 * stopping at the first rule that fails. validateDocument drives checkDocument, which maps the
 * result type to pass or fail. checkExpressions only compiles expressions with the JAXP XPath API,
 * to log the ones that do not compile.
 */
package de.elrelia.com.som.internal;

import java.util.List;

import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.objects.XBooleanStatic;
import org.apache.xpath.objects.XNodeSet;
import org.apache.xpath.objects.XNumber;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;

public class DocumentValidatorXpathImpl implements DocumentValidatorXpath {

	private static final Logger LOGGER = Logger.getLogger(DocumentValidatorXpathImpl.class);
	
	@Override
	public String validateDocument(Document document, List<String> xpathExpressions) {
		LOGGER.debug("validateDocument:"+xpathExpressions);
		// Null means every expression passed or the list was null; otherwise the text of the first
		// failing expression is returned and later ones are not evaluated.
		String errMsg = null;
		if (xpathExpressions!=null){
			for (String xpathString: xpathExpressions){
				boolean check = checkDocument(document,xpathString);
				if (!check){
					errMsg = xpathString;
					break;
				}
			}
		}
		return errMsg;
	}

	protected boolean checkDocument(Document document, String xpathString) {
		// Starts as passing, so an evaluation error or a result type not tested below, such as a
		// string, counts as a pass.
		boolean returnValue = true;
		XObject obj = null;
		try {
			obj = org.apache.xpath.XPathAPI.eval(document, xpathString);
			
			LOGGER.debug( "XObject:"+obj.getClass());
		} catch (TransformerException e) {
			LOGGER.warn("",e);
		}
		
		if (obj!=null){
			try {
				if (obj instanceof XNumber){
					XNumber xnumber = (XNumber)obj;
					LOGGER.debug( "Type:"+xnumber.getTypeString());
					LOGGER.debug( "XObject.num:"+xnumber.num());
					// A number passes only when positive: count(//item) giving 0 fails and 3
					// passes, and a negative or NaN value fails too.
					if (xnumber.num()>0){
						returnValue=true;
					}else{
						returnValue=false;
					}			
				}else if (obj instanceof XBooleanStatic){
					XBooleanStatic xBoolean = (XBooleanStatic)obj;
					LOGGER.debug( "XObject.bool:"+xBoolean.bool());
					returnValue= xBoolean.bool();
				}else if (obj instanceof XNodeSet){
					XNodeSet xNodeSet = (XNodeSet)obj;
					LOGGER.debug( "XObject.XNodeSet:"+xNodeSet.nodelist().getLength());
					// A node-set passes when it holds at least one node.
					returnValue= (xNodeSet.nodelist().getLength()>0);
				}
			} catch (TransformerException e) {
				LOGGER.warn("",e);
			}
		}
		return returnValue;
	}

	@Override
	public void checkExpressions(List<String> xpathExpressions) {	
		if (xpathExpressions!=null){
			// One XPath object compiles all expressions; a bad one is logged with its text and the
			// loop goes on.
			XPath xpath= XPathFactory.newInstance().newXPath();
			for (String expression: xpathExpressions){
				try {
					xpath.compile(expression);
					
				} catch (XPathExpressionException e) {
					LOGGER.warn(expression,e);
				}
			}
		}
	}
	
	
	
}
