/*
 * Shows a paged product list for the forgotten favourites step, configured by a slot type read
 * from the arguments bundle. setupLayout installs the RecyclerView and requests the first page.
 * setupUiBindings then collects product lists, one-shot view effects and quantity changes from the
 * view model while the view is started or resumed, and observes load state to switch between the
 * content and error children. Taps and quantity edits from the list adapter come back through the
 * callback interfaces and are passed to the view model or to navigators. The host activity must
 * implement ScreenView, which receives rendered states and screen-shown notifications.
 */
package app.productlist

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductListener
import app.melbelio.ProductQuantityFragment
import app.databinding.ForgottenFavouritesFragmentBinding
import app.formatting.LoadState
import app.mapping.toSharedQuantity
import app.navigation3.ConflictClickCommand
import app.navigation3.PersonaliseMessageNavigator
import app.navigation3.ProductNavigator
import app.navigation3.SessionResetNavigator
import app.productlist.adapter.ProductListAdapter
import app.promotion.navigation.PromotionData
import app.promotion.navigation.PromotionNavigator
import app.promotion.navigation.promotionNavigatorLazy
import app.product.quantity.QuantityFormatter
import app.caldetia.errors.CaldeTiaError
import app.snackbar.helpers.getDrawableCompat
import app.search4.ConflictInformationViewStateProvider
import app.connectivity.ConnectivityHandler2
import decoration.InsetDividerDecoration
import app.extensions2.addOnBottomReachedListener
import app.extensions2.showDepositReturnSheet
import app.extensions2.viewLifecycleScope
import callbacks.ProductListCallbacks
import callbacks.ProductQuantityCallbacks
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.R
import com.alrato.groceries.features.checkout.forgottenfavourites.model.ForgottenFavouritesViewEffect
import com.alrato.groceries.features.personalisedmessage.MessageMode
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.slot.model.SlotType
import com.alrato.ui.recyclerview.ControlledScrollLayoutManager
import conflict.extensions.hasTrigger
import dagger.hilt.android.AndroidEntryPoint
import forgottenfavourites.ForgottenFavouritesViewModel
import forgottenfavourites.ForgottenFavouritesViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import search.list.SearchListItem
import productlist.SearchListController

