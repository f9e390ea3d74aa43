/*
 * Hilt injection base for a ProductQuantityFragment that injects the concrete
 * RecipeIngredientsConflictsFragment. Either onAttach overload first wraps the host context with
 * initializeComponentContext and then calls inject(). inject() reaches the generated component
 * through componentManager(), which creates one FragmentComponentManager lazily. getContext() and
 * onGetLayoutInflater hand out contexts that carry that component, and the fields are shared state
 * across the lifecycle callbacks.
 */
package com.alrato.groceries.features.recipes.conflicts.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.melbelio.ProductQuantityFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A {@link ProductQuantityFragment} with injection support; its view models come from Hilt's
 * factory, with the fragment's arguments in their saved state.
 */
public abstract class HiltRecipeIngredientsConflictsFragment<B extends ViewBinding> extends ProductQuantityFragment<B>
    implements GeneratedComponentManagerHolder {
  /**
   * Built from the first base context seen and kept for the fragment's life. onAttach(Activity)
   * checks later attaches against the activity behind it.
   */
  private ContextWrapper componentContext;
  private boolean contextReady;
  /**
   * Volatile so that the unlocked first read in componentManager() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  /**
   * Set before the injector call, so inject() runs member injection once, even though both
   * onAttach overloads call it.
   */
  private boolean injected = false;
  private final Object componentLock = new Object();

  private void initializeComponentContext() {
    // Only the first call wraps. contextReady is read from that same base context and never
    // changes afterwards.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, the base context is null. The method then returns null, unless the flag read
    // at the first wrap is true, in which case the cached wrapper is still returned.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RecipeIngredientsConflictsFragmentInjector) generatedComponent()).injectRecipeIngredientsConflictsFragment(
          (RecipeIngredientsConflictsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The wrapper is made first, and then members are injected.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater get a context that carries this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because componentContext is still null. A later attach to a
    // different activity fails the check.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
