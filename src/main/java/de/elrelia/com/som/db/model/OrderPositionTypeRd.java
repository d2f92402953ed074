/*
 * Maps fixed order-position type codes to display names and offers a reverse lookup from code to
 * name.
 */
package de.elrelia.com.som.db.model;

public enum OrderPositionTypeRd {
	TERMINATION("TERM", "termination"),
	PROVIDER_CHANGE("PROVIDER_CHANGE", "providerChange"),
	LINE_CREATION("LINE_CREATION", "lineCreation");

	private final String code;
    private final String name;

    private OrderPositionTypeRd(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans the constants in order and compares codes case-sensitively. "TERM" yields
     * "termination", while an unknown code or null yields null, because code.equals(null) is
     * false.
     */
    public static String getNameFromCode(String typeCode) {
    	String returnValue = null;
    	
    	for (OrderPositionTypeRd value: OrderPositionTypeRd.values()) {
    		if (value.code.equals(typeCode)) {
    			returnValue = value.getName();
    			break;
    		}
    	}
    	
        return returnValue;
    }
}
