/*
 * Base diff callback that subclasses complete to compare address elements for list updates.
 */
package app.ui.addresselements

import androidx.recyclerview.widget.DiffUtil

abstract class AddressElementDiffUtils<T : AddressElement>: DiffUtil.ItemCallback<T>()
