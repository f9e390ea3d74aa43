/*
 * Looks up the views of the change-password screen by id and holds them in typed final fields,
 * with the included toolbar wrapped in its own binding. The inflate overloads build the view tree
 * from R.layout.change_password_fragment and pass it to bind, which can also be called on a view
 * inflated elsewhere. bind either finds every required view and returns a binding, or fails fast
 * naming the first id it could not find. As a result no field is ever left null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.EditTextFormInputView;
import com.alrato.groceries.shared.views.validation.password.PasswordValidationView;
import com.alrato.ui.buttons.ButtonWithProgressBar;

import app.databinding.common.ToolbarWithTitleBinding;

@SuppressWarnings("unchecked")
public final class ChangePasswordBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts rootView to LinearLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ButtonWithProgressBar changePasswordButton;

  @NonNull
  public final TextView forgottenPasswordText;

  @NonNull
  public final PasswordValidationView passwordValidation;

  @NonNull
  public final EditTextFormInputView newPasswordInput;

  @NonNull
  public final EditTextFormInputView oldPasswordInput;

  @NonNull
  public final TextView detailsHeaderText;

  @NonNull
  public final ScrollView rootScrollView;

  /**
   * A nested binding rather than a View, built by ToolbarWithTitleBinding.bind from the included
   * layout's root.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ChangePasswordBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull CardView cardView, @NonNull ButtonWithProgressBar changePasswordButton,
      @NonNull TextView forgottenPasswordText, @NonNull PasswordValidationView passwordValidation,
      @NonNull EditTextFormInputView newPasswordInput,
      @NonNull EditTextFormInputView oldPasswordInput, @NonNull TextView detailsHeaderText,
      @NonNull ScrollView rootScrollView, @NonNull ToolbarWithTitleBinding toolbarContainer) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.changePasswordButton = changePasswordButton;
    this.forgottenPasswordText = forgottenPasswordText;
    this.passwordValidation = passwordValidation;
    this.newPasswordInput = newPasswordInput;
    this.oldPasswordInput = oldPasswordInput;
    this.detailsHeaderText = detailsHeaderText;
    this.rootScrollView = rootScrollView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout's own root, which bind
    // needs; the parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.change_password_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path below, skipping the return, so
    // only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.change_password_button;
      ButtonWithProgressBar changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.change_password_forgotten_password;
      TextView forgottenPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPasswordText == null) {
        break missingId;
      }

      id = R.id.change_password_password_validation;
      PasswordValidationView passwordValidation = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidation == null) {
        break missingId;
      }

      id = R.id.new_password_edit_text;
      EditTextFormInputView newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.old_password_edit_text;
      EditTextFormInputView oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.password_details_header_text_view;
      TextView detailsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeaderText == null) {
        break missingId;
      }

      id = R.id.root_scroll_view;
      ScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // Found as a plain View because it is the included layout's root; its children are resolved
      // by the nested bind call.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ChangePasswordBinding((LinearLayout) rootView, appBarLayout, cardView,
          changePasswordButton, forgottenPasswordText, passwordValidation, newPasswordInput,
          oldPasswordInput, detailsHeaderText, rootScrollView, binding_toolbarContainer);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message,
    // for example the name of R.id.cardview if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
