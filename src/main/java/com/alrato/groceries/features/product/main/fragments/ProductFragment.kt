/*
 * Hosts the product screen: a Compose tree inside a view-binding fragment, with the callbacks
 * passed to ProductContent wired to navigation, quantity changes or tracking on ProductViewModel.
 * UI data comes from the view model's uiState, while its viewState stream is collected only while
 * the view is STARTED and turned into error dialogs. The fragment arguments supply the line
 * number, analytics params and flow flags that many actions read. The share receiver is registered
 * in onStart and unregistered in onStop, so share results reach the view model only while the
 * fragment is started. Several actions pick in-graph navigation when isRefreshing is true and the
 * activity is a Navigator, and a standalone navigator otherwise.
 */
package com.alrato.groceries.features.product.main.fragments

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import product.attributes.ProductAttributesBottomSheet
import product.viewmodel.BaseBindingFragment
import campaign.CtaType
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.Navigator
import com.alrato.groceries.features.personalisedmessage.MessageMode
import app.product.ProductTab as ProductNavigationAction
import app.product.ErrorState as ProductViewEffect
import com.alrato.groceries.shared.analytics.models.RelayParams
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure as UiUnitsOfMeasure
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.ui.alertbottomsheet.model.AlertAction
import conflict.extensions.hasTrigger
import app.connectivity.ConnectivityHandler2
import app.databinding.common.ComposeFragmentBinding
import navigation.NavigationDestination
import app.navigation.ActivityFinisher
import app.extensions2.navigateWithSelectedTab
import app.extensions2.showDepositReturnSheet as showDepositReturnSchemeDialog
import app.extensions2.viewLifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation3.PersonaliseMessageNavigator
import app.navigation3.CartNavigator
import app.navigation3.ConflictClickCommand
import app.navigation3.ProductCatalogueNavigator2
import app.navigation3.SearchNavigator2
import app.navigation3.SessionResetNavigator
import app.navigation3.ShareTextAction
import productscreen.ProductContent
import app.promotion.navigation.PromotionNavigator
import app.promotion.navigation.promotionNavigatorLazy
import app.mapping.toQuantity
import app.chooser.ChosenComponentReceiver
import navigation.NavigationTab
import theme.AppTheme
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.snackbar.helpers.StatusBarStyle.setStatusBarMode
import app.trolley.uom.TrolleyQuantityUomDialog
import product.viewmodel.ProductViewModel

class ProductFragment : BaseBindingFragment<ComposeFragmentBinding>() {
	/**
	 * Its handler is set in onStart and cleared in onStop, so it forwards share results only
	 * between those two callbacks.
	 */
	@Inject lateinit var shareBroadcastReceiver: ChosenComponentReceiver
	@Inject lateinit var connectivityHandler: ConnectivityHandler2

	private val productViewModel: ProductViewModel by viewModels()

	/**
	 * Receives getNavigationActions as a function reference rather than a map, so the destinations
	 * are computed by that function and not captured here.
	 */
	private val notifier: PromotionNavigator by promotionNavigatorLazy(::getNavigationActions)

	/**
	 * Recomputed on every access. API 33+ uses the typed getParcelable and older versions the
	 * deprecated untyped form. A missing bundle or key yields a default RelayParams().
	 */
	private val analyticsParams: RelayParams
		get() = arguments?.let {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				it.getParcelable(ARG_PRODUCT_ANALYTICS_PARAMS, RelayParams::class.java)
			else
				@Suppress("DEPRECATION") it.getParcelable<RelayParams>(ARG_PRODUCT_ANALYTICS_PARAMS)
		} ?: RelayParams()

	/**
	 * requireNotNull throws IllegalArgumentException when the argument is missing, and screenName
	 * depends on it, so this argument must be set before the fragment is used.
	 */
	private val productLineNumber: String
		get() = requireNotNull(arguments?.getString(ARG_LINE_NUMBER))

	/**
	 * True only when the conflict has no trigger and the favourites-flow argument is set. For
	 * example, hasTrigger = true gives false whatever the flag is. requireArguments throws if the
	 * fragment has no arguments at all.
	 */
	private fun isForgottenFavouritesFlow(hasTrigger: Boolean): Boolean =
		!hasTrigger && requireArguments().getBoolean(ARG_IS_FAVOURITES_FLOW)

