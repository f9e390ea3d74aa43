/*
 * A suspending block, run in a coroutine scope, that refreshes all vouchers and returns the
 * refresh's cache result unchanged.
 */
package com.alrato.loyalty.hub.presentation.membership.viewmodel

import cache.CacheResult
import kotlinx.coroutines.CoroutineScope

/** Suspending refresh through the view model's [MemberViewModel.refreshAllVouchers]. */
internal class LoadVouchersCoroutine(private val model: MemberViewModel) {
    suspend operator fun CoroutineScope.invoke(): CacheResult<Unit> = model.refreshAllVouchers.refresh()
}
