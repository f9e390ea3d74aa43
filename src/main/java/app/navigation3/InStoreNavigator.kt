/*
 * Starts InStoreActivity for a branch, with enter and exit animations taken from the supplied
 * TransitionAnimations and passed as activity options.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.core.app.ActivityOptionsCompat
import app.navigation5.TransitionAnimations
import com.alrato.groceries.features.instore.InStoreActivity
import com.alrato.sdk.services.branch.model.Branch

class InStoreNavigator(
  private val activity: Activity,
  private val branch: Branch,
  private val animations: TransitionAnimations,
) {
  fun navigate() {
    val intent = Intent(activity, InStoreActivity::class.java)
      .putExtra("branch", branch as Parcelable)
    val options = ActivityOptionsCompat.makeCustomAnimation(activity, animations.enter, animations.exit)
    activity.startActivity(intent, options.toBundle())
  }
}
