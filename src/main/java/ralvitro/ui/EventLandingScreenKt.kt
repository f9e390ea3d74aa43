/*
 * Renders an event landing screen in Compose: a collapsing header scaffold whose body is a lazy
 * list of mixed cards, plus a bottom sheet that asks for notification permission.
 * EventLandingScreen passes the view model in several roles: event sink, tracker, screen source
 * and source of permission effects. HubContent chooses a composable for each item by its runtime
 * type, and user actions go back either as HubEvent or PromptEvent calls on HubScreenEvents or as
 * navigation calls on EventLandingCallbacks. BottomSheetContent collects
 * NotificationsPermissionAction effects and either shows the sheet or launches the system
 * permission request. It tracks a page hit each time the sheet opens or closes.
 */
package ralvitro.ui

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.bottomsheet.BottomSheetConfig
import actionsheet.BottomSheet
import bottomsheetui.notificationsBottomSheetConfig
import app.ui.buttons.IconSize
import carousel.CircularCarouselItem
import melbevo.MelbeVo
import carousel.CircularImageItem
import app.tracking.carousel.CarouselTrackingCallbacks
import carouseltypes.CarouselType
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.snackbar.helpers.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.orders.card.OrderCardView.OrderCardListener
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState
import com.alrato.ui.buttons.SecondaryButton
import contentcards.LargeContentCardCarousel
import contentcards.SmallContentCardCarousel
import contentcards.ContentCardsCarouselHeader
import contentcardsui.SmallContentCarousel
import effects.collectAsEffect
import effects.handlePermissionState
import errorview.ErrorView
import hubevents.HubEvent
import hubevents.HubScreenEvents
import app.events2.PromptEvent
import images.ImageSetup
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.Flow
import app.analytics.content.LargeContentCard
import app.home.ui.ProductPodCarousel
import landing.LandingCarouselState
import landing.LandingScreenCategory
import landing.LandingScreenViewState
import landing.NotificationsPermissionAction
import landing.Title
import landingscreen.LandingScreenViewModel
import ordercards.OrderCardsRow
import ordercards.OrderCardsSlot
import ordercards.maxSize
import productcarouselstate.ProductCarouselViewState
import scaffold.CollapsingHeaderScaffold
import theme.HubBackground
import theme.OrderCardsHeaderBackground
import theme.OrderCardsTitleColor
import app.typography.AlratoTheme
import toolbar.rememberToolbarState
import tracking.ToolbarActionsAnalyticsDelegate

/**
 * Height of the coloured band behind the order cards; the title and cards are drawn in a Column
 * over it and can extend below it.
 */
private val contentHeight: Dp = 180.dp

@Suppress("LongParameterList")
@Composable
fun EventLandingScreen(
	state: LandingScreenViewState,
	externalNavigator: EventLandingCallbacks,
	orderCardsListener: OrderCardListener,
	onLoggedInAndNetworkAvailable: (() -> Unit) -> Unit,
	trackPageHit: (FirebaseScreen) -> Unit,
	viewModel: LandingScreenViewModel,
) {
	AlratoTheme(false) {
		val toolbarState = rememberToolbarState()
		// Keyed on the state instance, so a new state recreates the derived value; the
		// LaunchedEffect below restarts only when the Boolean itself changes.
		val hasError by remember(state) { derivedStateOf { state.content.hasError } }
		// Holds the screen that was tracked last, starting from viewModel.screen; the wrapped
		// trackPageHit below updates it, so ON_RESUME re-tracks whatever was last hit, for example
		// EnableNotifications while the sheet is open.
		var screen by remember { mutableStateOf(viewModel.screen) }

		LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { viewModel.onScreenCreated() }
		LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { trackPageHit(screen) }

		LaunchedEffect(hasError) {
			// Expands the collapsing header when an error appears; a change back to false does
			// nothing.
			if (hasError) toolbarState.expand()
		}

		// Gets viewModel.screen as the screen to track again when the sheet closes, while its page
		// hits also update the local screen used on resume.
		BottomSheetContent(
			hubScreenEvent = viewModel,
			cardsTracker = viewModel,
			screen = viewModel.screen,
			trackPageHit = { newScreen ->
				screen = newScreen
				trackPageHit(newScreen)
			},
			externalNavigator = externalNavigator,
			viewModelState = viewModel.viewEffects
		)

		// The header lambdas ignore the scaffold's scroll parameters, and the header always gets a
		// fixed 224dp.
		CollapsingHeaderScaffold(
			headerHeight = 224.dp,
			toolbarState = toolbarState,
			scrollEnabled = true,
			header = { _, _, _ -> EventHeader(state, viewModel) },
			toolbar = { _, _ -> EventToolbar(state, externalNavigator) },
		) { _ ->
			HubContent(
				state = state,
				externalNavigator = externalNavigator,
				hubScreenEvents = viewModel,
				tracker = viewModel,
				orderCardsListener = orderCardsListener,
				categoryImageSetup = viewModel::categoryImageSetup,
				imageUrlBuilder = viewModel::buildImageUrl,
				onLoggedInAndNetworkAvailable = onLoggedInAndNetworkAvailable,
				onResume = viewModel::onResume
			)
		}
	}
}

