/*
 * Base for DAOs that move entities between DOM XML and SQL map statements. On input,
 * readAndInsertElementPair reads the existing and the configured variant of an element through the
 * subclass readElement. It stamps order id, parent id, value state and update system on them, and
 * insertList stores them under one freshly selected sequence id. On output, doPairing groups
 * entities by sequence id into Pairs, and createElement(Pair, ...) builds the entity element and
 * hands each side to the createElement overloads. The appendElement and getValue helpers share the
 * yyyy-MM-dd pattern through a per-thread formatter, and statement ids are this DAO's prefix plus
 * a fixed suffix.
 */
package de.elrelia.com.som.db;

import de.elrelia.com.som.ValueState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for DAOs that support xml functions.
 *
 * @param <T> object type of entities to be stored
 * @param <TKEY> type of the primary key
 * */
public abstract class AbstractXmlDao<T, TKEY> extends AbstractDaoImpl<T,TKEY> {

	private static final Logger LOGGER = Logger.getLogger(AbstractXmlDao.class);
	
	/**
	 * SimpleDateFormat is not thread-safe, so every thread gets its own instance.
	 */
	protected static final ThreadLocal<SimpleDateFormat> SDF_DATE = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd")); 
	
	/**
	 * Stamped onto every entity read by readElementPair whose type implements HasValueState;
	 * subclasses can reassign it before reading.
	 */
	protected String updateSystem = "COM";

	/**
	 * The prefix becomes the namespace of the SQL map statements used here, e.g. prefix "x" makes
	 * insertList call "x.insert" and selectList call "x.selectList".
	 */
	protected AbstractXmlDao(String prefix){
		super(prefix);
	}
	
	/**
	 * Appends a new element named getXmlName() under parentElement and passes it as parent to
	 * createElement(T, Element), first for the existing entity, then for the configured one; a
	 * null side is skipped. The base createElement(T, Element) returns a detached element, so what
	 * ends up inside depends on subclass overrides.
	 */
	public Element createElement(Pair<T> pair, Element parentElement) throws Exception{
		LOGGER.debug("AcreateElementPair for parentElement:"+parentElement);
		Element element = parentElement.getOwnerDocument().createElement(getXmlName());
		parentElement.appendChild(element);
		createElementWithEmptyChilds(element);
		
		T entity = pair.getExisting();
		LOGGER.debug("BcreateElementPair:"+entity);
		if (entity != null){
			createElement(entity, element);
		}

		entity = pair.getConfigured();
		LOGGER.debug("CcreateElementPair:"+entity);
		if (entity != null){
			createElement(entity, element);
		}
		
		// Runs on parentElement, not on the new element; the base version does nothing.
		removeEmptyChilds(parentElement);
		
		LOGGER.debug("DcreateElementPair:returning:"+element.getNodeName()+" "+element.getChildNodes().getLength());
		return element;
	}	
	
	/**
	 * The base version ignores entity and returns a new element named getXmlName() that is not
	 * attached anywhere; subclasses override it to fill in data.
	 */
	public Element createElement(T entity, Element parentElement) throws Exception{
		Element element = parentElement.getOwnerDocument().createElement(getXmlName());
		return element;
	}	

	/**
	 * Same as the two-argument base version; valueState is ignored here.
	 */
	public Element createElement(T entity, Element parentElement, ValueState valueState) throws Exception{
		Element element = parentElement.getOwnerDocument().createElement(getXmlName());
		return element;
	}	
	
	/**
	 * Builds, from parentElement's owner document, an element named getXmlName() that holds one
	 * empty child per name from getChildNames(), in list order.
	 */
	public void createElementWithEmptyChilds(Element parentElement) {
		LOGGER.debug("createElementWithEmptyChilds to "+parentElement.getTagName());
		Document doc = parentElement.getOwnerDocument();
		Element element = doc.createElement(getXmlName());
		for (String name : getChildNames()){
			LOGGER.debug(name);
			Element child = doc.createElement(name);
			element.appendChild(child);
		}
		LOGGER.debug("");
	}

