/*
 * Dagger Hilt base for EvbeTecFragment. It lazily builds one FragmentComponentManager and wraps
 * the fragment's context around it, and getContext and onGetLayoutInflater both hand out that
 * wrapped context. It injects the fragment into its generated component once, on the first attach.
 * Both onAttach overloads set up the context wrapper before calling inject. The default view-model
 * factory is routed through DefaultViewModelFactories.
 */
package app.evbetec;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alrato.core.fragments.WebNavigation;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class EvbeTecFragmentBase<VM extends WebNavigation> extends BaseCheckoutFragment<VM> implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean contextNeedsWrapping;
    private boolean injected = false;

    /**
     * Returns null while detached unless contextNeedsWrapping is set; otherwise the wrapped component context.
     */
    @Override
    public Context getContext() {
        // When the fragment is detached and the fix flag is unset, this returns null rather than a
        // stale wrapper; otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !contextNeedsWrapping) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile cache lets the unlocked read see a fully built
        // manager, and the lock ensures only one manager is ever created.
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapper from FragmentComponentManager, so views inflated through
        // it get that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A repeated attach is accepted only when the existing wrapper resolves to this same
        // activity; a different activity fails the check, because a retained fragment would keep
        // the old context.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag, so later attaches keep the
        // first wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextNeedsWrapping = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // The flag limits injection to one run, even when attach is called more than once.
        if (!injected) {
            injected = true;
            ((EvbeTecFragmentInjector) generatedComponent()).inject((EvbeTecFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from super is passed to DefaultViewModelFactories, and the factory it
        // returns is the one view models are created from.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
