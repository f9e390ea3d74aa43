/*
 * Represents one trolley line kept in the local database as a Parcelable data class, so it can be
 * passed between Android components. The secondary constructors fill any field they do not take
 * with a fixed value: canSubstitute is true, the note, message and totalPrice are null, and
 * internalId and trolleyId keep their defaults. writeToParcel and CREATOR.createFromParcel handle
 * the fields in the same order, so a field added to one must be added at the same place in the
 * other.
 */
package com.alrato.database.feature.trolley.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alrato.database.feature.product.model.CachedPrice
import com.alrato.database.feature.product.model.CachedQuantity

@Keep
data class CachedTrolleyItem(
    var internalId: Long = 0,
    val trolleyId: Long = 1,
    val lineNumber: String,
    val productId: String?,
    val canSubstitute: Boolean,
    val substitutionsProhibited: Boolean = false,
    val noteToShopper: String?,
    val personalisedMessage: String?,
    val maxPersonalisedMessageLength: Int = 0,
    val quantity: CachedQuantity,
    val totalPrice: CachedPrice?,
    val triggeredPromotions: List<String>? = emptyList(),
    val trolleyItemId: Int,
    val untriggeredPromotions: List<String>? = emptyList(),
    val hasLocalChanges: Boolean = false,
    val isDirty: Boolean = false
) : Parcelable {
    /**
     * trolleyItemId and isDirty come from the caller, so this constructor can build a line that
     * the trolley already knows.
     */
    constructor(lineNumber: String, quantity: CachedQuantity, trolleyItemId: Int, isDirty: Boolean) : this(
        lineNumber = lineNumber,
        productId = "",
        quantity = quantity,
        trolleyItemId = trolleyItemId,
        personalisedMessage = null,
        canSubstitute = true,
        noteToShopper = null,
        totalPrice = null,
        isDirty = isDirty
    )

    constructor(lineNumber: String, quantity: CachedQuantity, trolleyItemId: Int, personalisedMessage: String?, isDirty: Boolean) : this(
        lineNumber = lineNumber,
        productId = "",
        quantity = quantity,
        trolleyItemId = trolleyItemId,
        personalisedMessage = personalisedMessage,
        canSubstitute = true,
        noteToShopper = null,
        totalPrice = null,
        isDirty = isDirty
    )

    /**
     * isDirty keeps its default of false, and trolleyItemId is -1, so notYetInTrolley returns
     * false for an item built here.
     */
    constructor(lineNumber: String, quantity: CachedQuantity) : this(
        lineNumber = lineNumber,
        productId = "",
        quantity = quantity,
        trolleyItemId = -1,
        personalisedMessage = null,
        canSubstitute = true,
        noteToShopper = null,
        totalPrice = null
    )

    constructor(internalId: Long, lineNumber: String, quantity: CachedQuantity) : this(
        internalId = internalId,
        lineNumber = lineNumber,
        productId = "",
        quantity = quantity,
        trolleyItemId = -1,
        personalisedMessage = null,
        canSubstitute = true,
        noteToShopper = null,
        totalPrice = null
    )

    /**
     * The no-argument form gives a zero quantity, and the other fields take the same fixed values
     * as the constructors above.
     */
    constructor() : this(
        lineNumber = "",
        productId = "",
        quantity = CachedQuantity(0f, null),
        trolleyItemId = -1,
        personalisedMessage = null,
        canSubstitute = true,
        noteToShopper = null,
        totalPrice = null
    )

    /**
     * This is true only when a positive maximum message length was set; the default of 0 gives
     * false.
     */
    val isPersonalisedCake
        get() = maxPersonalisedMessageLength > 0

    /**
     * This needs both conditions: a trolleyItemId of -1 with an amount of 2f gives false, while 0
     * with 2f gives true.
     */
    fun notYetInTrolley() = trolleyItemId == 0 && quantity.amount > 0f

    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0 ints, and every write must follow the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            with(parcel) {
                writeLong(internalId)
                writeLong(trolleyId)
                writeString(lineNumber)
                writeString(productId)
                writeInt(if (canSubstitute) 1 else 0)
                writeInt(if (substitutionsProhibited) 1 else 0)
                writeString(noteToShopper)
                writeString(personalisedMessage)
                writeInt(maxPersonalisedMessageLength)
                // quantity is non-null, so it is written inline with no presence marker.
                quantity.writeToParcel(this, flags)
                // The 0 or 1 flag tells the reader whether a CachedPrice follows, so a null
                // totalPrice comes back as null.
                if (totalPrice == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    totalPrice.writeToParcel(this, flags)
                }
                // A null list is written with a marker, and createStringArrayList reads it back as
                // null, not as an empty list.
                writeStringList(triggeredPromotions)
                writeInt(trolleyItemId)
                writeStringList(untriggeredPromotions)
                writeInt(if (hasLocalChanges) 1 else 0)
                writeInt(if (isDirty) 1 else 0)
            }
        }
    }

    /**
     * Parcelable requires a static CREATOR, so the companion object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<CachedTrolleyItem> {
        override fun createFromParcel(parcel: Parcel): CachedTrolleyItem {
            // lineNumber is asserted non-null because the writer always wrote a non-null String
            // there.
            return CachedTrolleyItem(
                internalId = parcel.readLong(),
                trolleyId = parcel.readLong(),
                lineNumber = parcel.readString()!!,
                productId = parcel.readString(),
                canSubstitute = parcel.readInt() != 0,
                substitutionsProhibited = parcel.readInt() != 0,
                noteToShopper = parcel.readString(),
                personalisedMessage = parcel.readString(),
                maxPersonalisedMessageLength = parcel.readInt(),
                quantity = CachedQuantity.CREATOR.createFromParcel(parcel),
                totalPrice = if (parcel.readInt() == 0) null else CachedPrice.CREATOR.createFromParcel(parcel),
                triggeredPromotions = parcel.createStringArrayList(),
                trolleyItemId = parcel.readInt(),
                untriggeredPromotions = parcel.createStringArrayList(),
                hasLocalChanges = parcel.readInt() != 0,
                isDirty = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CachedTrolleyItem?> = arrayOfNulls(size)
    }
}
