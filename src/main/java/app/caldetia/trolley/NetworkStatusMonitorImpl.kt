/*
 * Holds one reachability flag that starts at true and pushes each change onto a flow created with
 * replay = 1; both public entry points go through updateNetworkStatus.
 */
package app.caldetia.trolley

import kotlinx.coroutines.flow.MutableSharedFlow
import flow.SharedFlowFactory
import com.alrato.sdk.shared.exceptions.NetworkException

class NetworkStatusMonitorImpl : NetworkStatusMonitor {

    private val _networkStatusFlow = SharedFlowFactory.create<Boolean>(replay = 1)

    private suspend fun updateNetworkStatus(hasNetwork: Boolean) {
        // Only transitions emit, so repeated failures, or a first onNetworkAvailable while the
        // flag is still true, send nothing.
        if (isNetworkAvailable == hasNetwork) return
        isNetworkAvailable = hasNetwork
        _networkStatusFlow.emit(hasNetwork)
    }

    override suspend fun reportError(error: Throwable) {
        // A NetworkException sets the flag to false; any other throwable sets it to true.
        updateNetworkStatus(error !is NetworkException)
    }

    override suspend fun onNetworkAvailable() {
        updateNetworkStatus(true)
    }

    override val networkStatusFlow: MutableSharedFlow<Boolean>
        get() = _networkStatusFlow

    override var isNetworkAvailable: Boolean = true
        private set
}
