package app.injection.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.melbelio.BaseBottomSheetDialogFragment;

public abstract class HiltFragment<B extends f4.a_2> extends BaseBottomSheetDialogFragment<B> implements Az.c_2 {

    private ContextWrapper contextWrapper;
    private boolean hiltContextAttached;

    private void initializeComponentContext() {
        // Built once per instance; later attaches reuse this first wrapper, which
        // onAttach(Activity) checks.
        if (contextWrapper == null) {
            contextWrapper = xz.f_2.b(super.getContext(), this);
            hiltContextAttached = tz.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before any attach. If the flag was set true, the cached wrapper is
        // still returned after super.getContext() goes null.
        if (super.getContext() == null && !hiltContextAttached) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wz.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    private volatile xz.f_2 componentManager;
    private final Object componentManagerLock = new Object();

    protected xz.f_2 createComponentManager() {
        return new xz.f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily creates the component manager once, guarded by double-checked locking.
    @Override
    public final xz.f_2 componentManager() {
        // The field is volatile, so a thread that skips the lock still sees a fully built manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private boolean injected = false;

    protected void inject() {
        // The androidx onAttach(Context) calls onAttach(Activity), so both overrides reach here;
        // without the flag, fields would be injected twice.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((NortaBexBottomSheet) Az.f_2.a(this));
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
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflate with the context from xz.f_2.c rather than the
        // original one.
        return layoutInflater.cloneInContext(xz.f_2.c(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach (no wrapper yet) or when the wrapper resolves to this same
        // activity; reattaching to a different activity fails the check.
        Az.d_2.c(contextWrapper == null || xz.f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
