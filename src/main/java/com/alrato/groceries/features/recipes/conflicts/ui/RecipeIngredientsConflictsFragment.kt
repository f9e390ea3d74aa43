/*
 * Shows a recipe's ingredients that have conflicts as a product list, and turns list callbacks
 * into view-model calls or navigation. While the view is at least STARTED, the view model's state
 * and one-shot effects are collected separately. Ingredient lists go to the adapter, and effects
 * open conflict handling or error dialogs. Trolley changes, product selection and viewed-product
 * tracking go through the view model only when `isOfferEligible` is true; otherwise the login flow
 * opens. The adapter is read back from the RecyclerView, so `setupRecyclerView` must assign it
 * before anything else reads `shopThisOrderAdapter`.
 */
package com.alrato.groceries.features.recipes.conflicts.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.groceries.R
import com.alrato.groceries.features.personalisedmessage.MessageMode
import recipe.conflicts.RecipeIngredientsConflictsViewState
import app.conflict.RecipeIngredientsConflictsViewEffect
import app.conflict.RecipeIngredientsConflictsViewModel
import app.trolley.list.ProductListListener
import app.trolley.list.ProductListAdapter
import com.alrato.groceries.features.sytelor.dialogs.ShopThisOrderActions
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.recyclerview.ControlledScrollLayoutManager
import com.alrato.ui.utils.StringContent
import conflict.extensions.hasTrigger
import app.search4.ConflictInformationViewStateProvider
import app.databinding.RecipeIngredientsConflictsBinding
import decoration.InsetDividerDecoration
import com.alrato.core.fragments.getViewLifecycleScope
import app.extensions2.navigateWithSelectedTab as navigateSafely
import app.extensions2.showDepositReturnSheet
import app.snackbar.helpers.getDrawableCompat
import app.snackbar.helpers.setStatusBarColorRes
import app.snackbar.helpers.showAlertOnce
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation3.ConflictClickCommand
import app.navigation3.LoginNavigator
import app.navigation3.PersonaliseMessageNavigator
import app.navigation3.ProductNavigator
import app.navigation3.SessionResetNavigator
import trolley.checkout.TrolleyItemMetadata as TrackingMetadata
import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductListener

