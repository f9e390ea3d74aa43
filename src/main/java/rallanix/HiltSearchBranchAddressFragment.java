package rallanix;

import app.address.search.SearchAddressFragment;
import app.address.search.SearchAddressViewModel;
import app.ui.addresselements.AddressElement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alrato.groceries.features.bookslot.rallanix.fragment.SearchBranchAddressFragment;

import componentcore.ComponentFragments;
import componentcore.ComponentOwner;
import componentcore.PreconditionChecker;
import contextsupport.ContextCheck;
import app.hilt.component.ComponentManager;
import viewmodelsupport.HiltViewModelFactory;

/**
 * Base for the address search fragment; it keeps its own component and injects
 * SearchBranchAddressFragment on first attach.
 */
public abstract class HiltSearchBranchAddressFragment<VM extends SearchAddressViewModel<E>, E extends AddressElement> extends SearchAddressFragment<VM, E> implements ComponentOwner {
    private ContextWrapper componentContext;
    private boolean hiltContextAvailable;

    /**
     * Runs its body once; after that the wrapper and the availability flag stay as first computed.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextAvailable = ContextCheck.isHiltContext(super.getContext());
        }
    }

    private volatile ComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null before any attach; after an attach that saw a Hilt context, the cached wrapper
        // keeps being returned.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets the default view model factory build Hilt view models, falling back to the
        // superclass factory.
        return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    /**
     * Both onAttach overloads may run, so the flag limits member injection to the first call.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SearchBranchAddressComponent) generatedComponent()).injectSearchBranchAddressFragment((SearchBranchAddressFragment) ComponentFragments.getFragment(this));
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
        // The cloned inflater uses a context that carries this fragment's component.
        return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
    }

    @Override
    public final ComponentManager componentManager() {
        // Lazily creates the manager; the second null check inside the lock stops two threads both
        // creating one.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to another activity is rejected because the cached wrapper still points at
        // the old one.
        PreconditionChecker.checkState(
            componentContext == null || ComponentManager.getActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        // Order matters: the wrapper is created before members are injected.
        initializeComponentContext();
        inject();
    }
}
