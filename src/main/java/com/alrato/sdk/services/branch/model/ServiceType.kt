/*
 * Enumerates branch service kinds, which Branch parcels by constant name.
 */
package com.alrato.sdk.services.branch.model

enum class ServiceType {
    GROCERY, DELIVERY_SERVICE, ENTERTAINING_PLACED_AT_HOME, ENTERTAINING_PLACED_IN_BRANCH
}
