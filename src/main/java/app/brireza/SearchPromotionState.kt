/*
 * Combines the search results view and sort listener contracts into one interface.
 */
package app.brireza

import app.search.sort.SearchSortListener
import productlist.SearchResultsView

public interface SearchPromotionState : SearchResultsView, SearchSortListener
