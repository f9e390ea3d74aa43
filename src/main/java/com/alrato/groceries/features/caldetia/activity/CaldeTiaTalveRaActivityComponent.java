package com.alrato.groceries.features.caldetia.activity;

/**
 * This is the injection entry point for CaldeTiaTalveRaActivity.
 */
public interface CaldeTiaTalveRaActivityComponent {
  void injectCaldeTiaTalveRaActivity(CaldeTiaTalveRaActivity caldeTiaTalveRaActivity);
}
