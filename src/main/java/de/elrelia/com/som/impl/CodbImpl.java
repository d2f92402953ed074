/*
 * Implements the order facade on top of DAO fields inherited from AbstractCodbFacade. The write
 * path is createOrder, which checks the order ID and rejects duplicates. It then optionally
 * validates the document against a stored or classpath schema, stamps the somVersion attribute,
 * applies XPath rules, persists the DOM through SomToDatabase and writes initial state rows. Read
 * paths rebuild documents through DatabaseToSom and return schema text selected by a "main.minor"
 * version string. The mainVersion field is state shared by createOrder and
 * validateUsingDbStoredSchema, so it must be set before those calls if the default is not wanted.
 */
package de.elrelia.com.som.impl;

import de.elrelia.com.som.Codb;
import de.elrelia.com.som.CodbException;
import de.elrelia.com.som.CustomerData;
import de.elrelia.com.som.Som;
import de.elrelia.com.som.db.dao.OmOrderPositionContentDAO;
import de.elrelia.com.som.db.dao.OmOrderPositionParamDAO;
import de.elrelia.com.som.db.model.OmAccessNumber;
import de.elrelia.com.som.db.model.OmCcbMasterData;
import de.elrelia.com.som.db.model.OmCrossReferenceItem;
import de.elrelia.com.som.db.model.OmObserverRegistry;
import de.elrelia.com.som.db.model.OmOrderPosContentParam;
import de.elrelia.com.som.db.model.OmOrderPosition;
import de.elrelia.com.som.db.model.OmOrderPositionContent;
import de.elrelia.com.som.db.model.OmOrderPositionState;
import de.elrelia.com.som.db.model.OmOrderState;
import de.elrelia.com.som.db.model.SomBlob;
import de.elrelia.com.som.db.model.SomSchema;
import de.elrelia.com.som.db.model.key.OmCrossReferenceItemKey;
import de.elrelia.com.som.db.model.key.OmOrderKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionContentKey;
import de.elrelia.com.som.flatxml.DatabaseToSom;
import de.elrelia.com.som.flatxml.SomToDatabase;
import de.elrelia.com.som.internal.AbstractCodbFacade;
import de.elrelia.com.som.internal.DocumentValidatorXpath;
import de.elrelia.com.som.internal.DocumentValidatorXpathImpl;
import de.elrelia.com.som.internal.XmlTools;
import de.elrelia.com.som.internal.XmlValidator;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CodbImpl extends AbstractCodbFacade implements Codb, Som
{
    /**
     * Appended as the message of every SOM_VERSION_INVALID error raised by the two
     * version-splitting methods.
     */
    private static final String MSG_VERSION_FORMAT = " version has to be: mainVersion.minorVersion and minorVersion is numeric !";

    private static final Logger LOGGER = Logger.getLogger(CodbImpl.class);

    /**
     * Shared serializer used by getOrderAsString to turn the rebuilt document into text.
     */
    private static final XmlTools XML_TOOLS = XmlTools.getInstance();

    /**
     * Drives createOrder's minor-version lookup, version stamp and rule lookup, and the
     * stored-schema validation; the getOrderSchema methods use their own local mainVersion and
     * never read or change this field.
     */
    private String mainVersion = "orderSchema";

    /**
     * Held only through its getter and setter; the local Node named customerData inside
     * createOrder is a separate variable.
     */
    private CustomerData customerData;

    /**
     * Getter for property 'customerData'.
     *
     * @return Value for property 'customerData'.
     */
    public CustomerData getCustomerData()
    {
        return customerData;
    }

    /**
     * Setter for property 'customerData'.
     *
     * @param customerData Value to set for property 'customerData'.
     */
    public void setCustomerData(CustomerData customerData)
    {
        this.customerData = customerData;
    }

    /**
     * Setter for property 'mainVersion'.
     *
     * @param mainVersion Value to set for property 'mainVersion'.
     */
    public void setMainVersion(String mainVersion)
    {
        // Takes effect for later createOrder calls on this instance, because the field is read on
        // each call rather than captured at construction.
        this.mainVersion = mainVersion;
    }

    /**
     * Creates a new CodbImpl object.
     */
    public CodbImpl() throws ParseException
    {
        super();
    }

    /**
     * Parses the text with XmlTools.string2DOM and delegates, so the order is created with the
     * default KBA entry system.
     */
    public void createOrder(String orderId, String xmlString, boolean validate)
    {
        LOGGER.debug("createOrder orderId:" + orderId);
        Document doc = XmlTools.string2DOM(xmlString);
        createOrder(orderId, doc, validate);
    }

    /**
     * Defaulting to KBA means a state row is written for every order position stored under the
     * order.
     */
    public void createOrder(String inputOrderID, Document doc, boolean validate)
    {
        createOrder(inputOrderID, doc, validate, Som.EntrySystem.KBA);

    }

    public void createOrder(String inputOrderID, Document doc, boolean validate, Som.EntrySystem entrySystem)
    {

        LOGGER.debug("createOrder orderID:" + inputOrderID + " document:" + doc);

        // Checks run in a fixed order (null document, null ID, blank ID, blank XML orderID,
        // mismatch, existing order), each throwing CodbException with its own code before any
        // schema lookup or database write.
        String orderID = inputOrderID;

        if (doc == null)
        {
            throw new CodbException("DOCUMENT_NULL", new RuntimeException());
        }

        if (orderID == null)
        {
            throw new CodbException("ORDER_ID_NULL", new RuntimeException());
        }

        orderID = orderID.trim();

        if (orderID.equals(""))
        {
            throw new CodbException("ORDER_ID_EMPTY", new RuntimeException());
        }

        Element orderElement = doc.getDocumentElement();

        // DOM getAttribute returns an empty string for a missing attribute, so an absent orderID
        // is reported through the XML_ORDER_ID_EMPTY branch.
        String orderIdXml = orderElement.getAttribute("orderID");

        if (orderIdXml == null)
        {
            throw new CodbException("XML_ORDER_ID_NULL", new RuntimeException());
        }

        orderIdXml = orderIdXml.trim();

        if (orderIdXml.equals(""))
        {
            throw new CodbException("XML_ORDER_ID_EMPTY", new RuntimeException());
        }

        // Both sides are trimmed first, so an argument " A1 " matches an attribute value "A1"; the
        // comparison stays case-sensitive.
        if (!orderID.equals(orderIdXml))
        {
            throw new CodbException("ORDER_ID_MISSMATCH", new RuntimeException());
        }

        // check if order id already exists in db
        Long count = countOrder(orderID);

        LOGGER.debug("count=" + count);

        // Any existing row for the trimmed ID rejects the order, so createOrder cannot overwrite
        // an order already stored.
        if (count > 0)
        {
            throw new CodbException("ORDER_ID_EXISTS", new RuntimeException());
        }

        // The incoming somVersion is only logged; the attribute is overwritten further down with
        // mainVersion and the minor version from the database.
        String somVersionId = orderElement.getAttribute("somVersion");

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("orderID=" + orderID);
            LOGGER.debug("somVersionId=" + somVersionId);
            LOGGER.debug("validate=" + validate);
        }

        // Fetched once so the same minor version is used both for stored-schema validation and for
        // the stamped somVersion, e.g. "orderSchema" with minor 8 stamps "orderSchema.8".
        Long minorVersion = somBlobDAO.selectByMainVersion(mainVersion);

        if (validate)
        {
            Node customerData = null;

            try
            {
                // The presence of /order/customerData selects the schema: with it the classpath
                // customer-data.xsd is used, without it the stored schema for mainVersion and this
                // minor version; an XPath error is logged and leaves the node null, which selects
                // the stored schema.
                customerData = XPathAPI.selectSingleNode(doc, "/order/customerData");
            }
            catch (TransformerException e)
            {
                LOGGER.error("", e);
            }

            if (customerData == null)
            {
                validateUsingDbStoredSchema(doc, minorVersion);
            }
            else
            {
                validateUsingClasspathSchema(doc, "customer-data.xsd");
            }
        }

        // set correct version of new document
        orderElement.setAttribute("somVersion", mainVersion + "." + minorVersion);

        // apply the xpath rules stored for the schema
        DocumentValidatorXpath val = new DocumentValidatorXpathImpl();

        // If the schema or rule lookup throws, the error is only logged and xpathExpressions stays
        // null when handed to validateDocument.
        List<String> xpathExpressions = null;

        try
        {
            LOGGER.debug("mainVersion = " + mainVersion);
            SomSchema schema = somSchemaDAO.selectByVersion(mainVersion);
            LOGGER.debug("SomSchema = " + schema);

            Long schemaId = schema.getSchemaId();
            LOGGER.debug("selectRulesBySchemaId for schemaId = " + schemaId);
            xpathExpressions = somValidationRuleDAO.selectRulesBySchemaId(schemaId);
        }
        catch (Exception e)
        {
            LOGGER.error("", e);
        }

        // Rule validation runs after the version stamp and before persistence, so a document that
        // fails here is never written.
        val.validateDocument(doc, xpathExpressions);

        // write all data to db

        codbDomToDb(doc);

        OmOrderKey key = new OmOrderKey();
        key.setOrderId(orderID);

        LOGGER.debug(orderID + " entrySystem: " + entrySystem);
        // KBA orders get one state row per stored order position, POS orders one order-level row,
        // and any other or null entry system gets no state row.
        if (entrySystem == Som.EntrySystem.KBA)
        {
            List<OmOrderPosition> list = omOrderPositionDAO.selectList(key);

            for (OmOrderPosition omOrderPosition : list)
            {
                OmOrderPositionState stateObject = new OmOrderPositionState();
                stateObject.setOrderPositionNumber(omOrderPosition.getOrderPositionNumber());
                stateObject.setOrderId(orderID);

                // updateOldRows runs on the key fields before stateId is set, then the same object
                // is reused for the insert with the default state ID.
                omOrderPositionStateDAO.updateOldRows(stateObject);

                stateObject.setStateId(defaultOrderPositionStateId);
                omOrderPositionStateDAO.insert(stateObject);
            }
        }
        else if (entrySystem == Som.EntrySystem.POS)
        {
            OmOrderState orderState = new OmOrderState();
            orderState.setOrderId(orderID);
            // The POS path always inserts the fixed state ID 200 rather than
            // defaultOrderPositionStateId.
            orderState.setStateId(200L);
            omOrderStateDAO.insert(orderState);
        }
    }

    /**
     * A missing blob is thrown inside the try and caught by the same handler, so callers see
     * SOM_NOT_VALID carrying the message of the SCHEMA_NOT_FOUND exception for both a missing
     * schema and an invalid document.
     */
    protected void validateUsingDbStoredSchema(Document doc, Long minorVersion)
    {
        try
        {
            LOGGER.debug("minorVersion=" + minorVersion);

            SomBlob somBlob = somBlobDAO.selectMinorVersion(mainVersion, minorVersion);

            if (somBlob == null)
            {
                throw new CodbException("SCHEMA_NOT_FOUND", new RuntimeException());
            }

            // The blob content is cast directly to String here, unlike getOrderSchema, which also
            // accepts other content types through toString.
            XmlValidator.validate(doc, (String) somBlob.getContent());
        }
        catch (Exception e)
        {
            LOGGER.error(e.getMessage());
            throw new CodbException("SOM_NOT_VALID", e.getMessage());
        }
    }

    /**
     * Any failure, whether loading, compiling or validating, is logged and rethrown as
     * SOM_NOT_VALID with the original message.
     */
    public void validateUsingClasspathSchema(Document doc, String xsdName)
    {
        try
        {
            Document xsdDoc = loadXsd(xsdName);
            validate(doc, xsdDoc);
        }
        catch (Exception e)
        {
            LOGGER.error(e.getMessage());
            throw new CodbException("SOM_NOT_VALID", e.getMessage());
        }
    }

    /**
     * getResourceAsStream resolves a name without a leading slash relative to this class's
     * package, so "customer-data.xsd" is looked up beside CodbImpl. Namespace awareness is
     * required because the schema elements live in the XML Schema namespace.
     */
    public Document loadXsd(String xsdName) throws ParserConfigurationException, SAXException, IOException
    {
        DocumentBuilderFactory dFactory = DocumentBuilderFactory.newInstance();
        dFactory.setNamespaceAware(true);

        DocumentBuilder dBuilder = dFactory.newDocumentBuilder();

        InputStream in = null;
        LOGGER.debug("loading Xsd( " + xsdName);
        in = getClass().getResourceAsStream(xsdName);
        if (in == null) LOGGER.warn("cound not load schema " + xsdName + " at " + getClass().getCanonicalName());

        // When the resource is missing the warning is followed by parse receiving a null stream,
        // which DocumentBuilder rejects with IllegalArgumentException.
        Document xsdDoc = dBuilder.parse(in);

        return xsdDoc;
    }

    /**
     * Compiles the schema from its DOM form and validates the document against it, turning both
     * compile and validation failures into RuntimeException carrying only the message. The
     * DefaultHandler ignores recoverable schema-compile errors and lets fatal ones throw. The
     * validator keeps its default handling, under which the first validity error throws; the
     * DOMResult is discarded.
     */
    public static void validate(Document doc, Document xsdDoc)
    {
        SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

        ErrorHandler myErrorHandler = new DefaultHandler();
        sf.setErrorHandler(myErrorHandler);

        Source xsdSource = new DOMSource(xsdDoc);

        Schema schema = null;

        try
        {
            schema = sf.newSchema(xsdSource);
        }
        catch (SAXException e)
        {
            LOGGER.error(e.getMessage(), e);
            throw new RuntimeException(e.getMessage());
        }

        Validator validator = schema.newValidator();
        DOMSource source = new DOMSource(doc);
        DOMResult result = new DOMResult();

        try
        {
            validator.validate(source, result);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    public List<HashMap<String, Object>> getOrderDetailsByCust(String customerNumber)
    {
        LOGGER.debug("getOrderDetailsByCust:" + customerNumber);

        // Returns the customer DAO's row maps unchanged and logs their count.
        List returnValue = omCustomerDAO.selectOrderDetailsByCust(customerNumber);

        LOGGER.debug("returnValue.size:" + returnValue.size());

        return returnValue;
    }

    private void codbDomToDb(Document document)
    {
        try
        {
            // Persistence is delegated to SomToDatabase, built with this facade and the document;
            // any failure is logged and rethrown as CodbException with an empty code.
            SomToDatabase somToDatabase = new SomToDatabase(this, document);
            somToDatabase.read();
        }
        catch (Exception e)
        {
            LOGGER.error("", e);

            throw new CodbException("", e);
        }
    }

    public String getOrderSchema(String somVersionNumber) throws CodbException
    {
        if (somVersionNumber == null)
        {
            throw new CodbException("SOM_VERSON_NULL", "");
        }

        // The string is split at its last dot, so "orderSchema.000008" gives main "orderSchema"
        // and minor 8. A schema row with a non-null version must exist for the main part before
        // the blob for both parts is read.
        String mainVersion = getMajorVersionFromVersion(somVersionNumber);
        Long minorVersion = getMinorVersionFromVersion(somVersionNumber);

        LOGGER.debug("mainVersion:" + mainVersion);
        LOGGER.debug("minorVersion:" + minorVersion);

        SomSchema schema = somSchemaDAO.selectByVersion(mainVersion);

        if (schema == null)
        {
            throw new CodbException("SCHEMA_NOT_FOUND", " mainVersion=" + mainVersion);
        }

        LOGGER.debug("schema : " + schema);

        String version = schema.getVersion();

        if (version == null)
        {
            throw new CodbException("SCHEMA_NOT_FOUND", "schema.getVersion() == null");
        }

        LOGGER.debug("version : " + version);

        SomBlob somBlob = somBlobDAO.selectMinorVersion(mainVersion, minorVersion);

        if (somBlob == null)
        {
            throw new CodbException("SCHEMA_NOT_FOUND", "somBlob == null");
        }

        String content = "";

        Object rawContent = somBlob.getContent();

        // String content is returned as is; any other content object is turned into text through
        // its toString.
        if (rawContent instanceof String)
        {
            content = (String) rawContent;
        }
        else
        {
            content = rawContent.toString();
        }

        LOGGER.debug("content : " + content);

        if (content == null)
        {
            throw new CodbException("SCHEMA_NOT_FOUND", "content == null");
        }

        return content;
    }

    /**
     * Finds the current schema by the inherited versionLike value, asks the blob DAO for its minor
     * version and delegates with "main.minor". For example version "orderSchema" and minor 8
     * become "orderSchema.8", which getMinorVersionFromVersion parses back to 8.
     */
    public String getOrderSchema() throws CodbException
    {
        LOGGER.debug("begin getOrderSchema");

        LOGGER.debug("searching versionLike:" + versionLike);

        SomSchema schema = somSchemaDAO.selectByVersion(versionLike);

        LOGGER.debug("search result:" + schema);

        if (schema == null)
        {
            throw new CodbException("CURRENT_SCHEMA_NOT_FOUND", "");
        }

        String mainVersion = schema.getVersion();

        LOGGER.debug("mainVersion=" + mainVersion);

        Long minorVersion = somBlobDAO.selectByMainVersion(mainVersion);
        LOGGER.debug("minorVersion=" + minorVersion);

        // create somVersion string
        String somVersion = mainVersion + "." + minorVersion;

        String returnValue = getOrderSchema(somVersion);

        if (returnValue == null)
        {
            throw new CodbException("CURRENT_SCHEMA_NOT_FOUND", "somVersion:" + somVersion);
        }

        return returnValue;
    }

    public String getOrderAsString(String orderId, Integer orderPositionNumber, boolean validate)
    {
        String returnValue = null;

        Document doc = null;

        try
        {
            // A CodbException is rethrown as a new one with the same code and message, any other
            // exception as UNKNOWN; a serialization failure below becomes a plain
            // RuntimeException.
            doc = getOrderAsDocument(orderId, orderPositionNumber, validate);
        }
        catch (CodbException e)
        {
            throw new CodbException(e.getErrCode(), e.getMessage());
        }
        catch (Exception e)
        {
            throw new CodbException("UNKNOWN", e.getMessage());
        }

        try
        {
            returnValue = XML_TOOLS.documentToString(doc);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }

        return returnValue;
    }

    public String getOrderAsString(String orderId, boolean validate)
    {
        // Defaults to order position 1.
        return getOrderAsString(orderId, Integer.valueOf(1), validate);
    }

    public Document getOrderAsDocument(String orderId, Integer orderPositionNumber, boolean validate)
            throws CodbException
    {
        // get order
        DatabaseToSom databaseToSom = new DatabaseToSom(this);

        Document document;

        try
        {
            // Any exception from DatabaseToSom, including a CodbException, is logged and wrapped
            // in a new CodbException.
            document = databaseToSom.write(orderId, orderPositionNumber);
        }
        catch (Exception e)
        {
            LOGGER.error("", e);
            throw new CodbException(e);
        }

        return document;
    }

    /**
     * Returns the order document without its order positions.
     *
     * @param orderId the order id
     * @return the order document
     */
    public Document getOrderAsDocumentWithoutOrderPositions(String orderId) throws CodbException
    {
        // Always runs with validation off.
        return getOrderAsDocument(orderId, Integer.valueOf(-1), false);
    }

    public Document getOrderAsDocument(String orderId, boolean validate) throws CodbException
    {
        // Defaults to order position 1.
        return getOrderAsDocument(orderId, Integer.valueOf(1), validate);
    }

    /**
     * Getter for property 'omOrderPositionParamDAO'.
     *
     * @return Value for property 'omOrderPositionParamDAO'.
     */
    @Override
    public OmOrderPositionParamDAO getOmOrderPositionParamDAO()
    {
        return omOrderPositionParamDAO;
    }

    /**
     * Getter for property 'omOrderPositionContentDAO'.
     *
     * @return Value for property 'omOrderPositionContentDAO'.
     */
    @Override
    public OmOrderPositionContentDAO getOmOrderPositionContentDAO()
    {
        return omOrderPositionContentDAO;
    }

    /**
     * splits a so called "main version" from a som version string such as "anyTextIsAllowedHere.000008" -> returns
     * "anyTextIsAllowedHere"
     */
    public String getMajorVersionFromVersion(String somVersion)
    {
        LOGGER.debug("somVersion:" + somVersion);

        String mainVersion = null;
        // The last dot is the separator, so "a.b.000008" yields main version "a.b"; a string
        // without a dot fails with SOM_VERSION_INVALID.
        int pos = somVersion.lastIndexOf(".");

        if (pos == -1)
        {
            throw new CodbException("SOM_VERSION_INVALID", MSG_VERSION_FORMAT);
        }

        mainVersion = somVersion.substring(0, pos);

        LOGGER.debug("returning mainVersion:" + mainVersion);

        return mainVersion;
    }

    /**
     * evaluate minor version in som version string such as "anyTextIsAllowedHere.000008" -> returns 8
     */
    public Long getMinorVersionFromVersion(String somVersion)
    {
        LOGGER.debug("getMinorVersionFromVersion:" + somVersion);

        String minorVersion = null;

        int pos = somVersion.lastIndexOf(".");

        if (pos == -1)
        {
            throw new CodbException("SOM_VERSION_INVALID", MSG_VERSION_FORMAT);
        }

        // Leading zeros are accepted ("000008" parses to 8). An empty, non-numeric or out-of-range
        // suffix, as in "v." or "v.x", becomes SOM_VERSION_INVALID; a signed suffix such as "v.-3"
        // parses to -3.
        minorVersion = somVersion.substring(pos + 1);

        Long minorVersionAsLong = null;

        try
        {
            minorVersionAsLong = Long.parseLong(minorVersion);
        }
        catch (Exception e)
        {
            throw new CodbException("SOM_VERSION_INVALID", MSG_VERSION_FORMAT);
        }

        LOGGER.debug("returning minorVersionAsLong:" + minorVersionAsLong);

        return minorVersionAsLong;
    }

    public List<HashMap<String, Object>> getCcbid(String orderId)
    {
        // Delegates to the misc DAO, which returns one map per row for the order.
        return comSomMiscDAO.selectCcbid(orderId);
    }

    public void saveAdditionalParameter(String orderId, Integer orderPositionNumber, String orderPositionContentId,
            String param, Object object)
    {
        LOGGER.debug("BEGIN saveAdditionalParameter");

        // The ATTFUNCDEP cross reference routes the value. Secondary value "1" sends it to the
        // position-content parameter table keyed by orderPositionContentId. "0" or any other value
        // sends it to the master data table keyed by order ID, position and param. With no
        // reference only a warning is logged and nothing is saved.
        OmCrossReferenceItem reference = getCrossReferenceItem("ATTFUNCDEP", param);
        boolean isFunctionDependend = false;

        if (reference == null)
        {
            LOGGER.warn("Could not found OmCrossReferenceItem for param=" + param);
        }
        else
        {
            if ("0".equals(reference.getSecondaryValue()))
            {
                isFunctionDependend = false;
            }
            else if ("1".equals(reference.getSecondaryValue()))
            {
                isFunctionDependend = true;
            }
            else
            {
                LOGGER.warn("Could not found isFunctionDependend for param=" + param);
            }

            LOGGER.debug("param=" + param);
            LOGGER.debug("isFunctionDependend=" + isFunctionDependend);

            if (isFunctionDependend)
            {
                OmOrderPosContentParam fRecord = new OmOrderPosContentParam();
                fRecord.setParam(param);
                fRecord.setValueStateRd("EXIST");
                fRecord.setOrderPositionContentId(orderPositionContentId);
                // The record is reused for every insert; only paramSequence changes between list
                // elements.
                fRecord.setParamSequence(Short.valueOf((short) 0));

                if (object instanceof List)
                {
                    // object goes down to database!
                    fRecord.setOrderPositionContentId(orderPositionContentId);
                    omOrderPosContentParamDAO.updateOldRows(fRecord);

                    List list = (List) object;

                    short paramSeq = 0;

                    // updateOldRows runs once before the loop, then each element gets the next
                    // sequence, so three elements are stored with sequences 0, 1 and 2.
                    for (Object aObject : list)
                    {
                        if (aObject instanceof OmAccessNumber)
                        {
                            // first, store access number 
                            String accessNumberId = insertAccessNumber((OmAccessNumber) aObject);

                            // ... and store accessNumberId in OmAccessNumber!
                            ((OmAccessNumber) aObject).setAccessNumberId(accessNumberId);
                        }

                        fRecord.setParamSequence(Short.valueOf(paramSeq));
                        omOrderPosContentParamDAO.insert(fRecord, aObject);
                        paramSeq++;
                    }
                }
                else
                {
                    // A single value is stored with sequence 0 after the same updateOldRows call
                    // as the list path.
                    omOrderPosContentParamDAO.updateOldRows(fRecord);
                    omOrderPosContentParamDAO.insert(fRecord, object);

                    // no insertAccessNumber here for a single access number 
                }
            }
            else
            {
                // param is not functionDependend. It goes in OmCcbMasterData table
                OmCcbMasterData record = new OmCcbMasterData();

                // The master data record has no sequence: a list inserts one row per element with
                // identical key fields, after a single updateOldRows.
                record.setOrderId(orderId);
                record.setOrderPositionNumber(orderPositionNumber);
                record.setParam(param);

                if (object instanceof List)
                {
                    // object goes down to database!

                    getOmCcbMasterDataDAO().updateOldRows(record);

                    List list = (List) object;

                    for (Object aObject : list)
                    {
                        LOGGER.debug("Element of list:" + aObject);
                        getOmCcbMasterDataDAO().insert(record, aObject);
                    }
                }
                else
                {
                    getOmCcbMasterDataDAO().updateOldRows(record);
                    getOmCcbMasterDataDAO().insert(record, object);
                }
            }
        }
    }

    /**
     * Looks up a single cross reference item by group code and primary value.
     */
    public OmCrossReferenceItem getCrossReferenceItem(String groupCode, String primaryValue)
    {
        // Builds a key from group code and primary value and returns the DAO's single match, which
        // saveAdditionalParameter treats as absent when null.
        OmCrossReferenceItemKey key = new OmCrossReferenceItemKey();

        key.setGroupCode(groupCode);
        key.setPrimaryValue(primaryValue);

        return omCrossReferenceItemDAO.selectSingleItem(key);
    }

    /**
     * Returns the schema id of the schema stored for the main version part of the given som version.
     *
     * @param somVersion som version string "mainVersion.minorVersion"
     * @return schemaId
     * @throws CodbException if somVersion is null or no schema is found
     */
    public Long getSchemaIdFromSomVersion(String somVersion)
    {
        if (somVersion == null)
        {
            throw new CodbException("SOM_VERSON_NULL", "");
        }

        // Only the main part is used, so the minor part after the last dot is never parsed and
        // "orderSchema.x" still resolves.
        String mainVersion = getMajorVersionFromVersion(somVersion);

        SomSchema schema = somSchemaDAO.selectByVersion(mainVersion);

        if (schema == null)
        {
            throw new CodbException("SCHEMA_NOT_FOUND", " SCHEMA_NOT_FOUND mainVersion=" + mainVersion);
        }

        String version = schema.getVersion();

        if (version == null)
        {
            throw new CodbException("SCHEMA_NOT_FOUND", "schema.getVersion() == null");
        }

        return schema.getSchemaId();
    }

    /**
     * You may override this method.
     * Returns the configuration name for the given orderPositionContentId: its node name followed by "Configuration".
     *
     * @param orderPositionContentId
     * @return configuration name
     */
    protected String evaluateConfigName(String orderPositionContentId)
    {
        OmOrderPositionContentKey key = new OmOrderPositionContentKey();
        key.setOrderPositionContentId(orderPositionContentId);

        // For example a content row whose node name is "dsl" yields "dslConfiguration".
        OmOrderPositionContent result = omOrderPositionContentDAO.selectByPrimaryKey(key);

        return result.getNodeName() + "Configuration";
    }

    public void registerObserver(OmObserverRegistry registryEntry)
    {
        // Null positions on either side default to 1 before the insert; the caller's entry object
        // is changed in place.
        if (registryEntry.getWaitingOrderPosition() == null)
        {
            registryEntry.setWaitingOrderPosition(1);
        }

        if (registryEntry.getWaitingForOrderPosition() == null)
        {
            registryEntry.setWaitingForOrderPosition(1);
        }

        omObserverRegistryDAO.insert(registryEntry);
    }

    public List<OmObserverRegistry> getListenersOn(OrderPosition orderPosition)
    {
        // A null position number is set to 1 on the caller's object before the DAO query.
        if (orderPosition.getNumber() == null)
        {
            orderPosition.setNumber(1);
        }

        return omObserverRegistryDAO.selectListeningOn(orderPosition);
    }

    public Integer countObservedBy(OrderPosition orderPosition)
    {
        // Matches observers by waiting order ID and position with no default for a null position,
        // and counts them by loading the full list.
        OmObserverRegistry key = new OmObserverRegistry();
        key.setWaitingOrderId(orderPosition.getOrderId());
        key.setWaitingOrderPosition(orderPosition.getNumber());

        List<OmObserverRegistry> list = omObserverRegistryDAO.selectObservers(key);

        return list.size();
    }

    public void removeObserver(OmObserverRegistry observer)
    {
        // Removal is delegated to the observer registry DAO with the given entry.
        omObserverRegistryDAO.removeObserver(observer);
    }

    public List<OmObserverRegistry> getObserversByEvent(OrderPosition waitingOrderPosition, String event)
    {
        // Delegates to the DAO, filtering the observers of the waiting position by event name.
        return omObserverRegistryDAO.selectObserversByEvent(waitingOrderPosition, event);
    }
}
