/*
 * Shows the products from an order that conflict with the trolley, each with its reason, and lets
 * the user act on them or leave. setupBinding inflates the conflicts layout into a ViewStub inside
 * a flipper container and keeps its binding in stub, which every later step reads. setupLayout
 * then builds the list and flips to the content child, and setupUiBindings collects two view model
 * flows: one of screen actions run against this fragment, and one of summaries that refill the
 * list and enable the continue button. List callbacks go either to the view model or to
 * navigation, and closing the screen pops the back stack.
 */
package com.alrato.groceries.features.sytelor.fragments

import android.os.Build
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
import com.alrato.groceries.features.sytelor.dialogs.ShopThisOrderActions
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import trolley.checkout.TrolleyItemMetadata
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import app.search4.ConflictInformationViewStateProvider
import app.hilt.sytelor.ConflictsViewModel
import app.hilt.sytelor.SyteLorConflictsFragmentBase
import app.hilt.sytelor.TrolleyView
import app.conflicts.SyteLorConflictsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FlipperFragmentLayoutBinding
import app.databinding.ShopFromOrderConflictsBinding
import decoration.InsetDividerDecoration
import com.alrato.core.fragments.getViewLifecycleScope
import app.extensions2.navigateWithSelectedTab
import app.extensions2.showDepositReturnSheet
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.solvevan.LoadState
import app.navigation3.ProductCatalogueNavigator2 as ProductCatalogueNavigator
import app.navigation3.ProductNavigator
import app.trolley.list.ProductListAdapter
import app.trolley.list.ProductListListener
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.getDrawableCompat
import app.snackbar.helpers.setStatusBarMode
import app.snackbar.helpers.showAlertOnce

@AndroidEntryPoint
internal class SyteLorConflictsFragment : SyteLorConflictsFragmentBase<FlipperFragmentLayoutBinding>(), TrolleyView, ProductListListener {

    /**
     * Injected by Hilt and handed to the list adapter in setupList, which builds the conflict rows
     * with it.
     */
    @Inject lateinit var conflictInformationViewStateProvider: ConflictInformationViewStateProvider

    /**
     * Set only by bindInflatedView; any read before the stub is inflated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stub: ShopFromOrderConflictsBinding
    /**
     * Fragment-scoped SyteLorConflictsViewModel, used only through the ConflictsViewModel type.
     */
    private val viewModel: ConflictsViewModel by viewModels<SyteLorConflictsViewModel>()

    private fun getAdapter(): ProductListAdapter {
        // The cast relies on setupList having installed a ProductListAdapter; before that, adapter
        // is null and the cast throws.
        return stub.conflictsList.adapter as ProductListAdapter
    }

    /**
     * Its toString(), "CONFLICT_REASON", is the tag passed to showAlertOnce for the conflict
     * reason alert.
     */
    private enum class DialogRequestType {
        CONFLICT_REASON;

        operator fun invoke(): Int {
            return ordinal + dialogRequestIdOffset
        }
    }

    override val screenName: FirebaseScreen.SyteLorConflicts get() = FirebaseScreen.SyteLorConflicts

    override val logTag: String
        get() = "SyteLorConflictsFragment"

    private fun getLayoutId(): Int = R.layout.shop_from_this_order_conflicts_dialog

    override fun setupBinding(): FlipperFragmentLayoutBinding {
        val binding = FlipperFragmentLayoutBinding.inflate(layoutInflater)
        val viewStub = binding.viewStub.viewStub
        viewStub?.layoutResource = getLayoutId()
        // The listener is registered before inflate() so that it fires on this inflation and stub
        // is bound before setupBinding returns.
        binding.viewStub.viewStub?.setOnInflateListener { _, inflated -> bindInflatedView(inflated) }
        binding.viewStub.viewStub?.inflate()
        return binding
    }

    private fun bindInflatedView(inflated: View?) {
        // A null view leaves stub unassigned, so its later uses would throw.
        if (inflated == null) return
        stub = ShopFromOrderConflictsBinding.bind(inflated)
    }