@Suppress("LongParameterList")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun BottomSheetContent(
	hubScreenEvent: HubScreenEvents,
	cardsTracker: ToolbarActionsAnalyticsDelegate,
	screen: FirebaseScreen?,
	trackPageHit: (FirebaseScreen) -> Unit,
	externalNavigator: EventLandingCallbacks,
	viewModelState: Flow<NotificationsPermissionAction>,
) {
	// Stays null until the first prompt that asks for the bottom sheet; closing sets a hidden
	// config rather than null, so the effect below can tell "never shown" from "closed".
	var notificationState by remember { mutableStateOf<BottomSheetConfig?>(null) }

	// Null below API 33, which turns both the permission request and the dialog below into no-ops
	// or fallbacks.
	val permissionState = getNotificationsPermissionState(cardsTracker::trackPermissionPromptClick)

	// Sends OpenSettingsPrompt on every resume, including a return from the settings screen opened
	// by onEnable.
	LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
		hubScreenEvent.onPromptEvent(PromptEvent.OpenSettingsPrompt)
	}

	// Runs again on each config change: a visible sheet tracks EnableNotifications, and a hidden
	// one tracks the original screen, unless that screen is null.
	LaunchedEffect(notificationState) {
		notificationState?.let { config ->
			if (config.visible) {
				trackPageHit(FirebaseScreen.EnableNotifications)
			} else if (screen != null) {
				trackPageHit(screen)
			}
		}
	}

	viewModelState.collectAsEffect { viewEffect ->
		if (viewEffect is NotificationsPermissionAction.ShowPermissionPrompt) {
			when {
				// With showBottomSheet the sheet config is set and its buttons record a true or
				// false prompt click; otherwise the system request is launched, which on older
				// devices does nothing because permissionState is null.
				viewEffect.showBottomSheet -> notificationState = notificationsBottomSheetConfig(
					onEnable = {
						cardsTracker.trackPermissionPromptClick(true)
						externalNavigator.openNotificationSettings()
					},
					onDismiss = { cardsTracker.trackPermissionPromptClick(false) }
				)
				else -> permissionState?.launchPermissionRequest()
			}
		}

		// The elvis branch runs only when permissionState is null, since showHubEventDialog
		// returns Unit; older devices then report DisplayNotificationPermissionPrompt(true)
		// directly.
		if (viewEffect is NotificationsPermissionAction.HidePermissionPrompt) {
			permissionState?.showHubEventDialog(hubScreenEvent)
				?: hubScreenEvent.onPromptEvent(PromptEvent.DisplayNotificationPermissionPrompt(true))
		}
	}

	notificationState?.let { config ->
		val onClose: () -> Unit = remember { { notificationState = BottomSheetConfig(visible = false) } }
		// Back is intercepted only while the sheet is visible, and it closes the sheet instead of
		// leaving the screen.
		BackHandler(config.visible, onClose)
		if (config.visible) {
			// The sheet writes its own config changes back here, so notificationState stays the
			// single source of the sheet's visibility.
			val onConfigChange: (BottomSheetConfig) -> Unit = remember { { notificationState = it } }
			BottomSheet(config = config, onConfigChange = onConfigChange)
		}
	}
}

