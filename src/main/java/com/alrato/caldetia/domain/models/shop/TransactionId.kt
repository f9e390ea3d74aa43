/*
 * Inline Parcelable transaction id that can only be built through of, because its constructor is
 * private.
 */
package com.alrato.caldetia.domain.models.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class TransactionId private constructor(val value: String) : Parcelable {
    companion object {
        /**
         * A null input gives null; any non-null string is wrapped unchanged.
         */
        fun of(transactionId: String?): TransactionId? = transactionId?.let { TransactionId(it) }
    }
}
