/*
 * Second bottom-sheet fragment base with the same attach, context and injection flow as the first
 * variant. It differs in casting its component to FragmentInjectorV2 and passing itself as a
 * MelbeLioBottomSheet, so a subclass of any other type fails at that cast. The context wrapper is
 * created once on attach, the component manager once on first use, and injection once per
 * instance.
 */
package app.melbelio;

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

public abstract class HiltFragmentV2<B extends ViewBinding> extends BaseBottomSheetDialogFragment<B> implements GeneratedComponentManagerHolder {

    /**
     * Assigned only while null, so the first host context seen by initializeComponentContext is
     * the one kept.
     */
    private ContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix is disabled for the host context; it lets getContext keep
     * returning the wrapper after detach.
     */
    private boolean hiltContextAttached;

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach or after detach, super.getContext is null. With the flag false this
        // returns null, and with it true it falls through to the stored wrapper.
        if (super.getContext() == null && !hiltContextAttached) {
            return null;
        }
        // Creates the wrapper early if getContext is called before onAttach gets to
        // initializeComponentContext.
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed to DefaultViewModelFactories.getFragmentFactory, whose
        // result serves this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Volatile so readers outside the lock never see a partly constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Subclasses may override this; it runs at most once per instance under componentManagerLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily creates the component manager once, guarded by double-checked locking.
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Not cleared on detach, so reattaching the same instance does not inject again.
     */
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjectorV2) generatedComponent()).injectFragmentV2((MelbeLioBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The Activity overload below also runs from inside super.onAttach when the host is an
        // activity, so by the next line the wrapper and injection are usually done and both calls
        // do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflate with the context from FragmentComponentManager.createContextWrapper instead of the inflater's own context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must resolve to the same activity as the stored wrapper. A fragment
        // moved to another activity fails here rather than keeping the old context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
