/*
 * Checked exception that carries a numeric error code next to its message.
 */
package garlavan.com.monitorplatform.model;

/**
 * Error handed to a request listener's error(ServiceException) when a call fails.
 */
public class ServiceException extends Exception {

    /**
     * Assigned only in the constructor; no setter exists.
     */
    private int code;

    public ServiceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