/**
 * Asks the user about notifications, forwarding their answer as a [PromptEvent].
 */
@OptIn(ExperimentalPermissionsApi::class)
fun PermissionState.showHubEventDialog(hubScreenEvent: HubScreenEvents) {
	// Forwards one of three prompt events, depending on which callback handlePermissionState
	// invokes: DismissPrompt, or DisplayNotificationPermissionPrompt with true or with false.
	handlePermissionState(
		{ hubScreenEvent.onPromptEvent(PromptEvent.DismissPrompt) },
		{ hubScreenEvent.onPromptEvent(PromptEvent.DisplayNotificationPermissionPrompt(true)) },
		{ hubScreenEvent.onPromptEvent(PromptEvent.DisplayNotificationPermissionPrompt(false)) }
	)
}

/**
 * The notification permission only exists from API 33, so older devices get no state.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun getNotificationsPermissionState(onPermissionResult: (Boolean) -> Unit): PermissionState? =
	if (Build.VERSION.SDK_INT >= 33) {
		// The caller passes trackPermissionPromptClick as the result callback, so the system
		// dialog's answer is tracked the same way as the sheet's buttons.
		rememberPermissionState("android.permission.POST_NOTIFICATIONS", onPermissionResult)
	} else {
		null
	}

@Suppress("LongParameterList")
@Composable
private fun HubContent(
	state: LandingScreenViewState,
	externalNavigator: EventLandingCallbacks,
	hubScreenEvents: HubScreenEvents,
	tracker: CarouselTrackingCallbacks,
	orderCardsListener: OrderCardListener,
	categoryImageSetup: (String, String, Int, Boolean) -> ImageSetup,
	imageUrlBuilder: (String, Int, Int) -> String,
	onLoggedInAndNetworkAvailable: (() -> Unit) -> Unit,
	onResume: () -> Unit
) {
	// Remembered here, outside the LazyColumn items, so each small carousel keeps its scroll
	// position after its row scrolls out of view and is disposed; key(it.id) ties each state to
	// the carousel id rather than its position in the list.
	val contentCardsListState: Map<Int, LazyListState> =
		state.content.items
			.filterIsInstance<SmallContentCardCarousel>()
			.associateBy({ it.id }, { key(it.id) { rememberLazyListState() } })
	// An error replaces the whole list, and the ON_RESUME effect below exists only while content
	// is shown.
	when {
		state.content.hasError -> {
			ErrorView(Modifier.fillMaxSize(), state.content.error) {
				hubScreenEvents.onHubEvent(HubEvent.Retry)
			}
		}
		else -> {
			LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { onResume() }
			LazyColumn(
				modifier = Modifier
					.wrapContentHeight()
					.fillMaxWidth()
					.background(HubBackground)
			) {
				// Items have no keys, so rows are identified by position; item types that no
				// branch matches render nothing.
				items(state.content.items) { card ->
					when (card) {
						is LandingCarouselState -> CategoriesCarousel(
							state = card,
							externalNavigator = externalNavigator,
							categoryImageSetup = categoryImageSetup,
							tracker = tracker
						)
						is ProductCarouselViewState -> LandingScreenProductPodCarousel(
							carousel = card,
							onLoggedInAndNetworkAvailable = onLoggedInAndNetworkAvailable,
							hubScreenEvents = hubScreenEvents,
							externalNavigator = externalNavigator
						)
						is LargeContentCardCarousel -> LargeCardsCarouselContent(
							carousel = card,
							tracker = tracker,
							imageUrlBuilder = imageUrlBuilder,
							externalNavigator = externalNavigator
						)
						is SmallContentCardCarousel -> SmallCardsCarouselContent(
							carousel = card,
							listStates = contentCardsListState,
							tracker = tracker,
							imageUrlBuilder = imageUrlBuilder,
							externalNavigator = externalNavigator
						)
						is OrdersState -> OrderCards(card.orders, orderCardsListener)
						else -> Unit
					}
				}
			}
		}
	}
}

@Composable
fun OrderCards(
	orders: List<OrderCardState>,
	listener: OrderCardListener
) {
	// The count selects the plural form and is also its format argument, so two orders pick the
	// plural form and print 2.
	val orderCount = orders.size
	// The outer Box stacks the header band and the Column at the same origin, which puts the title
	// 18dp from the top of the band.
	Box {
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(contentHeight)
				.background(OrderCardsHeaderBackground)
		) {
			// Header artwork drawable
			Image(
				painter = painterResource(2131230964),
				contentDescription = null,
				modifier = Modifier.fillMaxWidth(),
				contentScale = ContentScale.FillWidth
			)
		}
		Column(modifier = Modifier.fillMaxSize()) {
			Spacer(Modifier.height(18.dp))
			Text(
				text = pluralStringResource(R.plurals.christmas_order_title, orderCount, orderCount),
				modifier = Modifier.fillMaxWidth(),
				color = OrderCardsTitleColor,
				textAlign = TextAlign.Center,
				style = AlratoTheme.typography.headingSmall
			)
			Spacer(Modifier.height(14.dp))
			MeasuredOrderCards(orders, listener)
		}
	}
}

/**
 * A single card spans the full width less a 16dp margin on each side; several cards
 * take 85% of the width each. The layout is sized to fit the measured cards.
 */
