package com.alrato.groceries.features.orders.myorders;

import app.orders.myorders.MyOrdersViewModel;

/**
 * Sets the view model factory field of a {@link MyOrdersFragment}.
 */
public final class MyOrdersFragmentFieldSetter {
	/**
	 * Overwrites the field on every call and does not check the factory for null.
	 */
	public static void set(MyOrdersFragment instance, MyOrdersViewModel.Factory viewModelAssistedFactory) {
		instance.viewModelAssistedFactory = viewModelAssistedFactory;
	}
}
