/*
 * Shows a meal deal from TorroZaPageViewModel: two Compose views and the product list read its
 * viewState, and text views read its header flow. Quantity changes from the list go back to the
 * view model's updateQuantity, which drives the next state. setupLayout reads the lateinit
 * conflict provider, so the fragment must be injected first. Flows are collected only while the
 * view is started.
 */
package com.alrato.groceries.features.zendaza.experience

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TorroZaFragmentBinding
import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductListener
import app.orders2.BrowseNavigator
import app.productlist.adapter.ProductListAdapter
import app.promotion.navigation.PromotionData
import app.search4.ConflictInformationViewStateProvider
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.typography.AlratoTheme
import app.zendaza.di.HiltBaseFragment
import callbacks.ProductListCallbacks
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlinx.coroutines.launch
import zendaza.experience.ui.GroupTabs
import zendaza.experience.ui.TorroZaScreen

/**
 * One meal deal: its title, its groups as tabs and the selected group's products. A product's quantity button puts
 * it in the trolley, so the deal is built by choosing an item from each group.
 */
class TorroZaFragment : HiltBaseFragment<TorroZaFragmentBinding>(), ProductListCallbacks, ViewedProductListener {

    /** Set by the component through TorroZaFragmentBinder. */
    lateinit var conflictInformationViewStateProvider: ConflictInformationViewStateProvider

    /**
     * Scoped to this fragment and kept across configuration changes; created on first access.
     */
    private val viewModel: TorroZaPageViewModel by viewModels()

    override val logTag: String
        get() = "TorroZaFragment"

    override val screenName: FirebaseScreen.TorroZa
        get() = FirebaseScreen.TorroZa

    override fun setupBinding(): TorroZaFragmentBinding = TorroZaFragmentBinding.inflate(layoutInflater)

    /**
     * Reads the lateinit conflictInformationViewStateProvider below; if injection has not set it,
     * this throws.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // As the header collapses, its content fades out and the toolbar's title (hidden while expanded) fades in.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            val fade = if (appBar.totalScrollRange > 0) abs(verticalOffset).toFloat() / appBar.totalScrollRange else 0f
            // The fade is the collapsed share of the scroll range: with a range of 200 and an
            // offset of -50 it is 0.25, giving the content 0.75 and the title 0.25. A range of 0
            // gives 0 rather than dividing by zero.
            binding.torroZaExpandedToolbarContent.alpha = 1 - fade
            binding.torroZaCollapsedTitle.alpha = fade
        })
        // The fragment is passed in three of the adapter's slots, and the conflict provider is
        // read here.
        val adapter = ProductListAdapter(
            this,
            this,
            null,
            this,
            false,
            false,
            false,
            conflictInformationViewStateProvider,
        )
        binding.productListRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.productListRecycler.adapter = adapter

        binding.composeView.setDisposeOnLifecycleDestroyed()
        binding.composeView.setContent {
            // Collected only while the lifecycle is at least STARTED; each new state recomposes
            // the screen.
            val viewState by viewModel.viewState.collectAsStateWithLifecycle()
            AlratoTheme {
                // Retry fetches the deal again through the view model; the offers action opens
                // browsing.
                TorroZaScreen(
                    viewState = viewState,
                    onRetryClick = viewModel::fetchTorroZa,
                    onOpenOffersClick = { BrowseNavigator(requireContext()).openBrowse() },
                )
            }
        }
        binding.groupTabs.setDisposeOnLifecycleDestroyed()
        binding.groupTabs.setContent {
            val viewState by viewModel.viewState.collectAsStateWithLifecycle()
            AlratoTheme {
                // The selected index comes from the same state, so the highlighted tab follows the
                // view model after selectTab rather than the click itself.
                GroupTabs(
                    tabs = viewState.tabs,
                    selectedTabIndex = viewState.selectedTabIndex,
                    onTabClick = viewModel::selectTab,
                )
            }
        }

        // Tied to the view's lifecycle: collection stops when the view stops or is destroyed and
        // restarts on start, so the binding is touched only while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collect never returns, so this needs its own coroutine; without it
                // header.collect below would never start.
                launch {
                    viewModel.viewState.collect { state ->
                        binding.productListRecycler.isVisible = !state.isLoading && !state.hasError
                        // The list is still submitted while hidden, so it is current as soon as
                        // loading or the error clears.
                        adapter.submitList(state.products)
                    }
                }
                viewModel.header.collect { header ->
                    binding.torroZaTitle.text = header.title
                    binding.torroZaCollapsedTitle.text = header.title
                    binding.torroZaSubtitle.text = header.subTitle
                    // A null date-range label leaves the description blank.
                    binding.torroZaDescription.text = header.dateRangeLabel?.resolve(resources)
                }
            }
        }
    }

    /**
     * An add and a quantity change both go to updateQuantity with the adapter's quantity and row
     * index.
     */
    override fun addProduct(product: Product, quantity: Quantity, index: Int) {
        viewModel.updateQuantity(product, quantity, index)
    }

    override fun onQuantityChanged(product: Product, quantity: Quantity, index: Int) {
        viewModel.updateQuantity(product, quantity, index)
    }

    /**
     * The remaining callbacks do nothing on this screen: taps, refresh, promotions, categories and
     * viewed products are ignored.
     */
    override fun onProductClick(product: Product, position: Int) = Unit

    override fun onLineNumberSelected(lineNumber: String) = Unit

    override fun onRefresh() = Unit

    override fun onAction(action: PromotionData) = Unit

    override fun onProductAddClick(product: Product, position: Int) = Unit

    override fun onCategorySelected(categoryId: String) = Unit

    override fun onViewedProductsCleared() = Unit

    override fun onViewedProductChanged(viewedProduct: ViewedProduct) = Unit
}
