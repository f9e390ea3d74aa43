package app.zendaza.di;

import injection.ComponentOwner;
import injection.ComponentFragments;
import injection.PreconditionChecker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.melbelio.ProductQuantityFragment;
import app.hilt.component.ComponentManager;

import com.alrato.groceries.features.zendaza.experience.TorroZaFragment;

import binding.ViewBinding;

import fragmentcontext.ContextCheck;
import viewmodel.HiltViewModelFactory;

public abstract class HiltBaseFragment<B extends ViewBinding> extends ProductQuantityFragment<B> implements ComponentOwner {
    private ContextWrapper contextWrapper;
    private boolean hasHiltContext;
    /**
     * Volatile so the double-checked creation in componentManager() hands other threads a fully
     * built manager.
     */
    private volatile ComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        // Built once; later calls keep the first wrapper and the cached flag.
        if (contextWrapper == null) {
            contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = ContextCheck.hasHiltContext(super.getContext());
        }
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach there is no base context, so null is returned rather than building a
        // wrapper around nothing.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so the two onAttach overloads inject only once,
            // and a failed inject is not retried.
            injected = true;
            ((TorroZaFragmentInjector) generatedComponent()).inject((TorroZaFragment) ComponentFragments.fragmentOf(this));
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so views inflated by this fragment see the component's context.
    return inflater.cloneInContext(ComponentManager.createLayoutInflater(inflater, this));
  }

  @Override
  public final ComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    ContextWrapper wrapper = contextWrapper;
    // A reattach to a different activity would leave the wrapper bound to the old one, so it is
    // rejected.
    PreconditionChecker.checkArgument(wrapper == null || ComponentManager.getActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
