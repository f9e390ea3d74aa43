package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

/**
 * Data binding base for login_fragment. The fields header, form, footer, social and extras are
 * nested bindings for included layouts, and each has its own views.
 */
public abstract class LoginFragmentBinding2 extends ViewDataBinding {
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ProgressButtonBinding header;

  @NonNull
  public final PasswordFormBinding2 form;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ErrorInformationBinding footer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final EditTextFormBinding social;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Visibility set on
   * a single member can therefore be overridden by the group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final SignInPromptBinding extras;

  protected LoginFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFlipper viewFlipper, ImageButton closeButton, ProgressButtonBinding header,
      PasswordFormBinding2 form, Space spacer, ErrorInformationBinding footer,
      ConstraintLayout container, ImageView logo, FrameLayout frame, EditTextFormBinding social,
      Space bottomSpacer, TextView title, View divider, Group group, SignInPromptBinding extras) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewFlipper = viewFlipper;
    this.closeButton = closeButton;
    this.header = header;
    this.form = form;
    this.spacer = spacer;
    this.footer = footer;
    this.container = container;
    this.logo = logo;
    this.frame = frame;
    this.social = social;
    this.bottomSpacer = bottomSpacer;
    this.title = title;
    this.divider = divider;
    this.group = group;
    this.extras = extras;
  }

  @NonNull
  public static LoginFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and unattached, so the caller must attach the root itself.
    return ViewDataBinding.<LoginFragmentBinding2>inflateInternal(inflater, R.layout.login_fragment, null, false, component);
  }
}