    override fun setupUiBindings() {
        // launchWhenStarted keeps one collection alive and only suspends it while the view is
        // below STARTED, so actions from the view model are handled once the screen is started.
        getViewLifecycleScope().launchWhenStarted {
            viewModel.items.collect { action ->
                logger.logDebug("SyteLorConflictsFragment", message = "Received screen action $action")
                action.perform(this@SyteLorConflictsFragment)
            }
        }

        getViewLifecycleScope().launch {
            // repeatOnLifecycle cancels the summary collection when the view drops below STARTED
            // and starts a new one on return, so the list is refilled from the latest summary.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // listen to summary changes and update the screen accordingly
                viewModel.summary.collect { summary ->
                    getAdapter().submitList(summary.categories)
                    // The continue button is usable only while the summary allows adding all
                    // items; pressing it just closes the screen.
                    stub.continueButton.isEnabled = summary.isAddAllButtonEnabled
                }
            }
        }

        stub.continueButton.bindThrottledTouch {
            closeScreen()
        }
    }

    private fun showContentState() {
        // Only switches when another child is showing, so repeated calls leave the flipper as it
        // is.
        if (binding.flipper.displayedChild != LoadState.CONTENT.position) {
            binding.flipper.displayedChild = LoadState.CONTENT.position
        }
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        // Runs the base setup first, then insets, status bar, header and list, and shows content
        // last so the list already has its adapter.
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupStatusBar()
        setupHeader()
        setupList()
        showContentState()
    }

    private fun setupList() {
        stub.conflictsList.apply {
            val listAdapter = ProductListAdapter(
                listener = this@SyteLorConflictsFragment,
                isConflictsScreen = true,
                conflictInformationViewStateProvider = conflictInformationViewStateProvider
            )
            adapter = listAdapter
            // With no item animator, summary updates from submitList redraw rows without change
            // animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            val linearLayout = (layoutManager as LinearLayoutManager)
            val orientation = linearLayout.orientation
            val context = requireContext()
            // Two decorations share one orientation: the header rule set draws the plain divider
            // and the product rule set draws the divider with margins; both pass 0 for
            // overrideMarginRes.
            addItemDecoration(
                InsetDividerDecoration(
                    context = context,
                    orientation = orientation,
                    divider = context.getDrawableCompat(R.drawable.item_divider)!!,
                    ruleSet = listAdapter.headerDecorator(),
                    overrideMarginRes = 0
                )
            )
            addItemDecoration(
                InsetDividerDecoration(
                    context = context,
                    orientation = orientation,
                    divider = context.getDrawableCompat(R.drawable.item_divider_with_margins)!!,
                    ruleSet = listAdapter.productDecorator(),
                    overrideMarginRes = 0
                )
            )
        }
    }

    private fun setupHeader() {
        val arguments = requireArguments()
        // From API 33 the typed getParcelable overload is used; older versions use the untyped
        // one.
        val information = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(
                "CONFLICTED_PRODUCTS_INFO_ARG",
                ConflictedProductsInformation::class.java
            )
        } else {
            arguments.getParcelable<ConflictedProductsInformation>("CONFLICTED_PRODUCTS_INFO_ARG")
        }
        // A missing argument or list gives 0; with 3 conflicting products, 3 selects the plural
        // form and fills the title's count.
        val count = information?.productsWithConflicts?.size ?: 0
        stub.conflictsTitle.text = resources.getQuantityString(R.plurals.shop_from_this_order_multiple_conflicts_dialog_title, count, count)
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupStatusBar() {
        requireActivity().window.setStatusBarMode(true, 0)
    }

    override fun showError() {
        showNoNetworkErrorDialog()
    }

    override fun clearError() {
        showSslErrorDialog()
    }

    override fun navigateBack() {
        showRequestFailedDialog()
    }

    override fun onDecreaseQuantity(product: Product, position: Int) {
        ProductNavigator(
            context = requireContext(),
            lineNumber = product.lineNumber,
            productId = product.productId,
            hasPromotion = product.isPromotionVisible,
            promotionDescription = product.promotionText,
            position = position,
            screenName = screenName,
            isSimplifiedFlow = true
        ).also {
            // When isEmpty is true, the product screen is reached through the nav graph with the
            // navigator's arguments; otherwise the navigator opens it itself.
            if (viewModel.isEmpty) {
                findNavController().navigateWithSelectedTab(
                    currentScreenId = R.id.shop_from_this_order_conflicts_screen,
                    navigateToId = R.id.navigate_to_product_screen,
                    args = it.arguments
                )
            } else {
                it.openProduct()
            }
        }
    }

    override fun onResolveAll() {
        showDepositReturnSheet()
    }

    override fun onIncreaseQuantity(product: Product, position: Int) {
        errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), viewModel.isOfferEligible) {
            viewModel.onProductViewed(product = product, position = position, firebaseScreen = screenName)
        }
    }

    /**
     * A unit chosen in the quantity-unit dialog adds the product in that unit, as on the order screen.
     */
    override fun addProduct(product: Product, quantity: Quantity, index: Int) {
        errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), viewModel.isOfferEligible) {
            // The finding method is derived from this screen, so items added here are tagged with
            // the conflicts screen.
            val metadata = TrolleyItemMetadata(screen = screenName, findingMethod = FindingMethod.fromScreen(screenName))
            viewModel.addTrolleyItem(product, quantity, metadata, index)
        }
    }

    override fun onProductClick(product: Product) {
        errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), viewModel.isOfferEligible) {
            viewModel.onProductSelected(product)
        }
    }

    override fun onCategoryClick(categoryId: String) {
        viewModel.showCheckout()

        if (viewModel.isEmpty) {
            // Arguments for the similar-products graph: the category and the simplified-version
            // flag.
            val args = bundleOf("category_id" to categoryId, "is_simplified_version" to true)
            findNavController().navigateWithSelectedTab(
                currentScreenId = R.id.shop_from_this_order_conflicts_screen,
                navigateToId = R.id.similar_products_nav_graph,
                args = args
            )
        } else {
            ProductCatalogueNavigator(
                context = requireContext(),
                categoryId = categoryId,
                isSimplifiedFlow = true
            ).start()
        }
    }

    override fun onConflictClick(conflict: CachedConflict) {
        val productConflict = conflict.messages
        // Title falls back from title to longGroup to an empty string; with title null and
        // longGroup "Frozen", the alert is titled "Frozen". A missing reason gives an empty
        // message.
        val title = productConflict?.title ?: productConflict?.longGroup ?: ""
        val reason = productConflict?.reason ?: ""
        val config = AlertConfig(
            title = StringContent.Text(title),
            message = StringContent.Text(reason),
            actions = listOf(ShopThisOrderActions.ContinueShopping, ShopThisOrderActions.ChangeSlot),
        )
        childFragmentManager.showAlertOnce(config, DialogRequestType.CONFLICT_REASON.toString())
    }

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        when (action) {
            // Only DismissAndCloseScreen is handled here; every other action goes to the base
            // class with its tag.
            AlertAction.Defaults.DismissAndCloseScreen -> confirmErrorDialog()
            else -> super.handleDialogAction(action, tag)
        }
    }

    private fun confirmErrorDialog() {
        logger.logDebug("SyteLorConflictsFragment", message = "Confirming error dialog")
        // While the view model is submitting, dismissing the dialog leaves the screen open.
        if (!viewModel.isSubmitting) {
            closeScreen()
        }
    }

    // Pops the navigation back stack, falling back to the back dispatcher when nothing was popped.
    private fun closeScreen() {
        // runCatching also covers findNavController throwing when no NavController is found, which
        // is treated like an empty back stack.
        val popped = runCatching { findNavController().popBackStack() }.getOrDefault(false)
        if (!popped) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        private const val dialogRequestIdOffset: Int = 2_000
    }
}
