/*
 * Binds a layout by looking up each required child view by id and failing fast if any is absent,
 * then exposes the views and a nested toolbar binding as final fields. Both inflate overloads
 * inflate detached and funnel into bind, which checks the ids in a fixed order inside a labelled
 * block. Each failed lookup breaks out while id still holds the missing view's id. It keeps no
 * dirty state and never rebinds; it is only a typed holder of views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

import app.databinding.common.ToolbarWithTitleBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RalteZoLinkJoinBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which fulfils the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView joinRalteZoText;

  @NonNull
  public final Button linkButton;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardMessage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout cardContainer;

  /**
   * Wraps the view found under toolbar_container rather than that view itself.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbarBinding;

  private RalteZoLinkJoinBinding(@NonNull LinearLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull TextView joinRalteZoText, @NonNull Button linkButton,
      @NonNull ImageView cardIcon, @NonNull TextView cardMessage, @NonNull TextView cardTitle,
      @NonNull LinearLayout cardContainer, @NonNull ToolbarWithTitleBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.joinRalteZoText = joinRalteZoText;
    this.linkButton = linkButton;
    this.cardIcon = cardIcon;
    this.cardMessage = cardMessage;
    this.cardTitle = cardTitle;
    this.cardContainer = cardContainer;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RalteZoLinkJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RalteZoLinkJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root takes the parent's layout params without being
    // added; it is added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_alrato_link_join_landing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalteZoLinkJoinBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and reaches the error path with id set
    // to the lookup that failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.join_my_alrato_text;
      TextView joinRalteZoText = ViewBindings.findChildViewById(rootView, id);
      if (joinRalteZoText == null) {
        break missingId;
      }

      id = R.id.link_raltezo_button;
      Button linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.raltezo_card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.raltezo_card_message;
      TextView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.raltezo_card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.raltezo_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs only after the container is known to be non-null.
      ToolbarWithTitleBinding toolbarBinding = ToolbarWithTitleBinding.bind(toolbarContainer);

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RalteZoLinkJoinBinding((LinearLayout) rootView, appBar, joinRalteZoText,
          linkButton, cardIcon, cardMessage, cardTitle, cardContainer, toolbarBinding);
    }
    // Example: with no appbar child, id still equals R.id.appbar, and the message ends with that
    // id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
