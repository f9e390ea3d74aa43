/*
 * Five constants with no fields or methods; their declaration order sets each ordinal.
 */
package com.alrato.sdk.services.search.client.model

enum class ResultType {
    TOP_FAVOURITE,
    TOP_OFFER,
    TOP_SALES,
    TOP_RATING,
    GENERAL,
}
