// Stands in for the push SDK's default message handler (no registry serves the SDK); no push
// message arrives for it to handle.
package core.push.sdk.client.notify;

public class DefaultHandler {
}
