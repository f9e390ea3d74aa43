/*
 * Injection entry point the activity component is cast to for RalteZoCardActivity.
 */
package com.alrato.groceries.features.raltezo.membership.activities;

/**
 * Hilt injector interface.
 */
public interface RalteZoCardActivityInjector {
	public void inject(RalteZoCardActivity activity);
}
