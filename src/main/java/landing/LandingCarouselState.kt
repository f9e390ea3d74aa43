/*
 * Holds everything the landing category carousel needs to draw: heading, view-all link, items, and
 * loading or error flags. The defaults describe an empty carousel with no heading text, drawn in
 * the light theme colour.
 */
package landing

import app.button.RetryState
import app.contentcards.CarouselHeadingStyle
import app.contentcards.LandingComponentState
import app.persistent.PersistentList
import app.persistent.persistentListOf
import landing.UiLandingScreenCategory as LandingScreenCategory
import landing.UiTitle as Title

class LandingCarouselState(
    val title: Title = Title(
        text = null,
        textStyle = CarouselHeadingStyle.Event.Large(
            textColor = LandingColors.lightThemeColor
        )
    ),
    val viewAll: ViewAllEventCategories = ViewAllEventCategories(),
    val items: PersistentList<LandingScreenCategory> = persistentListOf(),
    val isLoading: Boolean = false,
    val error: RetryState? = null
) : LandingComponentState {
    /**
     * Both flags are computed once at construction, not on each read.
     */
    val hasError = error != null
    val hasItems = items.isNotEmpty()
}
