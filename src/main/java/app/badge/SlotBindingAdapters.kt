/*
 * Binding adapters for the booked slot card: one moves the change slot button next to whichever
 * date view is in use, the other formats the slot date text. Both do nothing when the slot is
 * null. The layout adapter copies the layout's current constraints, rewires only the button's
 * start, top and bottom edges, and applies them back, so every other view keeps its position.
 */
package app.badge

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot

object SlotBindingAdapters {
    @BindingAdapter("changeSlotCtaPosition")
    @JvmStatic
    fun setChangeSlotCtaPosition(
        constraintLayout: ConstraintLayout,
        bookedSlot: BookedSlot?
    ) {
        bookedSlot ?: return
        val constraintSet = ConstraintSet()
        // Cloning first keeps all other constraints; a fresh ConstraintSet applied alone would
        // clear them.
        constraintSet.clone(constraintLayout)

        // The anchor is the expiration view when the expiry date is shown and the date view
        // otherwise; the button starts at the anchor's end, and its top and bottom are tied to the
        // anchor's, centring it vertically on that view.
        constraintSet.connect(
            R.id.change_slot_button,
            ConstraintSet.START,
            if (bookedSlot.shouldShowSlotExpireDate) R.id.reserve_slot_expiration else R.id.reserve_slot_date,
            ConstraintSet.END,
        )

        constraintSet.connect(
            R.id.change_slot_button,
            ConstraintSet.TOP,
            if (bookedSlot.shouldShowSlotExpireDate) R.id.reserve_slot_expiration else R.id.reserve_slot_date,
            ConstraintSet.TOP,
        )

        constraintSet.connect(
            R.id.change_slot_button,
            ConstraintSet.BOTTOM,
            if (bookedSlot.shouldShowSlotExpireDate) R.id.reserve_slot_expiration else R.id.reserve_slot_date,
            ConstraintSet.BOTTOM,
        )

        constraintSet.applyTo(constraintLayout)
    }

    @BindingAdapter("slotDate")
    @JvmStatic
    fun setSlotDate(slotDateTextView: TextView, bookedSlot: BookedSlot?) {
        bookedSlot ?: return

        // The two-line format is used only when the view allows exactly two lines and no expiry
        // date is shown; for example, maxLines 2 with the expiry date shown still gets the
        // single-line format.
        slotDateTextView.text =
            if (slotDateTextView.maxLines == 2 && !bookedSlot.shouldShowSlotExpireDate) {
                slotDateTextView.context.getString(
                    R.string.slot_reserved_date_time_formatted_hours_two_lines,
                    bookedSlot.dayOfWeek,
                    bookedSlot.slotDay,
                    bookedSlot.slotMonth,
                    bookedSlot.slotInterval
                )
            } else {
                slotDateTextView.context.getString(
                    R.string.slot_reserved_date_time_formatted_hours,
                    bookedSlot.dayOfWeek,
                    bookedSlot.slotDay,
                    bookedSlot.slotMonth,
                    bookedSlot.slotInterval
                )
            }
    }
}
