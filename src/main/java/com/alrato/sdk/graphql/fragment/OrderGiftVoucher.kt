/*
 * Models a gift voucher: its serial number, optional status, and typed price value.
 */
package com.alrato.sdk.graphql.fragment

data class OrderGiftVoucher (
    val serialNumber: String,
    val status: String?,
    val value: OrderGiftVoucher.Value
) {
    data class Value (
        val __typename: String,
        val price: Price
    )

}
