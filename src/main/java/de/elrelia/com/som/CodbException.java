/*
 * Unchecked exception for order database errors that carries an error code besides its message.
 */
package de.elrelia.com.som;

public class CodbException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    private String errCode;

    public CodbException(String message) {
        super(message);
        // An all-upper-case message counts as a code: "ORDER_ID_NULL" becomes the code, "Order
        // missing" becomes COM_SOM_UNKNOWN; message must not be null.
        if (message.equals(message.toUpperCase())) {
            this.errCode = message;
        } else {
            this.errCode = "COM_SOM_UNKNOWN";
        }
    }

    /**
     * No code is set here, so getErrCode returns null for exceptions built from a cause alone.
     */
    public CodbException(Throwable cause) {
        super(cause);
    }

    CodbException() {
        this.errCode = "COM_SOM_UNKNOWN";
    }

    public CodbException(String errCode, String message, Throwable cause) {
        super(message, cause);
        this.errCode = errCode;
    }

    public CodbException(String errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public CodbException(String errCode, Throwable cause) {
        super("errcode: " + errCode, cause);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }
}
