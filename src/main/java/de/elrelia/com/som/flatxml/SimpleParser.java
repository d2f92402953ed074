/*
 * Flattens an XML document into a list of entries, each holding an element's text or an
 * attribute's value under an indexed path such as "/a[0]/b[1]". SAX events drive it: startElement
 * extends the shared path and numbers siblings by name, characters buffers text, and endElement
 * trims the path back and records the text. Results collect in a FlatXml, whose FlatEntry records
 * can be printed, filtered by prefix, split into group and path, or written as delimited rows.
 * parseString feeds this instance, while parse(Document) replays a DOM through a fresh parser.
 */
package de.elrelia.com.som.flatxml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.xalan.xsltc.trax.DOM2SAX;
import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SimpleParser extends DefaultHandler implements ResultProducer {

	// magic Characters:
	// forward slash / means path separator
	// equals = means name-value-pair
	// brackets [] hold the element index
	// at sign @ marks an attribute
	public static final String magicCharacters = "/=[]@";
	public static final String ESCAPE_CHARCATER = "$";

	/**
	 * Index of the most recently started element, which endElement uses when it records text.
	 */
	private int elementIndex = 0;
	/**
	 * Indexed path of the element currently open; it starts empty, so the root becomes "/root[0]".
	 */
	private String path = "";
	private String text = "";

	private FlatXml flatXml;

	/**
	 * Counts siblings per parent path and name; the key includes the parent's indices, so
	 * numbering restarts under each parent instance.
	 */
	private Map<String, Integer> elementCounter = new HashMap<String, Integer>();

	public void setFlatXml(final FlatXml flatXml) {
		this.flatXml = flatXml;
	}

	public FlatXml getFlatXml() {
		return flatXml;
	}

	public SimpleParser() {
		flatXml = new FlatXml();
	}

	public SimpleParser(final FlatXml result) {
		flatXml = result;
	}

	// --------------------------------------------------------------------
	// SAX EVENTS

	@Override
	public void startElement(final String namespaceURI, final String localName, final String qName, final Attributes atts) throws SAXException {

		// For <a><b/><b/></a> the key "/a[0]/b" yields 0 and then 1, giving the paths "/a[0]/b[0]"
		// and "/a[0]/b[1]".
		elementIndex = addElementIndex(path + "/" + qName);

		path = path + "/" + qName + "[" + elementIndex + "]";

		// if document has attributes than treat them as flat fields as well
		for (int i = 0; i < atts.getLength(); i++) {
			// Attributes take the element's own indexed path and index 0; slashes in their values
			// become "%" so they cannot be read as path separators.
			flatXml.addAttribute(path, atts.getQName(i), 0, escapeValue(atts.getValue(i)));
		}
	}

	/**
	 * Returns 0 the first time a key is seen, then one more than the stored count on each repeat.
	 */
	private int addElementIndex(final String key) {
		int value = 0;
		if (elementCounter.containsKey(key)) {
			value = elementCounter.get(key);
			value++;
		}
		elementCounter.put(key, value);
		return value;
	}

	/**
	 * Cutting at the last "/" turns "/a[0]/b[1]" back into "/a[0]"; for the root, "/a[0]" has its
	 * slash at 0, so the path is left as it is.
	 */
	@Override
	public void endElement(final String namespaceURI, final String localName, final String qName) {
		int pos = lastIndexOf(path, "/");
		if (pos > 0) {
			path = path.substring(0, pos);
		}

		// Text is written trimmed once the element closes, against the parent path with the index
		// of the last element started, and is then cleared so it is not attached to the enclosing
		// element too.
		final String value = text.trim();
		if (!"".equals(value)) {
			flatXml.addElement(path, qName, elementIndex, value);
		}
		text = "";

	}

	protected String escapeValue(final String value) {
		String returnValue = value;
		returnValue = returnValue.replaceAll("/", "%");
		return returnValue;
	}

	/**
	 * If "$/" occurs after the start of the path, only the part before its first occurrence is
	 * searched: for "/a[0]/b$/c[0]" the cut falls at 5, so "b$/c[0]" is removed as one segment.
	 */
	private int lastIndexOf(final String string, final String ch) {

		int result = -1;
		int posEscape = string.indexOf(ESCAPE_CHARCATER + ch);
		if (posEscape > 0) {
			result = path.substring(0, posEscape).lastIndexOf(ch);
		} else {
			result = path.lastIndexOf(ch);
		}
		return result;
	}

	@Override
	public void characters(final char[] ch, final int start, final int length) {
		// Chunks are joined as delivered; endElement trims the whole text, so whitespace-only text
		// adds no entry.
		text += new String(ch, start, length);
	}

	/**
	 * An inner class, so each instance belongs to a SimpleParser; entries stay in event order,
	 * with attributes added at element start and text at element end.
	 */
	public final class FlatXml {

		List<FlatEntry> entries = new ArrayList<FlatEntry>();

		public FlatXml() {
			super();
		}

		public void addAttribute(final String path, final String name, final int index, final String value) {
			final FlatEntry entry = new FlatEntry(path, name, index, false, value);
			entries.add(entry);
		}

		public void addElement(final String path, final String name, final int index, final String value) {
			final FlatEntry entry = new FlatEntry(path, name, index, true, value);
			entries.add(entry);
		}

		public List<FlatEntry> getEntries() {
			return entries;
		}

		/**
		 * Matches against each entry's toString form, so "/a[0]/b" selects both b[0] and b[1].
		 */
		public List<FlatEntry> getEntries(final String startsWith) {
			List<FlatEntry> result = new ArrayList<FlatEntry>();
			for (FlatEntry entry : getEntries()) {
				if (entry.toString().startsWith(startsWith)) {
					result.add(entry);
				}
			}
			return result;
		}

		@Override
		public final String toString() {

			final StringBuilder sb = new StringBuilder();

			for (FlatEntry entry : getEntries()) {
				sb.append(entry.toString());
				sb.append("\n");
			}

			return sb.toString();
		}

		/**
		 * Writes one row per entry with nine columns: group, path, kind, name, index, value,
		 * valueState, complexType, complexValue, and no trailing delimiter. A null group or value
		 * prints as "null", while the last three columns stay empty.
		 */
		public String asCsv(final List<FlatEntry> entries, final String delimeter) {

			final StringBuilder sb = new StringBuilder();

			for (FlatEntry entry : entries) {

				sb.append(entry.getGroup());

				sb.append(delimeter);
				sb.append(entry.getPath());

				sb.append(delimeter);
				if (entry.isElement) {
					sb.append("ELEMENT");
				} else {
					sb.append("ATTRIBUTE");
				}

				sb.append(delimeter);
				sb.append(entry.getName());

				sb.append(delimeter);
				sb.append(entry.getIndex());

				sb.append(delimeter);
				sb.append(entry.getValue());

				sb.append(delimeter);
				if (entry.getValueState() != null) {
					sb.append(entry.getValueState());
				}

				sb.append(delimeter);
				if (entry.getComplexType() != null) {
					sb.append(entry.getComplexType());
				}

				sb.append(delimeter);
				if (entry.getComplexValue() != null) {
					sb.append(entry.getComplexValue());
				}

				sb.append("\n");
			}

			return sb.toString();
		}

		public String asCsv(final String delimeter) {
			return asCsv(entries, delimeter);
		}

		/**
		 * Changes entries in place: "x/y[0]" becomes group "x" and path "y[0]". A path with no
		 * slash, or with its first slash at 0 like the parser's "/a[0]", becomes the whole group
		 * and leaves an empty path.
		 */
		public void group(final List<FlatEntry> someEntries) {

			for (FlatEntry entry : someEntries) {

				final String path = entry.getPath();
				final int pos = path.indexOf("/");
				if (pos > 0) {

					final String group = path.substring(0, pos);
					entry.setGroup(group);
					entry.setPath(path.substring(pos + 1));
				} else {
					entry.setGroup(path);
					entry.setPath("");
				}
			}
		}

	}

	/**
	 * The constructor leaves group, valueState and the complex fields null; only setters fill
	 * them.
	 */
	public final class FlatEntry {

		private String group;
		private String path;
		private String name;
		private int index;
		private boolean isElement;
		private String value;
		private String valueState;

		/**
		 * Stays null until createComplexType creates it, so addComplexValue needs that call first.
		 */
		private Map<String, String> complexValue;
		private String complexType;

		public FlatEntry(final String path, final String name, final int index, final boolean isElement, final String value) {
			this.path = path;
			this.name = name;
			this.index = index;
			this.isElement = isElement;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public void setIndex(final int index) {
			this.index = index;
		}

		public int getIndex() {
			return index;
		}

		public boolean isElement() {
			return isElement;
		}

		public String getPath() {
			return path;
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			// Elements print as "path/name[index]=value" and attributes as "path@name=value",
			// without an index.
			final StringBuilder sb = new StringBuilder();
			sb.append(path);

			if (isElement) {
				sb.append("/");
			} else {
				sb.append("@");
			}

			sb.append(name);

			if (isElement) {
				sb.append("[");
				sb.append(index);
				sb.append("]");
			}

			sb.append("=");
			sb.append(value);

			return sb.toString();
		}

		public void setPath(final String path) {
			this.path = path;
		}

		public String getGroup() {
			return group;
		}

		public void setGroup(final String group) {
			this.group = group;
		}

		public void setName(final String name) {
			this.name = name;
		}

		public String getValueState() {
			return valueState;
		}

		public void setValueState(final String valueState) {
			this.valueState = valueState;
		}

		public void addComplexValue(final String key, final String value) {
			complexValue.put(key, value);
		}

		public Map<String, String> getComplexValue() {
			return complexValue;
		}

		public String getComplexType() {
			return complexType;
		}

		public void createComplexType(final String complexType) {
			complexValue = new HashMap<String, String>();
			this.complexType = complexType;
		}
	}

	// ---------------------------------------------------------------------
	// Document Object Methods

	public FlatXml parse(final Document doc) throws Exception {

		// The DOM is replayed as SAX events into a new parser with a new FlatXml, so the path,
		// counters and result of this instance are untouched.
		final DOM2SAX me = new DOM2SAX(doc);

		final SimpleParser simpleParser = new SimpleParser();
		final FlatXml result = simpleParser.new FlatXml();
		simpleParser.setFlatXml(result);

		me.setContentHandler(simpleParser);
		me.parse();

		return result;
	}

	/**
	 * Feeds this instance, whose path, counters and FlatXml are never reset, so a second call
	 * appends to the same result. The string is encoded as UTF-8 and external entities are turned
	 * off.
	 */
	public FlatXml parseString(final String xmlString) throws Exception {
		final InputStream inputStream = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));

		final SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final SAXParser saxParser = factory.newSAXParser();
		saxParser.parse(inputStream, this);


		return flatXml;
	}

	/**
	 * The new FlatXml is tied to this parser but is not made its result.
	 */
	public FlatXml createFlatXml() {
		return new FlatXml();
	}
}
