/*
 * Normalises a raw search query into a parcelable lowercase term, giving null for null, empty or
 * whitespace-only input, so "Milk" becomes "milk".
 */
package com.alrato.analytics.firebase.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SearchTerm(val value: String) : Parcelable {
    companion object {
        fun fromTerm(term: String?): SearchTerm? = term?.takeIf { it.isNotBlank() }
            ?.lowercase()
            ?.let { SearchTerm(it) }
    }
}
