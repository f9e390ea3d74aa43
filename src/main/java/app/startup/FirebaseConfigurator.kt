package app.startup

import android.content.Context
import app.resourceids.XmlResourceIds
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseConfigurator(context: Context) {
    /**
     * Initialises the default FirebaseApp each time this is constructed, and gives Remote Config
     * its in-app defaults.
     */
    init {
        FirebaseApp.initializeApp(context)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(XmlResourceIds.firebase_remote_config_defaults)
    }
}
