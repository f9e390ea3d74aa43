/*
 * Base for list items that report which row layout to use.
 */
package app.ui.addresselements

abstract class AddressElement(private val id: String, private val viewType: Int) {
    open fun getViewType(): Int = viewType
}
