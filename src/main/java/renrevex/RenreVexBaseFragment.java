/*
 * Base for view-binding fragments that hooks Hilt injection into attach. It lazily builds one
 * component manager and wraps the host context with the fragment's component for getContext and
 * the layout inflater. It also installs Hilt's view-model factory. On first attach it casts the
 * generated component to RecommendedProductsComponent and injects itself as a
 * RecommendedProductsFragment.
 */
package renrevex;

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

import com.alrato.core.fragments.BaseFragment;
import com.alrato.groceries.features.productcatalogue.recommendedproducts.fragment.RecommendedProductsFragment;

import androidx.viewbinding.ViewBinding;


/**
 * For a Hilt fragment to be injectable it should make sure some things:
 *  - It has to implement GeneratedComponentManagerHolder so we can get a FragmentComponentManager.
 *  - Override getContext() to fallback in case it does not have a parent context.
 *  - Override onAttach(Context) to inject the needed classes or modules.
 *  - Override onGetLayoutInflater() to clone the LayoutInflater and override the context.
 *  - Override getDefaultViewModelProviderFactory() to use the HiltViewModelFactory
 */
public abstract class RenreVexBaseFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {

    /**
     * Created on first need and kept; a later attach to a different activity fails the check in
     * onAttach(Activity).
     */
    private ContextWrapper componentContext;
    /**
     * When true, getContext still returns the cached wrapper after super.getContext() turns null.
     */
    private boolean parentContextAvailable;
    private final Object componentLock;
    /**
     * volatile pairs with the double-checked lock so other threads see a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    /**
     * Limits inject to one run across both onAttach overloads and repeated attaches.
     */
    private boolean injected;

    public RenreVexBaseFragment() {
        componentLock = new Object();
        injected = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // super.getContext() avoids recursing through the getContext override, which calls
            // this method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Runs at most once per instance, from componentManager; overriding lets a subclass supply its
     * own manager.
     */
    protected FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while unattached; the flag can only be true once the wrapper has been set.
        if (this.parentContextAvailable || super.getContext() != null) {
            this.initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the factory from super as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a failed injection is not retried; the checked
            // cast throws ClassCastException unless this is a RecommendedProductsFragment.
            this.injected = true;
            ((RecommendedProductsComponent)this.generatedComponent()).injectRecommendedProductsFragment((RecommendedProductsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super must attach first so the wrapper gets a real base context, and the wrapper must
        // exist before inject runs.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Only the clone carries the component-aware context; the inflater from super is left
        // unchanged.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        boolean attachedToSameActivity = true;
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            attachedToSameActivity = false;
        }
        // Fails when this instance was attached before to another activity, so a second host never
        // reuses the first one's wrapper.
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
