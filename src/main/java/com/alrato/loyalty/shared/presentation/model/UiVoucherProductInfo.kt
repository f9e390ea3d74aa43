/*
 * Parcelable UI model of a voucher product whose id, line number and size are non-null; name,
 * image and size are private to the class.
 */
package com.alrato.loyalty.shared.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiVoucherProductInfo(
    val productId: String,
    val lineNumber: String,
    private val name: String,
    private val image: String?,
    private val size: String,
    val isSponsored: Boolean
) : Parcelable
