/*
 * Builds the landing screen's UI state from its loaded data. buildContentState is the entry point:
 * it builds each section from the hub content, the categories, the orders and the theme, and
 * buildItems then arranges them as an optional top item, the categories carousel, and the
 * template's components in template order. The hub content's load state decides which card,
 * small-card and product carousels appear, while the error flags come only from the categories
 * load. buildViewState wraps a content state built this way with the title and the trolley price.
 */
package landing

import app.banner.ContentCardType
import app.banner.LandingTemplate
import app.button.UiState
import app.contentcards.CarouselHeadingStyle.Event as HeadingVariant
import app.contentcards.ContentCardCarouselState
import app.contentcards.LandingComponentState
import app.contentcards.UiSmallContentCardCarousel as SmallContentCardCarouselState
import app.featuretoggle.FeatureToggleHelper
import app.formatting.toComposeColor
import app.formatting.toThemeBackground
import app.mapping.displayPrice
import app.persistent.toPersistentList
import app.caldetia.errors.CaldeTiaError
import com.alrato.commons.firebase.domain.Theme
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.orders.card.state.OrderCardStateFactory
import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.domain.core.content.LandingScreenContent
import com.alrato.sdk.domain.core.content.property.ColorRgb
import com.alrato.sdk.domain.core.content.property.ContentTheme
import com.alrato.sdk.domain.core.product.Price
import toolbar.TrolleyToolbarButtonState
import ui.productcarousel.ProductPodCarouselViewState

/**
 * Keeps no mutable state of its own; feature toggles are read during each build rather than stored
 * here.
 */
