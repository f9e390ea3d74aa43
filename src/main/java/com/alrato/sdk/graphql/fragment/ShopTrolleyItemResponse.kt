/*
 * Models one trolley line item as data classes nested like a GraphQL response; each wrapper pairs
 * a __typename with a reused model such as ShopPrice.
 */
package com.alrato.sdk.graphql.fragment

data class ShopTrolleyItemResponse(
	val itemId: Int,
	val lineNumber: String,
	val ean: String,
	val quantity: Quantity,
	val retailPrice: RetailPrice?,
	val saving: Saving?,
	val totalPrice: TotalPrice?,
	val promotions: List<Promotion?>?,
	val productDetails: ProductDetails
) {
	data class TotalPrice(
		val __typename: String,
		val shopPrice: ShopPrice
	)

	data class ProductDetails(
		val lineNumber: String,
		val name: String,
		val productImageUrls: ProductImageUrls,
		val productType: String
	)

	data class Price(
		val __typename: String,
		val shopPrice: ShopPrice
	)

	data class Promotion(
		val __typename: String,
		val shopTrolleyItemPromotion: ShopTrolleyItemPromotion
	)

	/**
	 * Same shape as Quantity but a distinct type; only RetailPrice uses it.
	 */
	data class Quantity1(
		val __typename: String,
		val shopQuantity: ShopQuantity
	)

	data class Quantity(
		val __typename: String,
		val shopQuantity: ShopQuantity
	)

	data class Saving(
		val __typename: String,
		val shopPrice: ShopPrice
	)

	data class ProductImageUrls(
		val __typename: String,
		val productImages: ProductImages
	)

	data class RetailPrice(
		val price: Price?,
		val quantity: Quantity1?
	)
}
