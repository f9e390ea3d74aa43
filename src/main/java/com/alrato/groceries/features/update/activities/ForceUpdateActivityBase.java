/*
 * Activity base for the forced update screen, generic over its view binding and built on
 * BaseServiceActivity. It lazily creates an ActivityComponentManager and injects the activity once
 * through ForceUpdateActivityInjector when the context-available listener, registered in the
 * constructor, fires. onCreate attaches a SavedStateHandleHolder from the manager and onDestroy
 * clears it. The default view model factory is wrapped so view models come from the component.
 */
package com.alrato.groceries.features.update.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import app.solvevan.BaseServiceActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ForceUpdateActivityBase<B extends ViewBinding> extends BaseServiceActivity<B> implements GeneratedComponentManagerHolder {
  /** Cached component for {@link #componentManager()} */
  private volatile ActivityComponentManager cachedComponentManager;

  /**
   * Guards the first creation in componentManager() together with the volatile
   * cachedComponentManager.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Keeps injectActivity() to a single run even if the context listener is invoked more than once.
   */
  private boolean injected = false;

  ForceUpdateActivityBase() {
    super();
    // Registering in the constructor puts the listener in place before the activity dispatches its
    // context-available event.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        ForceUpdateActivityBase.this.injectActivity();
      }
    });
  }

  private void initializeViewModelComponent() {
    // When the application is not a GeneratedComponentManager, no holder is bound and onDestroy
    // has nothing to clear.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponentHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder reports itself invalid, leaving a valid holder
      // unchanged.
      if (viewModelComponentHolder.isInvalid()) {
        viewModelComponentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Null until onCreate, and stays null when the application check fails.
   */
  private SavedStateHandleHolder viewModelComponentHolder;

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock after creation, and the inner check
    // keeps two racing threads from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The first call here triggers lazy creation of the manager.
    return componentManager().generatedComponent();
  }

  // Wraps the default factory so that Hilt view models can be created
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Overridable factory that componentManager() calls at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Set before the component call, so an injection that throws is not retried.
      injected = true;
      ((ForceUpdateActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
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
    // Skipped when initializeViewModelComponent never assigned a holder.
    if (viewModelComponentHolder != null) {
      viewModelComponentHolder.clear();
    }
  }
}