class RecipeIngredientsConflictsFragment : HiltRecipeIngredientsConflictsFragment<RecipeIngredientsConflictsBinding>(),
    ProductListListener,
    ViewedProductListener {

    /**
     * Field-injected and handed to the adapter in `setupRecyclerView`. Being `lateinit`, it throws
     * if read before injection has run.
     */
    @Inject
    lateinit var conflictInformationViewStateProvider: ConflictInformationViewStateProvider

    private val viewModel by viewModels<RecipeIngredientsConflictsViewModel>()
    /**
     * Re-read and cast from the RecyclerView on every access, so it fails if read before
     * `setupRecyclerView` assigns the adapter.
     */
    private val shopThisOrderAdapter: ProductListAdapter
        get() = binding.ingredientsList.adapter as ProductListAdapter

    /**
     * The status bar colour is set first, then the list. `setupRecyclerView` also builds the
     * decorations, which need the adapter already in place.
     */
    protected override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupStatusBarColor()
        setupRecyclerView()
    }

    protected override fun setupUiBindings() {
        super.setupUiBindings()

        // Hands the tap to the back dispatcher, so it behaves exactly like a system back press,
        // including any registered back callbacks.
        binding.continueShoppingButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // `repeatOnLifecycle` cancels both collectors when the view drops below STARTED and
        // restarts them on return. `collect` suspends until its flow ends, so state and events
        // each need their own child coroutine to run side by side.
        getViewLifecycleScope().launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect {
                        onContentState(it)
                    }
                }

                launch {
                    viewModel.events.collect {
                        onViewEffect(it)
                    }
                }
            }
        }
    }

    /**
     * Rebuilt from `viewModel.recipeKey` on every read. It is reused as tracking metadata, as the
     * navigator screen and for the finding method.
     */
    override val screenName: FirebaseScreen.RecipeIngredientsConflicts
        get() = FirebaseScreen.RecipeIngredientsConflicts(
            recipeId = viewModel.recipeKey,
        )

    override val logTag: String
        get() = "RecipeIngredientsConflictsFragment"

    override fun setupBinding(): RecipeIngredientsConflictsBinding {
        return RecipeIngredientsConflictsBinding.inflate(layoutInflater)
    }

    /**
     * Resolving all conflicts on this screen only shows the deposit-return sheet.
     */
    override fun onResolveAll() {
        showDepositReturnSheet()
    }

    /**
     * The category id travels to the similar-products destination under the `CATEGORY_ID` key.
     */
    override fun onCategoryClick(categoryId: String) {
        findNavController().navigateSafely(
            R.id.recipe_ingredients_conflicts_screen,
            R.id.navigate_from_recipe_ingredients_conflicts_to_similar_products,
            bundleOf(CATEGORY_ID to categoryId),
        )
    }

    /**
     * Opens the personalise-message flow through `launcher`, carrying the product, quantity,
     * message mode and list index.
     */
    override fun onQuantityUpdated(
        product: Product,
        quantity: Quantity,
        state: MessageMode,
        index: Int,
    ) {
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
     * Follows the same eligibility gate as `addProduct`, `onProductClick` and
     * `onIncreaseQuantity`: ineligible users go to login and no trolley change is made.
     */
    override fun onQuantityChanged(product: Product, quantity: Quantity, index: Int) {
        if (!viewModel.isOfferEligible) {
            LoginNavigator(requireActivity(), isOAuthEnabled = viewModel.isFavouritesEnabled).navigate()
        } else {
            val trackingMetadata = TrackingMetadata(screenName)
            viewModel.updateTrolleyItemQuantity(product, quantity, trackingMetadata, index)
        }
    }

    override fun addProduct(product: Product, quantity: Quantity, index: Int) {
        if (!viewModel.isOfferEligible) {
            LoginNavigator(requireActivity(), isOAuthEnabled = viewModel.isFavouritesEnabled).navigate()
            return
        }

        // Tracking metadata is built from the current screen, so trolley analytics are tied to
        // this recipe's id.
        val trackingMetadata = TrackingMetadata(screenName)
        viewModel.addTrolleyItem(product, quantity, trackingMetadata, index)
    }

    /**
     * Runs the base handling first, then sends the quantity again together with the personalised
     * message text.
     */
    protected override fun onProductAdded(
        product: Product,
        quantity: Quantity,
        message: String,
        index: Int,
    ) {
        super.onProductAdded(product, quantity, message, index)
        val trackingMetadata = TrackingMetadata(screenName)
        viewModel.updateTrolleyItemQuantity(
            product,
            quantity,
            trackingMetadata,
            index,
            message,
        )
    }

    override fun onProductClick(product: Product) {
        if (!viewModel.isOfferEligible) {
            LoginNavigator(requireActivity(), isOAuthEnabled = viewModel.isFavouritesEnabled).navigate()
        } else {
            viewModel.onProductSelected(product)
        }
    }

    /**
     * The navigator is built only to supply `arguments` and `openProduct` inside `run`. The click
     * is tracked before any navigation starts.
     */
    override fun onDecreaseQuantity(product: Product, position: Int) {
        ProductNavigator(
            context = requireContext(),
            lineNumber = product.lineNumber,
            productId = product.productId,
            hasPromotion = product.isPromotionVisible,
            promotionDescription = product.promotionText,
            position = position,
            screenName = screenName,
            isSimplifiedFlow = true,
        ).run {
            viewModel.trackProductClick(
                product = product,
                position = position,
                screen = screenName,
                findingMethod = FindingMethod.fromScreen(screenName)?.value,
            )

            // With the trolley enabled, the product opens inside this nav graph using the
            // navigator's arguments. Otherwise `openProduct` is used.
            if (viewModel.isTrolleyEnabled) {
                findNavController().navigateSafely(
                    R.id.recipe_ingredients_conflicts_screen,
                    R.id.navigate_to_product_screen,
                    arguments,
                )
            } else {
                openProduct()
            }
        }
    }

    /**
     * Once the viewed products are cleared, the stream is started again for this screen, scoped to
     * the RESUMED state of the view lifecycle.
     */
    override fun onViewedProductsCleared() {
        getViewLifecycleScope().launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.initViewedProductsStream(screenName)
            }
        }
    }

    override fun onIncreaseQuantity(product: Product, position: Int) {
        if (!viewModel.isOfferEligible) {
            LoginNavigator(requireActivity(), isOAuthEnabled = viewModel.isFavouritesEnabled).navigate()
        } else {
            viewModel.onProductViewed(product, position, screenName)
        }
    }

    override fun onViewedProductChanged(viewedProduct: ViewedProduct) {
        viewModel.trackViewedProduct(viewedProduct)
    }

    /**
     * The title falls back from `title` to `longGroup`, then to an empty string. For example, null
     * `messages` gives an empty title and an empty message.
     */
    override fun onConflictClick(conflict: CachedConflict) {
        val msg = conflict.messages
        val title = msg?.title ?: msg?.longGroup.orEmpty()
        val text = msg?.reason.orEmpty()

        // The alert offers two actions: continue shopping or change slot.
        val config = AlertConfig(
            title = StringContent.Text(title),
            message = StringContent.Text(text),
            actions = listOf(
                ShopThisOrderActions.ContinueShopping,
                ShopThisOrderActions.ChangeSlot,
            ),
        )
        // Shown in the child fragment manager under `CONFLICT_REASON_TAG` through `showAlertOnce`.
        childFragmentManager.showAlertOnce(config, CONFLICT_REASON_TAG)
    }

    override fun onProductInfoClick(product: Product) {
        // Only tracking is sent here; no navigation happens.
        viewModel.trackSponsoredProductClick(product.lineNumber)
    }

    private fun setupRecyclerView() {
        // The fragment acts as both the list listener and the viewed-items handler.
        // `isConflictsScreen` switches the adapter into its conflicts mode.
        ProductListAdapter(
            listener = this,
            viewedItemsHandler = this,
            isConflictsScreen = true,
            conflictInformationViewStateProvider = conflictInformationViewStateProvider,
        ).also { productListAdapter ->
            binding.ingredientsList.apply {
                adapter = productListAdapter

                val controlledScrollLayoutManager = ControlledScrollLayoutManager(context)
                layoutManager = controlledScrollLayoutManager
                // Item animations are disabled, so `submitList` updates appear without change
                // animations.
                itemAnimator = null

                val orientation = controlledScrollLayoutManager.orientation
                // The decorations come after the adapter assignment because
                // `createItemDecorations` reads `shopThisOrderAdapter`.
                createItemDecorations(orientation).forEach { addItemDecoration(it) }
            }
        }
    }

    /**
     * Builds two dividers: the plain one follows the adapter's header rules and the margined one
     * its product rules. The `!!` throws if either drawable cannot be resolved.
     */
    private fun createItemDecorations(orientation: Int): List<InsetDividerDecoration> {
        return requireContext().run {
            val divider = getDrawableCompat(R.drawable.item_divider)
            val dividerWithMargins = getDrawableCompat(R.drawable.item_divider_with_margins)
            listOf(
                InsetDividerDecoration(
                    context = this,
                    orientation = orientation,
                    divider = divider!!,
                    ruleSet = shopThisOrderAdapter.headerDecorator(),
                    overrideMarginRes = 0,
                ),
                InsetDividerDecoration(
                    context = this,
                    orientation = orientation,
                    divider = dividerWithMargins!!,
                    ruleSet = shopThisOrderAdapter.productDecorator(),
                    overrideMarginRes = 0,
                ),
            )
        }
    }

    private fun onContentState(viewState: RecipeIngredientsConflictsViewState) {
        // Each new state replaces the whole list. The adapter's diffing decides which rows change.
        shopThisOrderAdapter.submitList(viewState.ingredients)
    }

    private fun onViewEffect(viewEvent: RecipeIngredientsConflictsViewEffect) {
        // The three effects map to one action each. Only a trigger action reaches conflict
        // handling; dismiss and retry show error dialogs.
        when (viewEvent) {
            is RecipeIngredientsConflictsViewEffect.ConflictTriggerAction -> handleConflict(viewEvent.conflict)
            is RecipeIngredientsConflictsViewEffect.ConflictDismissAction -> showNoNetworkErrorDialog()
            is RecipeIngredientsConflictsViewEffect.ConflictRetryAction -> showRequestFailedDialog()
        }
    }

    private fun handleConflict(conflict: CachedConflict) {
        // The click command runs first. When the conflict has no trigger, `handleConflict` then
        // also starts a session reset.
        ConflictClickCommand(conflict, conflict.hasTrigger(), logger = logger).handleClick()

        // A conflict without a trigger also resets the session
        if (conflict.isConflictUnresolved()) {
            SessionResetNavigator().navigate()
        }
    }

    private fun setupStatusBarColor() {
        // Colours the activity's status bar while this screen sets up its layout.
        requireActivity().setStatusBarColorRes(R.color.wEggshell)
    }

    /**
     * True exactly when `hasTrigger()` is false.
     */
    private fun CachedConflict.isConflictUnresolved(): Boolean {
        return !hasTrigger()
    }

    companion object {
        /**
         * The bundle key for the category id, and the fragment tag used for the conflict-reason
         * alert.
         */
        private const val CATEGORY_ID = "category_id"
        private const val CONFLICT_REASON_TAG = "conflict_reason"
    }
}
