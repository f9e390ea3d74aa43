/*
 * Exposes the user details address layout: a content frame, a dropdown input, a submit button with
 * progress and a progress container. inflate builds R.layout.user_details_address_fragment without
 * a parent and returns the concrete subclass registered for that layout. That subclass passes the
 * located views to the constructor, which fixes them in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.DropdownFormInputView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

public abstract class UserDetailsAddressBinding extends ViewDataBinding {

    // UI Fields.
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final DropdownFormInputView dropdownInput;

    @NonNull
    public final ButtonWithProgressBar submitButton;

    @NonNull
    public final FrameLayout progressContainer;

    // Inflate - create the view and bind the content to the layout.
    @NonNull
    public static UserDetailsAddressBinding inflate(
            LayoutInflater inflater
    ) {
        // Uses the default component, so app-wide binding adapters apply during binding.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserDetailsAddressBinding inflate(
            @Nullable LayoutInflater inflater,
            @Nullable Object component
    ) {
        // Inflates with no parent and attachToRoot false. The root therefore gets no layout params
        // from a container, and the caller must add it to a parent and supply params itself.
        return (UserDetailsAddressBinding) inflateInternal(
                inflater,
                R.layout.user_details_address_fragment,
                null,
                false,
                component
        );
    }

    // Constructor - uses super and then assigns views to fields.
    protected UserDetailsAddressBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull FrameLayout contentLayout,
            @NonNull DropdownFormInputView dropdownInput,
            @NonNull ButtonWithProgressBar submitButton,
            @NonNull FrameLayout progressContainer
    ) {
        // Each view is assigned once and never replaced, so callers can cache these references for
        // the binding's lifetime.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.dropdownInput = dropdownInput;
        this.submitButton = submitButton;
        this.progressContainer = progressContainer;
    }
}
