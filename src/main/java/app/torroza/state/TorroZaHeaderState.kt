/*
 * Optional header title, subtitle and date range label, all defaulting to null.
 */
package app.torroza.state

import com.alrato.ui.utils.StringContent

data class TorroZaHeaderState(
    val title: String? = null,
    val subTitle: String? = null,
    val dateRangeLabel: StringContent? = null,
) {
    /**
     * Only title or subtitle count here; dateRangeLabel alone leaves this false.
     */
    val hasText: Boolean = title != null || subTitle != null
}
