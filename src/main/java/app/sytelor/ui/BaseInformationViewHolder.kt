package app.sytelor.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.trolley.content.IdentifiedItem

/**
 * Base [RecyclerView.ViewHolder] implementation used to create view holders for all of the various
 * adapter items.
 */
abstract class BaseInformationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Updates the viewholder with the latest information.
     * @param information The viewmodel containing latest information items.
     */
    abstract fun bind(information: IdentifiedItem)
}
