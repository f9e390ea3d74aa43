/*
 * Declares the fields for the signed-out trolley layout: a constraint layout containing an icon,
 * two text lines and a start browsing button. A concrete data binding subclass fills them through
 * the protected constructor. There are no bind or inflate helpers here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SignedOutTrolleyBinding extends ViewDataBinding {
  @NonNull
  public final TextView browseText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Separate from the rootView passed to the base class; a subclass decides which view fills each.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView signedInIcon;

  @NonNull
  public final Button startBrowsingButton;

  protected SignedOutTrolleyBinding(@Nullable Object bindingComponent,
      @NonNull View rootView, int localFieldCount, @NonNull ConstraintLayout root,
      @NonNull TextView browseText, @NonNull ImageView signedInIcon,
      @NonNull Button startBrowsingButton, @NonNull TextView secondaryText) {
    super(bindingComponent, rootView, localFieldCount);
    this.root = root;
    this.browseText = browseText;
    this.signedInIcon = signedInIcon;
    this.startBrowsingButton = startBrowsingButton;
    this.secondaryText = secondaryText;
  }
}
