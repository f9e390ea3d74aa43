/*
 * Gives typed access to the views of the change-email layout. The inflate methods build the view
 * tree and hand its root to bind. bind looks up each required child by id, binds the nested
 * toolbar include and wraps everything in one object. If any view is absent it stops with an
 * exception that names the missing resource. Callers use the public view fields and show getRoot
 * as the screen's content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

import app.databinding.common.ToolbarWithTitleBinding;

public final class ChangeEmailFragmentBinding implements ViewBinding {

    /**
     * Private and reached only through getRoot. bind casts the passed root to LinearLayout before
     * storing it here.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final EditTextFormInputView emailInput;

    @NonNull
    public final TextView emailHeader;

    @NonNull
    public final EditTextFormInputView passwordInput;

    @NonNull
    public final TextView forgottenPassword;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView passwordHint;

    @NonNull
    public final ButtonWithProgressBar saveButton;

    @NonNull
    public final ConstraintLayout scrollViewport;

    /**
     * A nested binding for the included toolbar layout rather than a view. The toolbar's own
     * children are reached through its fields.
     */
    @NonNull
    public final ToolbarWithTitleBinding toolbar;

    private ChangeEmailFragmentBinding(@NonNull LinearLayout rootLayout,
            @NonNull AppBarLayout appbarLayout, @NonNull EditTextFormInputView emailInput,
            @NonNull TextView emailHeader, @NonNull EditTextFormInputView passwordInput,
            @NonNull TextView forgottenPassword, @NonNull CardView cardView,
            @NonNull ScrollView scrollView, @NonNull TextView passwordHint,
            @NonNull ButtonWithProgressBar saveButton,
            @NonNull ConstraintLayout scrollViewport, @NonNull ToolbarWithTitleBinding toolbar) {
        this.rootLayout = rootLayout;
        this.appbarLayout = appbarLayout;
        this.emailInput = emailInput;
        this.emailHeader = emailHeader;
        this.passwordInput = passwordInput;
        this.forgottenPassword = forgottenPassword;
        this.cardView = cardView;
        this.scrollView = scrollView;
        this.passwordHint = passwordHint;
        this.saveButton = saveButton;
        this.scrollViewport = scrollViewport;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so nothing is attached and no parent layout params apply to the
     * root.
     */
    @NonNull
    public static ChangeEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the inflater returns the layout's own root
        // rather than the parent. Attaching is then done by hand when asked, which needs a
        // non-null parent. bind then receives the correct view either way.
        View root = inflater.inflate(R.layout.change_email_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeEmailFragmentBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // A labelled block. Each failed lookup breaks out to the error path after it, while a
        // complete set returns from inside. The code after the block therefore runs only on
        // failure.
        missingId: {
            id = R.id.appbar_layout;
            // findChildViewById searches the root's descendants and returns null when none carries
            // the id. That null is what triggers the break.
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.change_email_contact_details_email_input;
            EditTextFormInputView emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.change_email_contact_details_header;
            TextView emailHeader = ViewBindings.findChildViewById(rootView, id);
            if (emailHeader == null) {
                break missingId;
            }

            id = R.id.change_email_contact_details_password_input;
            EditTextFormInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.change_email_forgotten_password;
            TextView forgottenPassword = ViewBindings.findChildViewById(rootView, id);
            if (forgottenPassword == null) {
                break missingId;
            }

            id = R.id.change_email_or_password_card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.change_email_or_password_scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.change_email_password_hint;
            TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
            if (passwordHint == null) {
                break missingId;
            }

            id = R.id.change_email_save_button;
            ButtonWithProgressBar saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.edit_details_scroll_view_viewport;
            ConstraintLayout scrollViewport = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewport == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            // The toolbar container is fetched as a plain View and then given to
            // ToolbarWithTitleBinding.bind. That call resolves the include's own children, so a
            // failure inside the include is reported by that binding, not by this block.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

            // The cast requires the layout's root to be a LinearLayout. Binding any other root
            // type throws ClassCastException here.
            return new ChangeEmailFragmentBinding((LinearLayout) rootView, appbarLayout, emailInput,
                    emailHeader, passwordInput, forgottenPassword, cardView, scrollView,
                    passwordHint, saveButton, scrollViewport, binding_toolbar);
        }
        // id still holds the last id tried, so the message names the first absent view. For
        // example, a layout lacking the save button reports the full resource name of
        // change_email_save_button, with package, type and entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
