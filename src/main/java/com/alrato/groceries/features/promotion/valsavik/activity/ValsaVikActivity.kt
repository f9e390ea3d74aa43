/*
 * Walks the user through a series of incomplete promotion offers, one offer at a time. The view
 * model supplies the first offer directly for the header and later offers through a flow. Each new
 * offer updates the shared offers store, rebinds the header, swaps in a fresh product list
 * fragment with a slide animation and fades the toolbar title. A Compose header placed in the
 * binding turns its button actions into either the next offer or navigation. Confirmations from
 * the offers store appear as snackbars anchored above the header or the conflicts fragment.
 */
package com.alrato.groceries.features.promotion.valsavik.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.appbar.AppBarLayout
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.promotion.valsavik.activity.viewmodel.ValsaVikViewModel
import com.alrato.groceries.features.promotion.valsavik.model.IncompleteOfferConfirmation
import com.alrato.groceries.features.promotion.valsavik.model.IncompleteOffer
import com.alrato.groceries.features.promotion.valsavik.model.ValsaVikAction
import com.alrato.groceries.features.search.fragments.ProductsListFragment
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.ui.utils.StringContent
import config.ProductListConfig
import databinding.IncompleteOffersBinding
import extensions.setAsHeading
import extensions.setBottomOffset
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import navigation.ScreenNavigator
import onboarding.OnboardingScreen
import product.Product
import productlist.ProductListHostFragment
import snackbar.SnackbarFactory
import snackbar.SnackbarType

class ValsaVikActivity : ValsaVikBaseActivity() {

    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes.
     */
    private val viewModel: ValsaVikViewModel by viewModels()

    override val screen: FirebaseScreen.ValsaVik
        get() = FirebaseScreen.ValsaVik

    override val closeTextResId: Int
        get() = R.string.close

    override val closeIconResId: Int
        get() = R.drawable.ic_close

    /**
     * Extends the base binding by putting the Compose header into valsaVikView; the header reads
     * the current uiState value and sends its button actions to onValsaVikButtonClicked.
     */
    override fun setupBinding(): IncompleteOffersBinding {
        val binding = super.setupBinding()

        binding.valsaVikView.setContent {
            OnboardingScreen(
                getHeader = {
                    GetTrolleyEstimatedItemTotals(viewModel.uiState.value, ::onValsaVikButtonClicked)
                },
            )
        }

        return binding
    }

    override fun setupViews() {
        super.setupViews()
        // Binds the first entry of valsaVik before any offer arrives from nextOffer, so that list
        // must not be empty when the views are set up.
        bindOfferHeader(viewModel.valsaVik[0])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.incompletePromotionDescription.setAsHeading()

        // The height is only known after layout, so the product list container is given a bottom
        // offset equal to the header's measured height.
        binding.valsaVikView.doOnLayout {
            binding.productListContainer.setBottomOffset(binding.valsaVikView.height)
        }
    }

    override fun setupObservers() {
        super.setupObservers()

        lifecycleScope.launch {
            // Both collectors are cancelled when the activity stops and restarted when it starts
            // again. Each collector runs in its own child launch because collect suspends, so a
            // single coroutine would never reach the second flow.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.nextOffer.collect {
                        onNextOffer(it)
                    }
                }

                launch {
                    // Null confirmations are dropped, so only real confirmations produce a
                    // snackbar.
                    offersStore.confirmations.filterNotNull().collect {
                        onConfirmation(it)
                    }
                }
            }
        }
    }

    private fun onConfirmation(confirmation: IncompleteOfferConfirmation) {
        val snackBar = SnackbarFactory.make(
            SnackbarType.Default(
                binding.root,
                StringContent.Resources(confirmation.message),
            ),
        )

        // Without individual conflicts the snackbar sits above the header. Otherwise it anchors to
        // the view of the fragment tagged INDIVIDUAL_CONFLICTS, falling back to the header when
        // that fragment is absent or has no view.
        if (!confirmation.hasIndividualConflicts) {
            snackBar.setAnchorView(binding.valsaVikView)
        } else {
            val fragment = supportFragmentManager
                .findFragmentByTag("INDIVIDUAL_CONFLICTS")
            val targetView = fragment?.view ?: binding.valsaVikView
            snackBar.setAnchorView(targetView)
        }

        snackBar.show()
    }

    /**
     * The store's current offer id is set before the new list fragment is created. The one-shot
     * callback registered last configures the new host fragment once it resumes, which happens
     * after the asynchronous commit runs.
     */
    private fun onNextOffer(incompleteOffer: IncompleteOffer) {
        offersStore.setCurrentOfferId(incompleteOffer.id)
        bindOfferHeader(incompleteOffer)
        showProductList()
        animateTitleFade()
        registerFragmentCallbacks()
    }

    private fun showProductList() {
        val fragment = ProductsListFragment.newInstance(
            screen = screen,
            clickType = ProductListScreenType.Promotion,
            showFilters = false,
            expanded = true,
            title = listTitle,
        )

        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
            )
            // replace drops the previous offer's list, and the tag lets the container's fragment
            // be looked up later.
            replace(
                binding.productListContainer.id,
                fragment,
                ProductListFragmentTag,
            )
        }.commit()
    }

    private fun bindOfferHeader(incompleteOffer: IncompleteOffer) {
        setOfferId(incompleteOffer.id)
        setOfferTitle(incompleteOffer.description)
        setOfferExpiry(incompleteOffer.expiryDate)
    }

    private fun animateTitleFade() {
        val animationDuration = resources.getInteger(R.integer.incomplete_offers_fade_in_duration)
            .toLong()

        val appBarLayout = binding.promotionAppBarLayout
        val wasCollapsed = appBarLayout.isAppBarCollapsed()
        // When the bar is collapsed, the expanded container is faded; otherwise the toolbar title
        // is faded.
        val titleToFade = if (wasCollapsed) {
            binding.expandedToolbarContainer
        } else {
            binding.toolbarTitle
        }

        titleToFade.animate()
            .alpha(0f)
            .setDuration(animationDuration)
            .withEndAction {
                // The titles change only once they are invisible. If the bar was expanded it is
                // expanded again; if it was collapsed, the faded view returns to full opacity.
                updateHeaderTitles()
                if (!wasCollapsed) {
                    binding.promotionAppBarLayout.setExpanded(true)
                } else {
                    titleToFade.animate()
                        .alpha(1f)
                        .setDuration(animationDuration)
                        .setListener(null)
                }
            }
    }

    private fun registerFragmentCallbacks() {
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentResumed(fm, f)
                    // Fragments that are not a ProductListHostFragment leave the callback
                    // registered, so it keeps waiting for the host fragment.
                    if (f !is ProductListHostFragment) return

                    // listTitle is read at resume time, so it reflects the header titles updated
                    // for the current offer.
                    val config = ProductListConfig.from(Product.Promotion(listTitle))
                    (f as ProductListHostFragment).configure(config)

                    // Removing the callback after the first match means each offer configures
                    // exactly one host fragment.
                    supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                }
            },
            false,
        )
    }

    /**
     * Action types other than NextOffer and Navigate are ignored.
     */
    private fun onValsaVikButtonClicked(action: ValsaVikAction) {
        if (action is ValsaVikAction.NextOffer) {
            viewModel.showNextOffer()
        } else if (action is ValsaVikAction.Navigate) {
            ScreenNavigator(this).navigate()
        }
    }

    // True when the app bar's bottom edge lies at its full height.
    private fun AppBarLayout.isAppBarCollapsed(): Boolean = height - bottom == 0

    companion object {
        private const val ProductListFragmentTag = "ProductListFragment"
    }
}
