/*
 * Parses the provider's message string with GsonHelper.fromJson into a CancelledOrderMessage; any
 * exception while reading or parsing yields null instead.
 */
package config.remote

import app.datetime.GsonHelper
import app.featuretoggle.RemoteConfigProvider
import remoteconfig.CancelledOrderMessage

class RemoteConfigReader(
    private val remoteConfigHelper: RemoteConfigProvider,
) {

    fun fetchConfig(): CancelledOrderMessage? {
        return try {
            GsonHelper.fromJson(remoteConfigHelper.message, CancelledOrderMessage::class.java)
        } catch (ignored: Exception) {
            null
        }
    }
}
