package com.alrato.caldetia.presentation.main.activities;

/**
 * Takes a CaldeTiaActivity and fills in its injected members.
 */
public interface CaldeTiaActivityInjector {
    void injectCaldeTiaActivity(CaldeTiaActivity caldeTiaActivity);
}
