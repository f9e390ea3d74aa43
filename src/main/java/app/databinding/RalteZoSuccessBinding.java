/*
 * Keeps fixed references to the success layout's views together with two nested bindings,
 * contentBinding and toolbarBinding, which arrive through the protected constructor. Both inflate
 * overloads route through ViewDataBinding.inflateInternal with no parent, so the returned root is
 * unattached. No bindable variable is declared, so text and click handling are set on these fields
 * from outside.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alrato.groceries.R;

import app.databinding.common.ToolbarWithTitleBinding;

/**
 * Abstract binding for the My Alrato success screen. It holds an included content binding, a
 * card of texts and an action button.
 */
public abstract class RalteZoSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeViewBinding contentBinding;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  /**
   * A binding object rather than a view, so the toolbar's views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbarBinding;

  /**
   * Only the concrete binding calls this; it does no lookup or validation and stores each argument
   * as given.
   */
  protected RalteZoSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ComposeViewBinding contentBinding, ImageView image, Button actionButton,
      TextView titleText, TextView bodyText, TextView priceText, CardView card, TextView statusText,
      TextView detailText, TextView footerText, ToolbarWithTitleBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentBinding = contentBinding;
    this.image = image;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.priceText = priceText;
    this.card = card;
    this.statusText = statusText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.toolbarBinding = toolbarBinding;
  }

  @Deprecated
  @NonNull
  public static RalteZoSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, and forwards the component to the
    // binding built for the layout id.
    return ViewDataBinding.<RalteZoSuccessBinding>inflateInternal(inflater, R.layout.my_alrato_success_fragment, null, false, component);
  }

  @NonNull
  public static RalteZoSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
