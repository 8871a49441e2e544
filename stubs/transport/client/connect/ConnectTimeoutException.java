// Stands in for the HTTP transport library's connect-timeout exception (HttpClient maps it to code -16).
package transport.client.connect;

public class ConnectTimeoutException extends java.io.IOException {
}
