/*
 * Unchecked error that ApiClient.request throws when a reply cannot be parsed.
 */
package app.error;

public class DataParseException extends RuntimeException {
}
