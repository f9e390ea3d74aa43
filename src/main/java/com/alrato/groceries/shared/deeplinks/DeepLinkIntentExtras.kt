/*
 * Marker for deep-link intent extras, which must be Parcelable.
 */
package com.alrato.groceries.shared.deeplinks

import android.os.Parcelable

interface DeepLinkIntentExtras : Parcelable
