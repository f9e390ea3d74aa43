/*
 * Activity base for the terms and conditions screen, built on BaseLogoutActivity. It lazily
 * creates an ActivityComponentManager and injects the activity once through
 * TermsAndConditionsActivityInjector. Injection is triggered by a context-available listener
 * registered in the constructor. onCreate binds a SavedStateHandleHolder from the manager and
 * onDestroy clears it. The default view model factory is wrapped so view models are resolved
 * through the component.
 */
package com.alrato.groceries.features.termsandconditions;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.logout.BaseLogoutActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TermsAndConditionsActivityBase extends BaseLogoutActivity implements GeneratedComponentManagerHolder {
  /** Cached component for {@link #componentManager()} */
  private volatile ActivityComponentManager cachedComponentManager;

  /**
   * Guards the first creation in componentManager() together with the volatile manager field.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Limits injectActivity() to one run even if the listener fires again.
   */
  private boolean injected = false;

  TermsAndConditionsActivityBase() {
    super();
    // Registered during construction so the listener is in place before the context-available
    // event is dispatched.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        TermsAndConditionsActivityBase.this.injectActivity();
      }
    });
  }

  private void initializeViewModelComponent() {
    // If the application is not a GeneratedComponentManager, the holder stays null and onDestroy
    // skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelComponentHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only to an invalid holder, so existing valid extras are kept.
      if (viewModelComponentHolder.isInvalid()) {
        viewModelComponentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Null until onCreate assigns it, and stays null when the application check fails.
   */
  private SavedStateHandleHolder viewModelComponentHolder;

  @Override
  public final Object generatedComponent() {
    // The first call creates the manager through componentManager().
    return componentManager().generatedComponent();
  }

  // Wraps the default factory so that Hilt view models can be created
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked volatile read avoids the lock once set, and the inner
    // check prevents two racing threads from both creating a manager.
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
   * Overridable factory, called at most once per instance by componentManager().
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Set before the component call, so a failing injection is not repeated.
      injected = true;
      ((TermsAndConditionsActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, when injection through the context listener has normally already
    // happened.
    initializeViewModelComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Guards the case where no holder was assigned in onCreate.
    if (viewModelComponentHolder != null) {
      viewModelComponentHolder.clear();
    }
  }
}
