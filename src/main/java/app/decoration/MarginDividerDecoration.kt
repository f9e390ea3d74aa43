package app.decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A divider between list rows; the margins come from the drawable given to setDrawable (an inset
 * divider such as item_divider_with_margins).
 */
class MarginDividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
