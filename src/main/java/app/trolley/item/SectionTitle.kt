/*
 * Models the title shown above a trolley section, either a fixed resource title for unavailable
 * items or caller-supplied text in one of two subclasses.
 */
package app.trolley.item

import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

sealed class SectionTitle(private val content: StringContent) {

    open fun getContent(): StringContent {
        return content
    }

    /**
     * This is a singleton, so every unavailable-items section shares one resource-backed title.
     */
    object UnavailableItemsTitle : SectionTitle(
        StringContent.Resources(R.string.trolley_unavailable_items_header_title)
    )

    class PlainTitle(private val title: StringContent) : SectionTitle(title) {

        /**
         * Returns the same value that was passed to the base, so the result matches the inherited
         * method.
         */
        override fun getContent(): StringContent {
            return title
        }
    }

    class CustomTitle(private val title: StringContent) : SectionTitle(title) {

        override fun getContent(): StringContent {
            return title
        }
    }
}
