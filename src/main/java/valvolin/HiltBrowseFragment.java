/*
 * Base for view-binding fragments that injects a BrowseFragment through BrowseComponent. On attach
 * it caches a context wrapper around the host context and then injects exactly once, using a
 * component from a lazily created FragmentComponentManager. getContext returns the cached wrapper,
 * each inflater is cloned into a new wrapper, and the default view-model factory is routed through
 * Hilt. Re-attaching to another activity fails a precondition.
 */
package valvolin;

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
import com.alrato.groceries.features.productcatalogue.browse.groceries.fragment.BrowseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBrowseFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Holds whether FragmentGetContextFix is disabled, not whether a context exists; getContext
     * uses it to decide between null and the cached wrapper.
     */
    private boolean hiltContextAvailable;

    private void initializeComponentContext() {
        // Only the first call builds anything; later calls keep the wrapper and the flag from that
        // first context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Volatile so the first unlocked read in componentManager is enough once it is set.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Override point for the manager; componentManager calls it only while none is cached.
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
        // With the fix enabled, a detached fragment reports null; with it disabled, the stale
        // wrapper is still returned.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    protected void inject() {
        // Both onAttach overloads call inject, and this flag, set before the call, keeps injection
        // to a single run.
        if (!injected) {
            injected = true;
            ((BrowseComponent) generatedComponent()).injectBrowseFragment((BrowseFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext is set when initializeComponentContext
        // reads it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater from super in its own new wrapper; componentContext is not
        // used here.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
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
        // If a wrapper already exists, its activity must be the one being attached now; otherwise
        // IllegalStateException is thrown with the message below.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        initializeComponentContext();
        inject();
    }
}
