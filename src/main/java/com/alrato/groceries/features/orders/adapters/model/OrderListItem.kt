/*
 * Models the rows of an order list as a sealed, Parcelable hierarchy. Each subtype passes a fixed
 * LayoutType to the base constructor, so code holding an item can branch on layoutType without
 * type checks. @Parcelize lets whole lists, nested carousels included, be written to a Parcel, and
 * the Order variants expose title from their wrapped data.
 */
package com.alrato.groceries.features.orders.adapters.model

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

	enum class DetailLevel {
		SUMMARY,
		DETAILED;

		val isDetailed: Boolean get() = this == DETAILED
	}

	/**
	 * SHORT is the only value for which both isNone and isFull are false.
	 */
	enum class TopSpacing {
		NONE,
		SHORT,
		FULL;

		val isNone : Boolean get() = this == NONE
		val isFull : Boolean get() = this == FULL
	}

	@Parcelize
	data class Section(@StringRes val titleResId: Int) : OrderListItem(LayoutType.SECTION)

	@Parcelize
	data class Carousel(val items: List<OrderListItem>) : OrderListItem(LayoutType.CAROUSEL)

	/**
	 * These are plain classes rather than data classes, so two loaders are equal only if they are
	 * the same instance.
	 */
	@Parcelize
	class VerticalLoader : OrderListItem(LayoutType.VERTICAL_LOADER)

	@Parcelize
	class HorizontalLoader : OrderListItem(LayoutType.HORIZONTAL_LOADER)

	sealed class Order(layoutType: LayoutType) : OrderListItem(layoutType) {
		abstract val title: String

		@Parcelize
		data class Summary(val orderSummaryData: OrderSummaryData,
						   val topSpacing: TopSpacing) : Order(LayoutType.SUMMARY) {
			override val title: String get() = orderSummaryData.title
		}

		@Parcelize
		data class Card(val orderCardData: OrderCardData, val topSpacing: TopSpacing) : Order(LayoutType.CARD) {
			override val title: String get() = orderCardData.title

			/**
			 * Read through to orderCardData on every access, not stored separately.
			 */
			val orderStatus: OrderStatus get() = orderCardData.orderStatus

			val isCancellable: Boolean get() = orderCardData.isCancellable
		}
	}
}
