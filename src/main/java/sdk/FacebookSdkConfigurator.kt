package sdk

import android.app.Application
import com.facebook.FacebookSdk
import javax.inject.Inject

/**
 * Starts the Facebook SDK with the build's app id. Called once, from the Application's onCreate.
 */
class FacebookSdkConfigurator @Inject constructor() {

    fun initialize(application: Application, appId: String) {
        FacebookSdk.setApplicationId(appId)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(application)
    }
}
