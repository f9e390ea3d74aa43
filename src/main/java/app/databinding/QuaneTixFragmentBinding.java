/*
 * View binding for a preferences screen laid out in a LinearLayout. inflate creates the view tree,
 * and bind looks up four children by id, wraps the toolbar include in its own binding and returns
 * an object that holds them all. A missing child stops bind with a NullPointerException that names
 * the resource of the first id not found, so the layout and these lookups must stay in step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;
import com.alrato.ui.buttons.ButtonWithProgressBar;

import app.databinding.common.ToolbarWithTitleBinding;

/**
 * View binding for marketing_preferences_fragment with a LinearLayout root.
 */
public final class QuaneTixFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final ComposeView quaneTixComposeView;

  @NonNull
  public final ButtonWithProgressBar savePreferencesButton;

  @NonNull
  public final ToolbarWithTitleBinding toolbarContainer;

  private QuaneTixFragmentBinding(@NonNull LinearLayout root, @NonNull TextView disclaimerText,
      @NonNull ComposeView quaneTixComposeView, @NonNull ButtonWithProgressBar savePreferencesButton,
      @NonNull ToolbarWithTitleBinding toolbarContainer) {
    this.root = root;
    this.disclaimerText = disclaimerText;
    this.quaneTixComposeView = quaneTixComposeView;
    this.savePreferencesButton = savePreferencesButton;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuaneTixFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuaneTixFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand makes the returned view the layout's root,
    // which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.marketing_preferences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuaneTixFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error message can name the one that failed.
    int id;
    // Any failed lookup breaks out of this labelled block, past the return, to the shared error
    // path below. The end of the block is reached only by such a break.
    missingId: {
      id = R.id.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.quane_tix_compose_view;
      ComposeView quaneTixComposeView = ViewBindings.findChildViewById(rootView, id);
      if (quaneTixComposeView == null) {
        break missingId;
      }

      id = R.id.save_preferences_button;
      ButtonWithProgressBar savePreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (savePreferencesButton == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The include's root view is wrapped by the include's own binding class, which resolves the
      // toolbar's children.
      ToolbarWithTitleBinding binding_toolbarContainer = ToolbarWithTitleBinding.bind(toolbarContainer);

      // The cast assumes the layout's root is a LinearLayout.
      return new QuaneTixFragmentBinding((LinearLayout) rootView, disclaimerText, quaneTixComposeView,
          savePreferencesButton, binding_toolbarContainer);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
