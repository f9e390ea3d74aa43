/*
 * Defines the rows of the offers screen, each holding how many grid columns it spans and the
 * action it fires when tapped. Offer-type rows, the footer and the separator always span two
 * columns, while category rows span one, or two when expanded. The companion builds the two fixed
 * category cells, Entertaining and Browse Meal Deals, whose labels come from string resources.
 */
package app.offers.state

import app.browse3.BrowseCellAction
import category.TopCategory
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

sealed class OfferListItem(
    val columnSpan: Int,
    val action: OfferAction? = null
) {
    data class OfferTypeItem(
        private val offersAction: OfferAction,
        val title: StringContent
    ) : OfferListItem(columnSpan = 2, action = offersAction)

    object Footer : OfferListItem(columnSpan = 2, action = OfferAction.NoAction)

    /**
     * The separator passes no action, so its action stays null, unlike the footer's NoAction.
     */
    object Separator : OfferListItem(columnSpan = 2)

    data class OfferCategoryItem(
        val id: String,
        val name: StringContent,
        val column: Int,
        val isExpanded: Boolean,
        private val clickAction: BrowseCellAction
    ) : OfferListItem(
        columnSpan = if (isExpanded) 2 else 1,
        OfferAction.OpenCategory(clickAction)
    )

    companion object {

        fun entertainmentItem(column: Int, isExpanded: Boolean): OfferCategoryItem {
            val id = TopCategory.ENTERTAINMENT.id
            val name = StringContent.Resources(R.string.entertaining)
            return OfferCategoryItem(
                id = id,
                name = name,
                column = column,
                isExpanded = isExpanded,
                clickAction = BrowseCellAction.Entertaining(name)
            )
        }

        fun browseItem(column: Int, isExpanded: Boolean): OfferCategoryItem {
            val name = StringContent.Resources(R.string.browse_meal_deals)
            return OfferCategoryItem(
                id = "",
                name = name,
                column = column,
                isExpanded = isExpanded,
                clickAction = BrowseCellAction.ZendaZa(name)
            )
        }
    }
}