	public abstract T createInstance();

	public abstract T createInstance(final String nodeId); 
	
	
	/**
	 * Pairs incoming entries by their sequenceId.
	 * */
	public List<Pair<T>> doPairing(List<T> inputList) {
		// Only SequenceUsing entities are grouped; others are dropped, and Pair places each one by
		// its value-state string. The keys are sorted as strings, so "10" comes before "9".
		// Example: A(seq "2", EXIST), B(seq "1", CONF), C(seq "2", CONF) give [Pair{conf B},
		// Pair{exist A, conf C}].
		Map<String,Pair<T>> map = new HashMap<String,Pair<T>>();
		
		for (T e : inputList){
			if (e instanceof SequenceUsing){
				String key = ((SequenceUsing)e).getSequenceId();
				if (map.containsKey(key)){
					Pair<T> pair = map.get(key); 
					pair.setEntryByValueStateRd(e);
					
				} else {
					Pair<T> pair = new Pair<T>();
					pair.setEntryByValueStateRd(e);					
					map.put(key,pair);
				}
			}
		}
		
		List<Pair<T>> result = new ArrayList<Pair<T>>();

		List<String> keyList = new ArrayList<String>();
		for (String e : map.keySet()){
			keyList.add(e);
		}
		Collections.sort(keyList);
		
		for (String key : keyList){
			Pair<T> entry = map.get(key);		
			result.add(entry);
		}
		
		return result;
	}

	/**
	 * Returns a list of xml entity - elements
	 * 
	 * */
	public List<Element> getEntityElements(Element customerDataElement) throws Exception {
		// The XPath is the bare element name, so only direct children of customerDataElement named
		// getXmlName() are returned, in document order; with none the list is empty.
		List<Element> entityList = new ArrayList<Element>();
		
		NodeList nl = XPathAPI.selectNodeList(customerDataElement, getXmlName());
		for (int i=0; i < nl.getLength(); i++){
			Element e = (Element)nl.item(i);
			entityList.add(e);
		}
		return entityList;
	}
	
	
	public abstract String getXmlName();

	/**
	 * Uses DAO statement insert to insert a list of entities into database
	 * 
	 * */
	public TKEY insertList(List<T> list) {
		return insertList(list, "insert");
	}

	/**
	 * methodPrefix names the statement, e.g. "insert" gives prefix + ".insert". An empty list
	 * returns null without touching the database. The first SequenceUsing entity triggers a single
	 * selectSequence call, and every SequenceUsing entity in the list gets that same id. The
	 * result is that id, or null when no entity uses a sequence.
	 */
	public TKEY insertList(List<T> list, String methodPrefix) {
		LOGGER.debug("insertList:"+list.size());
		if (list.size()==0) return null;
		String sequenceId = null;
		for (T e : list){
			// Defaults are applied to each entity before it gets its sequence id and is inserted.
			setDefaults(e);
			if (e instanceof SequenceUsing){
				if (sequenceId==null){
					sequenceId = selectSequence();
				}
				((SequenceUsing)e).setSequenceId(sequenceId);
			}
			getSqlMapClientTemplate().insert(prefix+"."+methodPrefix, e);
		}
		
		// The cast is not checked at runtime because of erasure; the value is the String from
		// selectSequence, or null.
		@SuppressWarnings("unchecked")
		TKEY key = (TKEY)sequenceId;
		return key;
	}

	/**
	 * Reads an element possibly containing value type children and inserts db representation(s)
	 * 
	 * */
	public TKEY readAndInsertElementPair(Element element, String orderId) throws Exception{
		// Reading yields zero to two entities; with none, insertList returns null and nothing is
		// inserted.
		List<T> list = readElementPair(element, orderId);
		return insertList(list);
	}

