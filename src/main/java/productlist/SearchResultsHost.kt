package productlist

/** The screen around a results list, told the term it settled on and whether it found anything. */
interface SearchResultsHost {
    fun onSearchTermChanged(searchTerm: String, hasResults: Boolean)
}
