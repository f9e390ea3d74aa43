/*
 * Routes injection through ProductCatalogueComponent, so the holder's component must implement it
 * and the concrete fragment must be a ValsaVikFragment, or the casts throw ClassCastException.
 * getContext, inflation and both onAttach overloads share one lazily built wrapper, and a flag
 * limits injection to one run.
 */
package com.alrato.groceries.features.productcatalogue.valsavik.fragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import productcatalogue.ProductCatalogueComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.alrato.groceries.features.productcatalogue.promotion.fragment.PromotionFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base for ValsaVikFragment. It wraps the fragment's context and injects fields once the
 * fragment is attached.
 */
abstract public class ValsaVikFragmentBase
    extends PromotionFragment {
  /**
   * Null until initializeComponentContext first runs; after that it is never replaced, even on
   * later attaches.
   */
  private ContextWrapper componentContext;

  private boolean contextChecked;

  private boolean injected = false;

  // Inflated views see the Hilt context wrapper instead of the plain fragment context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the wrapper exists, or while the fix flag is enabled, a detached fragment reports a
    // null context like a plain fragment.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because no wrapper exists yet; later attaches must come from the
    // same activity.
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is raised before the component call, so injection runs at most once per instance.
      injected = true;
      ((ProductCatalogueComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectValsaVikFragment((ValsaVikFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
