package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alrato.groceries.R;

/**
 * View binding for web_view_loading_container: the loading view shown over a web page until it
 * finishes loading.
 */
public final class WebViewLoadingContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  private WebViewLoadingContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the id when the view lacks a child with that id.
   */
  @NonNull
  public static WebViewLoadingContainerBinding bind(@NonNull View rootView) {
    int id = R.id.loading_view;
    ProgressBar loadingView = rootView.findViewById(id);
    if (loadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new WebViewLoadingContainerBinding((FrameLayout) rootView, loadingView);
  }
}
