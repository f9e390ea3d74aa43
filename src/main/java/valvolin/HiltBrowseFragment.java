package valvolin;

import componentcore.ComponentFragments;
import componentcore.ComponentOwner;
import componentcore.PreconditionChecker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import binding.LayoutBinding;

import com.alrato.core.fragments.BaseFragment;
import com.alrato.groceries.features.productcatalogue.browse.groceries.fragment.BrowseFragment;

import contextsupport.ContextCheck;
import app.hilt.component.ComponentManager;
import viewmodelsupport.HiltViewModelFactory;

/**
 * Hilt base for BrowseFragment; it creates the component context on attach and injects members
 * once.
 */
public abstract class HiltBrowseFragment<B extends LayoutBinding> extends BaseFragment<B> implements ComponentOwner {
    private ContextWrapper componentContext;
    private boolean hiltContextAvailable;

    /**
     * Only the first call sets the wrapper and the Hilt availability flag.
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
        // Null before attach unless a Hilt context was already seen, in which case the cached
        // wrapper is returned.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    /**
     * Guards against double injection from the two onAttach overloads.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BrowseComponent) generatedComponent()).injectBrowseFragment((BrowseFragment) ComponentFragments.getFragment(this));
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
        // Cloning keeps the superclass inflater settings but swaps in the component-aware context.
        return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
    }

    @Override
    public final ComponentManager componentManager() {
        // Double-checked locking so createComponentManager runs at most once.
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
        // Throws when attached to a different activity than the one the wrapper was built from.
        PreconditionChecker.checkState(
            componentContext == null || ComponentManager.getActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        initializeComponentContext();
        inject();
    }
}
