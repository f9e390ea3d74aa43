/*
 * Kinds of cooking instruction, which CookingData parcels by constant name.
 */
package com.alrato.sdk.services.search.client.model

enum class CookingDataType {
    FROMAMBIENT,
    FROMAMBIENTCHILLED,
    FROMCHILLED,
    FROMFROZEN,
    GENERAL,
}
