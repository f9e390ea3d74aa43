/*
 * Adds Hilt injection to FilterActivity while leaving its view binding type B open to subclasses.
 * The constructor hooks an OnContextAvailableListener that injects once through
 * FilterActivityComponent. The component comes from an ActivityComponentManager created under a
 * lock on first request. In onCreate the manager's saved-state holder is kept and, if invalid,
 * given the default creation extras; onDestroy clears it.
 */
package com.alrato.groceries.features.search.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.solvevan.AuthenticatedActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Because injectActivity casts this to FilterActivity, only a FilterActivity subclass can finish
 * injection without a ClassCastException.
 */
abstract public class FilterActivityBase<B extends ViewBinding>
    extends AuthenticatedActivity<B>
    implements GeneratedComponentManagerHolder  {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Non-null only after onCreate has run under a generated-component application.
   */
  private SavedStateHandleHolder savedStateComponent;

  private boolean injected = false;

  FilterActivityBase() {
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void setUpSavedStateComponent() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateComponent = componentManager().getSavedStateHandleHolder();
      if (savedStateComponent.isInvalid()) {
        savedStateComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUpSavedStateComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateComponent != null) {
      savedStateComponent.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // This fast path skips the lock once the manager exists.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates to Hilt, passing in the superclass factory to be wrapped.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectActivity() {
    if (!injected) {
      // Set first, so injection happens at most once per activity.
      injected = true;
      ((FilterActivityComponent) generatedComponent()).injectFilterActivity((FilterActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
