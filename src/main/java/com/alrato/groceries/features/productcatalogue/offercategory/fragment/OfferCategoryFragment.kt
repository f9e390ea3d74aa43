/*
 * Fragment for an offer category screen, backed by OfferCategoryViewModel and exposed to its base
 * class as a CategoryView. It gives the base class a map of navigation actions keyed by
 * destination id, a category image sized from the image view's layout, and an analytics screen
 * named from the view state's subtitle. A view-all argument switches that name to a fixed
 * all-offers name.
 */
package com.alrato.groceries.features.productcatalogue.offercategory.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.category6.CategoryView
import app.extensions2.loadCategoryImage
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import navigation.NavigationDestination
import app.category.offers.OfferCategoryViewModel

class OfferCategoryFragment : OfferCategoryFragmentBase() {

    override val viewModel: CategoryView by viewModels<OfferCategoryViewModel>()

    /**
     * Read from the arguments on every access. It is false when there is no arguments bundle or
     * the key is absent.
     */
    private val isViewAll: Boolean
        get() = arguments?.getBoolean(
            KEY_VIEW_ALL,
            false
        ) ?: false

    /**
     * Alias for viewModel, so every read returns the same view model instance.
     */
    private val state: CategoryView
        get() = viewModel

    override fun getLogTag(): String = "OfferCategoryFragment"

    override fun getSearchTabs(): Map<Int, NavigationDestination> {
            // Each entry maps a destination id to an action that starts from the offer category
            // screen. The map is mutable so the product entry can be added below.
            val map = mutableMapOf(
                R.id.promotion_screen to NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.offer_category_screen,
                    actionId = R.id.navigate_from_offer_category_to_promotion
                ),
                R.id.meal_deal_screen to NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.offer_category_screen,
                    actionId = R.id.navigate_from_offer_category_to_meal_deal
                ),
                R.id.meal_deals_landing_screen to NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.offer_category_screen,
                    actionId = R.id.navigate_from_offer_category_to_meal_deals_landing
                ),
                R.id.similar_products_screen to NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.offer_category_screen,
                    actionId = R.id.navigate_from_offer_category_to_similar_products
                )
            )
            // The product screen action is added only while state.isLoading() returns true.
            // Otherwise the map holds the four entries above.
            if (state.isLoading()) {
                map[R.id.product_screen] = NavigationDestination.NavigationAction(
                    currentDestinationId = R.id.offer_category_screen,
                    actionId = R.id.navigate_to_product_screen
                )
            }
            return map
        }

    override fun getViewModelClass(): Class<out ViewModel> = OfferCategoryViewModel::class.java

    override fun getStoreOwner(): ViewModelStoreOwner = this

    override fun updateCategoryImage(
        categoryId: String,
        parentCategoryName: StringContent,
        categoryName: StringContent
    ) {
        // The image name comes from a fixed string resource, not from the category names passed
        // in.
        val imageName = getString(R.string.categories_list_subcategory_offers)
        binding.categoryImage.apply {
            // The image is sized from the view, so wait until it has been laid out.
            if (isLaidOut && !isLayoutRequested) {
                loadCategoryImage(this@OfferCategoryFragment) { height, width ->
                    state.createCategoryImage(categoryId, imageName, height, width)
                }
            } else {
                // Called after the next layout pass, when the view's height and width are known.
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed before loading so that later layout changes do not start another
                        // image request. The cast holds because this listener is only attached to
                        // categoryImage.
                        v.removeOnLayoutChangeListener(this)
                        (v as AppCompatImageView).loadCategoryImage(this@OfferCategoryFragment) { height, width ->
                            state.createCategoryImage(categoryId, imageName, height, width)
                        }
                    }
                })
            }
        }
    }

    override fun analyticsScreen(): FirebaseScreen {
        // The subtitle is always resolved against resources first, then replaced by the all-offers
        // name when isViewAll is true.
        val screenName = state.viewStateFlow.value.subTitle.resolve(resources).let {
            if (isViewAll) {
                getString(R.string.all_offers_screen_name)
            } else it
        }
        return FirebaseScreen.BrowseOffers(categoryName = screenName)
    }

    companion object {
        /**
         * Boolean argument key read by isViewAll.
         */
        private const val KEY_VIEW_ALL: String = "view_all"
    }
}