	public abstract T readElement(Element element, String vt) throws Exception;

	/**
	 * Reads an entity xml representation from element. (calls abstract readElement(element, vt))
	 * 
	 * */
	public T readElement(Element element, String vt, String orderId) throws Exception {
		LOGGER.debug("");
		LOGGER.debug("readElement:"+element+" "+vt+" "+orderId);
		// readElementPair passes the value state's element name as vt, telling the subclass which
		// variant to read.
		T entity = readElement(element, vt);
		if (entity instanceof HasOrderId){
			((HasOrderId)entity).setOrderId(orderId);
		}
		// For entities implementing HasParentId, the parent id is the order id as well.
		if (entity instanceof HasParentId){
			((HasParentId)entity).setParentId(orderId);
		}
		
		return entity;
	}

	/** OVERWRITE WHERE IMPORTANT */
	public void removeEmptyChilds(Element element) {
	}
	
	/** OVERWRITE WHERE IMPORTANT */
	public void removeEmptyChilds3(Element element) {
		LOGGER.debug("removeEmptyChilds for "+element.getTagName());
		
		// Only direct children are checked, and an element counts as empty only with no child
		// nodes at all, so one holding whitespace text stays.
		NodeList nl = element.getChildNodes();
		for (int i=0; i < nl.getLength(); i++){
			LOGGER.debug("");
			Node node = nl.item(i);
			LOGGER.debug(node.getNodeName()+" "+node.getNodeType());
			// Text and other node types are never removed.
			if (node.getNodeType() == Node.ELEMENT_NODE){
				Element el = (Element)node;
				LOGGER.debug(el.getTagName()+" child nodes:"+el.getChildNodes().getLength());
				LOGGER.debug(el.getTagName());
				if (el.getChildNodes().getLength()==0){
					element.removeChild(el);
					// the live node list shifted, so revisit the current index
					i--;
				}
			}
		}
		
		LOGGER.debug("removeEmptyChilds end");
	}

	
	
	/** Returns a list of entities belonging to parentKey */
	public List<T> selectList(String parentKey) {
		@SuppressWarnings("unchecked")
		List<T> list = (List<T>)getSqlMapClientTemplate().queryForList(prefix+".selectList", parentKey);
		return list;
	}

	
	/** Returns a list of entities belonging to orderId and nodeId */
	public List<T> selectByNodeId(final String orderId, final String nodeId) {
		// The statement prefix + ".selectByNodeId" reads its parameters by the map keys "orderId"
		// and "nodeId".
		HashMap<String,Object> parms = new HashMap<String,Object>();
		parms.put("orderId", orderId);
		parms.put("nodeId", nodeId);
		
		@SuppressWarnings("unchecked")
		List<T> list = getSqlMapClientTemplate().queryForList(prefix+".selectByNodeId", parms);
		return list;
	}

	/** Selects a sequence value from database
	 * 
	 * */
	public String selectSequence() {
		// The statement must return a String; any other type fails this cast with a
		// ClassCastException.
		final String sequenceId = (String)getSqlMapClientTemplate().queryForObject(prefix+".selectSequence");
		return sequenceId;
	}
	
	/**
	 * Writes ccbId under a "ccbId" child through the value-state overload and sets "type" on the
	 * parent of the returned node. That parent is the "ccbId" element for most states, but element
	 * itself for ValueState.NONE, where the text goes straight into "ccbId". A null ccbId still
	 * adds the "ccbId" wrapper, with no value and no type.
	 */
	protected void appendCcbIdElement(Element element, String ccbId, ValueState valueState, String ccbIdType) throws Exception {
		Element ccbIdElement = appendElement(element, "ccbId", ccbId, valueState);
		if (ccbIdElement==null){ return; }
		Element parent = (Element)XPathAPI.selectSingleNode(ccbIdElement, "..");
		parent.setAttribute("type", ccbIdType);
	}
		
