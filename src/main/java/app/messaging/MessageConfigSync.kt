/*
 * Copies a display title from remote config into the messages store in one call.
 */
package app.messaging

import android.content.res.Resources
import app.config3.ConfigurableMessagesStore
import app.featuretoggle.RemoteConfigProvider

class MessageConfigSync internal constructor(
    private val resources: Resources,
    private val store: ConfigurableMessagesStore,
    private val remoteConfigHelper: RemoteConfigProvider
) {
    fun applyConfig() {
        // Whatever the provider returns for these resources is saved as-is, with no check here.
        store.saveResponse(remoteConfigHelper.getDisplayTitle(resources))
    }
}
