/*
 * Unchecked error that ApiClient.request throws when no gateway returns a reply.
 */
package app.error;

public class EmptyResponseException extends RuntimeException {
}
