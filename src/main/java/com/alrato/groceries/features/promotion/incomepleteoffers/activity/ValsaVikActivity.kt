/*
 * Screen that steps through incomplete promotion offers one at a time. Offer data and the paging
 * state of the bottom button come from offersViewModel, and snackbar confirmations come from
 * promotionViewModel. Showing an offer sends its id to promotionViewModel, fills in the header,
 * swaps in a new product list for the promotion and fades the title. A one-time fragment callback
 * then passes that list its search request. The button's text and click action follow the latest
 * ValsaVikUiState: Finish opens a prompt dialog, and Next asks for the next offer.
 */
package com.alrato.groceries.features.promotion.incomepleteoffers.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.core.dialog.PromptDialog
import com.alrato.core.productlist.ProductListUriBuilder
import com.alrato.core.rx.binding.clicks
import com.alrato.core.ui.extensions.applyWindowInsets
import com.alrato.core.ui.extensions.setBottomPadding
import com.alrato.groceries.R
import com.alrato.groceries.features.promotion.incomepleteoffers.activity.viewmodel.ValsaVikViewModel
import com.alrato.groceries.features.promotion.incomepleteoffers.model.IncompleteOffer
import com.alrato.groceries.features.promotion.incomepleteoffers.model.ValsaVikUiState
import com.alrato.groceries.features.promotion.incomepleteoffers.model.OfferConfirmation
import com.alrato.groceries.features.search.fragments.ProductsListFragment
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.sdk.services.search.model.request.ProductSearchRequest
import com.alrato.ui.snackbar.SnackbarContent
import com.alrato.ui.snackbar.SnackbarFactory
import com.alrato.ui.utils.StringContent
import kotlinx.coroutines.m3.h_2

class ValsaVikActivity : BaseValsaVikActivity() {

    /**
     * Created as ValsaVikViewModel but used only through ValsaVikSource.
     */
    private val offersViewModel: ValsaVikSource by viewModels<ValsaVikViewModel>()

    /**
     * Runs once for the next fragment event and then unregisters itself. The fragment must be a
     * ProductsListFragment, which is what showProductList adds.
     */
    private fun registerFragmentCallback() {
        val callback = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun i(manager: FragmentManager, f: Fragment) {
                super.i(manager, f)
                // The request is built from promotionId() at callback time, not at registration.
                val productSearchRequest = ProductSearchRequest(promotionId())
                val productListUriBuilder = ProductListUriBuilder.from(productSearchRequest)
                (f as ProductsListFragment).setSearchRequest(productListUriBuilder)
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }
        // Passing false watches only this manager's own fragments, not nested child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(callback, false)
    }

    private fun expandAppBar() {
        binding.promotionAppBarLayout.setExpanded(true)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        lifecycleScope.f {
            offersViewModel.buttonState().collect {
                updateButton(it)
            }
        }
        lifecycleScope.f {
            offersViewModel.currentOffer().collect {
                showOffer(it)
            }
        }
        // Confirmations come from promotionViewModel, not offersViewModel.
        lifecycleScope.c {
            h_2.s(promotionViewModel.offerConfirmations()).collect {
                showConfirmation(it)
            }
        }
    }

    /**
     * Close icon and its content description are set as a pair.
     */
    override fun navigationIconRes(): Int {
        return R.drawable.ic_close
    }

    override fun navigationContentDescriptionRes(): Int {
        return R.string.close
    }

