/*
 * Subclass of FlatXmlElement with no members of its own; the constructor passes the list of blocks
 * straight through.
 */
package de.elrelia.com.som.flatxml;

import java.util.List;

import de.elrelia.com.som.flatxml.SimpleParser.FlatXml;

public class OrderPositionElement extends FlatXmlElement {
  
   public OrderPositionElement(List<FlatXml> data) {
    super(data);
  }

}
