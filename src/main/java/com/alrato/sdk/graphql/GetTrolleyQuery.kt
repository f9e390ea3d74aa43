/*
 * Defines the GraphQL query that fetches one order's trolley and the Kotlin shapes its answer is
 * read into. A caller builds it with an order id. serializeVariables writes that id as the
 * $orderId variable. The response JSON is read through adapter() into Data, whose nested classes
 * mirror the getTrolley selection. Each object-typed field is wrapped in a small class that pairs
 * __typename with the fragment type holding the selected fields. rootField() exposes the same
 * selection tree, rooted at the Query type.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetTrolleyQuery_ResponseAdapter
import com.alrato.sdk.graphql.adapter.GetTrolleyQuery_VariablesAdapter
import com.alrato.sdk.graphql.fragment.TrolleyFailure
import com.alrato.sdk.graphql.fragment.TrolleyProduct
import com.alrato.sdk.graphql.fragment.TrolleyResponse
import com.alrato.sdk.graphql.selections.GetTrolleyQuerySelections
import com.alrato.sdk.graphql.type.ValsaNia
import com.alrato.sdk.graphql.type.Query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters

import java.io.IOException

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * orderId is the only variable and fills $orderId, declared ID! in the document, so it cannot be
 * null. Being a data class, two queries with the same orderId compare equal.
 */
