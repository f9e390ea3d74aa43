/*
 * Shows a screen of offer types plus a browse-by-category fragment, and navigates from them into
 * category listings. Offer types come either from an intent extra or from the view model, while
 * the category always comes from the view model. The list is revealed only once both are present,
 * and whichever of the two observers fires second does the reveal. Error states from the view
 * model go through showScreenState, unless errorMessage() reports a failure; in that case
 * onRequestFailed publishes an error event and leaves the screen. In onCreate, super.onCreate runs
 * before any use of binding, and offer types are fetched only when none were supplied.
 */
package com.alrato.groceries.features.offers

import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.offers.viewmodel.OffersViewModel
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import com.alrato.groceries.shared.models.category.UiCategory
import com.alrato.sdk.services.search.client.model.OfferType
import logging.Logger
import databinding.ActivityOffersBinding
import core.CategoryErrorType
import core.EventBus
import core.ShortcutReporter
import extensions.navigationClicks
import extensions.setIconTint
import extensions.setTrolleyTotal
import extensions.setNavigationVisible
import text.TextFormatter
import offerlist.OffersAdapter
import visibility.hide
import visibility.show
import rxviews.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import browse.OffersNavigator
import browse.OffersBrowseFragment
import browse.OffersBrowseView
import events.ErrorEvent
import navigation.CategoryNavigator
import navigation.SearchNavigator
import navigation.TrolleyNavigator
import network.NetworkMonitor
import screens.ScreenNavigator
import triggers.BarcodeNotifyTrigger
import kotlin.math.abs

/**
 * It's an implementation of OffersActivity to display a list of Offers and
 * a browse by category fragment.
 */
@AppDeepLink
class OffersActivity : BaseOffersActivity(), OffersView, OffersNavigator {

    /**
     * Typed as the interface but created through the viewModels delegate, so the instance is
     * created lazily on first access.
     */
    private val viewModel: OffersViewModelType by viewModels<OffersViewModel>()

    /**
     * Stays unset until the view model emits a category; the code checks isInitialized before
     * showing content or allowing "view all".
     */
    private lateinit var category: UiCategory
    private lateinit var adapter: OffersAdapter

    /**
     * Holds the offer types used by the adapter and by the content checks; the observer refills it
     * in place rather than replacing it.
     */
    private var offerTypes: MutableList<OfferType> = mutableListOf()

    private lateinit var browseFragment: OffersBrowseView

    override fun getDrawerParent(): ConstraintLayout = binding.bottomSheetLayout.bottomSheet

    override fun createBinding(): ActivityOffersBinding = ActivityOffersBinding.inflate(layoutInflater)

    override fun getMiniTrolleyLayout(): View = binding.melbeLioBottomSheetDimEffect.dimEffect

    override fun setupUiBindings() {
        viewModel.price.observe(this) { price -> binding.toolbar.setTrolleyTotal(price) }

        // checkContentAvailable both filters the click and shows the matching error, so a blocked
        // click still gives feedback.
        binding.viewAllOffersText.clicks()
            .filter { checkContentAvailable() }
            .subscribe {
                getString(R.string.categories_list_view_all).let { title ->
                    getString(R.string.browse_offers).let { navigationBarTitle ->
                        CategoryNavigator(
                            this,
                            category.name,
                            true,
                            title,
                            departmentBarTitle = navigationBarTitle,
                            fromOffers = true
                        ).navigate()
                    }
                }
            }.addTo(disposables)
        // After an emission the contents are replaced and pushed to the adapter again. If no
        // category has arrived yet, the taxonomy is refreshed so that the category observer can
        // later reveal the list.
        viewModel.offerTypes.observe(this) { offerTypes ->
            if (offerTypes != null) {
                this.offerTypes.clear()
                this.offerTypes.addAll(offerTypes)
                this.adapter.setItems(this.offerTypes)
                if (this::category.isInitialized) {
                    showScreenState(CategoryErrorType.HAS_CONTENT)
                } else {
                    viewModel.refreshTaxonomy()
                }
            }
        }
        // Mirrors the check at the offer types observer, so content appears whichever of the two
        // arrives last.
        viewModel.category.observe(this) { category ->
            if (category != null) {
                this.category = category
                if (this.offerTypes.isNotEmpty()) {
                    showScreenState(CategoryErrorType.HAS_CONTENT)
                }
            }
        }
        // errorMessage() decides whether the failure ends the screen through onRequestFailed or is
        // shown as a state through showScreenState.
        viewModel.errorMessage.observe(this) { screenState ->
            if (errorMessage()) {
                onRequestFailed()
            } else {
                showScreenState(screenState)
            }
        }
        // Both the continue-shopping button and the dimmed area close the sheet.
        Observable.merge(
            binding.bottomSheetLayout.bottomSheetButtons.continueShoppingTextview.clicks(),
            binding.melbeLioBottomSheetDimEffect.dimEffect.clicks()
        ).subscribe {
            closeMelbeLio()
        }.addTo(disposables)
    }

