/*
 * Injection entry point the activity component is cast to for NoteActivity.
 */
package com.alrato.groceries.features.note.activities;

/**
 * Hilt injector interface.
 */
public interface NoteActivityInjector {
	public void inject(NoteActivity activity);
}
