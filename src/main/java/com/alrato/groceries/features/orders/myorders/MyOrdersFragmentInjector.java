/*
 * Injection entry point the fragment component is cast to for MyOrdersFragment.
 */
package com.alrato.groceries.features.orders.myorders;

/**
 * Hilt injector interface.
 */
public interface MyOrdersFragmentInjector {
	public void inject(MyOrdersFragment fragment);
}
