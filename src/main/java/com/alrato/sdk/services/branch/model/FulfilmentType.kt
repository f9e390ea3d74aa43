/*
 * Enumerates three fulfilment kinds: delivery, collection and a delivery service.
 */
package com.alrato.sdk.services.branch.model

enum class FulfilmentType {
    DELIVERY, COLLECTION, DELIVERY_SERVICE
}
