/*
 * Turns a nullable title and a product carousel's title style into a no-argument composable that
 * draws a CarouselHeader.
 */
package ralvitro.ui

import androidx.compose.runtime.Composable
import contentcards.CarouselHeader
import ui.productcarousel.ProductPodCarouselViewState

private class CarouselTitleLambda(
    private val title: String?,
    private val productCarouselViewState: ProductPodCarouselViewState,
) : Function0<Unit> {

    @Composable
    override fun invoke() {
        // A null title draws as empty text; the view state's title must be non-null, or !! throws.
        CarouselHeader(title ?: "", productCarouselViewState.title!!.textStyle)
    }
}
