/*
 * Wraps the loading layout, whose only required child is a Lottie animation view. inflateInto
 * inflates that layout straight into the given parent and then binds against the parent, so the
 * parent itself becomes the root. bind looks the animation view up by id and throws with the
 * view's resource name if it is absent.
 */
package app.databinding.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import app.resources7.IdRes;
import app.resources7.LayoutResourceIds;

public final class AnimatedLoadingViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private AnimatedLoadingViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedLoadingViewBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, which is why parent, not the
    // inflated view, is bound next.
    inflater.inflate(LayoutResourceIds.alrato_loading_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AnimatedLoadingViewBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = IdRes.loading_animation_view;
      LottieAnimationView animationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new AnimatedLoadingViewBinding(rootView, animationView);
    }
    // Turns the failing id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
