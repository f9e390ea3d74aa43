package app.eligibility

import app.caldetia.trolley.NetworkStatusMonitor
import kotlinx.coroutines.flow.Flow

// check if network is available or not
class NetworkStatusProvider(
    private val networkStatusHelper: NetworkStatusMonitor
) {
    // returns flow of boolean to check if network available or not
    fun observeNetworkStatus(): Flow<Boolean> {
        // The monitor's flow is passed through as is, with no mapping or filtering here.
        return networkStatusHelper.networkStatusFlow
    }
}