    /**
     * Returns true only when connected and both category and offer types are present; for example,
     * connected with an empty list shows the generic error and returns false.
     */
    override fun checkContentAvailable(): Boolean =
        if (NetworkMonitor.isConnected()) {
            if (!this::category.isInitialized || offerTypes.isEmpty()) {
                showGenericError()
                false
            } else {
                true
            }
        } else {
            showNetworkError()
            false
        }

    override fun readIntentExtras() {
        super.readIntentExtras()

        if (intent.hasExtra("OFFERS_TYPES_KEY")) {
            // The field is reassigned rather than filled. A non-empty list here lets onCreate skip
            // fetchOfferTypes and seeds the adapter in setupOffers.
            offerTypes = intent.getParcelableArrayListExtra<OfferType>("OFFERS_TYPES_KEY")!!
        }
    }

    /**
     * The fetch is skipped when offer types already exist; setContentView precedes the title,
     * toolbar and list setup that use the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        binding.setLayoutModel(layoutModel())
        setupShortcut()
        if (offerTypes.isEmpty()) {
            viewModel.fetchOfferTypes()
        }

        setContentView(binding.root)
        setupTitles()
        setupToolbar()
        setupOffers()

        BarcodeNotifyTrigger.register(this)

        attachBrowseFragment()
    }

    // Fades the title out while the app bar collapses and fades the toolbar title in once it is gone.
    private fun applyTitleFade(verticalOffset: Int, fadeOffset: TypedValue) {
        // With a title height of 100, a fade value of 0.5 and an offset of -25, alpha is 1 - 25/50
        // = 0.5. At an offset of -75 it becomes -0.5.
        val alpha = 1 - abs(verticalOffset / (binding.offersTitle.height * fadeOffset.float))
        binding.offersTitle.alpha = alpha
        // The toolbar title stays hidden until the large title reaches zero alpha, then takes
        // abs(alpha): in the -75 case above, 0.5.
        binding.toolbarTitle.alpha = if (binding.offersTitle.alpha <= 0) abs(alpha) else 0f
    }

    /**
     * Error states show their message, then hide both the list and the loader; any other state is
     * only logged.
     */
    private fun showScreenState(screenState: CategoryErrorType) {
        with(binding) {
            when (screenState) {
                CategoryErrorType.LOADING -> {
                    offersScrollContainer.hide()
                    indeterminateProgressBar.loadingView.show()
                }
                CategoryErrorType.HAS_CONTENT -> {
                    indeterminateProgressBar.loadingView.hide()
                    offersScrollContainer.show()
                }
                CategoryErrorType.SSL_HANDSHAKE_ERROR -> {
                    showSslHandshakeError()
                    offersScrollContainer.hide()
                    indeterminateProgressBar.loadingView.hide()
                }
                CategoryErrorType.GENERIC_ERROR -> {
                    showGenericError()
                    offersScrollContainer.hide()
                    indeterminateProgressBar.loadingView.hide()
                }
                CategoryErrorType.NETWORK_ERROR -> {
                    showNetworkError()
                    offersScrollContainer.hide()
                    indeterminateProgressBar.loadingView.hide()
                }
                else -> Logger.d("OffersActivity", "toggleOffersList: This state should not happen: $screenState")
            }
        }
    }

    private fun setupShortcut() {
        // Reported on every create, but the view model's shortcut tracking runs only when the
        // launch came from a shortcut.
        ShortcutReporter(this).report(R.string.offers_shortcut_id)
        if (isFromShortcut()) {
            viewModel.trackAppShortcut()
        }
    }

