/*
 * Alert content for a slot screen: type, title and optional styled description.
 */
package app.slot.ui

import alerts.AlertType
import android.text.Spanned

data class UiSlotMessage(
    val type: AlertType,
    val title: String,
    val description: Spanned?,
)