@Composable
fun MeasuredOrderCards(
	orders: List<OrderCardState>,
	listener: OrderCardListener
) {
	// Measuring through SubcomposeLayout lets the card width come from the incoming max width
	// before the row is composed. For example, with maxWidth 1080px at density 2.625, 16dp rounds
	// to 42px, so one card is 996px wide and several cards are 918px each.
	SubcomposeLayout { constraints ->
		val cardWidth = if (orders.size == 1) {
			(constraints.maxWidth - 16.dp.roundToPx() * 2).toFloat()
		} else {
			0.85f * constraints.maxWidth
		}
		// Every root emitted by the row is measured with the same constraints and placed at the
		// origin, and maxSize sets the layout's size from them.
		val placeables = subcompose(OrderCardsSlot.Main) {
			OrderCardsRow(orders = orders, cardWidth = cardWidth.toDp(), listener = listener)
		}.map { it.measure(constraints) }
		val size = maxSize(placeables)
		layout(size.width, size.height) {
			placeables.forEach { it.placeRelative(0, 0) }
		}
	}
}

@Composable
private fun LandingScreenProductPodCarousel(
	carousel: ProductCarouselViewState,
	onLoggedInAndNetworkAvailable: (() -> Unit) -> Unit,
	hubScreenEvents: HubScreenEvents,
	externalNavigator: EventLandingCallbacks
) {
	// A missing or blank title leaves out the coloured background and the title header slot.
	val titleText = carousel.title?.text?.resolve()
	val showTitle = !titleText.isNullOrBlank()
	// Top padding is removed only when the title exists and asks for no spacing; a missing title
	// keeps 28dp.
	val topPadding = if (carousel.title?.hideTopSpacing == true) 0.dp else 28.dp
	Box(modifier = Modifier.fillMaxWidth()) {
		if (showTitle) {
			// showTitle implies that the title is non-null, so the !! below holds; the background
			// grows from 230dp to 302dp when a banner URL exists.
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.height(if (carousel.bannerImageUrl != null) 302.dp else 230.dp)
					.background(carousel.title!!.backgroundColor)
			)
			Spacer(modifier = Modifier.height(28.dp))
		}
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = topPadding)
		) {
			// The callbacks are positional. The header slot shows the title under
			// AlratoTheme(true), followed by an optional 112dp cropped banner.
			ProductPodCarousel(
				carousel,
				carousel.products,
				{
					if (showTitle) {
						AlratoTheme(true) {
							ProductCarouselTitle(title = titleText.orEmpty(), carousel = carousel)
						}
						carousel.bannerImageUrl?.let { bannerImageUrl ->
							Image(
								painter = rememberAsyncImagePainter(
									ImageRequest
										.Builder(LocalContext.current)
										.data(bannerImageUrl)
										.crossfade(true)
										.build()
								),
								contentDescription = null,
								modifier = Modifier
									.fillMaxWidth()
									.height(112.dp),
								contentScale = ContentScale.Crop
							)
						}
					}
				},
				{ lineNumber -> hubScreenEvents.onHubEvent(HubEvent.ProductClick(carousel.id, lineNumber)) },
				{ lineNumber, productId, isFavourite, listName, index ->
					hubScreenEvents.onHubEvent(
						HubEvent.FavouriteClick(carousel.id, lineNumber, productId, isFavourite, listName, index)
					)
				},
				{ product -> externalNavigator.onProductClick(product) },
				{ lineNumber, index ->
					onLoggedInAndNetworkAvailable {
						// Adding, removing and changing the quantity are passed as actions to
						// onLoggedInAndNetworkAvailable, which decides whether to run them;
						// clicks, favourites, unit changes and impressions go straight to the hub
						// events.
						hubScreenEvents.onHubEvent(HubEvent.AddToTrolley(carousel.id, lineNumber, index))
					}
				},
				{ lineNumber, index ->
					onLoggedInAndNetworkAvailable {
						hubScreenEvents.onHubEvent(HubEvent.RemoveFromTrolley(carousel.id, lineNumber, index))
					}
				},
				{ lineNumber, uom, index ->
					hubScreenEvents.onHubEvent(HubEvent.UomChange(carousel.id, lineNumber, uom, index))
				},
				{ lineNumber, quantity, index ->
					onLoggedInAndNetworkAvailable {
						hubScreenEvents.onHubEvent(HubEvent.QuantityChange(carousel.id, lineNumber, quantity, index))
					}
				},
				{ hubScreenEvents.onHubEvent(HubEvent.ViewAllClick) },
				{ lineNumber, index, _ ->
					hubScreenEvents.onHubEvent(HubEvent.ProductImpression(carousel.id, lineNumber, index))
				}
			)
		}
	}
}

