/*
 * Models one time slot in a branch's booking grid, with its date, time range, optional charge,
 * span and a mutable status. After construction, only setReserved changes the status, and it moves
 * only between RESERVED and FREE. describe builds a localized summary from the status, times, date
 * and charge. The companion factories create LOADING or UNAVAILABLE placeholder cells with blank
 * ids. The parcel constructor reads fields in the order writeToParcel writes them, including the
 * 0/1 markers in front of the optional charge and the span bounds.
 */
package com.alrato.groceries.features.bookslot.datamanager.model

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import app.bookslot.ui.BookingSlot
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem.SlotStatus.BOOKED
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem.SlotStatus.FREE
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem.SlotStatus.LOADING
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem.SlotStatus.RESERVED
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem.SlotStatus.UNAVAILABLE
import app.datetime.AppLocales
import app.datetime.DateFormatterUtils
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

class SlotItem(
    val branchId: String,
    status: SlotStatus,
    val date: LocalDate,
    val startTime: LocalTime,
    val endTime: LocalTime,
    private val id: String = "",
    val charge: SlotCharge? = null,
    val isGreenLeaf: Boolean,
    val isValtaViaSlot: Boolean,
    override val span: SlotSpan = SlotSpan.SingleSpan
) : BookingSlot, Parcelable {

    /**
     * Private and mutable so the status can change after construction; setReserved is its only
     * writer.
     */
    private var _status: SlotStatus = status

    val status: SlotStatus get() = _status

    val isReserved2: Boolean get() = _status.isReserved
    val isFree: Boolean get() = _status == FREE
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(branchId)
        writeString(_status.name)
        writeSerializable(date)
        writeSerializable(startTime)
        writeSerializable(endTime)
        writeString(id)
        // The 0/1 marker tells the reader whether charge fields follow; the charge is written
        // inline through its own writeToParcel, not as a nested parcelable.
        when (charge) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                charge.writeToParcel(this, flags)
            }
        }
        writeInt(if (isGreenLeaf) 1 else 0)
        writeInt(if (isValtaViaSlot) 1 else 0)
        // Spans other than SingleSpan are sized from the time range, so the bounds follow a 1 flag.
        if (span == SlotSpan.SingleSpan) {
            writeInt(0)
        } else {
            writeInt(1)
            writeSerializable(startTime)
            writeSerializable(endTime)
        }
    }

    fun describe(resources: Resources): String {
        // LOADING, UNAVAILABLE and BOOKED return their status text alone, with no times, date or
        // charge; only RESERVED and FREE go on to build the full description.
        val statusText = resources.getString(when (_status) {
            RESERVED -> R.string.reserved_status
            FREE -> R.string.free_status
            LOADING -> return resources.getString(R.string.loading_status)
            UNAVAILABLE -> return resources.getString(R.string.unavailable_status)
            BOOKED -> return resources.getString(R.string.fully_booked_status)
        })
        // The start omits minutes, and its am/pm marker unless that differs from the end's, while
        // the end keeps both. For example, a 9:00 to 10:00 slot gives "9" and "10:00" followed by
        // the marker, and 11:00 to 13:00 gives "11am" and "1:00pm".
        val startPattern = if (DateFormatterUtils.isSameAmPm(startTime, endTime)) "h" else "ha"
        val startTimeText = startTime.format(DateTimeFormatter.ofPattern(startPattern, AppLocales.ukLocale))
        val endTimeText = endTime.format(DateTimeFormatter.ofPattern("h:mma", AppLocales.ukLocale))
        val dateText = DateFormatterUtils.formatLocalDate(date, "EEEE d MMMM")
        // Delivery pass slots never show their charge
        return if (!isValtaViaSlot && charge != null) {
            resources.getString(R.string.slot_with_charge_description, statusText, startTimeText, endTimeText, dateText, charge.label)
        } else {
            resources.getString(R.string.slot_description, statusText, startTimeText, endTimeText, dateText)
        }
    }

    /**
     * Prints the span's row and column counts and the charge label instead of the objects; a null
     * charge prints as null.
     */
    override fun toString(): String =
        "SlotItem(id=$id" +
            ",branchId=$branchId" +
            ",status=$_status" +
            ",date=$date" +
            ",startTime=$startTime" +
            ",endTime=$endTime" +
            ",rowSpan=${span.rowSpan}" +
            ",columnSpan=${span.columnSpan}" +
            ",reserved=${isReserved2}" +
            ",charge=${charge?.label}" +
            ")"

    /**
     * Both bounds are inclusive, so a 9:00 to 10:00 slot is within 9:00 to 10:00 but not within
     * 9:30 to 10:00.
     */
    fun isWithin(start: LocalTime, end: LocalTime): Boolean {
        return this.startTime >= start && this.endTime <= end
    }

    /**
     * Reserving works from FREE, BOOKED or UNAVAILABLE, and unreserving always leads to FREE. A
     * slot reserved from BOOKED therefore comes back as FREE, not BOOKED. LOADING never changes,
     * and asking for the current state does nothing.
     */
    fun setReserved(reserved: Boolean) {
        if (_status.isNotLoadingOrReserved && reserved) {
            this._status = RESERVED
        } else if (_status.isReserved && !reserved) {
            this._status = FREE
        }
    }

    enum class SlotStatus {
        LOADING,
        BOOKED,
        RESERVED,
        FREE,
        UNAVAILABLE;

        /**
         * True for every status except LOADING and RESERVED; setReserved uses it as the
         * precondition for reserving.
         */
        val isNotLoadingOrReserved: Boolean
            get() {
                return this == FREE || this == BOOKED || this == UNAVAILABLE
            }

        val isReserved: Boolean
            get() {
                return this == RESERVED
            }
    }

    /**
     * When the span marker is 1, the two stored times are passed to SlotSpan.spanFor, the same way
     * the factories size their spans; the casts fail if the parcel does not hold these types at
     * these positions.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        SlotStatus.valueOf(source.readString()!!),
        source.readSerializable() as LocalDate,
        source.readSerializable() as LocalTime,
        source.readSerializable() as LocalTime,
        source.readString()!!,
        if (source.readInt() == 0) null else SlotCharge.CREATOR.createFromParcel(source),
        source.readInt() != 0,
        source.readInt() != 0,
        if (source.readInt() == 0) SlotSpan.SingleSpan
        else SlotSpan.spanFor(source.readSerializable() as LocalTime, source.readSerializable() as LocalTime)
    )

    companion object {
        // Placeholder for a grid cell whose data has not arrived: blank branch id and id, no
        // charge, and a span sized from the time range.
        fun createLoading(
            date: LocalDate,
            startTime: LocalTime,
            endTime: LocalTime
        ): SlotItem = SlotItem(
            branchId = "",
            status = LOADING,
            date = date,
            startTime = startTime,
            endTime = endTime,
            span = SlotSpan.spanFor(startTime, endTime),
            isGreenLeaf = false,
            isValtaViaSlot = false
        )

        // Same placeholder shape as createLoading, but setReserved can later reserve it, because
        // UNAVAILABLE passes isNotLoadingOrReserved.
        fun createUnavailable(
            date: LocalDate,
            startTime: LocalTime,
            endTime: LocalTime
        ): SlotItem = SlotItem(
            branchId = "",
            status = UNAVAILABLE,
            date = date,
            startTime = startTime,
            endTime = endTime,
            span = SlotSpan.spanFor(startTime, endTime),
            isGreenLeaf = false,
            isValtaViaSlot = false
        )

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SlotItem> = object : Parcelable.Creator<SlotItem> {
            override fun createFromParcel(source: Parcel): SlotItem = SlotItem(source)

            override fun newArray(size: Int): Array<SlotItem?> = arrayOfNulls(size)
        }
    }
}
