/*
 * Abstract data-binding holder for the user-details form. It exposes a contact-details label,
 * first-name, last-name and email inputs, and a title dropdown. The bound UserDetailsView is held
 * in the @Bindable field vm and is set through the abstract setVm, which the concrete subclass
 * implements so that dirty flags are raised and a rebind follows.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.DropdownFormInputView;
import com.alrato.groceries.shared.views.EditTextFormInputView;

import userdetails.UserDetailsView;

public abstract class UserDetailsFragmentBinding extends ViewDataBinding {
    public final TextView contactDetailsText;

    public final EditTextFormInputView firstNameInput;

    public final EditTextFormInputView emailInput;

    public final EditTextFormInputView lastNameInput;

    public final DropdownFormInputView titleDropdown;

    /**
     * Subclasses read this field during binding and in their text-change listeners; setVm is the
     * way to change it, because assigning it directly raises no dirty flag.
     */
    @Bindable
    protected UserDetailsView vm;

    /**
     * The parameters put lastNameInput before emailInput, unlike the field declarations, and
     * subclasses pass views by position, so this order must not change.
     */
    protected UserDetailsFragmentBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView contactDetailsText,
      EditTextFormInputView firstNameInput,
      EditTextFormInputView lastNameInput,
      EditTextFormInputView emailInput,
      DropdownFormInputView titleDropdown
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactDetailsText = contactDetailsText;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.titleDropdown = titleDropdown;
    }

    /**
     * Implementations are expected to store vm and request a rebind so the form shows the new
     * model.
     */
    public abstract void setVm(@Nullable UserDetailsView vm);

    @NonNull
    public static UserDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserDetailsFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The form root comes back detached because the parent is null and attachToRoot is false.
        return ViewDataBinding.<UserDetailsFragmentBinding>inflateInternal(inflater, R.layout.user_details_fragment, null, false, component);
    }
}
