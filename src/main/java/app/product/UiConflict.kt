/*
 * A displayable conflict message plus an optional cta, where null means none.
 */
package app.product

import com.alrato.ui.utils.StringContent

data class UiConflict(
    val message: StringContent,
    val cta: StringContent?
)
