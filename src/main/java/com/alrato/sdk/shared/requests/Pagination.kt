/*
 * Sealed Parcelable paging state: either Available with a start index or the NotAvailable
 * singleton, so it can be stored in Bundles.
 */
package com.alrato.sdk.shared.requests

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
sealed class Pagination : Parcelable {

    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Available(
        val startIndex: Int
    ) : Pagination()

    @SuppressLint("ParcelCreator")
    @Parcelize
    object NotAvailable : Pagination()
}
