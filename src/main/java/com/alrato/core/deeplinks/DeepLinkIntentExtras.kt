/*
 * Marker type for deep-link intent extras; it adds nothing beyond Parcelable.
 */
package com.alrato.core.deeplinks

import android.os.Parcelable

interface DeepLinkIntentExtras : Parcelable