	/**
	 * Appends a new empty element each time, even when one of that name already exists.
	 */
	protected void appendElement(Element parentElement, String elementName) throws Exception {
		Element element = parentElement.getOwnerDocument().createElement(elementName);
		parentElement.appendChild(element);
	} 

	protected void appendElement(Element parentElement, String elementName, Date date) throws Exception {
		// A null date still writes the element, empty, while the Integer and Long overloads write
		// nothing for null.
		String dateStr = "";
		if (date != null){
			dateStr = SDF_DATE.get().format(date) ;
		}
		appendElement(parentElement, elementName, dateStr);
	}

	protected void appendElement(Element parentElement, String elementName, Integer i) throws Exception {
		if (i != null){
			appendElement(parentElement, elementName, i.toString());
		}
	}

	protected void appendElement(Element parentElement, String elementName, Long l) throws Exception {
		if (l != null){
			appendElement(parentElement, elementName, l.toString());
		}
	}

	/**
	 * Reuses the first child of that name if one exists, and appendChild then moves it to the end
	 * of parentElement. A null valueStr leaves an existing text as it is and a new element empty;
	 * otherwise setTextContent replaces all of the element's children.
	 */
	protected Element appendElement(Element parentElement, String elementName, String valueStr) throws Exception {
		Element element = null;
		
		element = (Element)XPathAPI.selectSingleNode(parentElement, elementName);
		if (element==null){
			element = parentElement.getOwnerDocument().createElement(elementName);			
		}
		if (valueStr != null){
			element.setTextContent(valueStr);
		}
		parentElement.appendChild(element);
		
		return element;
	}

	/** Appends an element. If necessary a new element will be created*/
	protected Element appendElement(Element parentElement, String elementName, String valueStr, ValueState valueState) throws Exception {
		Element element = null;

		// The wrapper named elementName is found or created; only a new one is appended, so an
		// existing wrapper keeps its position.
		Element tmpParentElement = (Element)XPathAPI.selectSingleNode(parentElement, elementName);
		if (tmpParentElement==null){
			tmpParentElement = parentElement.getOwnerDocument().createElement(elementName);			
			parentElement.appendChild(tmpParentElement);
		}
		
		element = appendElement(tmpParentElement, valueState, valueStr);
		
		return element;
	}

	/**
	 * With ValueState.NONE the text goes straight into parentElement. Otherwise it goes into a
	 * child named by the value state, which is found or created and then moved or added to the
	 * end. A null valueStr returns null before the tree is changed.
	 */
	protected Element appendElement(Element parentElement, ValueState valueState, String valueStr) throws Exception {
		if (valueStr==null){ return null; }
		
		String elementName = valueState.getElementName();
		Element tmpParentElement = null;
		
		if (valueState.equals(ValueState.NONE)){
			tmpParentElement = parentElement;
		} else {
			tmpParentElement = (Element)XPathAPI.selectSingleNode(parentElement, valueState.getElementName());
			if (tmpParentElement==null){
				tmpParentElement = parentElement.getOwnerDocument().createElement(elementName);			
			}
			parentElement.appendChild(tmpParentElement);
		}

		if (valueStr != null){
			tmpParentElement.setTextContent(valueStr);
		}

		return tmpParentElement;
	}

	/**
	 * The element is created but not attached; the caller must append it.
	 */
	protected Element createElement(Element parentElement, String elementName){
		Element element = parentElement.getOwnerDocument().createElement(elementName);
		return element;
	}

	protected abstract List<String> getChildNames();
	
	protected Date getValueDate(Element element, String elementName) throws Exception {
		String valueStr = getValueString(element, elementName);
		Date returnValue = null;
		// A present but empty element, as the Date overload of appendElement writes for null,
		// gives null.
		if (valueStr != null && !"".equals(valueStr)) {
			returnValue = AbstractXmlDao.SDF_DATE.get().parse(valueStr);
		}
		return returnValue;
	}

