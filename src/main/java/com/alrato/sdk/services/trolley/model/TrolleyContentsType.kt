/*
 * Four kinds of trolley contents, with one check that treats the mixed and entertaining kinds
 * alike.
 */
package com.alrato.sdk.services.trolley.model

enum class TrolleyContentsType {
    GROCERIES,
    ENTERTAINING,
    MIXED,
    NONE;

    fun isMixedOrEntertaining(): Boolean = this == MIXED || this == ENTERTAINING
}
