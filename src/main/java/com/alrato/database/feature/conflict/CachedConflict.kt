/*
 * Holds one cached trolley conflict: its type, its messages and the action names that are
 * prohibited or can resolve it. It crosses Android component boundaries as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same order, and
 * isDirty is the only field that can change after construction.
 */
package com.alrato.database.feature.conflict

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedConflict(
    val itemId: Int?,
    val trolleyId: Long = 1,
    val lineNumber: String,
    val productId: String?,
    val priority: Int?,
    val type: CachedConflictType?,
    val messages: CachedMessage?,
    val prohibitedActions: List<String>?,
    val resolutionActions: List<String>?,
    val outOfStock: Boolean = false,
    var isDirty: Boolean = false,
    val enforcedEarliestSlotDate: String? = null,
    val suggestedEarliestSlotDate: String? = null,
    val nextSlotDate: String? = null
) : Parcelable {
    /**
     * Builds a default with trolleyId 1, empty lineNumber and productId, both flags false and
     * every other field null.
     */
    constructor() : this(null, 1, "", "", null, null, null, null, null, false, false)

    fun hasAnyResolutionAction(): Boolean = resolutionActions.orEmpty().isNotEmpty()

    fun hasChangeSlotDateResolutionAction(): Boolean = hasResolutionAction(CachedAction.CHANGE_SLOT_DATE)

    /**
     * Actions match by exact enum constant name. A null list, or an action absent from it, gives
     * false.
     */
    fun hasProhibitedAction(action: CachedAction): Boolean = prohibitedActions?.contains(action.toString()) == true

    fun hasResolutionAction(action: CachedAction): Boolean = resolutionActions?.contains(action.toString()) == true

    /**
     * With a null type, both isHard and isSoft return false.
     */
    fun isHard(): Boolean = type == CachedConflictType.HARD

    fun isSoft(): Boolean = type == CachedConflictType.SOFT

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Int, type and message is preceded by a 1/0 presence flag. For example,
        // itemId 5 writes 1 then 5, while null writes only 0, and the reader checks the flag
        // before reading a value.
        dest.writeInt(if (itemId != null) 1 else 0)
        itemId?.let { dest.writeInt(it) }
        dest.writeLong(trolleyId)
        dest.writeString(lineNumber)
        dest.writeString(productId)
        dest.writeInt(if (priority != null) 1 else 0)
        priority?.let { dest.writeInt(it) }
        dest.writeInt(if (type != null) 1 else 0)
        // Stored by name and restored with valueOf, so renaming a constant makes parcels holding
        // the old name throw on read.
        type?.let { dest.writeString(it.name) }
        dest.writeInt(if (messages != null) 1 else 0)
        messages?.writeToParcel(dest, flags)
        // A null list is written so that createStringArrayList reads it back as null.
        dest.writeStringList(prohibitedActions)
        dest.writeStringList(resolutionActions)
        dest.writeInt(if (outOfStock) 1 else 0)
        dest.writeInt(if (isDirty) 1 else 0)
        dest.writeString(enforcedEarliestSlotDate)
        dest.writeString(suggestedEarliestSlotDate)
        dest.writeString(nextSlotDate)
    }

    companion object CREATOR : Parcelable.Creator<CachedConflict> {
        /**
         * lineNumber is read with !!, which relies on the writer always writing the non-null
         * field.
         */
        override fun createFromParcel(parcel: Parcel): CachedConflict = CachedConflict(
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else CachedConflictType.valueOf(parcel.readString()!!) },
            parcel.readInt().let { if (it == 0) null else CachedMessage.CREATOR.createFromParcel(parcel) },
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CachedConflict?> = arrayOfNulls(size)
    }
}
