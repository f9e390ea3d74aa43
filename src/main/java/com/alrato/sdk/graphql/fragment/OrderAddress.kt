/*
 * Holds a postal address in which only line1 and postalCode are required; every other field may be
 * null.
 */
package com.alrato.sdk.graphql.fragment

data class OrderAddress(
    val id: String?,
    val line1: String,
    val line2: String?,
    val line3: String?,
    val postalCode: String,
    val town: String?,
    val region: String?,
    val country: String?
)