    override fun firebaseScreen(): FirebaseScreen.ValsaVik = FirebaseScreen.ValsaVik

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding.incompletePromotionDescription) {
            applyWindowInsets(this)
        }
        with(binding.valsaVikButton) {
            applyWindowInsets(this)
        }
        // The list needs bottom padding equal to the button's height. Until layout has run that
        // height may be stale, so it is read after the next layout pass instead.
        binding.valsaVikButton.apply {
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removed on first call so the padding is applied once.
                        v?.removeOnLayoutChangeListener(this)

                        binding.productListContainer.setBottomPadding(binding.valsaVikButton.height)
                    }
                })
            } else {
                binding.productListContainer.setBottomPadding(binding.valsaVikButton.height)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Requires at least one offer; an empty list makes index 0 throw.
        bindOfferDetails(offersViewModel.offers()[0])
    }

    /**
     * True when bottom equals height, meaning the bar is not scrolled up. Height 300 and bottom
     * 300 gives expanded; scrolled by 200, bottom is 100 and the check fails.
     */
    private fun isAppBarExpanded(appBar: AppBarLayout) =
            appBar.height - appBar.bottom == 0

    private fun showConfirmation(confirmation: OfferConfirmation) {
        val snackbar = SnackbarFactory.make(SnackbarContent.Message(
                binding.root,
                StringContent.Resources(confirmation.messageRes)
        ))
        // Individual-conflict messages sit above the fragment tagged "INDIVIDUAL_CONFLICTS". If
        // that fragment or its view is absent, they fall back to the button like other messages.
        if (!confirmation.isIndividualConflict) {
            snackbar.setAnchorView(binding.valsaVikButton)
        } else {
            snackbar.setAnchorView(
                    supportFragmentManager.findFragmentByTag("INDIVIDUAL_CONFLICTS")?.view
                            ?: binding.valsaVikButton
            )
        }
        snackbar.O()
    }

    /**
     * Order matters. The offer id is set before the list is built, and the callback is registered
     * after the commit. The commit runs later, so the callback is in place when the new fragment
     * arrives.
     */
    private fun showOffer(incompleteOffer: IncompleteOffer) {
        promotionViewModel.setOfferId(incompleteOffer.id)
        bindOfferDetails(incompleteOffer)
        showProductList()
        fadeOutTitle()
        registerFragmentCallback()
    }

    private fun showDialog() {
        PromptDialog(this).show()
    }

    private fun onNextOfferClicked() {
        offersViewModel.showNextOffer()
    }

    /**
     * Finish.Plain shows plain text, while Finish.Paged and Next show text with the page and page
     * count.
     */
    private fun updateButton(button: ValsaVikUiState) = with(binding.valsaVikButton) {
        when (button) {
            is ValsaVikUiState.Finish.Plain ->
                setText(button.textRes)
            is ValsaVikUiState.Finish.Paged ->
                setPagingText(button.textRes, button.page, button.pageCount)
            is ValsaVikUiState.Next ->
                setPagingText(button.textRes, button.page, button.pageCount)
        }
        // The click handler captures the state passed to this call and is held in
        // compositeDisposable so it is released with it.
        compositeDisposable.add(clicks(this) {
            when (button) {
                is ValsaVikUiState.Finish -> showDialog()
                is ValsaVikUiState.Next -> onNextOfferClicked()
            }
        })
    }

    private fun showProductList() {
        // The header is hidden because this screen shows its own offer title and description.
        val productsListFragment = ProductsListFragment.newInstance(
                firebaseScreen = firebaseScreen(),
                promotionId = promotionId(),
                screenType = ProductListScreenType.Promotion,
                showHeader = false)
        supportFragmentManager.commit {
            // Enter slides in from the right, and exit slides out to the left, matching forward
            // paging.
            setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
            )
            t(
                    binding.productListContainer.id,
                    productsListFragment,
                    "ProductListFragment"
            )
        }
    }

    private fun bindOfferDetails(incompleteOffer: IncompleteOffer) {
        bindTitle(incompleteOffer.id)
        bindDescription(incompleteOffer.description)
        bindExpiryDate(incompleteOffer.expiryDate)
    }

    /**
     * Fades whichever title is visible: the expanded container or the toolbar title. updateHeader
     * runs only after it is invisible.
     */
    private fun fadeOutTitle() {
        val animationDuration = resources
                .getInteger(R.integer.incomplete_offers_fade_in_duration).toLong()
        binding.apply {
            val isExpanded = isAppBarExpanded(promotionAppBarLayout)
            val view = if (isExpanded) {
                expandedToolbarContainer
            } else {
                toolbarTitle
            }
            view
                    .animate()
                    .alpha(0f)
                    .setDuration(animationDuration)
                    .withEndAction {
                        updateHeader()
                        // When collapsed, the app bar is expanded instead of fading the toolbar
                        // title back in. When expanded, the container fades back to full opacity.
                        if (!isExpanded) {
                            expandAppBar()
                        } else {
                            view
                                    .animate()
                                    .alpha(1f)
                                    .setDuration(animationDuration)
                                    .setListener(null)
                        }
                    }
        }
    }

    companion object

}
