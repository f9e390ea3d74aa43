/*
 * Models a button state as a parcelable sealed hierarchy: enabled with an optional Int label,
 * disabled with an optional Int content description, or loading.
 */
package com.alrato.ui.buttons

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AlratoButtonState: Parcelable {
    @Parcelize
    data class Enabled(
        val onClickLabel: Int? = null
    ): AlratoButtonState()
    @Parcelize
    data class Disabled(
        val contentDescription: Int? = null
    ): AlratoButtonState()
    @Parcelize
    object Loading: AlratoButtonState()
}
