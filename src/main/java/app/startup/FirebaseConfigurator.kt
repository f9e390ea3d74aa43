package app.startup

import android.content.Context
import com.google.firebase.FirebaseApp

class FirebaseConfigurator(context: Context) {
    /**
     * Initialises the default FirebaseApp each time this is constructed.
     */
    init {
        FirebaseApp.initializeApp(context)
    }
}
