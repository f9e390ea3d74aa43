/*
 * Declares what a search results screen must supply: a view-model class, an enabled flag, tab
 * destinations keyed by integer, and a view-model store owner. Every other member has a do-nothing
 * default, and getHeaderView's default returns null, so implementers override only the updates
 * they display.
 */
package productlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.category4.UiCategory
import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag
import app.deeplink.DeepLinkCallback
import navigation.NavigationDestination
import app.formatting.LoadState
import app.home.config.CategoryTaxonomyResolver

interface SearchResultsView : DeepLinkCallback {

    fun showLoading(show: Boolean) {}

    /**
     * The return type is nullable, so an implementation may name no view-model class.
     */
    fun getViewModelClass(): Class<out ViewModel>?

    fun showSubcategories(subcategories: List<UiCategory>) {}

    fun setTitle2(title: String?) {}

    fun getHeaderView(): CategoryTaxonomyResolver? = null

    fun showSearchTags(searchTags: List<SelectableSearchTag>) {}

    fun isEnabled(): Boolean

    fun showScreenState(screenState: LoadState) {}

    fun showExpiryInfo(description: String?, expiryDate: String?) {}

    fun getSearchTabs(): Map<Int, NavigationDestination>

    fun setVisible(isVisible: Boolean) {}

    fun getStoreOwner(): ViewModelStoreOwner

    fun onListScrolled(isScrollingDown: Boolean) {}

    fun updateLastProduct(promotionDescription: String?, promotionId: String?) {}

    fun onDeepLinkError() {}
}
