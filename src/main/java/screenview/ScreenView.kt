/*
 * Base for screen-view analytics whose subclasses supply a screen class and name.
 */
package screenview

import android.os.Bundle
import androidx.core.os.bundleOf
import com.alrato.analytics.firebase.models.FirebaseScreen

abstract class ScreenView() {
    abstract val screenClass           : String
    abstract val screenName            : FirebaseScreen

    /**
     * Puts truncatedValue rather than the raw name into the bundle, and is open so subclasses can
     * change the bundle.
     */
    open fun toBundle(): Bundle = bundleOf(
        "screen_class" to screenClass,
        "screen_name"  to screenName.truncatedValue
    )
}
