// Stands in for the HTTP transport library's read-timeout exception (HttpClient maps it to code -17).
package transport.client.read;

public class ReadTimeoutException extends java.io.IOException {
}
