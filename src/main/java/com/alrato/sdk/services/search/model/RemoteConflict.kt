/*
 * Describes a conflict on an order item deserialized with Gson and moves it through an Android
 * Parcel. writeToParcel and RemoteConflictCreator.createFromParcel must walk the twelve fields in
 * the same order. Each nullable value other than a string is preceded by an int flag, 0 for null
 * and 1 for present, while nullable strings are written directly. Enum-valued fields travel as
 * their constant names and are restored with valueOf. Nested models use their own writeToParcel
 * and creators.
 */
package com.alrato.sdk.services.search.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.orders.model.Action
import com.alrato.sdk.services.orders.model.RemoteConflictType
import com.alrato.sdk.services.orders.model.RemoteMessage
import com.alrato.sdk.services.search.client.model.response.RemoteQuantity
import kotlinx.parcelize.parcelableCreator

data class RemoteConflict(@SerializedName("itemId") val itemId: Int?,
                          @SerializedName("lineNumber") val lineNumber: String?,
                          @SerializedName("productId") val productId: String?,
                          @SerializedName("priority") val priority: Int?,
                          @SerializedName("type") val type: RemoteConflictType?,
                          @SerializedName("messages") val messages: RemoteMessage?,
                          @SerializedName("reservedQuantity") private val reservedQuantity: RemoteQuantity?,
                          @SerializedName("prohibitedActions") val prohibitedActions: Set<Action>?,
                          @SerializedName("resolutionActions") val resolutionActions: Set<Action>?,
                          @SerializedName("outOfStock") val outOfStock: Boolean,
                          @SerializedName("slotOptionDates") val slotOptionDates: List<SlotOptionDate>?,
                          @SerializedName("nextSlotDate") val nextSlotDate: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteConflict> = RemoteConflictCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A Parcel int cannot hold null, so a flag comes before the value: an itemId of 7 writes 1
        // then 7, while null writes only 0.
        if (itemId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemId)
        }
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
            // Stored by constant name, so reading needs a RemoteConflictType constant with the
            // same name, or valueOf throws.
            out.writeString(type.name)
        }
        if (messages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            messages.writeToParcel(out, flags)
        }
        if (reservedQuantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reservedQuantity.writeToParcel(out, flags)
        }
        // A set is written as a flag, then its size, then each action's name in iteration order.
        // Reading rebuilds a mutable set, so an empty set comes back empty rather than null.
        if (prohibitedActions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(prohibitedActions.size)
            for (action in prohibitedActions) {
                out.writeString(action.name)
            }
        }
        if (resolutionActions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(resolutionActions.size)
            for (action in resolutionActions) {
                out.writeString(action.name)
            }
        }
        // outOfStock is non-null, so it is written as a plain 1 or 0 with no presence flag.
        out.writeInt(if (outOfStock) 1 else 0)
        if (slotOptionDates == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(slotOptionDates.size)
            for (slotOptionDate in slotOptionDates) {
                slotOptionDate.writeToParcel(out, flags)
            }
        }
        // nextSlotDate is written last, and the creator reads it inline in the constructor call
        // after every other field.
        out.writeString(nextSlotDate)
    }

    class RemoteConflictCreator : Parcelable.Creator<RemoteConflict> {
        override fun createFromParcel(parcel: Parcel): RemoteConflict {
            var priority: Int?
            val itemId = if (parcel.readInt() == 0) null else parcel.readInt()
            val lineNumber = parcel.readString()
            val productId = parcel.readString()
            priority = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val type = if (parcel.readInt() == 0) null else RemoteConflictType.valueOf(parcel.readString()!!)
            // messages is rebuilt through parcelableCreator for RemoteMessage, while quantity uses
            // RemoteQuantity.CREATOR. Each consumes its own block right after its flag.
            val messages = if (parcel.readInt() == 0) null else parcelableCreator<RemoteMessage>().createFromParcel(parcel)
            val quantity = if (parcel.readInt() == 0) null else RemoteQuantity.CREATOR.createFromParcel(parcel)
            val prohibitedActions = if (parcel.readInt() == 0) {
                null as MutableSet<Action>?
            } else {
                val actions = mutableSetOf<Action>()
                val count = parcel.readInt()
                var i = 0
                // Loops exactly count times, so a count of 0 gives an empty set.
                while (i != count) {
                    actions.add(Action.valueOf(parcel.readString()!!))
                    i++
                }
                actions
            }
            val resolutionActions = if (parcel.readInt() == 0) {
                null as MutableSet<Action>?
            } else {
                val actions = mutableSetOf<Action>()
                val count = parcel.readInt()
                var i = 0
                while (i != count) {
                    actions.add(Action.valueOf(parcel.readString()!!))
                    i++
                }
                actions
            }
            val outOfStock = parcel.readInt() != 0
            var slotOptionDates: ArrayList<SlotOptionDate>? = null
            // Slot dates are read in written order into a list sized by the count, each one
            // through SlotOptionDate.CREATOR.
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                slotOptionDates = ArrayList(count)
                var i = 0
                while (i != count) {
                    slotOptionDates.add(SlotOptionDate.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // quantity fills the reservedQuantity parameter. The final readString supplies
            // nextSlotDate because it is evaluated after all earlier reads.
            return RemoteConflict(itemId, lineNumber, productId, priority, type, messages, quantity, prohibitedActions, resolutionActions, outOfStock, slotOptionDates, parcel.readString())
        }

        override fun newArray(i: Int): Array<RemoteConflict?> {
            return arrayOfNulls(i)
        }
    }
}
