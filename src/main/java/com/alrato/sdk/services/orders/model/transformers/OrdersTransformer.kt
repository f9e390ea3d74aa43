/*
 * Converts generated GraphQL address fields into the SDK's slot address one field at a time. It
 * also reads the numeric amount out of three price shapes in an order price query.
 */
package com.alrato.sdk.services.orders.model.transformers

import com.alrato.sdk.graphql.generated.AddressFields
import com.alrato.sdk.graphql.generated.OrderPriceQuery
import com.alrato.sdk.services.orders.model.SlotAddress

internal fun AddressFields.slotAddress(): SlotAddress {
    return SlotAddress(
        name = name(),
        lineOne = line1(),
        lineTwo = line2(),
        lineThree = line3(),

        postcode = postalCode(),
        town = town(),
        county = county(),
        country = country()
    )
}

/**
 * Each of these helpers walks price, then amount, then value to reach a plain Double.
 */
private fun OrderPriceQuery.PriceBreakdown.amount(): Double {
    return price().amount().value()
}

private fun OrderPriceQuery.ItemPrice.amount(): Double {
    return price().amount().value()
}

private fun OrderPriceQuery.OrderTotal.amount(): Double {
    return price().amount().value()
}
