package com.alrato.loyalty.hub.presentation.membership.viewmodel

import source.VoucherSource

/** Deferred call to [MemberViewModel.loadVouchers] with [key], [source] and [page]. */
internal class DeferredTypeLoad(
    private val model: MemberViewModel,
    private val key: String,
    private val source: VoucherSource,
    private val page: Int,
) : () -> Unit {
    /**
     * Arguments are fixed at construction, so every call repeats the same load.
     */
    override fun invoke() = model.loadVouchers(key, source, page)
}