internal class LandingScreenStateBuilder(
    private val categoriesCarouselStateProvider: LandingCarouselFactory,
    private val cardsCarouselStateProvider: LandingCarouselMapper,
    private val featureToggleHelper: FeatureToggleHelper,
) {

    fun buildContentState(
        hubContentState: UiState<LandingScreenContent>,
        categoriesState: UiState<List<Category>>,
        ordersAndSlots: LandingScreenOrdersAndSlotData,
        carousels: List<ProductPodCarouselViewState>,
        hasNotificationPermission: Boolean,
        template: LandingTemplate,
        categoryId: String,
        eventName: String,
        theme: Theme?,
    ): LandingScreenContentState {
        // A null theme gives null colors, which the builders in this class replace with
        // LandingColors defaults wherever they resolve colors themselves.
        val categoriesCarouselState = buildCategoriesCarouselState(categoryId, eventName, theme?.titleColor, categoriesState)
        // The nudge needs both the flag from ordersAndSlots and loaded hub content; see
        // buildBookSlotNudge.
        val uiBookSlotNudge = buildBookSlotNudge(hubContentState, ordersAndSlots.showBookSlotNudge, theme?.copyMode, theme?.primaryColor)
        val orderCardsState = buildOrderCardsState(ordersAndSlots.orders)
        val cardCarouselsState = buildCardCarouselsState(hubContentState, theme?.titleColor)
        val smallCardCarouselsState = buildSmallCardCarousels(hubContentState, theme?.titleColor)
        val productCarouselsState = buildProductCarouselsState(hubContentState, carousels)
        val showOptInComponent = template.hasOptInComponent()
        // The opt-in is only considered once the hub content has loaded, so it never appears while
        // the content is loading or has failed.
        val shouldShowOptIn = shouldShowOptIn(hasNotificationPermission, hubContentState is UiState.Content, showOptInComponent)
        val items = buildItems(
            template = template,
            bookSlotNudge = uiBookSlotNudge,
            orderCardsState = orderCardsState,
            categoriesCarouselState = categoriesCarouselState,
            cardsCarouselsState = cardCarouselsState,
            smallCardsCarousels = smallCardCarouselsState,
            productCarouselsState = productCarouselsState,
            displayMarketingOptIn = shouldShowOptIn,
            eventName = eventName,
            primaryColor = theme?.primaryColor,
            copyMode = theme?.copyMode
        ).toPersistentList()
        // Both error flags reflect only the categories load, so a failed hub content load leaves
        // them false. A null error also makes hasNetworkError false.
        return LandingScreenContentState(
            componentsStates = items,
            hasError = categoriesCarouselState.hasError,
            hasNetworkError = categoriesCarouselState.error?.isNoNetwork() == true
        )
    }

    fun buildViewState(
        price: Price,
        contentState: LandingScreenContentState,
        categoryName: String,
    ): LandingScreenViewState {
        return LandingScreenViewState(
            title = categoryName,
            trolleyToolbarButtonState = TrolleyToolbarButtonState(
                amount = price.displayPrice(),
                showAmount = !price.isZero()
            ),
            contentState = contentState,
        )
    }

    private fun buildMarketingOptIn(
        isOnTop: Boolean,
        eventName: String,
        primaryColor: ColorRgb?,
        copyMode: ContentTheme?,
    ): MarketingOptInViewState {
        // The theme color is used for the text and the CTA background, and the primary color for
        // the background and the CTA text, so the two colors swap roles between the body and the
        // button.
        val themeColor = copyMode?.toThemeBackground() ?: LandingColors.lightThemeColor
        val textAndBorderColor = primaryColor?.toComposeColor() ?: LandingColors.defaultTextColor
        return MarketingOptInViewState(
            eventName = eventName,
            textColor = themeColor,
            backgroundColor = textAndBorderColor,
            ctaColor = textAndBorderColor,
            ctaBackgroundColor = themeColor,
            isOnTop = isOnTop
        )
    }

    /**
     * All four conditions must hold, so a disabled toggle or a template without an opt-in
     * component hides the opt-in whatever the permission state.
     */
    private fun shouldShowOptIn(
        hasNotificationPermission: Boolean,
        hasContent: Boolean,
        templateHasOptInComponent: Boolean
    ): Boolean =
        featureToggleHelper.isOrderConfirmationMarketingOptIn &&
            // Don't show opt in if the user has notification permission
            !hasNotificationPermission &&
            // Don't show opt in if there is no content
            hasContent &&
            templateHasOptInComponent

    private fun buildItems(
        template: LandingTemplate,
        bookSlotNudge: UiBookSlotNudge?,
        orderCardsState: OrderCardsState,
        categoriesCarouselState: LandingCarouselState,
        cardsCarouselsState: List<ContentCardCarouselState>,
        smallCardsCarousels: List<SmallContentCardCarouselState>,
        productCarouselsState: List<ProductPodCarouselViewState>,
        displayMarketingOptIn: Boolean,
        eventName: String,
        primaryColor: ColorRgb?,
        copyMode: ContentTheme?,
    ): List<LandingComponentState> {
        // Only one item can sit on top, chosen in this order: order cards if there are any, then
        // the book-slot nudge, then the opt-in. For example, with no orders, no nudge and the
        // opt-in enabled, the opt-in goes on top with isOnTop true.
        val topItem: LandingComponentState? =
            if (orderCardsState.hasOrderCards()) {
                orderCardsState
            } else {
                bookSlotNudge
                    ?: if (displayMarketingOptIn) {
                        buildMarketingOptIn(isOnTop = true, eventName, primaryColor, copyMode)
                    } else {
                        null
                    }
            }

        return buildList {
            topItem?.let(::add)
            // The categories carousel is always present: first when there is no top item, second
            // otherwise.
            add(categoriesCarouselState)
            addAll(
                buildComponents(
                    template,
                    // The opt in goes into the template's components only when it isn't already on top
                    !(topItem is MarketingOptInViewState) && displayMarketingOptIn,
                    smallCardsCarousels,
                    cardsCarouselsState,
                    productCarouselsState,
                    eventName,
                    primaryColor,
                    copyMode
                )
            )
        }
    }

    private fun buildComponents(
        template: LandingTemplate,
        shouldAddMarketingOptIn: Boolean,
        smallCardsCarousels: List<SmallContentCardCarouselState>,
        cardsCarouselsState: List<ContentCardCarouselState>,
        productCarouselsState: List<ProductPodCarouselViewState>,
        eventName: String,
        primaryColor: ColorRgb?,
        copyMode: ContentTheme?,
    ): List<LandingComponentState> {
        // Each occurrence of a carousel type in the template takes the carousel with the next id of that type
        var smallCardCarouselId = 0
        var contentCarouselId = 0
        var productCarouselId = 0
        return buildList {
            template.components.forEach { contentCard ->
                when (contentCard) {
                    // When allowed, each OPT_IN_CARD in the template adds its own opt-in with
                    // isOnTop false; when it is not allowed, the entry adds nothing.
                    ContentCardType.OPT_IN_CARD -> {
                        if (shouldAddMarketingOptIn) {
                            add(buildMarketingOptIn(isOnTop = false, eventName, primaryColor, copyMode))
                        }
                    }
                    ContentCardType.SMALL_CONTENT_CARDS -> {
                        // Ids are incremented before the lookup, so they start at 1. A template of
                        // SMALL, LARGE, SMALL asks for small id 1, large id 1, then small id 2. An
                        // id with no matching carousel adds nothing and does not shift the later
                        // ones.
                        smallCardCarouselId++
                        smallCardsCarousels
                            .find { it.id == smallCardCarouselId }
                            ?.let { add(it) }
                    }
                    ContentCardType.LARGE_CONTENT_CARDS -> {
                        contentCarouselId++
                        cardsCarouselsState
                            .find { it.id == contentCarouselId }
                            ?.let { add(it) }
                    }
                    ContentCardType.PRODUCT_CAROUSEL -> {
                        productCarouselId++
                        productCarouselsState
                            .find { it.id == productCarouselId }
                            ?.let { add(it) }
                    }
                }
            }
        }
    }

    /**
     * Every order gets the same fixed flags, and only the WISMO flag comes from a toggle. An empty
     * order list gives an empty OrderCardsState, which lets the nudge or the opt-in take the top
     * slot.
     */
    private fun buildOrderCardsState(orders: List<OrderCardData>): OrderCardsState {
        return orders.map { OrderCardStateFactory.create(it, showNewAmendIcon = true, isWismoEnabled = featureToggleHelper.isWismoEnabled, showCompactCompletedOrder = false) }
            .toPersistentList()
            .let { OrderCardsState(it) }
    }

    /**
     * Loading and error states come straight from the factory, and only loaded content goes
     * through the null check in buildCategoriesState.
     */
    private fun buildCategoriesCarouselState(
        categoryId: String,
        name: String,
        titleColor: ColorRgb?,
        contentState: UiState<List<Category>>,
    ): LandingCarouselState =
        when (contentState) {
            is UiState.Loading -> categoriesCarouselStateProvider.buildLoadingState()
            is UiState.Content -> buildCategoriesState(categoryId, name, titleColor, contentState.content)
            is UiState.Error -> categoriesCarouselStateProvider.buildErrorState(contentState.errorType)
        }

    private fun buildCategoriesState(
        categoryId: String,
        name: String,
        titleColor: ColorRgb?,
        categories: List<Category>?,
    ): LandingCarouselState =
        if (categories == null) {
            // Loaded content with a null category list is treated as a failed request, so hasError
            // is set in buildContentState.
            categoriesCarouselStateProvider.buildErrorState(CaldeTiaError.REQUEST_FAILED)
        } else {
            categoriesCarouselStateProvider.buildEventCategoryState(categoryId, name, categories, titleColor)
        }

    /**
     * Loading and error each give a single placeholder carousel rather than an empty list; the
     * template lookup in buildComponents still matches carousels by id.
     */
    private fun buildCardCarouselsState(
        contentState: UiState<LandingScreenContent>,
        titleColor: ColorRgb?,
    ): List<ContentCardCarouselState> =
        when (contentState) {
            is UiState.Loading -> listOf(cardsCarouselStateProvider.loadingCarouselState())
            is UiState.Content -> buildCardCarousels(contentState.content, titleColor)
            is UiState.Error -> listOf(cardsCarouselStateProvider.emptyCarouselState())
        }

    private fun buildCardCarousels(
        content: LandingScreenContent,
        titleColor: ColorRgb?
    ): List<ContentCardCarouselState> {
        return content
            .contentCardCarousel
            .map { eventsHubCardCarousel ->
                cardsCarouselStateProvider.toCarouselState(
                    contentCardCarousel = eventsHubCardCarousel,
                    headingStyle = HeadingVariant.Large(
                        textColor = titleColor?.toComposeColor()
                            ?: LandingColors.defaultHeadingColor
                    )
                )
            }
    }

    /**
     * Unlike the large carousels, this gives no placeholder: small carousels disappear entirely
     * while the content is loading or has failed.
     */
    private fun buildSmallCardCarousels(
        contentState: UiState<LandingScreenContent>,
        titleColor: ColorRgb?,
    ): List<SmallContentCardCarouselState> {
        return when (contentState) {
            is UiState.Content -> {
                contentState.content.smallContentCardCarousel.map { smallContentCard ->
                    cardsCarouselStateProvider.toSmallCarouselState(
                        carousel = smallContentCard,
                        headingStyle = HeadingVariant.Large(
                            textColor = titleColor?.toComposeColor()
                                ?: LandingColors.defaultHeadingColor
                        )
                    )
                }
            }
            else -> emptyList()
        }
    }

    private fun buildBookSlotNudge(
        contentState: UiState<LandingScreenContent>,
        showBookSlotNudge: Boolean,
        copyMode: ContentTheme?,
        primaryColor: ColorRgb?,
    ): UiBookSlotNudge? {
        // Returns null when the flag is off, when the hub content is not loaded, or when the
        // content carries no nudge.
        if (!showBookSlotNudge || contentState !is UiState.Content) return null
        return contentState.content.contentBookSlotNudge?.let { bookSlotNudge ->
            UiBookSlotNudge(
                title = bookSlotNudge.title,
                subtitle = bookSlotNudge.subtitle,
                textColor = copyMode?.toThemeBackground() ?: LandingColors.lightThemeColor,
                backgroundColor = primaryColor?.toComposeColor() ?: LandingColors.defaultTextColor,
                contentCta = bookSlotNudge.contentCta?.let {
                    // The CTA swaps the nudge's colors, using the primary color for the text and
                    // the theme color for the background.
                    UiContentCta(
                        label = it.label,
                        textColor = primaryColor?.toComposeColor() ?: LandingColors.defaultTextColor,
                        backgroundColor = copyMode?.toThemeBackground() ?: LandingColors.lightThemeColor,
                        url = it.url
                    )
                }
            )
        }
    }

    private fun buildProductCarouselsState(
        contentState: UiState<LandingScreenContent>,
        productCarouselsState: List<ProductPodCarouselViewState>,
    ): List<ProductPodCarouselViewState> =
        when (contentState) {
            is UiState.Loading -> listOf(
                ProductPodCarouselViewState(
                    isLoadingTabs = true,
                    isLoadingProducts = true,
                )
            )

            is UiState.Content -> {
                // The caller's carousels pass through unchanged, but only once the hub content has
                // loaded.
                productCarouselsState
            }

            is UiState.Error -> {
                // A hub content error drops the caller's product carousels even if they are
                // loaded.
                emptyList()
            }
        }
}