	override val screenName get() = FirebaseScreen.ProductInfo(productLineNumber)

	override fun onPersonalisedMessageAdded(product: Product, quantity: Quantity, message: String, index: Int) {
		super.onPersonalisedMessageAdded(product, quantity, message, index)
		// Runs after super, adding the same product, quantity, message and index to the basket.
		productViewModel.addToBasket(product, quantity, message, index)
	}

	override fun setupBinding() = ComposeFragmentBinding.inflate(layoutInflater)
	override val logTag get() = TAG

	override fun handleDialogAction(action: AlertAction, tag: String?) {
		super.handleDialogAction(action, tag)
		// Only DismissAndCloseScreen gets handling beyond super. A throwing popBackStack, such as
		// one with no NavController, and an empty back stack both become false through
		// runCatching, and then the activity is finished with a transition.
		if (action is AlertAction.Defaults.DismissAndCloseScreen) {
			if (runCatching { findNavController().popBackStack() }.getOrDefault(false)) return
			ActivityFinisher(requireActivity()).finishWithTransition()
		}
	}

	// region Lifecycle -------------------------------------------------------------------------------------------------------------------
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Runs once per fragment instance in onCreate, so it is not repeated when only the view is
		// recreated.
		productViewModel.refreshProductData()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return super.onCreateView(inflater, container, savedInstanceState)
			.also {
				// Set before setupUi builds the Compose content.
				binding.composeView.fitsSystemWindows = true
				binding.composeView.setupUi()
			}
	}

	override fun onStart() {
		super.onStart()

		// The handler is installed before registration, so a broadcast arriving right after
		// registering already has a handler. The filter's action matches the intent built in
		// shareProduct.
		shareBroadcastReceiver.setHandler { productViewModel.onPackageClicked(it) }
		ContextCompat.registerReceiver(
			requireContext(),
			shareBroadcastReceiver,
			IntentFilter(SHARE_ACTION),
			ContextCompat.RECEIVER_EXPORTED,
		)
	}

	override fun onStop() {
		super.onStop()

		// Unregistering comes before clearing the handler, the reverse of onStart, so no broadcast
		// arrives after the handler is gone.
		requireContext().unregisterReceiver(shareBroadcastReceiver)
		shareBroadcastReceiver.clearHandler()
	}

	override fun setupLayout(savedInstanceState: Bundle?) {
		super.setupLayout(savedInstanceState)
		setupInsets()
		setupStatusBar()
		// analyticsParams.screen is the previous screen. It falls back to the default RelayParams
		// when no params were passed.
		refreshFavouritesIfNeeded(analyticsParams.screen)
	}

	override fun setupUiBindings() {
		super.setupUiBindings()

		viewLifecycleScope.launch {
			// Collection is cancelled when the view drops below STARTED and restarted when it
			// returns, so no error dialog is shown while stopped.
			viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
				productViewModel.viewState.collect(::onViewEffect)
			}
		}
	}
	// endregion

	// region Actions -------------------------------------------------------------------------------------------------------------------
	private fun onPromotionClicked() {
		// Without conflict data the click does nothing.
		val promotionData = productViewModel.conflictState ?: return
		notifier.navigate(promotionData)
	}

	private fun onOpenZoomedImageClick(fullScreenImageUrl: String) {
		// The image URL travels under IMAGE_URL_EXTRA_KEY to the zoom destination.
		findNavController().navigateWithSelectedTab(
			currentScreenId = R.id.product_screen,
			navigateToId = R.id.action_product_to_image_zoom,
			args = bundleOf(IMAGE_URL_EXTRA_KEY to fullScreenImageUrl)
		)
	}

	// Falls back to the activity's back dispatcher when nothing could be popped
	private fun onBackNavigationClick() {
		if (runCatching { findNavController().popBackStack() }.getOrDefault(false)) return
		requireActivity().onBackPressedDispatcher.onBackPressed()
	}

	private fun retryLoad(firebase: FirebaseScreen) {
		// Called from ProductContent with screenName, which is built from the line number at the
		// moment of the click. The tracking call runs inside the lambda given to
		// showLoginRequiredDialog.
		errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), productViewModel.isOfferEligible) {
			productViewModel.trackProductScreen(0, firebase)
		}
	}

	private fun onReviewsClick(isEntertaining: Boolean) {
		// Rating-bar entry point, so the reviews navigation is tracked as a shortcut rather than a
		// cell.
		navigateToReviews(isEntertaining, isFromRatingBar = true)
	}

	private fun onMinusQuantityClick(quantity: UiQuantity) {
		// Minus goes through setQuantity while plus goes through updateQuantity. Each works on the
		// decremented or incremented UiQuantity mapped to a domain Quantity.
		errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), productViewModel.isOfferEligible) {
			val newQuantity = quantity.decrement().toQuantity()
			productViewModel.setQuantity(newQuantity)
		}
	}

	private fun onPlusQuantityClick(quantity: UiQuantity) {
		errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), productViewModel.isOfferEligible) {
			val newQuantity = quantity.increment().toQuantity()
			productViewModel.updateQuantity(newQuantity)
		}
	}

	private fun onAddPersonalisedCakeToTrolleyClick(uiQuantity: UiQuantity) {
		// With no product loaded, the click is ignored before any dialog is shown.
		val freshProduct = productViewModel.product ?: return
		val quantity = uiQuantity.toQuantity()
		// A product that already has a quantity opens in EDIT mode with the quantity unchanged.
		// Otherwise it opens in ADD_TO_TROLLEY mode with quantity.inc().
		val analyticsAction = if (freshProduct.hasQuantity) MessageMode.EDIT else MessageMode.ADD_TO_TROLLEY
		val quantityToAdd = if (!freshProduct.hasQuantity) quantity.inc() else quantity
		// The list position is read before the dialog, so the navigator gets the value present at
		// click time.
		val analyticsIndex = analyticsParams.position

		errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), productViewModel.isOfferEligible) {
			PersonaliseMessageNavigator(requireActivity(), activityLauncherOf(), freshProduct, quantityToAdd, analyticsAction, analyticsIndex)
				.openPersonaliseMessage()
		}
	}

	private fun onUomClick(uom: UiUnitsOfMeasure) {
		// The listener is registered before the dialog is shown so its result is not missed. It is
		// bound to viewLifecycleOwner, and registering again with the same key replaces the
		// earlier listener.
		parentFragmentManager.setFragmentResultListener(REQUEST_KEY_CHANGE_QUANTITY_UNIT_TYPE, viewLifecycleOwner) { _, bundle ->
			errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), productViewModel.isOfferEligible) {
				// The result is read from SELECTED_ITEM, using the typed getSerializable on API
				// 33+. A missing or non-UnitsOfMeasure value returns from the lambda without
				// changing anything.
				@Suppress("DEPRECATION")
				val unitOfMeasure = (
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
						bundle.getSerializable(SELECTED_ITEM, UnitsOfMeasure::class.java)
					else
						bundle.getSerializable(SELECTED_ITEM)
					) as? UnitsOfMeasure ?: return@showLoginRequiredDialog

				productViewModel.setUnitsOfMeasure(unitOfMeasure)
			}
		}
		// The UI unit is converted by name through safeValueOf. The request key doubles as the
		// dialog's fragment tag.
		TrolleyQuantityUomDialog(UnitsOfMeasure.safeValueOf(uom.name))
			.show(parentFragmentManager, REQUEST_KEY_CHANGE_QUANTITY_UNIT_TYPE)
	}

	private fun openSearch() {
		val appNavigationHandler = requireActivity()
		// In-graph navigation to search on the Browse tab happens only when both conditions hold.
		// Otherwise SearchNavigator2 starts from the activity context.
		if (productViewModel.isRefreshing && appNavigationHandler is Navigator) {
			appNavigationHandler.navigate(
				currentScreenId = R.id.product_screen,
				navigateToId = R.id.navigate_to_search_screen,
				changeTabTo = NavigationTab.BrowseTab,
			)
		} else {
			SearchNavigator2(context = appNavigationHandler).start()
		}
	}

	private fun openSimilarProducts(categoryId: String) {
		// The view model's dialog is dismissed before either navigation path.
		productViewModel.dismissDialog()

		// Unlike isForgottenFavouritesFlow(), these reads default to false when arguments are
		// absent.
		val isSimplifiedVersion = arguments?.getBoolean(ARG_IS_SIMPLIFIED_VERSION) ?: false
		val isForgottenFavouritesFlow = arguments?.getBoolean(ARG_IS_FAVOURITES_FLOW) ?: false

		// Both paths receive the same category id and the same two flags.
		if (productViewModel.isRefreshing && requireActivity() is Navigator) {
			findNavController().navigateWithSelectedTab(
				currentScreenId = R.id.product_screen,
				navigateToId = R.id.similar_products_nav_graph,
				args = bundleOf(
					ARG_CATEGORY_ID to categoryId,
					ARG_IS_SIMPLIFIED_VERSION to isSimplifiedVersion,
					ARG_IS_FAVOURITES_FLOW to isForgottenFavouritesFlow
				)
			)
		} else {
			ProductCatalogueNavigator2(
				context = requireContext(),
				categoryId = categoryId,
				isSimplifiedFlow = isSimplifiedVersion,
				isForgottenFavouritesFlow = isForgottenFavouritesFlow
			).start()
		}
	}

	private fun onConflictCtaClick() {
		productViewModel.cachedConflict?.let { cachedConflict ->
			val isFirstTimeConflict = cachedConflict.hasTrigger()
			ConflictClickCommand(
				conflict = cachedConflict,
				displayDialog = isFirstTimeConflict,
				logger = logger
			).handleClick()
			if (isForgottenFavouritesFlow(isFirstTimeConflict)) {
				SessionResetNavigator().navigate()
			}
		}
	}

	private fun openTrolley() {
		// The view model is notified before the cart opens.
		productViewModel.onGoToOnboardingClick()
		CartNavigator(context = requireContext()).open()
	}

	private fun openAttributesClick() {
		// The sheet gets the line number directly, not the loaded product.
		ProductAttributesBottomSheet(productLineNumber).show(parentFragmentManager, "ProductAttributesBottomSheetFragment")
	}

	// region Product
	private fun openProductDetails() {
		// Tracking fires before navigation. The same pattern holds for disclaimer, ingredients and
		// nutrition.
		trackProductDetailsClick()
		findNavController().navigateWithSelectedTab(
			currentScreenId = R.id.product_screen,
			navigateToId = R.id.action_product_to_details,
			args = bundleOf(ARG_LINE_NUMBER to productLineNumber)
		)
	}

	private fun openDisclaimer() {
		trackDisclaimerClick()
		findNavController().navigateWithSelectedTab(
			currentScreenId = R.id.product_screen,
			navigateToId = R.id.action_product_to_disclaimer,
			args = bundleOf(ARG_LINE_NUMBER to productLineNumber)
		)
	}

	private fun openIngredients() {
		trackIngredientsClick()
		findNavController().navigateWithSelectedTab(
			currentScreenId = R.id.product_screen,
			navigateToId = R.id.action_product_to_ingredients,
			args = bundleOf(ARG_LINE_NUMBER to productLineNumber)
		)
	}

	private fun openNutrition() {
		trackNutritionClick()
		findNavController().navigateWithSelectedTab(
			currentScreenId = R.id.product_screen,
			navigateToId = R.id.action_product_to_nutrition,
			args = bundleOf(ARG_LINE_NUMBER to productLineNumber)
		)
	}

	private fun navigateToReviews(isEntertaining: Boolean, isFromRatingBar: Boolean = false) {
		// When offline, the method returns before tracking, so nothing is tracked for a blocked
		// attempt.
		if (!connectivityHandler.isConnected()) {
			showNoNetworkErrorDialog()
			return
		}
		// With the default isFromRatingBar = false, the click is tracked as a cell CTA. Calls from
		// onReviewsClick are tracked as a shortcut.
		if (isFromRatingBar) trackReviewsShortcut() else trackReviewsClick()
		findNavController().navigateWithSelectedTab(
			currentScreenId = R.id.product_screen,
			navigateToId = R.id.action_product_to_reviews,
			args = bundleOf(ARG_LINE_NUMBER to productLineNumber, ARG_IS_ENTERTAINING to isEntertaining)
		)
	}

	private fun shareProduct() {
		// Without a product id, no PendingIntent is created and nothing is tracked.
		val productId = productViewModel.productId ?: return
		// The fixed request code together with FLAG_UPDATE_CURRENT reuses one PendingIntent for
		// every share. FLAG_MUTABLE lets the chooser fill in the chosen component, and the
		// package keeps the mutable intent explicit. The
		// broadcast carries SHARE_ACTION, which the receiver registered in onStart listens for.
		val intentSender = PendingIntent.getBroadcast(
			requireContext(),
			ID_SHARED_ID,
			Intent(SHARE_ACTION).setPackage(requireContext().packageName),
			PendingIntent.FLAG_UPDATE_CURRENT or
				(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
		).intentSender

		// The page hit is recorded before the share sheet opens.
		trackPageHit(FirebaseScreen.ProductShare)
		ShareTextAction(
			activity = requireActivity(),
			extraText = getString(R.string.share_extra_text, productId),
			intentSender = intentSender,
		).share()
	}
	// endregion

	// region Tracking -------------------------------------------------------------------------------------------------------------------
	private fun trackProductDetailsClick() {
		// Each of these trackers passes the same string as both target and element name, varying
		// only the CTA type.
		trackCtaClick(CtaType.CTA_TYPE_CELL, "ProductDetails", "ProductDetails")
	}

	private fun trackDisclaimerClick() {
		trackCtaClick(CtaType.CTA_TYPE_CELL, "Disclaimer", "Disclaimer")
	}

	private fun trackIngredientsClick() {
		trackCtaClick(CtaType.CTA_TYPE_CELL, "Ingredients", "Ingredients")
	}

	private fun trackNutritionClick() {
		trackCtaClick(CtaType.CTA_TYPE_CELL, "Nutrition", "Nutrition")
	}

	private fun trackReviewsClick() {
		trackCtaClick(CtaType.CTA_TYPE_CELL, "Reviews", "Reviews")
	}

	private fun trackReviewsShortcut() {
		trackCtaClick(CtaType.CTA_TYPE_SHORTCUT, "Reviews", "Reviews")
	}

	private fun trackCtaClick(ctaType: CtaType, ctaTarget: String, elementName: String) {
		// Every tracker here goes through this one call, so all CTA events reach
		// ProductViewModel.trackCtaClick.
		productViewModel.trackCtaClick(ctaType, ctaTarget, elementName)
	}
	// endregion

	// region View effects -------------------------------------------------------------------------------------------------------------------
	private fun onViewEffect(viewEffect: ProductViewEffect) {
		// Only GenericError and NetworkError show the soft dialogs. Every other state is ignored.
		when (viewEffect) {
			is ProductViewEffect.GenericError -> showSoftRequestFailedDialog()
			is ProductViewEffect.NetworkError -> showSoftNoNetworkErrorDialog()
			else -> Unit
		}
	}

	private fun refreshFavouritesIfNeeded(previousScreen: FirebaseScreen) {
		// Only an arrival from FavouritesOnOfferWidget triggers navigateBack on the view model.
		// Every other previous screen is a no-op.
		when (previousScreen) {
			is FirebaseScreen.FavouritesOnOfferWidget -> productViewModel.navigateBack()
			else -> {}
		}
	}

	private fun onNavigationActionClick(action: ProductNavigationAction) {
		// Both similar-products actions end in openSimilarProducts. OpenReviews goes through the
		// connectivity check with the rating-bar flag off. Unlisted actions are ignored.
		when (action) {
			is ProductNavigationAction.DetailsTab -> openProductDetails()
			is ProductNavigationAction.OpenSimilarProductsCta -> openSimilarProducts(action.categoryId)
			is ProductNavigationAction.OpenSimilarProducts -> openSimilarProducts(action.categoryId)
			is ProductNavigationAction.NutritionTab -> openNutrition()
			is ProductNavigationAction.IngredientsTab -> openIngredients()
			is ProductNavigationAction.DisclaimerTab -> openDisclaimer()
			is ProductNavigationAction.OpenReviews -> navigateToReviews(action.isEntertaining)
			else -> Unit
		}
	}
	// endregion

	private fun ComposeView.setupUi() {
		// The composition is disposed when the lifecycle is destroyed.
		setDisposeOnLifecycleDestroyed()
		setContent {
			val systemUiController = rememberSystemUiController()
			// The State object itself, not its current value, is passed to ProductContent.
			val viewState = productViewModel.uiState.collectAsStateWithLifecycle()
			// SideEffect runs after every successful recomposition, reapplying the transparent
			// status bar with dark icons.
			SideEffect {
				systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
			}
			AppTheme {
				// All arguments are positional, so their order must match ProductContent's
				// parameters. References with the same signature, such as the plus and minus
				// handlers that each take a UiQuantity, would still compile if swapped.
				ProductContent(
					viewState,
					::onAddPersonalisedCakeToTrolleyClick,
					::onPlusQuantityClick,
					::onMinusQuantityClick,
					::onUomClick,
					::onPromotionClicked,
					::onNavigationActionClick,
					::openAttributesClick,
					::onOpenZoomedImageClick,
					::onConflictCtaClick,
					::onReviewsClick,
					this@ProductFragment::showDepositReturnSchemeDialog,
					productViewModel::hideLoading,
					productViewModel::refreshProductData,
					::openSearch,
					::openTrolley,
					::shareProduct,
					{ retryLoad(screenName) },
					::onBackNavigationClick,
				)
			}
		}
	}

	private fun setupInsets() {
		// Pads the root view by the status bar inset, which works together with the transparent
		// status bar set in Compose.
		binding.root.applyStatusBarPadding()
	}

	private fun setupStatusBar() {
		setStatusBarMode(requireActivity().window, true, -1)
	}

	private fun getNavigationActions(): Map<Int, NavigationDestination> {
		val appNavigationHandler = requireActivity()
		// This uses the same isRefreshing-and-Navigator condition as openSearch. The map links
		// each target screen id to an action from product_screen, and is empty when the condition
		// fails.
		return if (productViewModel.isRefreshing && appNavigationHandler is Navigator) {
			mapOf(
				R.id.promotion_screen to NavigationDestination.NavigationAction(R.id.product_screen, R.id.navigate_to_promotion_screen),
				R.id.meal_deal_screen to NavigationDestination.NavigationAction(R.id.product_screen, R.id.navigate_to_meal_deal_screen),
				R.id.meal_deals_landing_screen to NavigationDestination.NavigationAction(R.id.product_screen, R.id.navigate_to_meal_deals_landing_screen),
				R.id.category_screen to NavigationDestination.NavigationAction(R.id.product_screen, R.id.navigate_to_category_screen),
			)
		} else {
			emptyMap()
		}
	}

	companion object {
		/**
		 * Public, unlike the other keys. It serves both as the fragment-result request key and as
		 * the dialog tag in onUomClick.
		 */
		const val REQUEST_KEY_CHANGE_QUANTITY_UNIT_TYPE = "change_quantity_unit_type"
		private const val SELECTED_ITEM = "selected_item"
		private const val TAG = "ProductFragment"
		private const val ARG_LINE_NUMBER = "product_line_number"
		private const val ARG_PRODUCT_ANALYTICS_PARAMS = "product_analytics_arguments"
		private const val ARG_IS_FAVOURITES_FLOW = "is_forgotten_favourites_flow"
		private const val ARG_IS_SIMPLIFIED_VERSION = "is_simplified_version"
		private const val ARG_CATEGORY_ID = "category_id"
		private const val ARG_IS_ENTERTAINING = "IS_ENTERTAINING"
		private const val IMAGE_URL_EXTRA_KEY = "IMAGE_URL_EXTRA_KEY"
		/**
		 * Used both in the receiver's IntentFilter and in the shared PendingIntent, so the two
		 * must stay equal.
		 */
		private const val SHARE_ACTION = "com.example.groceries.SHARE"
		/**
		 * Fixed request code for the share PendingIntent built in shareProduct.
		 */
		private const val ID_SHARED_ID = 333
	}
}