    private fun setupTitles() {
        binding.viewAllOffersText.text = TextFormatter.formatText(getString(R.string.offers_view_all), this)
        // ORs in the underline flag so the existing paint flags are kept.
        binding.viewAllOffersText.paintFlags = binding.viewAllOffersText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.browseOffersTitle.text = TextFormatter.applyFonts(getString(R.string.offers_browse),
            this,
            R.font.gill_sans_nova_semi_bold, R.font.gill_sans_nova_medium)
        // The fade value is resolved on each offset change. post defers the fade to the toolbar
        // title's message queue, where the title height used in the division has been laid out.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val fadeOffset = TypedValue()
            resources.getValue(R.dimen.offers_title_fade_offset, fadeOffset, true)
            binding.toolbarTitle.post {
                applyTitleFade(verticalOffset, fadeOffset)
            }
        })
    }

    private fun attachBrowseFragment() {
        // Reuses a fragment already registered under the tag, otherwise makes a new one; the
        // replace transaction runs only when that fragment is not yet added.
        browseFragment = supportFragmentManager.findFragmentByTag(BROWSE_FRAGMENT_TAG) as OffersBrowseView?
            ?: OffersBrowseFragment.newInstance()
        (browseFragment as Fragment).let {
            if (!it.isAdded) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(binding.browseFragmentContainer.id, it, BROWSE_FRAGMENT_TAG)
                transaction.commit()
            }
        }
    }

    override fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            goBack()
        }
        binding.toolbar.inflateMenu(R.menu.category)
        // Starts invisible; applyTitleFade reveals it as the app bar collapses.
        binding.toolbarTitle.alpha = 0f

        // Navigation clicks are routed through onMenuItemClick, the same handler used for menu
        // items.
        binding.toolbar.navigationClicks()
            .subscribe {
                onMenuItemClick(it)
            }.addTo(disposables)
        binding.toolbar.setNavigationVisible(false)
        // The tint is applied only if the inflated menu provides that icon view.
        binding.toolbar.findViewById<ImageView>(R.id.search_menu_icon)?.let {
            it.setIconTint(R.color.search_bar_trolley_white_icon_color_selector)
        }
    }

    /**
     * Returns true only for the search and trolley items, which it handles by navigating; any
     * other item returns false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search_menu_item -> {
                SearchNavigator(this).navigate()
                true
            }
            R.id.trolley_menu_item -> {
                TrolleyNavigator(this).navigate()
                true
            }
            else -> false
        }
    }

    private fun setupOffers() {
        // The adapter starts with the current list, which may come from the intent, but content is
        // shown here only if a category is already set.
        adapter = OffersAdapter(this).apply {
            setItems(offerTypes)
        }
        binding.offersList.layoutManager = LinearLayoutManager(this)
        binding.offersList.adapter = adapter
        if (this::category.isInitialized && offerTypes.isNotEmpty()) {
            showScreenState(CategoryErrorType.HAS_CONTENT)
        }
    }

    override fun getFirebaseScreen(): FirebaseScreen = FirebaseScreen.Offers

    override fun bindBookedSlot(bookedSlot: BookedSlot) {
        binding.setBookedSlot(bookedSlot)
        setupMelbeLioHeader(bookedSlot, binding.bottomSheetLayout.melbeLioBottomSheetHeader)
    }

    override fun toggleMelbeLioSheet(show: Boolean) {
        super.toggleMelbeLioSheet(show)
        // The base toggle runs first, then the content is adjusted for the new sheet state.
        updateContentForSheet(binding.content, show)
    }

    override fun onOfferTypeSelected(offerType: OfferType) {
        // Unlike the "view all" path, this passes the chosen offer type and its text as well as
        // the category name.
        CategoryNavigator(
            this,
            category.name,
            true,
            getString(R.string.browse_offers),
            offerType.offerType,
            offerType.text,
            true
        ).navigate()
    }

    override fun getScreenTag(): String = "OffersActivity"

    override fun goBack() {
        ScreenNavigator(this).navigate()
    }

    override fun onRequestFailed() {
        // The event carries this activity's hashCode with the failure title; afterwards the screen
        // navigates away the same way as goBack.
        EventBus.events().publish(ErrorEvent.create(Pair(hashCode(), getString(R.string.error_dialog_request_failed_title))))
        ScreenNavigator(this).navigate()
    }

    companion object {
        /**
         * Used both to find an existing browse fragment and to register a new one.
         */
        private const val BROWSE_FRAGMENT_TAG = "BrowseFragment"
    }
}
