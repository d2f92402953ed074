/*
 * Holds error-code strings in a class whose ten constants each hold their own name, for throwing
 * as CodbException codes.
 */
package de.elrelia.com.som;

public class CodbError {

    /**
     * Every value is upper case, so CodbException(String) keeps it as the error code rather than
     * COM_SOM_UNKNOWN.
     */
    final public static String ORDER_ID_NULL = "ORDER_ID_NULL";
    final public static String ORDER_ID_EMPTY = "ORDER_ID_EMPTY";
    final public static String ORDER_ID_EXISTS = "ORDER_ID_EXISTS";
    final public static String ORDER_ID_NOT_EXISTS = "ORDER_ID_NOT_EXISTS";
    final public static String SCHEMA_NOT_FOUND = "SCHEMA_NOT_FOUND";
    final public static String INTERNAL_ERROR = "INTERNAL_ERROR";
    final public static String DOCUMENT_NULL = "DOCUMENT_NULL";
    final public static String SOM_VERSON_NULL = "SOM_VERSON_NULL";
    final public static String CURRENT_SCHEMA_NOT_FOUND = "CURRENT_SCHEMA_NOT_FOUND";
    final public static String ORDER_ID_MISSMATCH = "ORDER_ID_MISSMATCH";
}
