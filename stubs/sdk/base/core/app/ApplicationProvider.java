// Stand-in for the base SDK's application-provider type (outside code no registry serves).
package sdk.base.core.app;

public interface ApplicationProvider {
}
