/*
 * Decides what the floating button does. On the scan screen it closes by popping the back stack,
 * and on any other destination id it navigates to scan.
 */
package app.activity

import androidx.navigation.NavController
import app.resources6.R

enum class ScanCloseTarget {
  SCAN,
  CLOSE;

  fun navigate(navController: NavController) {
    when (this) {
      SCAN -> navController.navigate(R.id.spg_global_action_to_scan_product_fragment)
      CLOSE -> navController.popBackStack()
    }
  }

  companion object {

    fun fromDestination(destinationId: Int): ScanCloseTarget {
      return if (destinationId == R.id.spg_scan_product_fragment) CLOSE else SCAN
    }
  }
}
