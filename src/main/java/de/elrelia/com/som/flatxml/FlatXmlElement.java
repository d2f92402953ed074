/*
 * Read-only view over a list of flat XML blocks that looks values up by name. Attributes and
 * elements are kept apart by each entry's isElement flag. The blocks are searched in list order
 * and the first match wins. On top of that lookup, the helpers turn text values into a Date, a
 * "0"/"1" flag or an Integer.
 */
package de.elrelia.com.som.flatxml;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import de.elrelia.com.som.flatxml.SimpleParser.FlatEntry;
import de.elrelia.com.som.flatxml.SimpleParser.FlatXml;

/**
 * Die Klasse ist ein Stellvertreter für Flat Xml Daten.
 */
public class FlatXmlElement {
  
  private static final Logger LOGGER = Logger.getLogger(FlatXmlElement.class);  
  
  /**
   * SimpleDateFormat keeps mutable parse state; these are instance fields, so each element object
   * owns its own pair.
   */
  protected final SimpleDateFormat SDF_DATE = new SimpleDateFormat("yyyy-MM-dd");
  protected final SimpleDateFormat SDF_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");    
  
  private List<FlatXml> data;
  
  public FlatXmlElement(List<FlatXml> data) {
    this.data = data;
  }
  
  public List<FlatXml> getData() {
    return data;
  }
  
  /**
   * Returns the value of the first non-element entry with this name across all blocks, or null
   * when no block has one.
   */
  public String getAttribute(String name) {
    String returnValue = null;
    loop1: for(FlatXml flat : this.data) {
      List<FlatEntry> entries = flat.getEntries();
      for(FlatEntry entry : entries) {
        if (entry.getName().equals(name) && (!entry.isElement())) {
          returnValue = entry.getValue();
          // The labelled break leaves both loops, so a later block can never override an earlier
          // match.
          break loop1;
        }
      }
    }
    return returnValue;    
  }
  
  /**
   * Same search as getAttribute, but only for entries flagged as elements.
   */
  public String getElementValue(String name) {
    String returnValue = null;
    loop1: for(FlatXml flat : this.data) {
      List<FlatEntry> entries = flat.getEntries();
      for(FlatEntry entry : entries) {
        if(entry.getName().equals(name) && entry.isElement()) {
          returnValue = entry.getValue();
          break loop1;
        }
      }      
    }
    return returnValue;
  }
  
  /**
   * A missing element gives the current time, not null. A value is tried first as
   * yyyy-MM-dd'T'HH:mm:ss, then as a bare yyyy-MM-dd, which parses to midnight in the default time
   * zone.
   */
  public Date getElementValueAsDate(String name) {    
    String stringValue = this.getElementValue(name);
    Date date = new Date();
    if(stringValue != null) {
      try{
        date = this.SDF_DATE_TIME.parse(stringValue);
      }catch(ParseException e) {
        try {
          date = this.SDF_DATE.parse(stringValue);
        }catch(ParseException e2){
          // Reached only when both patterns fail; the thrown exception wraps the first, date-time
          // failure.
          throw new RuntimeException(e);
        }        
      }
    }
    return date;
  }
  
  /**
   * Only the exact lowercase text "true" gives "1"; null, "TRUE" or any other value gives "0".
   */
  public String getBoleanElement(String name) {
    LOGGER.debug("getBoleanElement name=" +  name);
    String returnValue = "0";
    String value = this.getElementValue(name);
    LOGGER.debug("getBoleanElement value=" +  value);
    if((value != null) && "true".equals(value)) {
      returnValue = "1";
    }    
    LOGGER.debug("getBoleanElement returnValue=" +  returnValue);
    return returnValue;
  }
  
  /**
   * Maps "true" and "false" in any case to 1 and 0 before parsing, so "TRUE" gives 1. A missing
   * element gives null, and text such as "abc" or " 5" makes Integer.parseInt throw
   * NumberFormatException.
   */
  public Integer getElementAsInt (String name) {
    LOGGER.debug("getElementAsInt name=" +  name);
    Integer returnValue = null;
    String value = this.getElementValue(name);
    LOGGER.debug("getElementAsInt value=" +  value);
    if(value != null) {
      if(value.compareToIgnoreCase("true") == 0) {
        value = "1";
      }
      if(value.compareToIgnoreCase("false") == 0) {
        value = "0";
      }
      returnValue = Integer.parseInt(value);
    }
    return returnValue;
  }
  
}
