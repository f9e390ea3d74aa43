/*
 * Row view holder that subclasses fill in by binding one element of type T.
 */
package app.ui.addresselements

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AddressElementViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindElement(element: T)
}
