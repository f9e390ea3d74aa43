/*
 * Shows a list of products grouped by category, taken from one order whose id comes from the
 * fragment arguments, and lets the user add them to the trolley one at a time or all at once. The
 * view model is built lazily from that order id and screen and publishes a list state and one-off
 * screen actions; each action is applied back to this fragment, which acts as the ConflictsView
 * that opens dialogs, the loading overlay and navigation. The binding must be set up before the
 * layout and UI-binding hooks run, because every later step reads the inflated stub. List
 * callbacks go through the view model, and product or category taps pick a nav-graph or navigator
 * route depending on a view model flag.
 */
package com.alrato.groceries.features.sytelor.fragments

import app.trolley.list.ProductListListener
import app.trolley.list.ProductListAdapter as ShopFromThisOrderAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.clicks.bindThrottledTouch
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.R
import com.alrato.groceries.features.personalisedmessage.MessageMode
import com.alrato.groceries.features.sytelor.dialogs.ShopThisOrderActions
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import conflict.extensions.hasTrigger
import app.search4.ConflictInformationViewStateProvider
import app.databinding.FlipperFragmentLayoutBinding
import app.databinding.SyteLorBinding
import decoration.InsetDividerDecoration
import app.extensions2.navigateWithSelectedTab
import app.extensions2.showDepositReturnSheet
import app.extensions2.viewLifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loading.FullscreenLoadingDialog
import app.navigation3.ConflictClickCommand
import app.navigation3.PersonaliseMessageNavigator
import app.navigation3.ProductCatalogueNavigator2 as ProductCatalogueNavigator
import app.navigation3.ProductNavigator
import app.product.quantity.QuantityFormatter
import app.mapping.toSharedQuantity
import app.hilt.sytelor.ConflictsView
import app.hilt.sytelor.OffersView
import app.hilt.sytelor.SyteLorFragmentBase
import app.conflicts.SyteLorViewModel
import app.conflicts.SyteLorViewModelFactory as ViewModelFactory
import trolley.checkout.TrolleyItemMetadata
import app.snackbar.helpers.FragmentDialogs
import app.snackbar.helpers.StatusBarStyle
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.getDrawableCompat
import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductListener
import app.solvevan.LoadState

