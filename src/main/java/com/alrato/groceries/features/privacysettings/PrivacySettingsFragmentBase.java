package com.alrato.groceries.features.privacysettings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.alrato.core.fragments.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import org.jetbrains.annotations.NotNull;

/**
 * Base for PrivacySettingsFragment. inject casts this to that subclass, so any other subclass
 * fails with ClassCastException on attach.
 */
public abstract class PrivacySettingsFragmentBase<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    private boolean contextFixEnabled;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Builds the wrapper only while componentContext is null. Later calls keep the first wrapper
     * and the first contextFixEnabled value.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * {@inheritDoc}
     * @param activity the activity that is being attached
     */
    @CallSuper
    @Override
    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingContext = componentContext;
        // True on the first attach, or when re-attached to the same activity the existing wrapper
        // unwraps to through FragmentComponentManager.findActivity. A different activity makes it false, with the message
        // below.
        boolean condition = (existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity);
        String errMessage = "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.";
        Preconditions.checkState(condition, errMessage);
        initializeComponentContext();
        inject();
    }

    /**
     * A simple getter to access the generated component through {@code this.componentManager()}
     * @return the generated component, once built
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** {@inheritDoc} */
    @Override
    public Context getContext() {
        // Returns null only while the fragment has no base context and contextFixEnabled is false.
        // Otherwise it returns the wrapper, building it if needed.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    /**
     * Injects this fragment through the generated component, once only.
     */
    protected void inject() {
        // Both onAttach overloads call this. The flag makes only the first call inject; later
        // attaches reuse the injected fields.
        if (!injected) {
            injected = true;
            PrivacySettingsFragmentComponent uncheckedActivity = ((PrivacySettingsFragmentComponent) generatedComponent());
            PrivacySettingsFragment fragmentInjection = (PrivacySettingsFragment) UnsafeCasts.unsafeCast(this);
            uncheckedActivity.injectPrivacySettingsFragment(fragmentInjection);
        }
    }

    /**
     * {@inheritDoc}
     * @param context The context that is being used for the fragment
     */
    @CallSuper
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The wrapper is built before inject, so componentContext is already set when injection
        // runs.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto the context from FragmentComponentManager.createContextWrapper, so views inflated for this
        // fragment use that context rather than the inflater's original one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * A lazy getter for the component manager, created on first use
     * @return this.componentManagerInstance
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile read avoids the lock after the first creation, and
        // the lock stops two threads each creating a manager.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }
}
