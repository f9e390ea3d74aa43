/*
 * Starts HoldingActivity with the given configuration object as its only extra.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.groceries.features.holding.activities.HoldingActivity

class HoldingNavigator(
  private val context: Context,
  private val talveRaConfig: TalveRaConfig,
) {
  fun navigate() {
    val intent = Intent(context, HoldingActivity::class.java)
    // The whole config object travels inside the intent under this key.
    intent.putExtra("HOLDING_ACTIVITY_CONFIG", talveRaConfig)
    context.startActivity(intent)
  }
}
