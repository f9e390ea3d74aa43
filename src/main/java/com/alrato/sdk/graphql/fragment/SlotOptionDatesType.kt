/*
 * Pairs a nullable date string with a nullable type string.
 */
package com.alrato.sdk.graphql.fragment

data class SlotOptionDatesType(
    val date: String?,
    val type: String?,
)
