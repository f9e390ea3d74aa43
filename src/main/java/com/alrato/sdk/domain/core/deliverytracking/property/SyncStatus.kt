/*
 * Tags data as FRESH or OLD; only FRESH passes isFresh.
 */
package com.alrato.sdk.domain.core.deliverytracking.property

enum class SyncStatus() {
    FRESH,
    OLD;

    fun isFresh() = this == FRESH
}
