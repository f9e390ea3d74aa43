/*
 * Opens RalteZoCardActivity on the link-card navigation graph with the same user, address, flow
 * and contact-address extras as the join flow, plus a title resource id in place of a post-join
 * action.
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
import androidx.activity.result.ActivityResultLauncher

class RalteZoCardLinkNavigator(
  private val context: Activity,
  private val requestCode: Int = -1,
  private val userDetails: UserDetails?,
  private val address: Address?,
  private val primaryAddress: CachedAddress? = null,
  private val hasContactAddress: Boolean = false,
  private val titleResId: Int = -1,
  private val flow: RalteZoCardFlow,
  private val launcher: ActivityResultLauncher<Intent>? = null,
) {
  fun navigate() {
    val intent = Intent(context, RalteZoCardActivity::class.java)
    val bundle = Bundle().apply {
      putInt("nav_graph_id", R.navigation.link_my_alrato_card_nav_graph)
      putParcelable("user_details", userDetails)
      putParcelable("address_extra", address)
      putParcelable("primary_address", primaryAddress)
      // -1 is passed when no title resource is given.
      putInt("title_res_id", titleResId)
      putParcelable("flow", flow)
      putBoolean("has_contact_address", hasContactAddress)
    }
    intent.putExtras(bundle)

    // A non-null launcher receives the result; otherwise startActivityForResult uses requestCode,
    // and its default of -1 means no result is returned.
    launcher?.launch(intent) ?: context.startActivityForResult(intent, requestCode)
  }
}
