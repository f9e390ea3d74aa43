/*
 * Opens RalteZoCardActivity on the join-card navigation graph, packing user details, addresses,
 * the chosen flow, the contact-address flag and the action to take after joining into one bundle.
 * The activity is started for a result, through the caller's launcher when one is supplied and
 * otherwise through the activity's own startActivityForResult.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alrato.database.feature.customer.model.CachedAddress
import com.alrato.groceries.R
import com.alrato.groceries.features.raltezo.membership.activities.RalteZoCardActivity
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import app.screen4.ScreenEvent
import androidx.activity.result.ActivityResultLauncher

class RalteZoCardJoinNavigator(
  private val context: Activity,
  private val requestCode: Int = -1,
  private val userDetails: UserDetails?,
  private val address: Address?,
  private val primaryAddress: CachedAddress? = null,
  private val hasContactAddress: Boolean = false,
  private val postCardJoinAction: ScreenEvent = ScreenEvent.CLOSE_SCREEN,
  private val flow: RalteZoCardFlow,
  private val launcher: ActivityResultLauncher<Intent>? = null,
) {
  fun navigate() {
    val intent = Intent(context, RalteZoCardActivity::class.java)
    val bundle = Bundle().apply {
      putInt("nav_graph_id", R.navigation.join_my_alrato_card_nav_graph)
      // Null user details, address or primary address are stored as null entries, not left out.
      putParcelable("user_details", userDetails)
      putParcelable("address_extra", address)
      putParcelable("primary_address", primaryAddress)
      // ScreenEvent goes in with putSerializable, unlike the Parcelable models; it defaults to
      // CLOSE_SCREEN.
      putSerializable("post_card_join_action", postCardJoinAction)
      putParcelable("flow", flow)
      putBoolean("has_contact_address", hasContactAddress)
    }
    intent.putExtras(bundle)

    // With no launcher and the default request code of -1, startActivityForResult delivers no
    // result and acts like a plain start.
    launcher?.launch(intent) ?: context.startActivityForResult(intent, requestCode)
  }
}
