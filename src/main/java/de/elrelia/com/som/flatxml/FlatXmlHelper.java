/*
 * Splits the entries below one content path of a FlatXml into separate FlatXml containers, one for
 * each first path segment. doContent fetches the entries under the path, strips that path prefix
 * and collects group keys in first-seen order. It then calls group on the source, and for each key
 * builds a new container holding the entries whose getGroup matches that key. The same FlatEntry
 * objects are shared between the source list and the returned containers.
 */
package de.elrelia.com.som.flatxml;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import de.elrelia.com.som.flatxml.SimpleParser.FlatEntry;
import de.elrelia.com.som.flatxml.SimpleParser.FlatXml;

public class FlatXmlHelper {

private static final Logger LOGGER = Logger.getLogger(FlatXmlHelper.class);
  
  /**
   * Shared parser, used here only to create the empty FlatXml containers that receive each group's
   * entries.
   */
  private static final SimpleParser SIMPLE_PARSER = new SimpleParser();
  
  public static List<FlatXml> doContent(String contentString, FlatXml flatXml) {
    List<FlatEntry> content = flatXml.getEntries(contentString);
    LOGGER.trace(flatXml.asCsv(content, "\t"));
    List<String> contentGroupList = new ArrayList<String>();
    LOGGER.trace("===========================================================");
    for(FlatEntry entry: content) {
      // Pattern.quote makes the content path literal and "^" anchors it, so "order/items" turns
      // "order/items/item[1]/name" into "item[1]/name". Because the prefix includes the trailing
      // slash, a path equal to the content path itself is left unchanged.
      entry.setPath(entry.getPath().replaceFirst("^" + Pattern.quote(contentString + "/"), ""));
      String group = group(entry);
      // Keeps one key for each distinct group in first-seen order, which fixes the order of the
      // returned list.
      findOrAddGroup(contentGroupList, group);
    }
    LOGGER.trace(flatXml.asCsv(content, "\t"));
    // Runs after every path has been shortened, so it sees the stripped paths rather than the full
    // ones.
    flatXml.group(content);
    LOGGER.trace("===========================================================");
    LOGGER.trace(flatXml.asCsv(content, "\t"));
    LOGGER.trace("===========================================================");
    List<FlatXml> returnValue = new ArrayList<FlatXml>();
    for(String group : contentGroupList) {
      FlatXml flat = SIMPLE_PARSER.createFlatXml();
      List<FlatEntry> data = getEntriesByGroup(content, group);
      flat.getEntries().addAll(data);
      LOGGER.trace(flatXml.asCsv(data, "\t"));
      LOGGER.trace("===========================================================");
      returnValue.add(flat);
    }
    return returnValue;
  }
  
  /**
   * Keeps input order; entries whose group is null never match, since the comparison is made on
   * the key.
   */
  private static List<FlatEntry> getEntriesByGroup(List<FlatEntry> inputList, String group){
    List<FlatEntry> data = new ArrayList<FlatEntry>();
    for(FlatEntry entry : inputList) {
      if (group.equals(entry.getGroup())) {
        data.add(entry);        
      }
    }    
    return data;
  }
  
  /**
   * Linear search, so with n entries and g groups the collection costs up to n times g
   * comparisons.
   */
  private static void findOrAddGroup(List<String> accessesGroupList, String group) {
    boolean found = false;
    for(String tempGroup : accessesGroupList) {
      if (tempGroup.equals(group)) {
        found = true;
        break;
      }
    }
    if(!found) {
      accessesGroupList.add(group);
    }    
  }
  
  /**
   * The returned key is the path up to the first slash, such as "item[1]" for "item[1]/name". A
   * path with no slash, or one starting with a slash, is returned whole.
   */
  private static String group(FlatEntry entry) {
    String returnValue = "";
    String path = entry.getPath();
    int pos = path.indexOf("/"); 
    if(pos > 0) {
      returnValue = path.substring(0, pos);
    } else {
      returnValue = path;
    }
    // Name and index are computed only for the trace log. Still, a "[" with no later "]" or a
    // non-numeric index throws, for example StringIndexOutOfBoundsException or
    // NumberFormatException.
    String groupName = path;
    int posIndex = path.indexOf("[");
    int groupIndex = 0;
    if(posIndex > 0) {
      groupName = path.substring(0, posIndex);
      int pos2 =  path.indexOf("]");
      groupIndex = Integer.parseInt(path.substring(posIndex + 1, pos2));
    }
    LOGGER.trace("groupName:" + groupName + " " + groupIndex);
    return returnValue;
  }
  
  /**
   * Writes each container's CSV followed by a newline; an empty list gives an empty string.
   */
  public static String asCsv(List<FlatXml> list, String delimeter) {
    StringBuilder sb = new StringBuilder();
    for (FlatXml flatXml : list) {
      sb.append(flatXml.asCsv(delimeter));
      sb.append("\n");
    }
    return sb.toString();
  }
  
}
