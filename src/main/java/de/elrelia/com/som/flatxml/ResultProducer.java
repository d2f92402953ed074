/*
 * Contract for turning XML, given as a DOM Document or as a string, into a FlatXml, plus a getter
 * for a FlatXml; every method may throw any Exception.
 */
package de.elrelia.com.som.flatxml;

import org.w3c.dom.Document;

import de.elrelia.com.som.flatxml.SimpleParser.FlatXml;

public interface ResultProducer {

  public FlatXml parse(Document document) throws Exception;
  public FlatXml parseString(String xmlString) throws Exception;
  public FlatXml getFlatXml();
  
}
