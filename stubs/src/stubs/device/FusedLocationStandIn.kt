// Device stand-in: the fused location provider of Google Play services (FusedLocationProviderClient). It lives in
// the Play services app, which this machine does not have, so the real client never connects and no fix ever
// arrives. This client takes its fixes from Android's own LocationManager instead, where the host puts the
// device's location (under Robolectric, ShadowLocationManager's simulateLocation). Only the two members the app
// calls (app.location2.FusedLocationSource and SingleLocationCallback) are answered.
package stubs.device

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

object FusedLocationStandIn {

    /** A client over the device's LocationManager: what LocationServices.getFusedLocationProviderClient gives here. */
    fun client(context: Context): FusedLocationProviderClient {
        val manager = context.applicationContext.getSystemService(LocationManager::class.java)!!
        val listeners = ConcurrentHashMap<LocationCallback, LocationListener>()
        lateinit var client: FusedLocationProviderClient
        client = Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader,
            arrayOf(FusedLocationProviderClient::class.java),
        ) { _, method, args ->
            val first = args?.firstOrNull()
            when {
                method.name == "requestLocationUpdates" && args?.size == 3 && args[1] is LocationCallback -> {
                    val callback = args[1] as LocationCallback
                    val looper = args[2] as Looper? ?: Looper.getMainLooper()
                    val listener = LocationListener { fix: Location ->
                        if (listeners.containsKey(callback)) callback.onLocationResult(LocationResult.create(listOf(fix)))
                    }
                    listeners[callback] = listener
                    manager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, (first as LocationRequest).intervalMillis, 0f, listener, looper,
                    )
                    // The fused provider answers with a current fix; the device's latest one stands for it.
                    manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { fix ->
                        Handler(looper).post { listener.onLocationChanged(fix) }
                    }
                    Tasks.forResult<Void>(null)
                }
                method.name == "removeLocationUpdates" && first is LocationCallback -> {
                    listeners.remove(first)?.let(manager::removeUpdates)
                    Tasks.forResult<Void>(null)
                }
                method.name == "equals" -> client === first
                method.name == "hashCode" -> System.identityHashCode(client)
                method.name == "toString" -> "FusedLocationStandIn"
                else -> throw UnsupportedOperationException("${method.name}: the app does not call it")
            }
        } as FusedLocationProviderClient
        return client
    }
}
