/*
 * Only builds the intent, and the caller must start it. With ACTION_VIEW and no component set, the
 * system resolves the favourites URI to a handler.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation4.AppDeepLinks
import com.alrato.analytics.firebase.models.FindingMethod

/**
 * Builds a view intent for the favourites deep link, marked as internal app navigation.
 */
class ProductDeepLinkNavigator(
    private val context: Context,
    private val showOnOffer: Boolean,
    private val isWidgetViewAllClick: Boolean,
    private val findingMethod: String?,
) {
    fun createIntent() = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(AppDeepLinks().favouritesOnOffer(showOnOffer))
        putExtra("IS_INTERNAL_APP_NAVIGATION_EXTRA", true)
        putExtra("is_widget_view_all_click", isWidgetViewAllClick)
        // A null findingMethod is stored as a null extra rather than left out; otherwise it is
        // wrapped by FindingMethod.create.
        putExtra("finding_method", findingMethod?.let { FindingMethod.create(it) })
    }
}