@Composable
private fun CategoriesCarousel(
	state: LandingCarouselState,
	externalNavigator: EventLandingCallbacks,
	categoryImageSetup: (String, String, Int, Boolean) -> ImageSetup,
	tracker: CarouselTrackingCallbacks
) {
	// The click lambdas are not composable, so names are resolved through the captured resources.
	val resources = LocalContext.current.resources
	when {
		// Loading shows a placeholder item; an error or any other state renders nothing.
		state.isLoading -> {
			CircularCarouselItem()
		}
		state.hasItems -> {
			// A category click is tracked first and then passed to navigation with its resolved
			// name and offer flag.
			CategoriesCarouselContent(
				title = state.title,
				viewAllText = state.viewAll.text.resolve(resources),
				categories = state.items,
				onCategoryClick = { index, item ->
					val name = item.name.resolve(resources)
					tracker.trackCategoryClick(index, item.id, name)
					externalNavigator.onCategoryClick(index, item.id, name, item.style.isOffer)
				},
				categoryImageSetup = { item, index ->
					categoryImageSetup(item.id, item.name.resolve(resources), index, item.style.isOffer)
				},
				onViewAll = {
					tracker.trackViewAllCategoriesClick()
					externalNavigator.onCategoryViewed(state.viewAll.id)
				}
			)
		}
		state.hasError -> Unit
		else -> Unit
	}
}

@Suppress("LongParameterList")
@Composable
private fun CategoriesCarouselContent(
	title: Title,
	viewAllText: String,
	categories: PersistentList<LandingScreenCategory>,
	onCategoryClick: (Int, LandingScreenCategory) -> Unit,
	categoryImageSetup: (LandingScreenCategory, Int) -> ImageSetup,
	onViewAll: () -> Unit
) {
	// A title with no text gives an empty header string.
	ContentCardsCarouselHeader(title = title.text?.resolve() ?: "", style = title.textStyle)
	CategoryMelbeVo(
		categories = categories,
		onCategoryClick = onCategoryClick,
		categoryImageSetup = categoryImageSetup
	)
	Spacer(modifier = Modifier.height(18.dp))
	SecondaryButton(
		text = viewAllText,
		size = IconSize.Small(),
		modifier = Modifier
			.padding(horizontal = 16.dp)
			.fillMaxWidth(),
		onClick = onViewAll
	)
}

