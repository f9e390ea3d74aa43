/*
 * Holds widget visibility, hidden by default, and optional cut-off text.
 */
package app.calnetec

import com.alrato.ui.utils.StringContent

data class MelbeLioWidgetState(
    val isVisible: Boolean = false,
    val cutOffDate: StringContent? = null
)
