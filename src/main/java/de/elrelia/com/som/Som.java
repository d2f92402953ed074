/*
 * Gathers the string codes of the SOM order format: supported versions, attribute names, position,
 * node, value and customer role types, plus the systems an order can enter through.
 */
package de.elrelia.com.som;

public interface Som {

    public final static String SOM_1_30 = "SOM_1_30";
    public final static String SOM_1_31 = "SOM_1_31";
    /**
     * These match attribute names in order XML, so they are case sensitive.
     */
    public final static String ATTRIBUTE_ORDER_ID = "orderID";
    public final static String ATTRIBUTE_SOM_VERSION = "somVersion";
    public final static String ORDPOSTYPE_TERM = "TERM";
    public final static String VALUESTATE_CONF = "CONF";
    public final static String VALUESTATE_EXIST = "EXIST";
    public final static String CUSTROLE_BENEFICIARY = "BENEFICIARY";
    public final static String CUSTROLE_ORIGINATOR = "ORIGINATOR";
    public final static String OPNODETYPE_ACC = "ACC";
    public final static String OPNODETYPE_DISC = "DISC";
    public final static String OPNODETYPE_FUNC = "FUNC";
    public final static String VALUETYPE_ACCNUM = "ACCNUM";
    public final static String VALUETYPE_ADDR = "ADDR";
    /**
     * Value types use short codes: D for date, N for number, S for string.
     */
    public final static String VALUETYPE_DATE = "D";
    public final static String VALUETYPE_NUMBER = "N";
    public final static String VALUETYPE_ONLACC = "ONLACC";
    public final static String VALUETYPE_STRING = "S";


    /**
     * Passed to Codb.createOrder to record which system placed the order.
     */
    public enum EntrySystem { KBA, POS };

    public final static String CANCEL_DONE = "CANCEL_DONE";

}
