/*
 * Holds one trolley line item as a value that can be compared, hashed and passed between Android
 * components through a Parcel. The secondary constructors build partial items by filling fixed
 * defaults into the primary constructor. writeToParcel and Creator.createFromParcel must handle
 * the seventeen properties in exactly the same order, with nullable reservedQuantity and
 * totalPrice each preceded by a presence flag. The handwritten equals, hashCode and toString cover
 * all seventeen properties, and a list extension picks out an item by its line number.
 */
package com.alrato.sdk.services.orders.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.search.client.model.response.Price
import com.alrato.sdk.services.search.client.model.response.Quantity

/**
 * internalId is the only var, and because equals and hashCode include it, reassigning it changes
 * both results for an item already stored in a hash-based collection.
 */
data class TrolleyItemEntity(
    var internalId: Long = 0,

    val trolleyId: Long = 1,

    val lineNumber: String,
    val productId: String?,
    val canSubstitute: Boolean,
    val substitutionsProhibited: Boolean = false,
    val noteToShopper: String?,
    val personalisedMessage: String?,
    val maxPersonalisedMessageLength: Int = 0,
    val quantity: Quantity,
    val reservedQuantity: Float?,
    val totalPrice: Price?,
    val triggeredPromotions: List<String>? = emptyList(),
    val trolleyItemId: Int,
    val untriggeredPromotions: List<String>? = emptyList(),
    val hasLocalChanges: Boolean = false,
    val isDirty: Boolean = false
) : Parcelable {
    /**
     * Gives productId an empty string but the two text notes null, and sets trolleyItemId to -1,
     * so notYetInTrolley is false for this item whatever its quantity.
     */
    constructor() : this(
        lineNumber = "",
        productId = "",
        canSubstitute = true,
        noteToShopper = null,
        personalisedMessage = null,
        quantity = Quantity(0.0f, null),
        reservedQuantity = null,
        totalPrice = null,
        trolleyItemId = -1
    )

    /**
     * Unlike the no-argument constructor, this sets noteToShopper and personalisedMessage to empty
     * strings rather than null, so items built the two ways are never equal even with matching
     * ids.
     */
    constructor(
        internalId: Long,
        lineNumber: String,
        quantity: Quantity) : this(
        internalId = internalId,
        lineNumber = lineNumber,
        productId = "",
        canSubstitute = true,
        noteToShopper = "",
        personalisedMessage = "",
        quantity = quantity,
        reservedQuantity = null,
        totalPrice = null,
        trolleyItemId = -1
    )

    /**
     * internalId stays 0 and trolleyId stays 1 from the primary defaults.
     */
    constructor(
        lineNumber: String,
        quantity: Quantity) : this(
        lineNumber = lineNumber,
        productId = "",
        canSubstitute = true,
        noteToShopper = "",
        personalisedMessage = "",
        quantity = quantity,
        reservedQuantity = null,
        totalPrice = null,
        trolleyItemId = -1
    )

    /**
     * Only isDirty and trolleyItemId come from the caller, and hasLocalChanges stays false.
     */
    constructor(
        lineNumber: String,
        quantity: Quantity,
        trolleyItemId: Int,
        isDirty: Boolean) : this(
        lineNumber = lineNumber,
        productId = "",
        canSubstitute = true,
        noteToShopper = "",
        personalisedMessage = "",
        quantity = quantity,
        reservedQuantity = null,
        totalPrice = null,
        trolleyItemId = trolleyItemId,
        isDirty = isDirty
    )

    /**
     * Same as the previous constructor, except that the personalised message is passed through and
     * may be null.
     */
    constructor(
        lineNumber: String,
        quantity: Quantity,
        trolleyItemId: Int,
        personalisedMessage: String?,
        isDirty: Boolean) : this(
        lineNumber = lineNumber,
        productId = "",
        canSubstitute = true,
        noteToShopper = "",
        personalisedMessage = personalisedMessage,
        quantity = quantity,
        reservedQuantity = null,
        totalPrice = null,
        trolleyItemId = trolleyItemId,
        isDirty = isDirty
    )

    // True when the item has a positive quantity but no trolley item id yet.
    fun notYetInTrolley(): Boolean {
        // For example, trolleyItemId 0 with amount 2.0 gives true, while amount 0.0 or the -1 id
        // set by the secondary constructors gives false.
        return this.trolleyItemId == 0 && this.quantity.amount > 0.0f
    }

    override fun describeContents(): Int {
        // Zero declares that the parcel carries no file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The data class is final, so the type check alone rules out subclasses. Lists are
        // compared by content, and Quantity and Price are compared by their own equals.
        if (other !is TrolleyItemEntity) return false

        if (internalId != other.internalId) return false
        if (trolleyId != other.trolleyId) return false
        if (lineNumber != other.lineNumber) return false
        if (productId != other.productId) return false
        if (canSubstitute != other.canSubstitute) return false
        if (substitutionsProhibited != other.substitutionsProhibited) return false
        if (noteToShopper != other.noteToShopper) return false
        if (personalisedMessage != other.personalisedMessage) return false
        if (maxPersonalisedMessageLength != other.maxPersonalisedMessageLength) return false
        if (quantity != other.quantity) return false
        if (reservedQuantity != other.reservedQuantity) return false
        if (totalPrice != other.totalPrice) return false
        if (triggeredPromotions != other.triggeredPromotions) return false
        if (trolleyItemId != other.trolleyItemId) return false
        if (untriggeredPromotions != other.untriggeredPromotions) return false
        if (hasLocalChanges != other.hasLocalChanges) return false
        if (isDirty != other.isDirty) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds every field into the result with the multiplier 31, counting booleans as 1 or 0
        // and nulls as 0. Fields that equals treats as equal always hash the same.
        var result = internalId.hashCode()
        result = 31 * result + trolleyId.hashCode()
        result = 31 * result + lineNumber.hashCode()
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (if (canSubstitute) 1 else 0)
        result = 31 * result + (if (substitutionsProhibited) 1 else 0)
        result = 31 * result + (noteToShopper?.hashCode() ?: 0)
        result = 31 * result + (personalisedMessage?.hashCode() ?: 0)
        result = 31 * result + maxPersonalisedMessageLength
        result = 31 * result + quantity.hashCode()
        result = 31 * result + (reservedQuantity?.hashCode() ?: 0)
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (triggeredPromotions?.hashCode() ?: 0)
        result = 31 * result + trolleyItemId
        result = 31 * result + (untriggeredPromotions?.hashCode() ?: 0)
        result = 31 * result + (if (hasLocalChanges) 1 else 0)
        result = 31 * result + (if (isDirty) 1 else 0)
        return result
    }

    fun isPersonalisedCake(): Boolean {
        // The default length of 0 makes this false, so only items given a positive maximum count.
        return (maxPersonalisedMessageLength > 0)
    }

    override fun toString(): String {
        // Prints the notes and personalised message verbatim, including null.
        return "TrolleyItemEntity(internalId=$internalId, trolleyId=$trolleyId, lineNumber=$lineNumber, productId=$productId, canSubstitute=$canSubstitute, substitutionsProhibited=$substitutionsProhibited, noteToShopper=$noteToShopper, personalisedMessage=$personalisedMessage, maxPersonalisedMessageLength=$maxPersonalisedMessageLength, quantity=$quantity, reservedQuantity=$reservedQuantity, totalPrice=$totalPrice, triggeredPromotions=$triggeredPromotions, trolleyItemId=$trolleyItemId, untriggeredPromotions=$untriggeredPromotions, hasLocalChanges=$hasLocalChanges, isDirty=$isDirty)"
    }

    /**
     * The write order here is the read order in Creator. Adding, removing or moving a field on one
     * side only shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(internalId)
        out.writeLong(trolleyId)
        out.writeString(lineNumber)
        out.writeString(productId)
        out.writeInt(if (canSubstitute) 1 else 0)
        out.writeInt(if (substitutionsProhibited) 1 else 0)
        out.writeString(noteToShopper)
        out.writeString(personalisedMessage)
        out.writeInt(maxPersonalisedMessageLength)
        // Quantity is written inline without a class name, so the reader must call
        // Quantity.CREATOR directly at this same position.
        quantity.writeToParcel(out, flags)
        // Writes a flag before the value, so null takes one int 0, while 2.5f takes int 1 followed
        // by 2.5f.
        if (reservedQuantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(reservedQuantity)
        }
        if (totalPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalPrice.writeToParcel(out, flags)
        }
        // A null list is written as length -1, and createStringArrayList reads that back as null,
        // so null and empty lists survive the round trip as distinct values.
        out.writeStringList(triggeredPromotions)
        out.writeInt(trolleyItemId)
        out.writeStringList(untriggeredPromotions)
        out.writeInt(if (hasLocalChanges) 1 else 0)
        out.writeInt(if (isDirty) 1 else 0)
    }

    class Creator : Parcelable.Creator<TrolleyItemEntity> {
        /**
         * Reads in the write order. Any nonzero int counts as true, and the !! holds because
         * lineNumber is non-null and so is never written as null.
         */
        override fun createFromParcel(parcel: Parcel) = TrolleyItemEntity(
            internalId = parcel.readLong(),
            trolleyId = parcel.readLong(),
            lineNumber = parcel.readString()!!,
            productId = parcel.readString(),
            canSubstitute = parcel.readInt() != 0,
            substitutionsProhibited = parcel.readInt() != 0,
            noteToShopper = parcel.readString(),
            personalisedMessage = parcel.readString(),
            maxPersonalisedMessageLength = parcel.readInt(),
            quantity = Quantity.CREATOR.createFromParcel(parcel),
            reservedQuantity = if (parcel.readInt() != 0) parcel.readFloat() else null,
            totalPrice = if (parcel.readInt() != 0) Price.CREATOR.createFromParcel(parcel) else null,
            triggeredPromotions = parcel.createStringArrayList(),
            trolleyItemId = parcel.readInt(),
            untriggeredPromotions = parcel.createStringArrayList(),
            hasLocalChanges = parcel.readInt() != 0,
            isDirty = parcel.readInt() != 0
        )

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<TrolleyItemEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrolleyItemEntity> = Creator()
    }
}

/**
 * Returns the first match only when line numbers repeat, and null for an empty list or no match.
 */
fun List<TrolleyItemEntity>.findByLineNumber(lineNumber: String): TrolleyItemEntity? =
    firstOrNull { it.lineNumber == lineNumber }
