/*
 * Binds a banner item layout whose FrameLayout root holds a card, an animated background, text and
 * two icons. inflate ends in bind, which looks up the five children in order and builds the
 * object, or throws a NullPointerException naming the first missing ID. Callers that inflate the
 * layout themselves can call bind with its root directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alrato.groceries.R;

public final class TrolleyValsaVikBannerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView offerText;

  /**
   * A LottieAnimationView found under trolley_incomplete_offer_background. Nothing here loads or
   * starts an animation.
   */
  @NonNull
  public final LottieAnimationView offerBackground;

  @NonNull
  public final CardView offerCard;

  @NonNull
  public final ImageView offerIcon;

  @NonNull
  public final ImageView offerNavIcon;

  private TrolleyValsaVikBannerItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView offerText, @NonNull LottieAnimationView offerBackground,
      @NonNull CardView offerCard, @NonNull ImageView offerIcon, @NonNull ImageView offerNavIcon) {
    this.rootView = rootView;
    this.offerText = offerText;
    this.offerBackground = offerBackground;
    this.offerCard = offerCard;
    this.offerIcon = offerIcon;
    this.offerNavIcon = offerNavIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrolleyValsaVikBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent supplying only layout params. Attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.trolley_incomplete_offers_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrolleyValsaVikBannerItemBinding bind(@NonNull View rootView) {
    // id holds the ID of the view being looked up, reported if it is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example,
    // with only the nav icon missing, four lookups succeed and the message names
    // trolley_incomplete_offer_nav_icon.
    missingId: {
      id = R.id.incomplete_offer_text;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.trolley_incomplete_offer_background;
      LottieAnimationView offerBackground = ViewBindings.findChildViewById(rootView, id);
      if (offerBackground == null) {
        break missingId;
      }

      id = R.id.trolley_incomplete_offer_card;
      CardView offerCard = ViewBindings.findChildViewById(rootView, id);
      if (offerCard == null) {
        break missingId;
      }

      id = R.id.trolley_incomplete_offer_icon;
      ImageView offerIcon = ViewBindings.findChildViewById(rootView, id);
      if (offerIcon == null) {
        break missingId;
      }

      id = R.id.trolley_incomplete_offer_nav_icon;
      ImageView offerNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (offerNavIcon == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout fails with
      // ClassCastException after all children have been found.
      return new TrolleyValsaVikBannerItemBinding((FrameLayout) rootView, offerText,
          offerBackground, offerCard, offerIcon, offerNavIcon);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
