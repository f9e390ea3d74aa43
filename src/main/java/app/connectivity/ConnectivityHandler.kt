/*
 * Implements ConnectivityHandler2 by asking ConnectivityChecker on each call and logging the
 * result at debug level before returning it.
 */
package app.connectivity

import android.content.Context
import logging.Logger

internal class ConnectivityHandler(
    private val context: Context,
    private val logger: Logger,
) : ConnectivityHandler2 {

    override fun isConnected(): Boolean {
        val connected = ConnectivityChecker.isOnline(context)

        logger.logDebug(tag = TAG, message = "Connectivity available? $connected")

        return connected
    }

    companion object {
        private const val TAG = "ConnectivityHandler"
    }
}
