/*
 * Reports whether the screen width is under 330 dp. A width of exactly 330 dp does not count as
 * small.
 */
package app.snackbar.helpers

import android.content.res.Configuration
import androidx.compose.ui.unit.dp

fun Configuration.isSmallScreen() = this.screenWidthDp.dp < 330.dp
