/*
 * Parcelable labelled choice whose selection flag can change after creation.
 */
package com.alrato.groceries.shared.models

import android.os.Parcelable

interface SelectableItem : Parcelable {
    val label: String
    val value: String
    var isSelected: Boolean
    val isEnabled: Boolean
}
