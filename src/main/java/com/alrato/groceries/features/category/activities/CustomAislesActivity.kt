/*
 * Hosts the custom-aisle product list inside the shared category screen, plugging its own view
 * model, analytics screen and list fragment into the base activity. onCreate attaches the
 * fragment, paints the background and then starts observing the view model, and the base class
 * calls back into loadContent and onTitleChanged.
 */
package com.alrato.groceries.features.category.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.category.activities.viewmodel.CustomAislesViewModel
import com.alrato.groceries.features.search.fragments.ProductsListFragment
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import com.alrato.sdk.services.search.model.SearchParams.ProductsParams
import productlist.ProductListHostFragment
import databinding.CategoryActivityBinding
import toolbar.ToolbarConfig
import color.ColorResolver

@AppDeepLink
class CustomAislesActivity : CategoryActivity() {

    private val viewModel: CustomAislesViewModel by viewModels()
    /**
     * The base activity works through this contract, so the custom-aisle view model is exposed
     * under it with an unchecked cast to the ProductsParams type.
     */
    override val contractViewModel: CategoryActivityContract.ViewModel<ProductsParams>
        get() = viewModel as CategoryActivityContract.ViewModel<ProductsParams>
    override val toolbarConfig: ToolbarConfig?
        get() = null
    override val analyticsScreen: FirebaseScreen.BrowseCustomAisle
        get() = FirebaseScreen.BrowseCustomAisle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addProductListFragment()
        applyBackgroundColor()
        observeViewModel()
    }

    override fun onTitleChanged(title: String) {
        // The name is copied from the view model before the title is shown, so categoryName
        // matches the view model's current value whenever the title changes.
        categoryName = viewModel.categoryName
        showTitle(title)
    }

    override fun loadContent() {
        loadProductList()
    }

    override fun getViewModelClass(): Class<CustomAislesViewModel> {
        return CustomAislesViewModel::class.java
    }

    private fun addProductListFragment() {
        // After the activity is recreated, the fragment manager already holds the fragment under
        // TAG, so that instance is reused and a new one is built only when the lookup finds
        // nothing.
        productListFragment =
            supportFragmentManager.findFragmentByTag(TAG) as ProductListHostFragment<ProductsParams>?
                ?: ProductsListFragment.getProductListFragment(
                    analyticsScreen = analyticsScreen,
                    screenType = ProductListScreenType.CustomAisles,
                )

        val fragment = productListFragment as Fragment
        // Adding only when the fragment is not already added keeps a restored fragment from being
        // placed into the container twice.
        if (!fragment.isAdded) {
            supportFragmentManager.commit {
                add(
                    (binding as CategoryActivityBinding).container.id,
                    fragment,
                    TAG,
                )
            }
        }
    }

    private fun applyBackgroundColor() {
        (binding as CategoryActivityBinding).background.setBackgroundColor(
            ColorResolver.resolveColor(
                this@CustomAislesActivity,
                R.color.wSquidInk,
            ),
        )
    }

    companion object {
        private const val TAG = "ProductListFragment"
    }
}
