/*
 * Opens whatever activity handles the given deep link URI through an implicit ACTION_VIEW intent,
 * marking the launch as in-app navigation and passing the optional finding method along.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alrato.analytics.firebase.models.FindingMethod

class DeepLinkNavigator(
  private val context: Context,
  private val deepLink: String,
  private val findingMethod: FindingMethod? = null,
) {
  fun navigate() {
    val intent = Intent(Intent.ACTION_VIEW)
      .setData(Uri.parse(deepLink))
      .putExtra("IS_INTERNAL_APP_NAVIGATION_EXTRA", true)
      .putExtra("navigate_from_source", true)
      .putExtra("skip_g1_navigation", true)
      .putExtra("continue_shopping_on_browse", false)
      .putExtra("finding_method", findingMethod)
    // Throws ActivityNotFoundException if no installed activity resolves the URI.
    context.startActivity(intent)
  }
}
