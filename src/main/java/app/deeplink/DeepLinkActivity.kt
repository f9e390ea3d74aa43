package app.deeplink

import android.app.Activity
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLinkHandler

/**
 * Receives the app's deep links (the manifest's VIEW filter) and hands each to the registry's handler, which
 * starts its screen; it shows nothing itself.
 */
@DeepLinkHandler(AppDeepLinkModule::class)
class DeepLinkActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDeepLinkDelegate(AppDeepLinkModule()).dispatchFrom(this)
        finish()
    }
}