	/**
	 * getValueString trims the text. An empty element makes Integer.parseInt throw
	 * NumberFormatException, while getValueDate returns null for the same case.
	 */
	protected Integer getValueInteger(Element element, String elementName) throws Exception {
		String valueStr = getValueString(element, elementName);
		Integer returnValue = null;
		if (valueStr != null) {
			returnValue = Integer.parseInt(valueStr);
		}
		return returnValue;
	}

	/**
	 * Same rules as getValueInteger, for long values.
	 */
	protected Long getValueLong(Element element, String elementName) throws Exception {
		String valueStr = getValueString(element, elementName);
		Long returnValue = null;
		if (valueStr != null) {
			returnValue = Long.parseLong(valueStr);
		}
		return returnValue;
	}

	/**
	 * Returns the trimmed text of the first node matching the XPath elementName relative to
	 * element. A null element or no match gives null, and an empty element gives "".
	 */
	protected String getValueString(Element element, String elementName) throws Exception {
		String text = null;
		if (element != null){
			Element e = (Element)XPathAPI.selectSingleNode(element, elementName);
			if (e != null){
				text = e.getTextContent().trim();
			}
		}
		return text;
	}

	/**
	 * Looks up superElementName/elementName and returns the text untrimmed, unlike the
	 * two-argument overload; element must not be null, since the log line reads its tag name.
	 */
	protected String getValueString(Element element, String superElementName, String elementName) throws Exception {

		String text = null;
		Element e = (Element)XPathAPI.selectSingleNode(element, superElementName+"/"+elementName);
		if (e != null){
			text = e.getTextContent();
		}
		
		LOGGER.debug("         "+element.getTagName()+"/"+superElementName+"/"+elementName+" = "+text);
		
		return text;
	}

	protected boolean hasChildElement(Element element, String elementName) throws Exception {
		LOGGER.debug("begin hasChildElement childElementName:"+elementName);
		Node node = XPathAPI.selectSingleNode(element, elementName);
		boolean returnValue = node!=null;
		LOGGER.debug("end hasChildElement:"+returnValue);
		return returnValue;
	}
	
	/**
	 * Returns a list of xml entities (0,1 or 2)
	 * */
	protected List<T> readElementPair(Element element, String orderId) throws Exception {
		LOGGER.debug("readElementPair for element:"+element);
		List<T> list = new ArrayList<T>();
		T exist = null;
		T conf = null;
		
		// EXIST is read before CONF, so when both are present the list is in that order.
		if (hasValueType(element, ValueState.EXIST)){
			exist = readElement(element, ValueState.EXIST.getElementName(), orderId);
			if (exist instanceof HasValueState){
				((HasValueState)exist).setValueStateRd(ValueState.EXIST.name());
				((HasValueState)exist).setUpdateSystem(updateSystem);
				
				// Sub types are read only for entities that implement HasValueState.
				readSubTypes(element, exist);
			}
			// The parent id is set again here, after readSubTypes, with the same order id that
			// readElement used.
			if (exist instanceof HasParentId){
				((HasParentId)exist).setParentId(orderId);
			}
			list.add(exist);
		}
		
		if (hasValueType(element, ValueState.CONF)){
			conf = readElement(element, ValueState.CONF.getElementName(), orderId);
			if (conf instanceof HasValueState){
				((HasValueState)conf).setValueStateRd(ValueState.CONF.name());
				((HasValueState)conf).setUpdateSystem(updateSystem);

				readSubTypes(element, conf);
			}
			if (conf instanceof HasParentId){
				((HasParentId)conf).setParentId(orderId);
			}
			list.add(conf);
		}

		LOGGER.debug(orderId+" return readElementPair list:"+list.toString());
		return list;
	}
	
