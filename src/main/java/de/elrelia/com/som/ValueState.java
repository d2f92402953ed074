/*
 * Maps the value states EXIST and CONF to the XML element names "existing" and "configured".
 */
package de.elrelia.com.som;

public enum ValueState {

    EXIST,
    CONF,
    NONE;

    /**
     * Accepts the state as text: "EXIST" gives "existing", while "NONE", null or any other text
     * gives an empty string.
     */
    static public String getElementName(String valueState) {

        String returnValue = "";
        if (EXIST.toString().equals(valueState)) {
            returnValue = "existing";
        } else if (CONF.toString().equals(valueState)) {
            returnValue = "configured";
        }
        return returnValue;
    }



    /**
     * Same mapping for this constant, so NONE gives an empty string.
     */
    public String getElementName() {
        String returnValue = "";
        if (EXIST.toString().equals(toString())) {
            returnValue = "existing";
        } else if (CONF.toString().equals(toString())) {
            returnValue = "configured";
        }
        return returnValue;
    }
}
