/*
 * Identifier whose constructor requires three or four digits: "012" passes, "12" or "12a" throws
 * IllegalArgumentException.
 */
package com.alrato.caldetia.domain.models.shop

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class BranchId(val value: String) : Parcelable {

    init {
        require(value.matches(BRANCH_ID_PATTERN.toRegex()))
    }

    companion object {
        private const val BRANCH_ID_PATTERN: String = "^[0-9]{3,4}$"
    }

}
