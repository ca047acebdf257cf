/*
 * Tries the cached fixes first, walking the enabled providers in order; only if none has one does
 * it ask the first provider for a single new fix. toResult turns whichever fix comes into a
 * LocationResultEntity, with the address added when one can be looked up.
 */
package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.qianfanyun.base.entity.LocationResultEntity;
import com.qianfanyun.base.map.LocationListener;

import java.util.List;

/**
 * Locates the phone through the system's location service: the last known fix of an enabled provider, else the
 * next one; with needAddress, the address is looked up too.
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The permission is not checked here; the caller must hold location permission before calling,
     * or the manager calls throw SecurityException.
     */
    @SuppressLint("MissingPermission")
    public void getLocation(Context context, LocationListener listener, boolean needAddress) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True restricts the list to providers that are enabled now.
        List<String> providers = manager.getProviders(true);
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            // The first provider holding a cached fix answers at once, however old that fix is.
            if (location != null) {
                listener.locationSuccess(toResult(context, location, needAddress));
                return;
            }
        }
        // The error is reported only when no provider is enabled; with providers but no cached
        // fix, the code goes on to a fresh request.
        if (providers.isEmpty()) {
            listener.locationError("定位服务未开启");
            return;
        }
        // The update is delivered on the main looper, and the listener hears nothing until a fix
        // arrives.
        manager.requestSingleUpdate(providers.get(0), (android.location.LocationListener) location ->
                listener.locationSuccess(toResult(context, location, needAddress)), Looper.getMainLooper());
    }

    private LocationResultEntity toResult(Context context, Location location, boolean needAddress) {
        LocationResultEntity result = new LocationResultEntity();
        result.setLongitude(location.getLongitude());
        result.setLatitude(location.getLatitude());
        // With needAddress false, or no geocoding backend on the device, the result carries only
        // the coordinates.
        if (needAddress && Geocoder.isPresent()) {
            try {
                // Asks for at most one address; its first address line becomes the result's
                // address.
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    result.setAddress(addresses.get(0).getAddressLine(0));
                }
            } catch (Exception ignored) {
                // no address service: the fix goes on without one
            }
        }
        return result;
    }
}
