package de.elrelia.com.som.flatxml;

import java.util.List;

import de.elrelia.com.som.flatxml.SimpleParser.FlatXml;

/**
 * Die Klasse ist ein Stellvertreter für Flat Xml Daten.
 */
public class OrderElement extends FlatXmlElement {
 
  /**
   * Adds nothing to FlatXmlElement; the type only marks order data.
   */
  public OrderElement(List<FlatXml> data) {
    super(data);
  }

}
