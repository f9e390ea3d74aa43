package orders.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Every row type must implement applySpacing; section, summary and carousel rows ignore it.
 */
abstract class BaseOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Apply spacing to the item view.
     *
     * @param shouldTakeFullSpacing Flag indicating whether the item takes full spacing or not
     */
    abstract fun applySpacing(shouldTakeFullSpacing: Boolean)
}
