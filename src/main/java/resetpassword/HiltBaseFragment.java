package resetpassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import binding.LayoutBinding;

import com.alrato.core.fragments.BaseFragment;

import componentcore.ComponentFragments;
import componentcore.ComponentOwner;
import componentcore.PreconditionChecker;
import contextsupport.ContextCheck;
import app.hilt.component.ComponentManager;
import viewmodelsupport.HiltViewModelFactory;

/**
 * Hilt base that injects ResetPasswordFragment into the component on first attach.
 */
public abstract class HiltBaseFragment<B extends LayoutBinding> extends BaseFragment<B> implements ComponentOwner {
    private ContextWrapper componentContext;
    private boolean hiltContextAvailable;

    /**
     * Once the wrapper exists, this does nothing, so the flag reflects the first attach.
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
        // Without an attached host and with no Hilt context seen, there is no context to return.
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
     * Only the first call injects; later attaches leave the fields as they are.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((HiltBaseComponent) generatedComponent()).injectFragment((ResetPasswordFragment) ComponentFragments.getFragment(this));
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
        // Views inflated here see the component-aware context rather than the host's plain one.
        return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
    }

    @Override
    public final ComponentManager componentManager() {
        // Created once under the lock; the volatile read avoids locking after that.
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
        // A fragment retained across activities would keep a stale wrapper, so a different
        // activity fails this check.
        PreconditionChecker.checkState(
            componentContext == null || ComponentManager.getActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        initializeComponentContext();
        inject();
    }
}
