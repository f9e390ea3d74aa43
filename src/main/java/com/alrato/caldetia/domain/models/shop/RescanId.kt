/*
 * Optional identifier: of maps null to null and wraps any other string, empty included, without
 * validation.
 */
package com.alrato.caldetia.domain.models.shop

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class RescanId private constructor(val value: String) : Parcelable {

    companion object {

        fun of(rescanId: String?): RescanId? =
            rescanId?.let { RescanId(value = it) }
    }
}
