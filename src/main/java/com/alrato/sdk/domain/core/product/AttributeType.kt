/*
 * Product attribute kinds, declared as plain constants with no extra data or behaviour.
 */
package com.alrato.sdk.domain.core.product

enum class AttributeType {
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
    SERVICE_COUNTER,
    VARIETY_MAY_VARY,
    ALRATO_OWN_LABEL
}
