/*
 * Activity base for the splash screen, bound to SplashActivityBinding. It lazily creates an
 * ActivityComponentManager and injects the activity once through SplashActivityInjector when the
 * context-available listener fires. The listener is registered in the constructor. onCreate
 * attaches a SavedStateHandleHolder from the manager and onDestroy clears it. The default view
 * model factory is wrapped so view models come from the component.
 */
package com.alrato.groceries.features.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SplashActivityBinding;
import app.solvevan.AuthenticatedActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashActivityBase extends AuthenticatedActivity<SplashActivityBinding> implements GeneratedComponentManagerHolder {
  /** Cached component for {@link #componentManager()} */
  private volatile ActivityComponentManager cachedComponentManager;

  /**
   * Guards the first creation in componentManager() alongside the volatile cachedComponentManager.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Keeps injectActivity() to a single run even if the context listener fires more than once.
   */
  private boolean injected = false;

  SplashActivityBase() {
    super();
    // Registering here ensures the listener exists before the activity dispatches its
    // context-available event.
    registerContextListener();
  }

  private void initializeViewModelComponent() {
    // When the application is not a GeneratedComponentManager, no holder is assigned and onDestroy
    // has nothing to clear.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponentHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder is invalid, so an already valid holder is left
      // untouched.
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
        SplashActivityBase.this.injectActivity();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock after creation, and the inner check
    // stops two racing threads from each creating a manager.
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
   * Overridable factory; componentManager() invokes it at most once per instance.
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
      // Set before the component call, so injection that throws is not attempted again.
      injected = true;
      ((SplashActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
    // Runs after super.onCreate, when the context listener has normally already injected the
    // activity.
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
