package app.network;

/**
 * An error the server side reported for a request. Failure callbacks show their server-error text
 * for it.
 */
public class ApiException extends Exception {
}