data class GetTrolleyQuery(
    val orderId: String,
) : com.apollographql.apollo3.api.Query<GetTrolleyQuery.Data> {
    /**
     * getTrolley is nullable because the document leaves that field nullable, so a server null
     * yields Data(getTrolley = null) rather than a parse failure.
     */
    data class Data(
        val getTrolley: GetTrolley?,
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * Field order and nullability follow the selection in OPERATION_DOCUMENT. Both the lists and
     * their elements may be null, so a caller must check each level separately.
     */
    data class GetTrolley(
        val checkoutReadiness: CheckoutReadiness?,
        val products: List<Product?>?,
        val slotChangeable: Boolean?,
        val trolley: Trolley?,
        val valsaNia: ValsaNia?,
        val failures: List<Failure?>?,
    )

    /**
     * Keeps the runtime __typename beside the fields spread by the CheckoutReadiness fragment. The
     * wrapper class shares its simple name with the fragment type, so the property type is fully
     * qualified.
     */
    data class CheckoutReadiness(
        val __typename: String,
        val checkoutReadiness: com.alrato.sdk.graphql.fragment.CheckoutReadiness,
    )

    /**
     * One trolley product entry, with the fields of the TrolleyProduct fragment.
     */
    data class Product(
        val __typename: String,
        val trolleyProduct: TrolleyProduct,
    )

    /**
     * The trolley body, including conflicts, items and totals, read through the TrolleyResponse
     * fragment.
     */
    data class Trolley(
        val __typename: String,
        val trolleyResponse: TrolleyResponse,
    )

    /**
     * A failure entry, carrying message and type from the TrolleyFailure fragment.
     */
    data class Failure(
        val __typename: String,
        val trolleyFailure: TrolleyFailure,
    )

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * The response adapter parses the JSON into Data, so it expects exactly the fields selected in
     * OPERATION_DOCUMENT.
     */
    override fun adapter(): Adapter<Data> = GetTrolleyQuery_ResponseAdapter.Data.obj(false)

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Delegates to the variables adapter, which writes orderId into the JSON. Any IOException
        // from the writer propagates to the caller, as the @Throws above declares.
        GetTrolleyQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Builds a new field tree named "data" of the Query type on every call. Its selections come
     * from GetTrolleyQuerySelections.__root.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", Query.type)
            .selections(GetTrolleyQuerySelections.__root)
            .build()

    companion object {
        // Opaque constant returned by id(). It is compared as a whole, never built from parts.
        const val OPERATION_ID: String = "8deb1ad5c7b90026bf6ff1dc3e780f2fb10a63fcc01a2f1d204b938c7a848996"
        // Holds the query followed by every fragment it reaches, including nested ones such as
        // TrolleyPrice and Quantity. Each spread must have a matching fragment definition, and
        // editing the selection also changes what the adapters must read.
        val OPERATION_DOCUMENT: String
            get() = "query GetTrolley(\$orderId: ID!) { getTrolley(orderId: \$orderId) { checkoutReadiness { __typename ...CheckoutReadiness } products { __typename ...TrolleyProduct } slotChangeable trolley { __typename ...TrolleyResponse } valsaNia failures { __typename ...TrolleyFailure } } }  fragment CheckoutReadiness on CheckoutReadiness { slotTypeValid }  fragment TrolleyProductCategory on TrolleyProductCategory { id name }  fragment TrolleyPrice on Price { amount currencyCode }  fragment Quantity on Quantity { amount uom }  fragment QuantityPrice on QuantityPrice { price { __typename ...TrolleyPrice } quantity { __typename ...Quantity } }  fragment Hfss on Hfss { status }  fragment ProductImage on ProductImage { extraLarge large medium small }  fragment Group on Group { name }  fragment TrolleyProductPromotion on TrolleyProductPromotion { groups { __typename ...Group } ralteZoPromotion promotionDescription promotionExpiryDate promotionId promotionTypeCode promotionUnitPrice { __typename ...TrolleyPrice } promotionalPricePerUnit discount { type } hidden }  fragment AvailableDate on AvailableDate { startDate endDate }  fragment Restriction on Restriction { availableDates { __typename ...AvailableDate } }  fragment ProductReview on ProductReview { averageRating reviewCount }  fragment ProductServings on ProductServings { max min }  fragment ProductWeight on ProductWeight { uoms }  fragment TrolleyProduct on TrolleyProduct { categories { __typename ...TrolleyProductCategory } currentSaleUnitPrice { __typename ...QuantityPrice } defaultQuantity { __typename ...Quantity } displayPrice displayPriceEstimated displayPriceQualifier formattedPriceRange formattedWeightRange hfss { __typename ...Hfss } id leadTime lineNumber maxPersonalisedMessageLength name brandName productImageUrls { __typename ...ProductImage } productType promotions { __typename ...TrolleyProductPromotion } restriction { __typename ...Restriction } reviews { __typename ...ProductReview } servings { __typename ...ProductServings } substitutionsProhibited size thumbnail weights { __typename ...ProductWeight } depositCharge { __typename ...TrolleyPrice } }  fragment SlotOptionDatesType on SlotOptionDatesType { date type }  fragment Conflict on Conflict { productId lineNumber messages priority outOfStock resolutionActions prohibitedActions itemId type slotOptionDates { __typename ...SlotOptionDatesType } }  fragment TrolleyItem on TrolleyItem { canSubstitute lineNumber noteToShopper personalisedMessage quantity { __typename ...Quantity } reservedQuantity totalPrice { __typename ...TrolleyPrice } triggeredPromotions trolleyItemId untriggeredPromotions }  fragment TrolleyItemCounts on TrolleyItemCounts { hardConflicts noConflicts softConflicts }  fragment TrolleyTotals on TrolleyTotals { collectionMinimumOrderValue { __typename ...TrolleyPrice } deliveryCharge { __typename ...TrolleyPrice } deliveryMinimumOrderValue { __typename ...TrolleyPrice } itemTotalEstimatedCost { __typename ...TrolleyPrice } minimumSpendThresholdMet savingsFromOffers { __typename ...TrolleyPrice } savingsFromRalteZo { __typename ...TrolleyPrice } totalDepositCharge { __typename ...TrolleyPrice } totalEstimatedCost { __typename ...TrolleyPrice } trolleyItemCounts { __typename ...TrolleyItemCounts } }  fragment TrolleyResponse on TrolleyResponse { amendingOrder conflicts { __typename ...Conflict } orderId trolleyItems { __typename ...TrolleyItem } trolleyTotals { __typename ...TrolleyTotals } }  fragment TrolleyFailure on TrolleyFailure { message type }"
        // Returned by name(). It equals the operation name declared in the document text.
        const val OPERATION_NAME: String = "GetTrolley"
    }
}
