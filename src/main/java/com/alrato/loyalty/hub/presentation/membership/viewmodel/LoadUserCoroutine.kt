/*
 * A suspending block, run in a coroutine scope, that returns the repository's user fetch result
 * unchanged.
 */
package com.alrato.loyalty.hub.presentation.membership.viewmodel

import cache.CacheResult
import kotlinx.coroutines.CoroutineScope
import voucher.VoucherItem

/** Suspending fetch through the view model's [MemberViewModel.userRepository]. */
internal class LoadUserCoroutine(private val model: MemberViewModel) {
    suspend operator fun CoroutineScope.invoke(): CacheResult<VoucherItem?> = model.userRepository.fetchUser()
}
