/*
 * Injection entry point the activity component is cast to for MyAccountActivity.
 */
package com.alrato.groceries.features.myaccount;

/**
 * Hilt injector interface.
 */
public interface MyAccountActivityInjector {
	public void inject(MyAccountActivity activity);
}
