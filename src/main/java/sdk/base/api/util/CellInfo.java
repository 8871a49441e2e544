package sdk.base.api.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Where the device was last placed by the network's cells, as the system last knew it (none without the permission). */
public final class CellInfo {
    public final double latitude;
    public final double longitude;

    private CellInfo(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public static CellInfo peekInstance(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location == null ? null : new CellInfo(location);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
