/*
 * Sends push actions to the Marketing Cloud SDK. Every public method except isMarketingCloudPush
 * passes a callback to SFMCSdk.requestSdk, and that callback calls a private companion helper with
 * the SDK it receives. The enable, disable and handle helpers give sdk.mp a listener whose ready
 * method does the work on the push message manager, so nothing happens until ready is called. The
 * attributes helper writes straight to sdk.identity.
 */
package app.ads

import app.analytics.profile.ProfileAttribute
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

class PushHelper {

    companion object {
        private fun enablePushOn(sdk: SFMCSdk) {
            sdk.mp(EnablePushListener())
        }

        private fun disablePushOn(sdk: SFMCSdk) {
            sdk.mp(DisablePushListener())
        }

        private fun handleMessageOn(remoteMessage: RemoteMessage, sdk: SFMCSdk) {
            sdk.mp(HandleMessageListener(remoteMessage))
        }

        private fun setAttributesOn(attributes: List<ProfileAttribute>, sdk: SFMCSdk) {
            // Attributes become a key-to-value map, and toMap keeps the last pair for a repeated
            // key, so [a=1, a=2] sends only a=2.
            sdk.identity.setProfileAttributes(attributes.map {
                return@map Pair(it.key, it.value)
            }.toMap())
        }
    }

    fun disablePush() {
        SFMCSdk.requestSdk {
            return@requestSdk disablePushOn(it)
        }
    }

    fun enablePush() {
        SFMCSdk.requestSdk {
            return@requestSdk enablePushOn(it)
        }
    }

    fun handleMessage(remoteMessage: RemoteMessage) {
        SFMCSdk.requestSdk {
            return@requestSdk handleMessageOn(remoteMessage, it)
        }
    }

    /**
     * Unlike the other public methods, this check runs at once and does not go through requestSdk.
     */
    fun isMarketingCloudPush(remoteMessage: RemoteMessage): Boolean {
        return PushMessageManager.isMarketingCloudPush(remoteMessage)
    }

    fun setProfileAttributes(attributes: List<ProfileAttribute>) {
        SFMCSdk.requestSdk {
            return@requestSdk setAttributesOn(attributes, it)
        }
    }

    /**
     * The message is captured in the constructor because ready receives only the push module.
     */
    private class HandleMessageListener constructor(private val remoteMessage: RemoteMessage) :
        PushModuleReadyListener {
        override fun ready(pushModule: PushModuleInterface) {
            pushModule.pushMessageManager.handleMessage(remoteMessage)
        }
    }

    private class EnablePushListener : PushModuleReadyListener {
        override fun ready(pushModule: PushModuleInterface) {
            pushModule.pushMessageManager.enablePush()
        }
    }

    private class DisablePushListener : PushModuleReadyListener {
        override fun ready(pushModule: PushModuleInterface) {
            pushModule.pushMessageManager.disablePush()
        }
    }

}
