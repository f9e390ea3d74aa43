/*
 * Holds a voucher's product details as a parcelable value, where every field except name and
 * isSponsored may be null.
 */
package com.alrato.loyalty.shared.domain.raltezo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherProductInfo(
    val lineNumber: String?,
    val productId: String?,
    val name: String,
    val image: String?,
    val packageSize: String?,
    val isSponsored: Boolean
) : Parcelable
