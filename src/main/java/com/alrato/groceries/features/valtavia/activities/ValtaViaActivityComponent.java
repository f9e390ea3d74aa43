package com.alrato.groceries.features.valtavia.activities;

/**
 * HiltValtaViaActivity casts its component to this type to inject.
 */
public interface ValtaViaActivityComponent {
    void inject(ValtaViaActivity valtaViaActivity);
}
