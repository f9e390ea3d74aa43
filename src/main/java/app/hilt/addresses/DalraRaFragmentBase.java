package app.hilt.addresses;

import Az.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alrato.groceries.features.account.addresses.DalraRaFragment;

/**
 * Base for the addresses fragment: each instance creates one component manager and injects at most
 * once.
 */
public abstract class DalraRaFragmentBase<B extends f4.a_2>
    extends com.alrato.core.fragments.BaseFragment<B> implements c_2 {

  // ContextWrapper for this fragment.
  private ContextWrapper baseContext;

  // When set, getContext() keeps returning the wrapper after the host context is gone.
  private boolean contextReady;

  // Lock for componentManager().
  private final Object componentLock = new Object();

  // Created lazily in componentManager().
  private volatile xz.f_2 componentManager;
  /**
   * Set before the injector call, so a repeated onAttach does not inject a second time.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // The wrapper and contextReady are fixed on the first attach, and later attaches keep them.
    if (baseContext == null) {
      baseContext = xz.f_2.b(super.getContext(), this);
      contextReady = tz.a_2.a(super.getContext());
    }
  }

  protected xz.f_2 createComponentManager() {
    return new xz.f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only if the host context is gone and contextReady was false; otherwise it
    // returns the wrapper, creating it on first use.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return wz.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DalraRaFragmentInjector) generatedComponent()).injectDalraRaFragment(
          (DalraRaFragment)Az.f_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get the context returned by xz.f_2.c instead of the
    // original inflater's.
    return localInflater.cloneInContext(xz.f_2.c(localInflater, this));
  }

  @Override
  public final xz.f_2 componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // lock keeps createComponentManager() to one call.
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
    super.onAttach(activity);
    // Passes only when no wrapper exists yet or xz.f_2.d(baseContext) is this same activity.
    Az.d_2.c(
          baseContext == null || xz.f_2.d(baseContext) == activity,
          "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // Runs after the check, so the check compares against the wrapper from an earlier attach.
    initializeComponentContext();
    inject();
  }
}
