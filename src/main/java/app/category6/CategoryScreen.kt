package app.category6

import androidx.appcompat.widget.Toolbar
import app.extensions2.ImageLoadListener
import app.search.sort.SearchSortListener
import productlist.SearchResultsView

/**
 * One contract for the list, sort, toolbar menu and image-load callbacks.
 */
interface CategoryScreen : SearchResultsView, SearchSortListener, Toolbar.OnMenuItemClickListener, ImageLoadListener
