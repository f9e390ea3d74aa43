package app.analytics10

import androidx.fragment.app.Fragment
import app.melbelio.Callback
import com.alrato.analytics.firebase.models.FirebaseScreen

// Creates the screen view tracker on first access and reuses it afterwards.
fun Fragment.lazyTracker(firebaseScreen: FirebaseScreen): Lazy<Callback> = object : Lazy<Callback> {
    // Stays false until value is first read, because reading value is what builds the tracker.
    override fun isInitialized(): Boolean =
        _value != null

    private var _value: Callback? = null

    // requireActivity throws when the fragment is not attached, so the first read must happen
    // while it is attached.
    override val value: Callback
        get() =_value ?: ScreenViewTracker(this@lazyTracker.requireActivity().javaClass.simpleName, firebaseScreen)
            .also { _value = it }

}
