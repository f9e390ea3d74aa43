/*
 * Computes a dialog width in dp: 75% of the screen width on small screens and 77% otherwise,
 * capped at 354 dp and returned as a bare Float.
 */
package app.vouchers.ui

import android.content.res.Configuration
import androidx.compose.ui.unit.dp
import app.snackbar.helpers.isSmallScreen

private val MaxDialogWidth = 354.dp
public fun dialogWidth(configuration: Configuration): Float =
  minOf(MaxDialogWidth,
    when {
      configuration.isSmallScreen() -> (configuration.screenWidthDp * 0.75f).dp
      else -> (configuration.screenWidthDp * 0.77f).dp
    }).value
