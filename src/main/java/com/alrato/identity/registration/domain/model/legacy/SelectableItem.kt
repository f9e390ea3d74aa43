/*
 * Contract for a parcelable list entry with a label, a value, a featured flag and a selection that
 * can be set.
 */
package com.alrato.identity.registration.domain.model.legacy

import android.os.Parcelable

interface SelectableItem : Parcelable {

    val label: String
    val value: String
    val isSelected: Boolean
    val isFeatured: Boolean

    fun setSelected(selected: Boolean)
}
