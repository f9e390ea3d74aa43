/*
 * Models the rows of an orders list as a sealed, parcelable hierarchy, and each subtype fixes its
 * LayoutType through its constructor. The Card and Summary order rows carry order data plus a
 * TopSpacing, and their titleText comes from the data's id. Card also derives status flags from
 * its data. Section holds a string resource title, Carousel nests other items, and the two loaders
 * carry no data. DetailLevel is a separate two-value flag.
 */
package com.alrato.groceries.features.orders.myorders.adapter.model

import android.os.Parcelable
import androidx.annotation.StringRes
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.viewmodels.order.OrderSummaryData
import com.alrato.sdk.services.orders.model.OrderStatus
import kotlinx.parcelize.Parcelize

sealed class OrderListItem(val layoutType: LayoutType) : Parcelable {
    enum class LayoutType {
        CARD,
        SUMMARY,
        SECTION,
        CAROUSEL,
        VERTICAL_LOADER,
        HORIZONTAL_LOADER
    }

    /**
     * SHORT returns false for both isFull and isNone.
     */
    enum class TopSpacing {
        NONE,
        SHORT,
        FULL;

        val isFull
            get() = this == FULL

        val isNone
            get() = this == NONE
    }

    sealed class Order(layoutType: LayoutType) : OrderListItem(layoutType) {
        abstract val titleText: String

        @Parcelize
        data class Card(
            val orderCardData: OrderCardData,
            val topSpacing: TopSpacing
        ) : Order(LayoutType.CARD) {
            override val titleText: String
                get() = orderCardData.id

            val orderStatus: OrderStatus
                get() = orderCardData.status
            /**
             * isLive reflects the amendment flag, not the order status.
             */
            val isLive
                get() = orderCardData.isBeingAmended
            val isOrderCompleted
                get() = orderStatus.isCompleted
            /**
             * isPlaced uses shouldMapAsPlaced, so it is a separate check from isOrderCompleted.
             */
            val isPlaced
                get() = orderStatus.shouldMapAsPlaced()
        }

        @Parcelize
        data class Summary(
            val orderSummaryData: OrderSummaryData,
            val topSpacing: TopSpacing
        ) : Order(LayoutType.SUMMARY) {
            override val titleText: String
                get() = orderSummaryData.id
        }
    }

    @Parcelize
    data class Section(
        @StringRes val titleResId: Int
    ) : OrderListItem(LayoutType.SECTION)

    @Parcelize
    data class Carousel(
        val items: List<OrderListItem>
    ) : OrderListItem(LayoutType.CAROUSEL)

    /**
     * Both loaders are plain classes, not data classes, so two instances are never equal to each
     * other.
     */
    @Parcelize
    class VerticalLoader : OrderListItem(LayoutType.VERTICAL_LOADER)

    @Parcelize
    class HorizontalLoader : OrderListItem(LayoutType.HORIZONTAL_LOADER)

    enum class DetailLevel {
        SUMMARY, DETAILED;

        val isDetailed
            get() = this == DETAILED
    }
}
