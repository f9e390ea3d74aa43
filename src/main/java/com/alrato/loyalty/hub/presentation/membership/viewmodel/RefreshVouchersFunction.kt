/*
 * Wraps a MemberViewModel as a zero-argument function, so that calling invoke() runs that view
 * model's refreshVouchers method.
 */
package com.alrato.loyalty.hub.presentation.membership.viewmodel

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Helper class to bind the refreshVouchers function to MemberViewModel
internal class RefreshVouchersFunction(receiver: Any) : 
    FunctionReferenceImpl(0, receiver, MemberViewModel::class.java, "refreshVouchers", "refreshVouchers()V", 0), 
    Function0<Unit> {
    /**
     * Throws ClassCastException if the receiver is not a MemberViewModel.
     */
    override fun invoke() {
        (receiver as MemberViewModel).refreshVouchers()
    }
}
