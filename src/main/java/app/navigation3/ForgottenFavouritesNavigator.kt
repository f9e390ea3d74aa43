/*
 * Opens ForgottenFavouritesActivity for a result under the caller's request code, passing the slot
 * type, and plays a slide-up entry with a fade-out exit.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.checkout.forgottenfavourites.activity.ForgottenFavouritesActivity
import com.alrato.sdk.services.slot.model.SlotType

class ForgottenFavouritesNavigator(
  private val activity: Activity,
  private val slotType: SlotType,
  private val requestCode: Int,
) {
  fun navigate() {
    val intent = Intent(activity, ForgottenFavouritesActivity::class.java)
      .also { it.putExtra("slot_type", slotType) }
    activity.startActivityForResult(intent, requestCode)
    // Called straight after starting the activity so the custom animation replaces the default one
    // for this transition.
    activity.overridePendingTransition(R.anim.slide_in_all_the_way_up, android.R.anim.fade_out)
  }
}
