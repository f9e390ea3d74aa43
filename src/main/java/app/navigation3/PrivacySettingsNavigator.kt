/*
 * Starts PrivacySettingsActivity from the given context with a plain explicit intent that carries
 * no extras.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.features.privacysettings.PrivacySettingsActivity

class PrivacySettingsNavigator(
    private val context: Context
) {

    fun openPrivacySettings() {
        context.startActivity(
            Intent(context, PrivacySettingsActivity::class.java)
        )
    }
}
