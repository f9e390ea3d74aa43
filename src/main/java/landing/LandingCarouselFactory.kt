/*
 * Builds the landing category carousel's UI state for the loading, error and event cases. For an
 * event, the carousel lists an offers entry for the event first, then one plain entry per supplied
 * category. The heading uses the supplied colour and falls back to the default heading colour when
 * none is given. A view-all link points at the event category.
 */
package landing

import app.button.RetryState
import app.contentcards.CarouselHeadingStyle
import app.datetime.capitalize
import app.formatting.toComposeColor
import app.persistent.toPersistentList
import app.caldetia.errors.CaldeTiaError
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.domain.core.content.property.ColorRgb
import com.alrato.ui.utils.StringContent
import landing.UiLandingScreenCategory as LandingScreenCategory
import landing.UiTitle as Title

internal class LandingCarouselFactory {

    /**
     * The name is a string resource formatted with the event name, and the OFFER style sets this
     * entry apart from the category items.
     */
    private fun buildEventOffersItem(categoryId: String, eventName: String): LandingScreenCategory =
        LandingScreenCategory(
            id = categoryId,
            name = StringContent.Resources(R.string.event_offers, listOf(eventName)),
            style = CarouselItemType.OFFER,
        )

    /**
     * Each category keeps its id and shows its raw name as plain text with the DEFAULT style.
     */
    private fun buildCategoryItems(categories: List<Category>): List<LandingScreenCategory> = categories.map {
        LandingScreenCategory(
            id = it.id,
            name = StringContent.Text(it.name),
            style = CarouselItemType.DEFAULT,
        )
    }

    fun buildEventCategoryState(
        eventCategoryId: String,
        eventName: String,
        categories: List<Category>,
        titleColor: ColorRgb?
    ): LandingCarouselState {
        val title = Title(
            text = StringContent.Resources(R.string.shop_by_category),
            textStyle = CarouselHeadingStyle.Event.Large(
                textColor = titleColor?.toComposeColor()
                    ?: LandingColors.defaultHeadingColor
            )
        )
        // Capitalised once, then reused for both the offers entry and the view-all label, so the
        // two always match.
        val eventCategoryName = eventName.capitalize()
        // The offers entry always comes first, so an empty categories list still yields a one-item
        // carousel.
        val items = buildList {
            add(buildEventOffersItem(eventCategoryId, eventCategoryName))
            addAll(buildCategoryItems(categories))
        }.toPersistentList()

        return LandingCarouselState(
            title = title,
            viewAll = ViewAllEventCategories(
                label = StringContent.Resources(R.string.view_all_event_categories, listOf(eventCategoryName)),
                categoryId = eventCategoryId
            ),
            items = items
        )
    }

    /**
     * Network availability is reported as false only when the error is a network error; every
     * other field keeps its default.
     */
    fun buildErrorState(errorType: CaldeTiaError): LandingCarouselState {
        return LandingCarouselState(
            error = RetryState.create(isNetworkAvailable = !errorType.isNetworkError) { }
        )
    }

    fun buildLoadingState(): LandingCarouselState {
        return LandingCarouselState(isLoading = true)
    }
}
