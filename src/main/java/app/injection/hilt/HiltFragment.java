/*
 * Bottom-sheet fragment base that ties Hilt injection to the fragment lifecycle. On attach it
 * wraps the host context once through FragmentComponentManager. It then injects once by casting
 * the lazily created component to FragmentInjector and passing itself as a NortaBexBottomSheet. A
 * concrete subclass that is not a NortaBexBottomSheet therefore fails with a ClassCastException at
 * that cast. The getContext method, the layout inflater and the default view-model factory all
 * route through the same component-aware wrappers.
 */
package app.injection.hilt;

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

import app.melbelio.BaseBottomSheetDialogFragment;

public abstract class HiltFragment<B extends ViewBinding> extends BaseBottomSheetDialogFragment<B> implements GeneratedComponentManagerHolder {

    /**
     * Built from the host context on the first initializeComponentContext call. It stays null
     * until then and is never reassigned once set.
     */
    private ContextWrapper contextWrapper;
    /**
     * Records whether FragmentGetContextFix is disabled for the host context; getContext reads it
     * to decide what to return after detach.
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
        // Example: after detach, super.getContext is null. If the fix is enabled (flag false),
        // this returns null like a plain fragment. If the fix is disabled, the earlier wrapper
        // keeps being returned.
        if (super.getContext() == null && !hiltContextAttached) {
            return null;
        }
        // Builds the wrapper when getContext runs before onAttach reaches
        // initializeComponentContext, for example from code inside super.onAttach.
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the inherited factory to DefaultViewModelFactories.getFragmentFactory, which
        // returns the factory used for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Volatile so a thread that reads a non-null reference also sees a fully constructed manager;
     * the double-checked lock below depends on this.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Overridable hook that componentManager calls at most once per fragment instance.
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
     * Never reset on detach, so a fragment instance is injected only on its first attach.
     */
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((NortaBexBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Trace: Fragment.onAttach(Context) also invokes the Activity overload below when the host
        // is an activity, and that overload builds the wrapper and injects. The next two calls
        // then find the wrapper set and injected true, so they do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflate with the context from FragmentComponentManager.c rather than the
        // original one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a later attach, the existing wrapper must resolve to the same activity. A fragment
        // reattached to a different activity fails here instead of keeping a context from the old
        // one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