class SyteLorFragment : SyteLorFragmentBase<FlipperFragmentLayoutBinding>(),
    ConflictsView,
    ProductListListener,
    ViewedProductListener {

    /**
     * Holds the tag and request code for the fullscreen loading dialog, so the code that shows it
     * and the code that dismisses it use the same key.
     */
    private enum class LoadingDialogType {
        FULLSCREEN_LOADING;

        /**
         * The request code is 2000 plus the ordinal, so FULLSCREEN_LOADING, with ordinal 0, gives
         * 2000.
         */
        operator fun invoke(): Int {
            return 2000 + ordinal
        }
    }

    @Inject
    lateinit var viewModelAssistedFactory: SyteLorViewModel.ViewModelFactory

    @Inject
    lateinit var conflictInformationViewStateProvider: ConflictInformationViewStateProvider

    /**
     * Created as a SyteLorViewModel but used only through the OffersView type. It is built on
     * first access, and at that point it reads the order id from the arguments.
     */
    private val viewModel: OffersView by viewModels<SyteLorViewModel> {
        ViewModelFactory(
            orderId = orderIdOf(),
            firebaseScreen = screenName,
            assistedFactory = viewModelAssistedFactory
        )
    }

    /**
     * Set only by bindStub during setupBinding. Any access before the stub has inflated throws,
     * because the property is lateinit.
     */
    private lateinit var stub: SyteLorBinding

    private fun getLayoutId(): Int = R.layout.shop_from_this_order_layout

    override val screenName: FirebaseScreen.SyteLor
        get() = FirebaseScreen.SyteLor

    override val logTag: String
        get() = "SyteLorFragment"

    /**
     * Sets the stub's layout and inflate listener and then inflates it at once, so stub is bound
     * before the binding is returned. If the proxy holds no ViewStub, all three calls are skipped
     * and stub stays unset.
     */
    override fun setupBinding(): FlipperFragmentLayoutBinding {
        val layoutBinding = FlipperFragmentLayoutBinding.inflate(layoutInflater)
        layoutBinding.viewStub.viewStub?.layoutResource = getLayoutId()
        layoutBinding.viewStub.viewStub?.setOnInflateListener { _, inflated -> bindStub(inflated) }
        layoutBinding.viewStub.viewStub?.inflate()
        return layoutBinding
    }

    /**
     * A null root leaves stub unset rather than failing here.
     */
    private fun bindStub(stubRoot: View?) {
        if (stubRoot != null) {
            stub = SyteLorBinding.bind(stubRoot)
        }
    }

    /**
     * Assumes the list already has a LinearLayoutManager, which setupRecyclerView sets before
     * calling this; any other layout manager makes the cast throw.
     */
    private fun addItemDecorations(listAdapter: ShopFromThisOrderAdapter) {
        val ctx = requireContext()
        stub.listItems.let { list ->
            val lm = list.layoutManager as LinearLayoutManager
            // Holds the layout manager's orientation, not an item count, and both dividers use it.
            val visibleItems = lm.orientation
            val divider = ctx.getDrawableCompat(R.drawable.item_divider)
            // The header rule set draws its divider with no margin override. The divider must
            // resolve, or the `!!` throws.
            list.addItemDecoration(
                InsetDividerDecoration(
                    ctx,
                    visibleItems,
                    divider = divider!!,
                    ruleSet = listAdapter.headerDecorator(),
                    overrideMarginRes = 0
                )
            )
            // Product rows reuse the same drawable, but their inset uses the default margin.
            list.addItemDecoration(
                InsetDividerDecoration(
                    ctx,
                    visibleItems,
                    divider = divider,
                    overrideMarginRes = R.dimen.margin_default,
                    ruleSet = listAdapter.productDecorator()
                )
            )
        }
    }

    private fun setupRecyclerView() {
        // The fragment passes itself twice, once as the product list listener and once as the
        // viewed-product listener.
        val listAdapter = ShopFromThisOrderAdapter(this, this, false, conflictInformationViewStateProvider)

        stub.listItems.apply {
            adapter = listAdapter
            // A null item animator turns off the default change animations when quantities update.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
        }

        // Runs after the adapter is attached, because the decorations read their rule sets from
        // this adapter.
        addItemDecorations(listAdapter)
    }

    private fun configureWindow() {
        StatusBarStyle.setStatusBarMode(requireActivity().window, true, -1)
    }

    private fun showContentState() {
        // Moves the flipper to the content child only when another child is showing.
        if (binding.flipper.displayedChild != LoadState.CONTENT.position) {
            binding.flipper.displayedChild = LoadState.CONTENT.position
        }
    }

    private fun finishIfNoOrderId() {
        if (orderIdOf().isEmpty()) {
            requireActivity().onBackPressed()
        }
    }

    /**
     * The order of calls matters: the toolbar and the list need the stub, and the empty-order
     * check runs last, after the screen is fully set up.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        configureWindow()
        setupInsets()
        setupToolbar()
        setupRecyclerView()
        showContentState()
        // When the order id is missing or empty, this triggers a back press.
        finishIfNoOrderId()
    }

    override fun setupUiBindings() {
        viewLifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED, stop on stop and start
            // again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child launch, because a collect suspends and would block
                // the collector after it.
                launch {
                    viewModel.viewState.collect { offers ->
                        getShopAdapter().submitList(offers.categories)
                        stub.addAllButton.isEnabled = offers.isAddAllButtonEnabled
                    }
                }
                launch {
                    // Each action runs its apply step against this fragment, which is how the
                    // ConflictsView methods below get called.
                    viewModel.actions.collect { action ->
                        logger.logDebug(TAG, message = "Received screen action $action")
                        action.apply(this@SyteLorFragment)
                    }
                }
            }
        }
        // Throttled so that repeated taps in quick succession don't reach the view model many
        // times. The tap is forwarded as viewModel.onBackPressed.
        stub.addAllButton.bindThrottledTouch {
            logger.logDebug(TAG, message = "AddAll Button clicked")
            viewModel.onBackPressed()
        }
        viewLifecycleScope.launch {
            // Quantity changes are announced to accessibility services only while the view is
            // resumed. The announcement uses the formatted quantity.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.onQuantityChanged().collect { quantity ->
                    stub.listItems.announceForAccessibility(
                        getString(
                            R.string.now_in_trolley_announcement,
                            QuantityFormatter.formatQuantity(requireContext(), quantity.toSharedQuantity())
                        )
                    )
                }
            }
        }
    }

    /**
     * Valid only after setupRecyclerView has set the adapter; before that, the cast fails.
     */
    private fun getShopAdapter(): ShopFromThisOrderAdapter =
        stub.listItems.adapter as ShopFromThisOrderAdapter

    override fun onViewedProductsCleared() {
        // Starts a fresh viewed-products stream for this screen once the view lifecycle reaches
        // CREATED.
        viewLifecycleScope.launchWhenCreated {
            viewModel.initViewedProductsStream(screen = screenName)
        }
    }

    override fun onViewedProductChanged(viewedProduct: ViewedProduct) {
        viewModel.trackViewedProduct(viewedProduct)
    }

    override fun onQuantityChanged(product: Product, quantity: Quantity, position: Int) {
        // The eligibility flag and the trolley update are handed to errorHandler's login dialog
        // helper, and the update is passed in as its callback.
        errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), viewModel.isOfferEligible) {
            viewModel.updateTrolleyItemQuantity(product, quantity, createTrackingData(), position)
        }
    }

    override fun addProduct(product: Product, quantity: Quantity, position: Int) {
        errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), viewModel.isOfferEligible) {
            viewModel.addTrolleyItem(product, quantity, createTrackingData(), position)
        }
    }

    /**
     * For an increase, the callback given to the login helper records a product view with its
     * position and screen; it does not change a trolley quantity here.
     */
    override fun onIncreaseQuantity(product: Product, position: Int) {
        errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), viewModel.isOfferEligible) {
            viewModel.onProductViewed(product, position, screenName)
        }
    }

    /**
     * For a decrease, a product navigator is built in simplified-flow mode. With the feature flag
     * on, only its arguments bundle is used, for in-graph navigation; with the flag off, the
     * navigator opens the product itself.
     */
    override fun onDecreaseQuantity(product: Product, position: Int) {
        ProductNavigator(
            context = requireContext(),
            position = position,
            lineNumber = product.lineNumber,
            productId = product.productId,
            hasPromotion = product.isPromotionVisible,
            promotionDescription = product.promotionText,
            screenName = screenName,
            isSimplifiedFlow = true
        ).also {
            if (viewModel.isFeatureEnabled) {
                findNavController().navigateWithSelectedTab(
                    R.id.shop_from_this_order_screen,
                    R.id.navigate_to_product_screen,
                    it.arguments
                )
            } else {
                it.openProduct()
            }
        }
    }

    override fun onProductClick(product: Product) {
        errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), viewModel.isOfferEligible) {
            viewModel.onProductSelected(product)
        }
    }

    override fun onCategoryClick(categoryId: String) {
        // The view-similar event goes to the view model before either navigation route runs.
        viewModel.onViewSimilarClicked()

        if (viewModel.isFeatureEnabled) {
            findNavController().navigateWithSelectedTab(
                R.id.shop_from_this_order_screen,
                R.id.similar_products_nav_graph,
                args = bundleOf(
                    "category_id" to categoryId,
                    "is_simplified_version" to true
                )
            )
        } else {
            ProductCatalogueNavigator(
                requireContext(),
                categoryId = categoryId,
                isSimplifiedFlow = true
            ).start()
        }
    }

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        // The base class handles the action first. Here, only the close-screen dismissal and the
        // add-to-trolley action get extra behaviour, and all other actions are ignored.
        super.handleDialogAction(action, tag)
        when (action) {
            AlertAction.Defaults.DismissAndCloseScreen -> onErrorDialogConfirmed()
            ShopThisOrderActions.AddItemsToTrolley -> addAllItemsToTrolley()
            else -> Unit
        }
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupToolbar() {
        stub.toolbar.run {
            titleView.setText(R.string.order_details_shop_from_order)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener { navigateBackSafely() }
        }
    }

    // Falls back to the back-press dispatcher when the nav controller can't go back.
    private fun navigateBackSafely() {
        // runCatching turns a missing NavController into false, just like an empty back stack.
        // Either way, the activity's back dispatcher handles the press.
        val navigated = runCatching { findNavController().popBackStack() }.getOrDefault(false)
        if (!navigated) requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * A missing argument bundle or key gives an empty string, which finishIfNoOrderId treats as no
     * order.
     */
    private fun orderIdOf() = arguments?.getString("order_id") ?: ""

    override fun showConflicts() {
        AlertConfig(
            title = StringContent.Resources(R.string.shop_from_this_order_add_all_to_trolley),
            message = StringContent.Resources(R.string.shop_from_this_order_add_some_dialog_text),
            actions = listOf(
                ShopThisOrderActions.AddItemsToTrolley,
                AlertAction.Defaults.Dismiss(R.string.cancel_button),
            ),
        ).let {
            // The "add_some_items" tag, in the child fragment manager, keeps this alert to a
            // single copy, separate from the add-all alert.
            FragmentDialogs.showAlertOnce(childFragmentManager, it, "add_some_items")
        }
    }

    override fun showConflictsInfo(conflictsInfo: ConflictedProductsInformation) {
        // The loading overlay is dismissed before navigating, so it doesn't remain over the
        // conflicts screen.
        hideConflicts()
        findNavController().navigateWithSelectedTab(
            R.id.shop_from_this_order_screen,
            R.id.navigate_to_shop_from_this_order_conflicts,
            args = bundleOf("CONFLICTED_PRODUCTS_INFO_ARG" to conflictsInfo)
        )
    }

    override fun hideConflicts() {
        // Looks in parentFragmentManager, the same manager showEmptyConflicts uses, so the
        // "FULLSCREEN_LOADING" tag matches.
        FragmentDialogs.dismissByTag(parentFragmentManager, LoadingDialogType.FULLSCREEN_LOADING.toString())
    }

    /**
     * This, navigateToTrolley and refreshConflicts all hide the loading overlay first and then
     * each shows a different error dialog.
     */
    override fun dismissConflicts() {
        hideConflicts()
        showNoNetworkErrorDialog()
    }

    override fun navigateToTrolley() {
        hideConflicts()
        showRequestFailedDialog()
    }

    private fun addAllItemsToTrolley() {
        logger.logDebug(TAG, message = "ShopThisOrderActions.AddItemsToTrolley: Adding all to trolley")
        viewModel.addAllToTrolley()
    }

    /**
     * The count is passed as the string's format argument, so 5 items becomes the argument "5".
     */
    override fun showItemCount(numberOfItems: Int) {
        AlertConfig(
            title = StringContent.Resources(R.string.shop_from_this_order_add_all_to_trolley),
            message = StringContent.Resources(
                R.string.shop_from_this_order_add_all_dialog_text,
                listOf(numberOfItems.toString())
            ),
            actions = listOf(
                ShopThisOrderActions.AddItemsToTrolley,
                AlertAction.Defaults.Dismiss(R.string.cancel_button),
            ),
        ).also {
            FragmentDialogs.showAlertOnce(childFragmentManager, it, "add_all_items")
        }
    }

    override fun onResolveAll() {
        showDepositReturnSheet()
    }

    override fun onConflictClick(conflict: CachedConflict) {
        // A conflict opens a dialog only when it has a trigger; otherwise displayDialog is false.
        ConflictClickCommand(
            conflict,
            displayDialog = conflict.hasTrigger(),
            logger = logger
        ).handleClick()
    }

    override fun refreshConflicts() {
        hideConflicts()
        showSslErrorDialog()
    }

    private fun onErrorDialogConfirmed() {
        logger.logDebug(TAG, message = "Confirming error dialog")
        // Confirming the error closes the screen only when the view model has no items left;
        // otherwise the user stays on the list.
        if (!viewModel.hasItems) {
            requireActivity().onBackPressed()
        }
    }

    override fun onProductAdded(product: Product, quantity: Quantity, message: String, index: Int) {
        super.onProductAdded(product, quantity, message, index)
        // After the base handling, the quantity update is sent again along with the personalised
        // message and the index.
        viewModel.updateTrolleyItemQuantity(product, quantity, createTrackingData(), index, message)
    }

    override fun showEmptyConflicts() {
        val tag = LoadingDialogType.FULLSCREEN_LOADING.toString()
        val requestCode = LoadingDialogType.FULLSCREEN_LOADING()
        // Returns early when a loading dialog with this tag is already showing, so repeated calls
        // never stack overlays.
        if (FragmentDialogs.isShowingByTag(parentFragmentManager, tag)) {
            return
        }
        FullscreenLoadingDialog().also { dialog ->
            dialog.setTargetFragment(this, requestCode)
            dialog.show(parentFragmentManager, tag)
        }
    }

    override fun onQuantityUpdated(
        product: Product,
        quantity: Quantity,
        state: MessageMode,
        index: Int,
    ) {
        // Opens the personalised-message flow through the fragment's launcher, passing the
        // product, quantity, mode and list index.
        PersonaliseMessageNavigator(
            requireActivity(),
            launcher,
            product,
            quantity,
            state,
            index,
        ).openPersonaliseMessage()
    }

    /**
     * The finding method comes from the same screen that is recorded, so the two values in each
     * trolley update always agree.
     */
    private fun createTrackingData(): TrolleyItemMetadata {
        val screen = screenName
        return TrolleyItemMetadata(
            screen = screen,
            findingMethod = FindingMethod.fromScreen(screen),
        )
    }

    companion object {
        /**
         * Used as the debug log tag, and it has the same value as logTag.
         */
        private const val TAG = "SyteLorFragment"
    }
}
