/*
 * Wires SearchResultsFragment into Hilt and also owns its FragmentComponentManager and view-model
 * factory. Either onAttach overload builds a wrapper around the host context and injects through
 * SearchResultsFragmentComponent. getContext and inflated views return that wrapper. The manager
 * is created lazily under a lock, and generatedComponent reads from it.
 */
package com.alrato.groceries.features.search.activities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.alrato.core.fragments.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract public class SearchResultsFragmentBase<B extends ViewBinding>
    extends BaseFragment<B>
    implements GeneratedComponentManagerHolder  {
  /**
   * Created once and kept; a later attach to a different activity fails the check in
   * onAttach(Activity).
   */
  private ContextWrapper componentContext;

  /**
   * Set from the context-fix flag; while it is false, getContext returns null whenever the host
   * context is null.
   */
  private boolean contextChecked;

  /**
   * Volatile so that the lock-free first check in componentManager sees only a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Example: before the first attach, contextChecked is false and the host context is null, so
    // null is returned.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses the fragment variant of Hilt's default factory, wrapping the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Passes when no wrapper exists yet, or when the wrapper still leads to the same activity.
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

  protected void inject() {
    if (!injected) {
      // Setting the flag first keeps injection to a single run even if both onAttach overloads
      // call inject.
      injected = true;
      ((SearchResultsFragmentComponent) generatedComponent()).injectSearchResultsFragment((SearchResultsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
