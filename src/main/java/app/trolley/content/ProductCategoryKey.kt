/*
 * Category keys identified by their name, with an empty-identifier Content and one shared
 * EmptyContent instance.
 */
package app.trolley.content

sealed class ProductCategoryKey(id: String) : IdentifiedItem(id) {

    data class Content(val name: String): ProductCategoryKey(name) {
        companion object {
            fun createEmpty(): Content {
                return Content("")
            }
        }

        /**
         * True for the key from createEmpty or any blank name; identifier is never null here.
         */
        val isEmpty
            get() = (identifier.isNullOrEmpty())
    }

    class EmptyContent private constructor(): ProductCategoryKey("") {
        companion object {
            val EMPTY: EmptyContent = EmptyContent()
        }
    }
}
