/*
 * Builds the body for updating one trolley line, with Gson writing each annotated field under its
 * given name and Parcelize letting the object pass through Android bundles. Both secondary
 * constructors copy the line number, item id and internal id from a cached item.
 */
package com.alrato.sdk.services.trolley.model

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.sdk.domain.core.product.Quantity

import kotlinx.parcelize.Parcelize

@Parcelize
data class TrolleyItemUpdate(
    @SerializedName("canSubstitute")
    val canSubstitute: Boolean? = null,
    @SerializedName("lineNumber")
    val lineNumber: String,
    @SerializedName("noteToShopper")
    val noteToShopper: String? = null,
    @SerializedName("personalisedMessage")
    val personalisedMessage: String? = null,
    @SerializedName("quantity")
    val quantity: Quantity,
    @SerializedName("trolleyItemId")
    val trolleyItemId: Int,
    @Transient val token: String,
    @Transient val internalId: Long
) : Parcelable {

    /**
     * Sets quantity only and leaves canSubstitute, noteToShopper and personalisedMessage null.
     */
    constructor(trolleyItem: CachedTrolleyItem, quantity: Quantity, token: String) : this(
        lineNumber = trolleyItem.lineNumber,
        trolleyItemId = trolleyItem.trolleyItemId,
        quantity = quantity,
        token = token,
        internalId = trolleyItem.internalId
    )

    /**
     * Substitution and note come from the caller, while personalisedMessage is carried over from
     * the cached item.
     */
    constructor(
        trolleyItem: CachedTrolleyItem,
        quantity: Quantity,
        substitution: Boolean?,
        note: String?,
        token: String
    ) : this(
        canSubstitute = substitution,
        lineNumber = trolleyItem.lineNumber,
        trolleyItemId = trolleyItem.trolleyItemId,
        noteToShopper = note,
        personalisedMessage = trolleyItem.personalisedMessage,
        quantity = quantity,
        token = token,
        internalId = trolleyItem.internalId
    )
}
