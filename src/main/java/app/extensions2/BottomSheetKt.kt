/*
 * Forces a bottom sheet dialog's sheet fully expanded; if no view carries that id, nothing
 * happens.
 */
package app.extensions2

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrato.groceries.R

fun BottomSheetDialog.expandBottomSheet() {
    findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
        BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
