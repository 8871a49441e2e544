// The renamed SLF4J API: a log marker, handing on to org.slf4j.Marker.
package sdk.logging;

import org.slf4j.Marker;

public interface LogMarker extends Marker {
}