	/**
	 * True when any child of element has a child named by the value state: with a state element
	 * name "v", <e><field><v/></field></e> matches.
	 */
	protected boolean hasValueType(Element element, ValueState valueState) throws Exception {
		return hasChildElement(element, "*/"+valueState.getElementName());
	}


	
	/**
	 * Hook that readElementPair calls for each read entity implementing HasValueState; the base
	 * version does nothing.
	 */
	@SuppressWarnings("unused")
	protected void readSubTypes(Element element, T entity) throws Exception {
	}

	/**
	 * A null value leaves the attribute untouched instead of setting it.
	 */
	protected void setAttribute(Element element, String attribute, String value){
		if (value != null) element.setAttribute(attribute, value);
	}
	/**
	 * Under the DOM rules an absent attribute gives "", not null.
	 */
	protected String getAttribute(Element element, String attribute){
		return element.getAttribute(attribute);
	}

	
	/**
	 * Formats with the shared yyyy-MM-dd pattern; a null date gives null.
	 */
	protected String dateToString(Date date) {
		String returnValue = null;
		if (date != null) {
			returnValue = AbstractXmlDao.SDF_DATE.get().format(date);
		}
		return returnValue;
	}

	/**
	 * Null, "" and text that does not parse all give null, because the ParseException is
	 * swallowed; getValueDate throws instead.
	 */
	protected Date stringToDate(String valueString) {
		Date returnValue = null;
		if((valueString != null) && (!("".equals(valueString)))){
			try {
				returnValue = AbstractXmlDao.SDF_DATE.get().parse(valueString);
			} catch(ParseException pe){
				// ignore
			}
		}
		return returnValue;
	}

	/**
	 * Converts "true" to "1", anything else to "0"
	 */
	protected String booleanToString1(String value) {
		// The comparison is case-sensitive, so "TRUE" gives "0".
		String returnValue = "0";
		if(value != null){
			if("true".equals(value)){
				returnValue = "1";
			}
		}
		return returnValue;
	}

	/**
	 * Converts the indicator "Y" to "true", anything else to "false"
	 */
	protected String indicatorToBoolean(String value) {
		// The comparison is case-sensitive, so "y" gives "false".
		String returnValue = "false";
		if(value != null){
			if("Y".equals(value)){
				returnValue = "true";
			}
		}
		return returnValue;
	}

	/**
	 * Converts "true" to the indicator "Y", anything else to "N"
	 */
	protected String booleanToStringIndicator(String value) {
		String returnValue = "N";
		if(value != null){
			if("true".equals(value)){
				returnValue = "Y";
			}
		}
		return returnValue;
	}

	/**
	 * Takes the ID attribute of the first direct child "individual", else of the first
	 * "organization". With neither child the result is null, and with a match that lacks the
	 * attribute it is "".
	 */
	protected String getEntityNodeId(Element element) throws Exception {
		LOGGER.info("getEntityNodeId:"+element);
		String returnValue = null;
		Element entityElement = (Element)XPathAPI.selectSingleNode(element, "individual");
		LOGGER.info("entityElement:"+entityElement);
		if (entityElement == null) {
			entityElement = (Element)XPathAPI.selectSingleNode(element, "organization");
			LOGGER.info("entityElement:"+entityElement);
		}
		if (entityElement != null) {
			returnValue = entityElement.getAttribute("ID");
		}
		LOGGER.info("getEntityNodeId returnValue:"+returnValue);
		return returnValue;
	}

	/**
	 * Returns "I" when an "individual" child exists (checked first), "O" when only "organization"
	 * does, and null otherwise.
	 */
	protected String getEntityTypeRd(Element element) throws Exception {
		String returnValue = null;
		Element entityElement = (Element)XPathAPI.selectSingleNode(element, "individual");
		if (entityElement == null) {
			entityElement = (Element)XPathAPI.selectSingleNode(element, "organization");
			if (entityElement != null) {
				returnValue = "O";
			}
		}
		else {
			returnValue = "I";
		}
		return returnValue;
	}


}