@Composable
private fun CategoryMelbeVo(
	categories: PersistentList<LandingScreenCategory>,
	imageSize: Dp = 70.dp,
	onCategoryClick: (Int, LandingScreenCategory) -> Unit,
	categoryImageSetup: (LandingScreenCategory, Int) -> ImageSetup
) {
	MelbeVo(itemSpacing = 0.dp) {
		// The same index goes to both the image setup and the click handler, so tracking and
		// images agree on position.
		itemsIndexed(categories) { index, category ->
			CircularImageItem(
				painter = buildImagePainter(categoryImageSetup(category, index)),
				label = category.name.resolve(),
				textColor = getTextColor(category.style.isOffer),
				imageSize = imageSize,
				onClick = { onCategoryClick(index, category) }
			)
		}
	}
}

@Composable
private fun ContentCards(
	carousel: LargeContentCardCarousel,
	imageUrlBuilder: (String, Int, Int) -> String,
	onCardClick: (String, String, Int) -> Unit,
	onCardImpression: (String, Int) -> Unit
) {
	// An unbounded wrapContentHeight lets the card measure taller than the incoming max height.
	LargeContentCard(
		carousel,
		Modifier.wrapContentHeight(unbounded = true),
		imageUrlBuilder,
		onCardClick,
		onCardImpression
	)
}

@Composable
private fun LargeCardsCarouselContent(
	carousel: LargeContentCardCarousel,
	tracker: CarouselTrackingCallbacks,
	imageUrlBuilder: (String, Int, Int) -> String,
	externalNavigator: EventLandingCallbacks
) {
	// The type and title are computed once per composition and captured by both the click and the
	// impression callbacks.
	val carouselType = CarouselType.Large(carousel.id)
	val carouselTitle = carousel.title?.resolve()
	ContentCards(
		carousel = carousel,
		imageUrlBuilder = imageUrlBuilder,
		onCardClick = { contentName, deeplink, index ->
			tracker.trackContentCardClick(contentName, carouselTitle, carouselType, index)
			externalNavigator.openDeeplink(deeplink)
		},
		onCardImpression = { contentName, index ->
			tracker.trackContentCardImpression(contentName, carouselTitle, carouselType, index)
		}
	)
}

@Suppress("LongParameterList")
@Composable
private fun SmallCardsCarouselContent(
	carousel: SmallContentCardCarousel,
	listStates: Map<Int, LazyListState>,
	tracker: CarouselTrackingCallbacks,
	imageUrlBuilder: (String, Int, Int) -> String,
	externalNavigator: EventLandingCallbacks
) {
	val carouselType = CarouselType.Small(carousel.id)
	val carouselTitle = carousel.title?.resolve()
	// getValue throws if the id has no entry; HubContent builds the map from the same list of
	// items, so every small carousel shown here has a state.
	SmallContentCarousel(
		carousel,
		listStates.getValue(carousel.id),
		imageUrlBuilder,
		{ contentName, deeplink, index ->
			tracker.trackContentCardClick(contentName, carouselTitle, carouselType, index)
			// The click is tracked before the deeplink opens.
			externalNavigator.openDeeplink(deeplink)
		},
		{ contentName, index ->
			tracker.trackContentCardImpression(contentName, carouselTitle, carouselType, index)
		}
	)
}

/**
 * Builds a painter for the given [ImageSetup].
 * If [imageSetup] is null a painter with no data is returned.
 */
@Composable
private fun buildImagePainter(imageSetup: ImageSetup?): AsyncImagePainter =
	rememberAsyncImagePainter(
		ImageRequest
			.Builder(LocalContext.current)
			.data(imageSetup?.url)
			.crossfade(true)
			.apply {
				// A placeholder and a size are applied only when the setup provides them; a null
				// setup gives a request with null data.
				imageSetup?.placeholder?.let { placeholder(it) }
				if (imageSetup != null) size(imageSetup.size)
			}
			.build()
	)

/**
 * Offer categories use the inverse text colour, and all others use the primary text colour.
 */
@Composable
private fun getTextColor(inverse: Boolean): Color =
	if (inverse) AlratoTheme.colors.textInverse else AlratoTheme.colors.textPrimary
