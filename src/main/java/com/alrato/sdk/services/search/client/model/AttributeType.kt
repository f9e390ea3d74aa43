package com.alrato.sdk.services.search.client.model

/**
 * Defines the types of attributes that apply to a given product
 */
enum class AttributeType {
    /**
     * AttributesData.getAttributeTypes lists its true flags in this same declaration order.
     */
    AGE_RESTRICTION,
    ANALGESIC,
    COLOUR_MAY_VARY,
    ESSENTIAL_RANGE,
    FAIRTRADE,
    FREEZING,
    FROZEN,
    KOSHER,
    MICROWAVEABLE,
    ORGANIC,
    PREVIOUSLY_FROZEN,
    SEASONAL,
    SERVICE_COUNTER,
    VARIETY_MAY_VARY,
    ALRATO_OWN_LABEL
}
