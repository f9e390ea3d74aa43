package forgottenpassword;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.alrato.core.fragments.BaseFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * For a Hilt fragment to be injectable it should make sure some things:
 *  - It has to implement ComponentOwner so we can get a ComponentManager.
 *  - Override getContext() to fallback in case it does not have a parent context.
 *  - Override onAttach(Context) to inject the needed classes or modules.
 *  - Override onGetLayoutInflater() to clone the LayoutInflater and override the context.
 *  - Override getDefaultViewModelProviderFactory() to use the HiltViewModelFactory
 */
public abstract class BaseFragment2<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {

    /**
     * Created once, the first time a base context exists, and never cleared. A later attach reuses
     * it, so onAttach(Activity) checks that it still belongs to the same activity.
     */
    private ContextWrapper componentContext;
    /**
     * Set in the same step as componentContext, so it can only be true once the wrapper exists. It
     * lets getContext() keep returning the wrapper after super.getContext() has gone null.
     */
    private boolean parentContextAvailable;
    private final Object componentLock;
    /**
     * Volatile for double-checked locking in componentManager(). Without it, another thread could
     * see a manager that is not fully constructed.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    /**
     * Both onAttach overloads call inject(). This flag keeps injection to a single run per
     * instance.
     */
    private boolean injected;

    public BaseFragment2() {
        componentLock = new Object();
        injected = false;
    }

    /**
     * Only the first call wraps. getContext() reaches this only when super.getContext() is
     * non-null, because parentContextAvailable is still false before the first wrap.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Runs at most once per instance, under componentLock. Subclasses may override it to supply
     * their own manager.
     */
    protected FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    /**
     * The first call creates the ComponentManager as a side effect.
     */
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Hands out the component wrapper so injected code sees the component context. Before any
     * attach it returns null, as the base class would. After detach it still returns the wrapper
     * if the parent context was available.
     */
    @Override
    public Context getContext() {
        if (this.parentContextAvailable || super.getContext() != null) {
            this.initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    /**
     * Passes the default factory in, so view models that don't go through Hilt can still be
     * created.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the injection call, so a re-entrant or second call skips. If
            // injection throws, it is not retried. The generated component must implement
            // ForgottenPasswordFragmentInjector, or the cast fails.
            this.injected = true;
            ((ForgottenPasswordFragmentInjector)this.generatedComponent()).injectForgottenPasswordFragment(UnsafeCasts.<ForgottenPasswordFragment>unsafeCast(this));
        }
    }

    /**
     * Both attach paths initialise the context and then inject. The context has to exist first,
     * because injected members may read it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Inflating through a clone that carries the component context means views built by this
     * fragment resolve that context, not the bare activity.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Final so subclasses can't bypass the single shared instance. The lock is taken only while
     * the manager is still null.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    /**
     * Example: on the first attach componentContext is null and the check passes. On a second
     * attach to a recreated activity, findActivity returns the old activity, the check fails and
     * the state check reports it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read once into a local, so the null test and the lookup use the same value.
        final ContextWrapper componentContext = this.componentContext;
        boolean attachedToSameActivity = true;
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
