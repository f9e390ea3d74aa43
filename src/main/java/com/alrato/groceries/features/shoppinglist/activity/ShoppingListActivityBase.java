/*
 * Activity base that gives the shopping list screen a lazily created ActivityComponentManager and
 * injects the activity when its context becomes available. The constructor registers a listener
 * that calls injectActivity(), which runs once through ShoppingListActivityInjector. onCreate
 * binds a SavedStateHandleHolder from the manager and onDestroy clears it. The view model factory
 * is wrapped so view models come from the component.
 */
package com.alrato.groceries.features.shoppinglist.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.solvevan.AuthenticatedActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ShoppingListActivityBase extends AuthenticatedActivity implements GeneratedComponentManagerHolder {
  /** Cached component for {@link #componentManager()} */
  private volatile ActivityComponentManager cachedComponentManager;

  /**
   * Guards the first creation in componentManager() together with the volatile field.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Keeps injectActivity() to a single run even if the context listener fires again.
   */
  private boolean injected = false;

  ShoppingListActivityBase() {
    super();
    // Registered in the constructor so the listener is in place before the activity's
    // context-available event fires.
    registerContextListener();
  }

  private void initializeViewModelComponent() {
    // When the application is not a GeneratedComponentManager, the holder stays null and onDestroy
    // skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponentHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only while the holder reports itself invalid, so a valid holder keeps
      // what it already has.
      if (viewModelComponentHolder.isInvalid()) {
        viewModelComponentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Null until onCreate, and stays null if the application check fails.
   */
  private SavedStateHandleHolder viewModelComponentHolder;

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        ShoppingListActivityBase.this.injectActivity();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked volatile read skips the lock once set, and the second
    // check inside the lock stops two racing threads from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Overridable factory; componentManager() calls it at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectActivity() {
    if (!injected) {
      // Set before the component call, so a failed injection is not retried.
      injected = true;
      ((ShoppingListActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  // Wraps the default factory so that Hilt view models can be created
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has normally already
    // injected.
    initializeViewModelComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Guards the case where initializeViewModelComponent never assigned a holder.
    if (viewModelComponentHolder != null) {
      viewModelComponentHolder.clear();
    }
  }
}
