/*
 * Builds the screen-view analytics event for a get-started screen, adding an index and a fixed
 * classification to the base ScreenView bundle.
 */
package analytics.event2

import analytics2.AnalyticsIndex
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alrato.analytics.firebase.models.FirebaseScreen
import screenview.ScreenView

data class GetStartedScreenView(
    override val screenName: FirebaseScreen,
    override val screenClass: String,
    private val index: Int? = null,
) : ScreenView() {

    override fun toBundle(): Bundle {
        val bundle = super.toBundle()
        // A null index stays null; otherwise it is mapped through AnalyticsIndex.of and its value
        // is used.
        val index = index?.let(AnalyticsIndex.Companion::of)?.value
        val additionalData = bundleOf(
            "index" to index,
            "classification" to "Online and in store",
        )
        // This runs after super.toBundle(), so these keys overwrite any same-named keys from the
        // base bundle.
        bundle.putAll(additionalData)
        return bundle
    }

}
