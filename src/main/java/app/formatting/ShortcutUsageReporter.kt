/*
 * Reports app-shortcut use to the system ShortcutManager, which exists only from API 25 (N_MR1),
 * and logs each report. On older versions both the manager and the report are skipped.
 */
package app.formatting

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.annotation.StringRes
import logging.Logger

class ShortcutUsageReporter(private val context: Context, private val logger: Logger) {

  private val shortcutManager: ShortcutManager? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
    context.getSystemService(ShortcutManager::class.java)
  } else {
    null
  }

  fun reportShortcutUsed(@StringRes shortcutId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      // The shortcut id is the text of the given string resource, and the same text is logged.
      shortcutManager?.reportShortcutUsed(context.getString(shortcutId))
      logger.logDebug(TAG, message = "Shortcut usage reported: ${context.getString(shortcutId)}")
    }
  }

  companion object {
    private const val TAG: String = "ShortcutUsageReporter"
  }
}
