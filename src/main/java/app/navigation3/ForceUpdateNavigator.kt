/*
 * Starts ForceUpdateActivity with a flag, false by default, that selects its SPG variant.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.features.update.activities.ForceUpdateActivity

class ForceUpdateNavigator(
  private val context: Context,
  private val showSpgVariant: Boolean = false,
) {
  fun navigate() {
    val intent = Intent(context, ForceUpdateActivity::class.java)
      .putExtra("show_spg_variant", showSpgVariant)
    context.startActivity(intent)
  }
}
