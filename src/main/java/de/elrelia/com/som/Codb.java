/*
 * Declares the contract for storing, reading and changing orders and their positions, plus
 * fourteen error-code constants. Orders are created from SOM request XML, given as a string or as
 * a DOM Document, and read back as a string or a Document, optionally at a given version and with
 * or without customer data. Order and position states change through changeState and
 * changeOrderState, and DAO getters expose the tables behind them. Customer handling is injected
 * through setCustomerData, and an observer registry links order positions to the positions that
 * listen on them.
 */
package de.elrelia.com.som;

import de.elrelia.com.som.db.dao.OmOrderParamDAO;
import de.elrelia.com.som.db.dao.SomBlobDAO;
import de.elrelia.com.som.db.model.OmCrossReferenceItem;
import de.elrelia.com.som.db.model.OmObserverRegistry;
import de.elrelia.com.som.db.model.OmOrderPositionState;
import de.elrelia.com.som.db.model.OmOrderState;
import de.elrelia.com.som.impl.OrderPosition;

import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;

public interface Codb {

    /**
     * Each constant's value is its own name in upper case, so passing one alone to
     * CodbException(String) makes it the error code; the values must stay spelled exactly as they
     * are, for example SOM_VERSON_NULL.
     */
    final static String ORDER_ID_NULL = "ORDER_ID_NULL";
    final static String ORDER_ID_EMPTY = "ORDER_ID_EMPTY";
    /**
     * The XML_ORDER_ID, SOM_NOT_VALID and SOM_VERSION_INVALID codes exist here but not in
     * CodbError.
     */
    final static String XML_ORDER_ID_NULL = "XML_ORDER_ID_NULL";
    final static String XML_ORDER_ID_EMPTY = "XML_ORDER_ID_EMPTY";
    final static String ORDER_ID_EXISTS = "ORDER_ID_EXISTS";
    final static String ORDER_ID_NOT_EXISTS = "ORDER_ID_NOT_EXISTS";
    final static String SCHEMA_NOT_FOUND = "SCHEMA_NOT_FOUND";
    final static String SOM_NOT_VALID = "SOM_NOT_VALID";
    final static String INTERNAL_ERROR = "INTERNAL_ERROR";
    final static String DOCUMENT_NULL = "DOCUMENT_NULL";
    final static String SOM_VERSON_NULL = "SOM_VERSON_NULL";
    final static String SOM_VERSION_INVALID = "SOM_VERSION_INVALID";
    final static String CURRENT_SCHEMA_NOT_FOUND = "CURRENT_SCHEMA_NOT_FOUND";
    final static String ORDER_ID_MISSMATCH = "ORDER_ID_MISSMATCH";

    /**
     * Takes a SOM version string such as Som.SOM_1_30; CodbException is unchecked, so callers are
     * not forced to catch it.
     */
    public abstract String getOrderSchema(String somVersion) throws CodbException;

    public abstract String getOrderSchema() throws CodbException;

    /**
     * Takes the request as raw XML text, while the next overloads take an already parsed Document;
     * generateOrderPositions decides whether order positions are created with the order.
     */
    public abstract void createOrder(String orderID, String somOrderRq, boolean generateOrderPositions);

    public abstract void createOrder(String orderID, Document somOrderRqDoc, boolean generateOrderPositions);



    /**
     * The entry value records the system the order came through, KBA or POS.
     */
    public abstract void createOrder(String orderID, Document somOrderRqDoc,
            boolean generateOrderPositions, Som.EntrySystem entry);

    public abstract String getOrderAsString(String orderId, boolean withCustomerData);

    /**
     * The overloads without a version argument take no explicit version, while these select one by
     * its Integer number.
     */
    public abstract String getOrderAsString(String orderId, Integer version, boolean withCustomerData);

    public abstract Document getOrderAsDocument(String orderId, boolean withCustomerData);

    public abstract Document getOrderAsDocument(String orderId, Integer version, boolean withCustomerData);

    public abstract Document getOrderAsDocumentWithoutOrderPositions(String orderId);

    /**
     * Each result row is a map from column name to value.
     */
    public abstract List<HashMap<String, Object>> getCcbid(String psmcode);

    public abstract List<HashMap<String, Object>> getOrderDetailsByCust(String customer_id);



    /**
     * stateId identifies the new state given to the order position.
     */
    public abstract void changeState(OmOrderPositionState orderPositionState, Long stateId);

    public abstract void changeOrderState(OmOrderState orderState, Long stateId);

    public abstract de.elrelia.com.som.db.dao.OmOrderPositionStateDAO getOmOrderPositionStateDAO();

    public abstract de.elrelia.com.som.db.dao.OmOrderStateDAO getOmOrderStateDAO();

    public abstract OmCrossReferenceItem getCrossReferenceItem(String parameter, String value);

    // order param values
    public abstract void saveAdditionalParameter(String orderId, Integer orderPositionId, String elname, String type,
            Object value);

    public abstract de.elrelia.com.som.db.dao.OmOrderPositionDAO getOmOrderPositionDAO();


    /**
     * Returns the count as a Long for the given order id, so callers can test for an existing
     * order.
     */
    public abstract Long countOrder(String orderId);


    SomBlobDAO getSomBlobDAO();


    OmOrderParamDAO getOmOrderParamDAO();

    /**
     * Supplies the CustomerData used to save customer details and add them to order XML.
     */
    void setCustomerData(CustomerData customerData);


    //for observer observee model

    /**
     * returns all observers of the observed position
     *
     * @param observedPosition
     */
    List<OmObserverRegistry> getListenersOn(OrderPosition observedPosition);

    /**
     * count the dependent observer reg for a given observed Position
     *
     * @param observedPosition
     */
    Integer countObservedBy(OrderPosition observedPosition);

    /**
     * Takes a registry entry as returned by getListenersOn or getObserversByEvent.
     */
    void removeObserver(OmObserverRegistry currentObserverRegistryEntry);

    /**
     * Like getListenersOn, but only for registry entries tied to the given event name.
     */
    List<OmObserverRegistry> getObserversByEvent(OrderPosition observedPosition, String event);
}
