package rallanix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import binding.LayoutBinding;

import com.alrato.core.fragments.BaseFragment;
import com.alrato.groceries.features.bookslot.rallanix.fragment.BranchSuggestionsFragment;

import componentcore.ComponentFragments;
import componentcore.ComponentOwner;
import componentcore.PreconditionChecker;
import contextsupport.ContextCheck;
import app.hilt.component.ComponentManager;
import viewmodelsupport.HiltViewModelFactory;

/**
 * Base fragment that owns its own component and injects the concrete BranchSuggestionsFragment
 * when it is first attached.
 */
public abstract class HiltBranchSuggestionsFragment<B extends LayoutBinding> extends BaseFragment<B> implements ComponentOwner {
    private ContextWrapper componentContext;
    private boolean hiltContextAvailable;

    /**
     * Builds the wrapper only once; later calls keep the first wrapper and the first availability
     * flag.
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
        // Returns null before the first attach; once a Hilt context was seen, the cached wrapper
        // is returned even after detach.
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
     * The flag keeps injection to one run, although both onAttach overloads call this.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BranchSuggestionsComponent) generatedComponent()).injectBranchSuggestionsFragment((BranchSuggestionsFragment) ComponentFragments.getFragment(this));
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
        // Clones the inflater so views inflated for this fragment get the component-aware context.
        return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
    }

    @Override
    public final ComponentManager componentManager() {
        // Double-checked locking; the volatile field publishes the created manager to other
        // threads.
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
        // Fails if the fragment is attached again to a different activity, because the wrapper and
        // injected members belong to the first one.
        PreconditionChecker.checkState(
            componentContext == null || ComponentManager.getActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        // The context must exist before inject(), which reaches the component through this
        // fragment.
        initializeComponentContext();
        inject();
    }
}
