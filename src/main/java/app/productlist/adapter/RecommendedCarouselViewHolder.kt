/*
 * Shows a row of recommended products inside a RecyclerView list by hosting Jetpack Compose
 * content in an inflated ComposeViewBinding. The secondary constructor builds the binding, and
 * bind then sets the Compose content: a heading row with a view-all link above a
 * ProductPodCarousel fed from item.products. Each carousel callback is a small private class that
 * implements a Kotlin function type, holds the listener and passes its arguments on to one
 * ProductLineListener method in the same order. When the listener is null, bind returns before
 * setting any content, so the ComposeView's content is left as it was.
 */
package app.productlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.databinding.common.ComposeViewBinding
import app.home.ui.ProductPodCarousel
import app.promotion.navigation.PromotionData
import app.snackbar.helpers.clickableWithoutRipple
import app.typography.DefaultTextColor as TextColor
import theme.SurfaceColor as BackgroundColor
import app.typography.ThemeAccess
import theme.AppTheme
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure as UiUnitsOfMeasure
import productlist.ProductLineListener
import search.list.SearchListItem

/**
 * The primary constructor is private, so holders are only created through the parent-based
 * constructor that inflates the binding.
 */
class RecommendedCarouselViewHolder private constructor(
    private val binding: ComposeViewBinding,
    private val listener: ProductLineListener?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates with attachToParent set to false because RecyclerView attaches holder views itself;
     * passing parent still lets the root's layout params resolve against it.
     */
    constructor(parent: ViewGroup, listener: ProductLineListener?) : this(
        ComposeViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
        listener,
    )

    /**
     * Calls setContent on every bind, so a recycled holder shows the new item's products and gets
     * fresh callback wrappers each time.
     */
    fun bind(item: SearchListItem.ProductCarousel) {
        // This check smart-casts the nullable listener to ProductLineListener for the rest of
        // bind, which the callback classes need because they take a non-null listener.
        if (listener == null) return

        binding.composeView.setContent {
            AppTheme {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = BackgroundColor),
                ) {
                    // SpaceBetween pushes the title to the start and the view-all link to the end.
                    // The 16dp side padding lines up with the carousel's 16dp side content
                    // padding. There is no bottom padding because the carousel adds 16dp at its
                    // top.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(id = R.string.favourites_recommended_carousel_title),
                            color = TextColor,
                            textAlign = TextAlign.Start,
                            style = ThemeAccess.typography.sectionHeading,
                        )
                        // Role.Button marks this text as a button for accessibility services.
                        // ViewAllRecommendedRef can be passed as onClick because it implements
                        // Function0<Unit>.
                        Text(
                            text = stringResource(id = R.string.action_view_all),
                            color = TextColor,
                            textAlign = TextAlign.Start,
                            style = ThemeAccess.typography.actionLink,
                            modifier = Modifier.clickableWithoutRipple(
                                role = Role.Button,
                                onClick = ViewAllRecommendedRef(listener),
                            ),
                        )
                    }

                    // itemSpacing of 0dp places the pods next to each other. The start and end
                    // content padding scrolls with the items, so the first and last pods line up
                    // with the header's 16dp insets. Each pod shows a favourite button, whose taps
                    // go to CarouselFavouriteRef.
                    ProductPodCarousel(
                        modifier = Modifier
                            .testTag("recommendationsCarousel")
                            .fillMaxWidth(),
                        feed = item.products,
                        listState = rememberLazyListState(),
                        itemSpacing = 0.dp,
                        carouselContentPadding = PaddingValues(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 20.dp,
                        ),
                        onProductClick = ProductClickRef(listener),
                        onPromotionClick = PromotionClickRef(listener),
                        onPlusQuantityClick = PlusQuantityRef(listener),
                        onMinusQuantityClick = MinusQuantityRef(listener),
                        onUomClick = UomClickRef(listener),
                        onPersonalisedCakeClick = PersonalisedCakeRef(listener),
                        onDepositChargeClick = DepositChargeRef(listener),
                        onProductViewed = ProductViewedRef(listener),
                        onCarouselFavouriteClick = CarouselFavouriteRef(listener),
                        showFavouriteButton = true,
                    )
                }
            }
        }
    }

    // Callback adapters that forward carousel events to the listener.
    private class ViewAllRecommendedRef(
        private val listener: ProductLineListener,
    ) : Function0<Unit> {
        /**
         * Calls onViewAllRecommendedClicked and nothing else; invoke only delegates here, so the
         * Compose click reaches the listener through this method.
         */
        fun dispatchViewAll() {
            listener.onViewAllRecommendedClicked()
        }

        override fun invoke() {
            dispatchViewAll()
        }
    }

    /**
     * Receives a String and an Int from the carousel and passes both on as lineNumber and
     * isFavourite, without checking or converting either value.
     */
    private class CarouselFavouriteRef(
        private val listener: ProductLineListener,
    ) : Function2<String, Int, Unit> {
        fun dispatchCarouselFavourite(
            lineNumber: String,
            isFavourite: Int,
        ) {
            listener.onCarouselFavouriteClicked(lineNumber, isFavourite)
        }

        override fun invoke(
            lineNumber: String,
            isFavourite: Int,
        ) {
            dispatchCarouselFavourite(lineNumber, isFavourite)
        }
    }

    /**
     * Carries the five product-click values (title, productId, isSubs, the nullable recoServed and
     * position) unchanged to onProductClicked. A null recoServed is passed through as null.
     */
    private class ProductClickRef(
        private val listener: ProductLineListener,
    ) : Function5<String, String, Boolean, String?, Int, Unit> {
        fun dispatchProductClick(
            title: String,
            productId: String,
            isSubs: Boolean,
            recoServed: String?,
            position: Int,
        ) {
            listener.onProductClicked(title, productId, isSubs, recoServed, position)
        }

        override fun invoke(
            title: String,
            productId: String,
            isSubs: Boolean,
            recoServed: String?,
            position: Int,
        ) {
            dispatchProductClick(title, productId, isSubs, recoServed, position)
        }
    }

    /**
     * Passes the PromotionData object from the carousel directly to onPromotionClicked.
     */
    private class PromotionClickRef(
        private val listener: ProductLineListener,
    ) : Function1<PromotionData, Unit> {
        fun dispatchPromotion(promotion: PromotionData) {
            listener.onPromotionClicked(promotion)
        }

        override fun invoke(promotion: PromotionData) {
            dispatchPromotion(promotion)
        }
    }

    /**
     * Has the same Function3 shape as MinusQuantityRef and PersonalisedCakeRef. Only the listener
     * method differs, so the type alone does not stop these three from being swapped when passed
     * to ProductPodCarousel.
     */
    private class PlusQuantityRef(
        private val listener: ProductLineListener,
    ) : Function3<String, UiQuantity, Int, Unit> {
        fun dispatchPlusQuantity(
            recoServed: String,
            productId: UiQuantity,
            position: Int,
        ) {
            listener.onPlusQuantityClicked(recoServed, productId, position)
        }

        override fun invoke(
            recoServed: String,
            productId: UiQuantity,
            position: Int,
        ) {
            dispatchPlusQuantity(recoServed, productId, position)
        }
    }

    /**
     * Passes its three arguments in order to onMinusQuantityClicked; the parameter names match
     * those of PlusQuantityRef.
     */
    private class MinusQuantityRef(
        private val listener: ProductLineListener,
    ) : Function3<String, UiQuantity, Int, Unit> {
        fun dispatchMinusQuantity(
            recoServed: String,
            productId: UiQuantity,
            position: Int,
        ) {
            listener.onMinusQuantityClicked(recoServed, productId, position)
        }

        override fun invoke(
            recoServed: String,
            productId: UiQuantity,
            position: Int,
        ) {
            dispatchMinusQuantity(recoServed, productId, position)
        }
    }

    /**
     * Passes the product id, the chosen unit of measure and the position to onUomClicked. The unit
     * type is imported under the alias UiUnitsOfMeasure.
     */
    private class UomClickRef(
        private val listener: ProductLineListener,
    ) : Function3<String, UiUnitsOfMeasure, Int, Unit> {
        fun dispatchUom(
            productId: String,
            uom: UiUnitsOfMeasure,
            position: Int,
        ) {
            listener.onUomClicked(productId, uom, position)
        }

        override fun invoke(
            productId: String,
            uom: UiUnitsOfMeasure,
            position: Int,
        ) {
            dispatchUom(productId, uom, position)
        }
    }

    /**
     * Opens the personalised cake bottom sheet through the listener, with the same String,
     * UiQuantity and Int arguments that the quantity callbacks receive.
     */
    private class PersonalisedCakeRef(
        private val listener: ProductLineListener,
    ) : Function3<String, UiQuantity, Int, Unit> {
        fun dispatchPersonalisedCake(
            recoServed: String,
            productId: UiQuantity,
            position: Int,
        ) {
            listener.openPersonalisedCakeBottomSheet(recoServed, productId, position)
        }

        override fun invoke(
            recoServed: String,
            productId: UiQuantity,
            position: Int,
        ) {
            dispatchPersonalisedCake(recoServed, productId, position)
        }
    }

    /**
     * Takes no arguments, so the listener's onDepositChargeClicked is not told which product's
     * deposit charge was tapped.
     */
    private class DepositChargeRef(
        private val listener: ProductLineListener,
    ) : Function0<Unit> {
        fun dispatchDepositCharge() {
            listener.onDepositChargeClicked()
        }

        override fun invoke() {
            dispatchDepositCharge()
        }
    }

    /**
     * Passes the recoServed string and the index that the carousel reports for a viewed product to
     * onProductViewed.
     */
    private class ProductViewedRef(
        private val listener: ProductLineListener,
    ) : Function2<String, Int, Unit> {
        fun dispatchProductViewed(
            recoServed: String,
            index: Int,
        ) {
            listener.onProductViewed(recoServed, index)
        }

        override fun invoke(
            recoServed: String,
            index: Int,
        ) {
            // Like every wrapper here, invoke only delegates to the named dispatch method, so a
            // change to how one event is forwarded belongs in that dispatch method.
            dispatchProductViewed(recoServed, index)
        }
    }
}
