package app.melbelio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragmentV2<B extends f4.a_2> extends BaseBottomSheetDialogFragment<B> implements Az.c_2 {

    private ContextWrapper contextWrapper;
    private boolean hiltContextAttached;

    private void initializeComponentContext() {
        // Built once per instance; every later attach keeps this wrapper, and onAttach(Activity)
        // checks against it.
        if (contextWrapper == null) {
            contextWrapper = xz.f_2.b(super.getContext(), this);
            hiltContextAttached = tz.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only before any attach. A flag already set true keeps the cached wrapper returned
        // after super.getContext() becomes null.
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
        // Volatile field: a reader that skips the lock never sees a partly constructed manager.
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
        // Both onAttach overrides call this, and onAttach(Context) invokes onAttach(Activity) in
        // androidx; the flag keeps injection to one pass.
        if (!injected) {
            injected = true;
            ((FragmentInjectorV2) generatedComponent()).injectFragmentV2((MelbeLioBottomSheet) Az.f_2.a(this));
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
        // Views inflate with the context from xz.f_2.c instead of the inflater's own context.
        return layoutInflater.cloneInContext(xz.f_2.c(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on first attach, when no wrapper exists, or when the wrapper maps back to this
        // activity; a different activity fails the check.
        Az.d_2.c(contextWrapper == null || xz.f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
