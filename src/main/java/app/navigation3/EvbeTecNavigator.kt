/*
 * Starts EvbeTecActivity with the slot type and the screen it was opened from, each stored under
 * an upper-case extra key.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.evbetec.EvbeTecActivity
import com.alrato.sdk.services.slot.model.SlotType

/**
 * Web Checkout
 */
class EvbeTecNavigator(
    private val context: Context,
    private val slotType: SlotType,
    private val sourceScreen: FirebaseScreen,
) {
    fun open() {
        context.startActivity(
            Intent(context, EvbeTecActivity::class.java).apply {
                // The receiver must read both values back with these exact key strings.
                putExtra("SLOT_TYPE_EXTRA", slotType)
                putExtra("SOURCE_SCREEN_EXTRA", sourceScreen)
            },
        )
    }
}
