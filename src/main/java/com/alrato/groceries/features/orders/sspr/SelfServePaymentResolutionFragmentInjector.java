/*
 * Injection entry point the component is cast to for SelfServePaymentResolutionFragment.
 */
package com.alrato.groceries.features.orders.sspr;

/**
 * Hilt injector interface.
 */
public interface SelfServePaymentResolutionFragmentInjector {
	public void inject(SelfServePaymentResolutionFragment fragment);
}
