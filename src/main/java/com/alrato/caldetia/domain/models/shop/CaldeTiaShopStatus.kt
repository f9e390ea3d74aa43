/*
 * Lists the lifecycle states of a shop session, with checks that each test for one state or a
 * small set of them.
 */
package com.alrato.caldetia.domain.models.shop

@SuppressWarnings("detekt:ComplexInterface")
enum class CaldeTiaShopStatus {
    SCANNING,
    CANCELLED,
    PAYING,
    PENDING_RESCAN,
    COMPLETE,
    UNFINISHED,
    UNPAID;

    fun isCancelled() = this == CANCELLED

    /**
     * Only SCANNING may proceed to checkout; a session that is already PAYING returns false.
     */
    fun isEligibleToCheckout() = this == SCANNING

    fun isPaymentComplete() = this == COMPLETE

    fun isUnfinished() = this == UNFINISHED

    fun isUnpaid() = this == UNPAID

    /**
     * True for SCANNING, PAYING and PENDING_RESCAN; the other four states are not restorable.
     */
    fun isRestorable(): Boolean = this == SCANNING || this == PAYING || this == PENDING_RESCAN
}
