/*
 * Gives a view-binding fragment dependency injection and a context wrapped by the Hilt fragment
 * component manager. On either onAttach overload it lets the superclass attach first, then builds
 * the wrapper once from the host context and injects the DalraRaFragment subclass once. Injection
 * goes through the component, cast to DalraRaFragmentInjector. The component manager is created
 * lazily under a lock and serves both generatedComponent() and injection. getContext() and the
 * cloned layout inflater hand out wrapped contexts, so callers and inflated views see the
 * component-aware context.
 */
package app.hilt.addresses;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alrato.groceries.features.account.addresses.DalraRaFragment;

public abstract class DalraRaFragmentBase<B extends ViewBinding>
    extends com.alrato.core.fragments.BaseFragment<B> implements GeneratedComponentManagerHolder {

  // ContextWrapper for this fragment.
  private ContextWrapper baseContext;

  // When set, getContext() keeps returning the wrapper after the host context is gone.
  private boolean contextReady;

  // Lock for componentManager().
  private final Object componentLock = new Object();

  // Created lazily in componentManager().
  private volatile FragmentComponentManager componentManager;
  /**
   * Makes inject() run once even when both onAttach overloads run for the same attach.
   */
  private boolean injected = false;

  /**
   * Callers run this after super.onAttach, so super.getContext() is already the host context being
   * wrapped.
   */
  private void initializeComponentContext() {
    // Only the first host context is ever wrapped, which is why onAttach(Activity) checks that a
    // later activity matches it.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Runs at most once per fragment, because componentManager() stores its result.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach the host context is null, so null is returned unless an earlier attach set
    // contextReady.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Hilt fragment factory is given the superclass factory to fall back on.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a failed injection is not retried. The cast fails if
      // the component lacks DalraRaFragmentInjector or this is not a DalraRaFragment.
      injected = true;
      ((DalraRaFragmentInjector) generatedComponent()).injectDalraRaFragment(
          (DalraRaFragment)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If both overloads run, the second finds the wrapper built and injected set, so both calls do
    // nothing.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Each call makes a fresh clone, and the superclass inflater itself is left unchanged.
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get the context returned by FragmentComponentManager.c instead of the
    // original inflater's.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking means the unlocked volatile read skips the lock once the manager
    // exists. The second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    // Suppose a fragment is retained across an activity recreation. It keeps the wrapper of the
    // old activity, so findActivity returns the old activity and checkState throws
    // IllegalStateException.
    super.onAttach(activity);
    // Passes only when no wrapper exists yet or FragmentComponentManager.findActivity(baseContext) is this same activity.
    Preconditions.checkState(
          baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
          "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // The order matches onAttach(Context), and repeated calls are no-ops once the wrapper and the
    // injected flag are set.
    initializeComponentContext();
    inject();
  }
}
