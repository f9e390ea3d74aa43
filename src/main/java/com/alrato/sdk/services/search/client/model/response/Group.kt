package com.alrato.sdk.services.search.client.model.response

/**
 * Used when grouping the [FilterTag] types.
 */
public enum class Group {
    /** The content is categorised under an associated offer type. */
    OFFER_TYPE,

    /** The content is categorised under specific dietary and/or lifestyle details. */
    DIETARY_AND_LIFESTYLE,

    /** The content is categorised under the brand details. */
    BRAND,

    /** The content is categorised under a lead time. */
    LEADTIME
}
