/*
 * Reports a nullable search term together with a separate hasContent flag.
 */
package productlist

interface SearchTermListener {
    fun onSearchTermChanged(searchTerm: String?, hasContent: Boolean)
}
