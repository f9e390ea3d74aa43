/*
 * Combines Hilt injection of the product fragment with the launcher for the personalised-message
 * screen. Each onAttach overload wraps the host context once and calls inject, which runs once per
 * instance and takes its component lazily from componentManager. A subclass starts the message
 * screen with the launcher from activityLauncherOf. onPersonalisedMessageResult passes a complete
 * answer to onPersonalisedMessageAdded and drops any other.
 */
package product.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alrato.core.fragments.BaseFragment;
import com.alrato.groceries.features.product.main.fragments.ProductFragment;
import com.alrato.groceries.shared.models.product.Product;
import com.alrato.sdk.domain.core.product.Quantity;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for ProductFragment: it holds the fragment's component manager, wraps its
 * context, injects it on attach through ProductFragmentInjector and hands its view
 * models out through the Hilt view-model factory. inject() casts this to
 * ProductFragment, so any other subclass fails on attach. It also holds the launcher of the
 * personalised-message screen, whose accepted message comes back through onPersonalisedMessageAdded.
 */
public abstract class BaseBindingFragment<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * The launcher is registered in a field initializer because AndroidX requires
     * registerForActivityResult to be called before the fragment is created. Registering later,
     * for example in onViewCreated, throws.
     */
    private final ActivityResultLauncher<Intent> personalisedMessageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPersonalisedMessageResult);

    public BaseBindingFragment() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This fails when a retained fragment is re-attached to an activity other than the one its
        // wrapper was built from.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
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
        // Only the first call builds the wrapper and reads the get-context flag, and later calls
        // keep both.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the fragment is detached this returns null instead of a wrapper for the old host,
        // unless that check is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected void inject() {
        // The flag is set before the call. AndroidX's onAttach(Context) calls onAttach(Activity),
        // so both overrides reach here in one attach, and the flag lets only the first of them
        // inject.
        if (!injected) {
            injected = true;
            ((ProductFragmentInjector) this.generatedComponent()).injectProductFragment(UnsafeCasts.<ProductFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Subclasses launch the message screen through this launcher, so its answer returns to
     * onPersonalisedMessageResult.
     */
    protected ActivityResultLauncher<Intent> activityLauncherOf() {
        return personalisedMessageLauncher;
    }

    protected void onPersonalisedMessageAdded(Product product, Quantity quantity, String message, int index) {
    }

    // The message screen answers RESULT_OK with the product, quantity, message and index it was opened with.
    private void onPersonalisedMessageResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled screen, or an answer with no data intent, ends here with no callback.
        if (result.getResultCode() != Activity.RESULT_OK || data == null) return;
        Parcelable product;
        Parcelable quantity;
        // From API 33 the typed getParcelableExtra is used. Older versions take the untyped
        // overload, which is deprecated from 33 on.
        if (Build.VERSION.SDK_INT >= 33) {
            product = data.getParcelableExtra("product", Product.class);
            quantity = data.getParcelableExtra("quantity", Quantity.class);
        } else {
            product = data.getParcelableExtra("product");
            quantity = data.getParcelableExtra("quantity");
        }
        String message = data.getStringExtra("message");
        // The instanceof checks also reject missing extras, because null is never an instance. No
        // callback runs unless product, quantity and message are all present.
        if (product instanceof Product && quantity instanceof Quantity && message != null) {
            // A missing index arrives as -1, so an answer without one still reaches the callback
            // with that value.
            onPersonalisedMessageAdded((Product) product, (Quantity) quantity, message, data.getIntExtra("index", -1));
        }
    }
}
