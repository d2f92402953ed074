/*
 * Lookup view over a single flat XML block for one order position content item. Values are found
 * by name, with attributes and elements kept apart by the isElement flag. An extra overload also
 * matches the entry's value state. The first matching entry wins, and a missing name gives null.
 */
package de.elrelia.com.som.flatxml;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import de.elrelia.com.som.flatxml.SimpleParser.FlatEntry;
import de.elrelia.com.som.flatxml.SimpleParser.FlatXml;

public class OrderPositionContentElement {
  
protected final SimpleDateFormat SDF_DATE = new SimpleDateFormat("yyyy-MM-dd");
  
  protected final SimpleDateFormat SDF_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
  
  private FlatXml data;
  
  public OrderPositionContentElement(FlatXml data) {
    this.data = data;
  }
  
  public FlatXml getData() {
    return data;
  }
  
  /**
   * Returns the first non-element entry with this name, or null when there is none.
   */
  public String getAttribute(String name) {
    String returnValue = null;
    List<FlatEntry> entries = this.data.getEntries();
    for(FlatEntry entry : entries) {
      if(entry.getName().equals(name) && (!entry.isElement())){
        returnValue = entry.getValue();
        break;
      }
    }
    return returnValue;
  }
  
  public String getElementValue(String name) {
    String returnValue = null;
    List<FlatEntry> entries = this.data.getEntries();
    for(FlatEntry entry : entries) {
      if(entry.getName().equals(name) && (entry.isElement())){
        returnValue = entry.getValue();
        break;
      }
    }
    return returnValue;
  }
  
  /**
   * valueState must be non-null because equals is called on it; entries whose own value state is
   * null never match.
   */
  public String getElementValue(String name, String valueState) {
    String returnValue = null;
    List<FlatEntry> entries = this.data.getEntries();
    for(FlatEntry entry : entries) {
      if(entry.getName().equals(name) && (entry.isElement()) && valueState.equals(entry.getValueState())){
        returnValue = entry.getValue();
        break;
      }
    }
    return returnValue;
  }
  
  /**
   * A missing element gives the current time. Only the full yyyy-MM-dd'T'HH:mm:ss pattern is tried
   * here, so a bare date value throws a RuntimeException, unlike FlatXmlElement, which falls back
   * to yyyy-MM-dd.
   */
  public Date getElementValueAsDate(String name) {
    String stringValue = this.getElementValue(name);
    Date date = new Date();
    if(stringValue != null) {
      try{
        date = this.SDF_DATE_TIME.parse(stringValue);
      }catch(ParseException e) {
          throw new RuntimeException(e);      }
    }
    return date;
  }
}
