/*
 * Creates the view holder for a given view type inside the parent list.
 */
package app.ui.addresselements

import android.view.ViewGroup

interface AddressElementViewHolderFactory<T : AddressElement> {
    fun createViewHolder(viewType: Int, parent: ViewGroup): AddressElementViewHolder<T>
}
