/*
 * Describes a conflict on an order line and lets it travel through a Parcel. The nullable item id,
 * priority, type and messages are each written behind a 0/1 presence flag, and createFromParcel
 * reads that flag first and reads the value only when it is non-zero. Because of this, both
 * methods must keep exactly the same field order. isHard, isSoft and the action checks answer
 * questions from the conflict type and the two action string lists.
 */
package com.alrato.sdk.services.orders.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.orders.model.Action
import com.alrato.sdk.services.orders.model.ConflictType
import com.alrato.sdk.services.orders.model.Message
import com.google.gson.annotations.SerializedName

data class ConflictEntity(
    val itemId: Int?,
    val trolleyId: Long = 1,
    val lineNumber: String,
    val productId: String?,
    val priority: Int?,
    val type: ConflictType?,
    val messages: Message?,
    val prohibitedActions: List<String>?,
    val resolutionActions: List<String>?,
    @SerializedName("out_of_stock")
    val outOfStock: Boolean = false,
    var isDirty: Boolean = false,
    val enforcedEarliestSlotDate: String? = null,
    val suggestedEarliestSlotDate: String? = null,
    val nextSlotDate: String? = null
) : Parcelable {

    /**
     * No-arg form: empty line number and product id, trolleyId 1, both flags false, and the three
     * slot dates left at their null defaults.
     */
    constructor() : this(null, 1, "", "", null, null, null, null, null, false, false)

    val isHard: Boolean
        get() = type == ConflictType.HARD
    val isSoft: Boolean
        get() = type == ConflictType.SOFT

    /**
     * Delegates to hasResolutionAction, so the result is false when resolutionActions is null.
     */
    fun hasChangeSlotDateResolutionAction(): Boolean =
            hasResolutionAction(Action.CHANGE_SLOT_DATE)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag: 0 means null, otherwise 1 followed by the value. For example, itemId 7
        // writes 1 and then 7.
        if (itemId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemId)
        }

        out.writeLong(trolleyId)
        out.writeString(lineNumber)
        out.writeString(productId)

        if (priority == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(priority)
        }

        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by its name and restored with ConflictType.valueOf, so the name
            // written must match an existing constant when the parcel is read.
            out.writeString(type.name)
        }

        if (messages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            messages.writeToParcel(out, flags)
        }

        // Parcel writes a null list with a marker that createStringArrayList reads back as null,
        // so null and empty lists stay distinct.
        out.writeStringList(prohibitedActions)
        out.writeStringList(resolutionActions)
        // Booleans are stored as ints; reading treats any non-zero value as true.
        out.writeInt(if (outOfStock) 1 else 0)
        out.writeInt(if (isDirty) 1 else 0)

        out.writeString(enforcedEarliestSlotDate)
        out.writeString(suggestedEarliestSlotDate)
        out.writeString(nextSlotDate)
    }

    fun hasProhibitedAction(action: Action) =
            prohibitedActions != null && prohibitedActions.contains(action.toString())

    fun hasResolutionAction(action: Action) =
            resolutionActions != null && resolutionActions.contains(action.toString())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConflictEntity> = ConflictEntity.Creator()
    }

    class Creator : Parcelable.Creator<ConflictEntity> {

        override fun createFromParcel(parcel: Parcel): ConflictEntity {
            return ConflictEntity(
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { ConflictType.valueOf(parcel.readString()!!) },
                    parcel.readInt().takeIf { it != 0 }?.let { Message.CREATOR.createFromParcel(parcel) },
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConflictEntity?> {
            return arrayOfNulls(size)
        }
    }
}
