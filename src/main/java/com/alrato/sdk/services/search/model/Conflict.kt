/*
 * Describes a conflict on one order line: its type, messages, reserved quantity, allowed and
 * forbidden actions, stock flag and alternative slot dates. Gson reads it from JSON, and it is
 * carried between components as a Parcelable. Each nullable field is written as an int marker, 0
 * for null, or 1 followed by the value, and enums travel as their name strings. The Parcel
 * constructor reads by position in exactly the order writeToParcel writes, so any field added,
 * removed or moved in one place must be matched in the other or every later read is misaligned.
 */
package com.alrato.sdk.services.search.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.orders.model.Action
import com.alrato.sdk.services.orders.model.ConflictType
import com.alrato.sdk.services.orders.model.Message
import com.alrato.sdk.services.search.client.model.response.Quantity
import com.google.gson.annotations.SerializedName

data class Conflict(
    @SerializedName("itemId") val itemId: Int? = null,
    @SerializedName("lineNumber") val lineNumber: String?,
    @SerializedName("productId") val productId: String?,
    @SerializedName("priority") val priority: Int? = null,
    @SerializedName("type") val type: ConflictType? = null,
    @SerializedName("messages") val messages: Message? = null,
    @SerializedName("reservedQuantity") val reservedQuantity: Quantity? = null,
    @SerializedName("prohibitedActions") val prohibitedActions: Set<Action>? = null,
    @SerializedName("resolutionActions") val resolutionActions: Set<Action>? = null,
    @SerializedName("outOfStock") val outOfStock: Boolean = false,
    @SerializedName("slotOptionDates") val slotOptionDates: List<SlotOptionDate>? = null,
    @SerializedName("nextSlotDate") val nextSlotDate: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else ConflictType.valueOf(parcel.readString()!!) },
        parcel.readInt().let { if (it == 0) null else Message.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let {
            if (it == 0) null else Quantity.CREATOR.createFromParcel(
                parcel
            )
        },
        parcel.readInt().let {
            if (it == 0) null else kotlin.run {
                val actionsCount =
                    parcel.readInt()
                // A LinkedHashSet keeps the actions in the order their names were written.
                val actions = LinkedHashSet<Action>(actionsCount)

                repeat(actionsCount) {
                    actions.add(Action.valueOf(parcel.readString()!!))
                }

                actions
            }
        },
        parcel.readInt().let {
            if (it == 0) null else kotlin.run {
                val actionsCount =
                    parcel.readInt()
                val actions = LinkedHashSet<Action>(actionsCount)

                repeat(actionsCount) {
                    actions.add(Action.valueOf(parcel.readString()!!))
                }

                actions
            }
        },
        parcel.readInt() != 0,
        parcel.readInt().let {
            if (it == 0) null else {
                // After a marker of 1 comes the number of slot options, then each option's own
                // parcel data. A present but empty list writes 1 and 0 and reads back as an empty
                // list, distinct from null.
                val optionCount = parcel.readInt()
                val slotOptions = ArrayList<SlotOptionDate>(optionCount)
                for (i in 0 until optionCount) {
                    slotOptions.add(SlotOptionDate.CREATOR.createFromParcel(parcel))
                }
                slotOptions
            }
        },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (itemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemId)
        }

        parcel.writeString(lineNumber)
        parcel.writeString(productId)

        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        }

        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }

        if (messages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            messages.writeToParcel(parcel, flags)
        }

        if (reservedQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reservedQuantity.writeToParcel(parcel, flags)
        }

        if (prohibitedActions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The set size goes before the names so the reader knows how many strings belong to
            // this set before the next field begins.
            parcel.writeInt(prohibitedActions.size)
            prohibitedActions.forEach {
                parcel.writeString(it.name)
            }
        }

        if (resolutionActions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(resolutionActions.size)
            resolutionActions.forEach {
                parcel.writeString(it.name)
            }
        }

        parcel.writeInt(if (outOfStock) 1 else 0)

        if (slotOptionDates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(slotOptionDates.size)
            slotOptionDates.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(nextSlotDate)
    }

    companion object CREATOR : Parcelable.Creator<Conflict> {
        override fun createFromParcel(parcel: Parcel): Conflict {
            return Conflict(parcel)
        }

        override fun newArray(size: Int): Array<Conflict?> {
            return arrayOfNulls(size)
        }
    }

}
