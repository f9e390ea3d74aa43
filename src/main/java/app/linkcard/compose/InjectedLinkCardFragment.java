/*
 * Wires a view-binding fragment into Hilt dependency injection. On attach it builds a context
 * wrapper around the host context, once, and then asks the generated component to inject the
 * fragment. getContext, the layout inflater and the default view-model factory all go through
 * Hilt, so lookups made through them reach this fragment's component. The component manager is
 * created lazily on first use and is shared by generatedComponent and injection. Injection happens
 * at most once per instance.
 */
package app.linkcard.compose;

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
import androidx.viewbinding.ViewBinding;

import com.alrato.core.fragments.BaseFragment;
import com.alrato.groceries.features.raltezo.nomembership.linkcard.fragments.LinkRalteZoCardFragment;

/**
 * Base for the card-linking screen, which Hilt injects on first attach. The concrete subclass must
 * be a LinkRalteZoCardFragment, or the cast in inject() throws.
 */
public abstract class InjectedLinkCardFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private ContextWrapper componentContext;
    /**
     * Copied from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the cached wrapper after the host context is gone.
     */
    private boolean hasHiltContext;

    /**
     * Manages the lifecycle of the ComponentContext.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext() rather than this.getContext(), because the override below
            // calls this method and would recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Before any attach, hasHiltContext is false, so a missing host context gives null. After
        // an attach with the fix disabled, the flag is true, so a detached fragment still gets the
        // cached wrapper instead of null.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // If both onAttach overloads run for one attach, the injected flag turns the second
        // inject() into a no-op.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be re-attached to another activity.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a fresh wrapper around the inflater on each call rather than reusing
        // componentContext.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    private final Object componentLock = new Object();
    /**
     * volatile lets the unlocked null check in componentManager() see a fully built manager once
     * the reference is non-null.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    // Double-checked locking so the manager is created only once.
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

    private boolean injected = false;

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so an attach that re-enters during
            // injection returns early. It is never reset.
            injected = true;
            ((LinkCardFragmentInjector) generatedComponent()).inject((LinkRalteZoCardFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