/** Fragment class for the forgotten favourite list. */
@AndroidEntryPoint
internal class ForgottenFavouritesFragment() :
    ForgottenFavouritesFragmentBase<ForgottenFavouritesFragmentBinding>(),
    ProductListCallbacks,
    ProductQuantityCallbacks,
    ViewedProductListener {

    internal companion object {
        /**
         * Each entry's ordinal is used directly as the ViewFlipper child index, so reordering the
         * entries changes which child is displayed.
         */
        private enum class ChildState {
            CONTENT,
            ERROR
        }
    }

    /**
     * Set in onFragAttach from the host context and cleared in onFragDetach; it is null outside
     * that window, so every use goes through a safe call.
     */
    private var listener: ScreenView? = null

    @Inject
    lateinit var assistedFactory: ForgottenFavouritesViewModel.AssistedFactory

    @Inject
    lateinit var connectivityHandler: ConnectivityHandler2

    @Inject
    lateinit var conflictInformationViewStateProvider: ConflictInformationViewStateProvider

    /**
     * The factory lambda runs on first access of viewModel and needs the "slot_type" argument;
     * slotType!! throws if the argument is absent or not a SlotType.
     */
    private val viewModel by createViewModelLazy(
        ForgottenFavouritesViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
    ) {
        val bundle = requireArguments()
        // From API 33 the typed getSerializable overload is used; older versions use the untyped
        // call with a safe cast, which gives null on a type mismatch.
        val slotType =
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("slot_type", SlotType::class.java)
            } else {
                bundle.getSerializable("slot_type") as? SlotType
            }
        ForgottenFavouritesViewModelFactory(assistedFactory, slotType!!, screenName)
    }

    /**
     * The providers are lambdas, so the layout manager and adapter are read from the RecyclerView
     * each time they are needed; both casts fail if this controller is used before
     * setupRecyclerView has run.
     */
    private val sectionAdapter: SearchListController by lazy {
        SearchListController(
            layoutManagerProvider = { getScrollLayoutManager() },
            adapterProvider = { getProductAdapter() },
        )
    }

    /**
     * Storing the slot type and flow flags in arguments, not in fields, lets them survive
     * recreation, because the system rebuilds fragments through the no-argument constructor.
     */
    constructor(slotType: SlotType) : this() {
        arguments =
            bundleOf("slot_type" to slotType, "is_forgotten_favourites_flow" to true, "is_simplified_version" to true)
    }

    override fun setupBinding(): ForgottenFavouritesFragmentBinding = ForgottenFavouritesFragmentBinding.inflate(layoutInflater)

    override val logTag: String get() = "ForgottenFavouritesFragment"

    override val screenName: FirebaseScreen.ForgottenFavourites get() = FirebaseScreen.ForgottenFavourites

    /**
     * The adapter and layout manager are installed before the first page is requested, because
     * sectionAdapter reads both from the RecyclerView.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupRecyclerView()
        viewModel.loadFirstPage()
    }

    override fun setupUiBindings() {
        viewLifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
            // restarts them when it returns, so product lists and view effects are not handled
            // while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.products.collect { submitElements(it) }
                }
                launch {
                    viewModel.events.collect(::handleViewEffect)
                }
            }
        }

        viewModel.stateLiveData.observe(viewLifecycleOwner, ::renderState)

        viewLifecycleScope.launch {
            // Accessibility announcements are made only while the view is RESUMED; each emitted
            // quantity is converted with toSharedQuantity, formatted and read out in the trolley
            // announcement string.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.quantities.collect {
                    binding.recyclerView.announceForAccessibility(
                        getString(
                            R.string.now_in_trolley_announcement,
                            QuantityFormatter.formatQuantity(
                                context = requireContext(),
                                quantity = it.toSharedQuantity(),
                            ),
                        ),
                    )
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = ProductListAdapter(
            listener = this,
            trolleyListener = this,
            viewedItemsHandler = this,
            isSearch = false,
            hasCountElement = false,
            conflictInformationViewStateProvider = conflictInformationViewStateProvider
        )
        // itemAnimator is set to null, which turns off item change animations. addDivider receives
        // the layout manager assigned on the line before, cast to LinearLayoutManager.
        with(binding.recyclerView) {
            layoutManager = ControlledScrollLayoutManager(requireContext())
            itemAnimator = null
            addDivider(layoutManager as LinearLayoutManager)

            // Reaching the bottom of the list calls showEmptyState on the view model.
            addOnBottomReachedListener { viewModel.showEmptyState() }
        }
    }

    private fun addDivider(layoutManager: LinearLayoutManager) {
        // If the divider drawable cannot be resolved, no decoration is added. The swipe callback
        // comes from the adapter, so this must run after the adapter is assigned or the cast in
        // getProductAdapter fails.
        val dividerDrawable = requireContext().getDrawableCompat(R.drawable.product_list_item_divider) ?: return
        binding.recyclerView.addItemDecoration(
            InsetDividerDecoration(
                requireContext(),
                layoutManager.orientation,
                dividerDrawable,
                ruleSet = getProductAdapter().createSwipeCallback(),
                overrideMarginRes = 0,
            ),
        )
    }

    private fun getProductAdapter(): ProductListAdapter = binding.recyclerView.adapter as ProductListAdapter

    private fun getScrollLayoutManager() = binding.recyclerView.layoutManager as ControlledScrollLayoutManager

    private fun submitElements(elements: List<SearchListItem>) {
        // An empty list is ignored, so the items already shown stay on screen rather than being
        // cleared.
        if (elements.isEmpty()) {
            return
        }

        sectionAdapter.updateItems(elements)
    }

    private fun handleViewEffect(viewEffect: ForgottenFavouritesViewEffect) {
        when (viewEffect) {
            is ForgottenFavouritesViewEffect.ConflictDetected ->
                handleConflict(viewEffect.conflict)
        }
    }

    /**
     * hasTrigger decides the path. With a trigger, the command shows its dialog. Without one, no
     * dialog is shown and the session reset navigation follows handleClick.
     */
    private fun handleConflict(conflict: CachedConflict) {
        ConflictClickCommand(
            conflict = conflict,
            displayDialog = conflict.hasTrigger(),
            logger = logger,
        ).handleClick()
        if (!conflict.hasTrigger()) {
            SessionResetNavigator().navigate()
        }
    }

    /**
     * LOADING only resets the scroll position. HAS_CONTENT shows the content child. Both error
     * states go through showStateOrError. HAS_CONTENT and any other state are reported to the host
     * only while the fragment is visible.
     */
    private fun renderState(state: LoadState) {
        when (state) {
            LoadState.LOADING -> showLoading()

            LoadState.HAS_CONTENT -> {
                showContent()
                if (isCurrentlyVisible) {
                    listener?.renderScreen(state)
                }
            }

            LoadState.NETWORK_ERROR -> showStateOrError(state, CaldeTiaError.NO_NETWORK)

            LoadState.GENERIC_ERROR -> showStateOrError(state, CaldeTiaError.REQUEST_FAILED)

            else -> if (isCurrentlyVisible) listener?.renderScreen(state)
        }
    }

    private fun showStateOrError(
        screenState: LoadState,
        errorType: CaldeTiaError,
    ) {
        // While the view model is still loading, the error state is passed to the host instead of
        // being shown. Otherwise the error child is shown with retry as its action. For example,
        // NETWORK_ERROR after loading has finished shows NO_NETWORK, and retry reloads the first
        // page.
        if (viewModel.isLoading) {
            if (isCurrentlyVisible) {
                listener?.renderScreen(screenState)
            }
        } else {
            showError(errorType, ::retry)
        }
    }

    fun showContent() {
        with(binding) {
            viewFlipper.displayedChild = ChildState.CONTENT.ordinal
        }
    }

    fun showError(
        errorType: CaldeTiaError,
        action: () -> Unit,
    ) {
        with(binding) {
            viewFlipper.displayedChild = ChildState.ERROR.ordinal
            errorView.showError(errorType, action)
        }
    }

    fun showLoading() {
        // Showing loading does not change the flipper child; it only resets the scroll through
        // sectionAdapter.
        sectionAdapter.resetScroll()
    }

    fun retry() {
        viewModel.loadFirstPage()
    }

    override fun onCategorySelected(categoryId: String) {
    }

    override fun onProductClick(
        product: Product,
        position: Int,
    ) {
        // When offline, a dialog is shown and the favourite state is left unchanged.
        if (!connectivityHandler.isConnected()) {
            showNoNetworkErrorDialog()
            return
        }

        // A tap on a favourite removes it from favourites; on any other product it adds it.
        if (product.isFavourite) {
            viewModel.removeProductFromFavourites(product)
            return
        }

        viewModel.addProductToFavourites(product, position, screenName)
    }

    override fun onProductAddClick(
        product: Product,
        position: Int,
    ) {
        // The tap is recorded with a finding method derived from the screen name before the
        // product page opens with both the forgotten-favourites and simplified flags set.
        viewModel.onProductTapped(product, position, FindingMethod.fromScreen(screenName))

        ProductNavigator(
            context = requireContext(),
            lineNumber = product.lineNumber,
            productId = product.productId,
            hasPromotion = product.isPromotionVisible,
            promotionDescription = product.promotionText,
            position = position,
            screenName = screenName,
            isForgottenFavouritesFlow = true,
            isSimplifiedFlow = true,
        ).openProduct()
    }

    override fun onViewedProductChanged(viewedProduct: ViewedProduct) {
        viewModel.trackViewedProduct(viewedProduct)
    }

    override fun onViewedProductsCleared() {
        // launchWhenCreated delays the viewed-products stream setup until the view lifecycle is at
        // least CREATED.
        viewLifecycleScope.launchWhenCreated {
            viewModel.initViewedProductsStream(screenName)
        }
    }

    override fun onQuantityChanged(
        product: Product,
        quantity: Quantity,
        position: Int,
    ) {
        // The quantity update and the host notification are not run directly; they are passed as
        // the action of errorHandler.showNoNetworkErrorWithAction.
        errorHandler.showNoNetworkErrorWithAction(binding.root) {
            viewModel.updateQuantity(product, quantity, position)
            listener?.onScreenShown()
        }
    }

    override fun onQuantityUpdated(
        product: Product,
        quantity: Quantity,
        messageMode: MessageMode,
        position: Int,
    ) {
        // Opens the personalised message screen through the fragment's launcher, passing the list
        // position as the index.
        PersonaliseMessageNavigator(
            activity = requireActivity(),
            launcher = launcher,
            product = product,
            quantity = quantity,
            state = messageMode,
            index = position,
        ).openPersonaliseMessage()
    }

    override fun onProductAdded(
        product: Product,
        quantity: Quantity,
        message: String,
        position: Int,
    ) {
        // The base handling runs first, then the view model shows the quantity message and the
        // host is told the screen was shown.
        super.onProductAdded(product, quantity, message, position)
        viewModel.showQuantityMessage(product, quantity, message, position)
        listener?.onScreenShown()
    }

    override fun addProduct(
        product: Product,
        quantity: Quantity,
        position: Int,
    ) {
        // As with onQuantityChanged, adding to the basket and notifying the host are passed as the
        // action of showNoNetworkErrorWithAction.
        errorHandler.showNoNetworkErrorWithAction(binding.root) {
            viewModel.addToBasket(product, quantity, position)
            listener?.onScreenShown()
        }
    }

    override fun onLineNumberSelected(lineNumber: String) {
        viewModel.selectLineNumber(lineNumber)
    }

    override fun onAction(action: PromotionData) {
        // Promotion actions go to actionDispatcher, which is created lazily on first use.
        actionDispatcher.navigate(action)
    }

    override fun onRefresh() {
        // A refresh request opens the deposit return sheet rather than reloading the list.
        this.showDepositReturnSheet()
    }

    override fun onFragAttach(context: Context) {
        // A host that does not implement ScreenView makes attachment fail with
        // IllegalStateException naming the host class.
        listener =
            when (context) {
                is ScreenView -> context
                else -> throw IllegalStateException("${context.javaClass.simpleName} must implement ForgottenFavouritesFragmentContract.ActivityView")
            }
    }

    override fun onFragDetach() {
        listener = null
    }

    private val actionDispatcher: PromotionNavigator by promotionNavigatorLazy()
}
