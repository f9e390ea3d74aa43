/*
 * Reports whether the active network can reach the internet, as judged by the system connectivity
 * service.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal object ConnectivityChecker {
    private fun getConnectivityManager(context: Context) = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    fun isOnline(context: Context): Boolean {
        // A missing connectivity service counts as offline.
        val connectivityManager = getConnectivityManager(context) ?: return false

        val network = connectivityManager.activeNetwork
        val connection = connectivityManager.getNetworkCapabilities(network)

        // Online only when the capabilities include both INTERNET and VALIDATED; no active network
        // or no capabilities gives false.
        return connection?.run {
            listOf(
                NetworkCapabilities.NET_CAPABILITY_INTERNET,
                NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            ).all(this::hasCapability)
        } ?: false
    }
}
