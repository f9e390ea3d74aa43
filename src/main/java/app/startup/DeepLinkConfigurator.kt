/*
 * Registers a new DeepLinkReceiver on the app-local broadcast bus at construction, so only
 * in-process broadcasts with the deep-link dispatch action reach it. It is never unregistered.
 */
package app.startup

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.IntentFilter
import app.deeplink.DeepLinkReceiver

class DeepLinkConfigurator(
    private val context: Context
) {

    init {
        registerDeepLinkReceiver()
    }

    private fun registerDeepLinkReceiver() {
        val intentFilter = IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION")
        LocalBroadcastManager
            .getInstance(context)
            .registerReceiver(DeepLinkReceiver(), intentFilter)
    }
}
