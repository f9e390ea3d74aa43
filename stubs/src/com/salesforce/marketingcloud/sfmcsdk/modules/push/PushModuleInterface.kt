// Stand-in for the Salesforce Marketing Cloud SDK (not served here): the push module type and the listener that receives it once the SDK is ready.
package com.salesforce.marketingcloud.sfmcsdk.modules.push

import com.salesforce.marketingcloud.messages.push.PushMessageManager

interface PushModuleInterface {
    val pushMessageManager: PushMessageManager
}

interface PushModuleReadyListener {
    fun ready(pushModule: PushModuleInterface)
}
