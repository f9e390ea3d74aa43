/*
 * Gives typed access to the views of the terms_and_conditions layout: the toolbar frame, the
 * WebView, the Compose toolbar, and a nested binding for the included loading container. Both
 * inflate overloads inflate the layout unattached, add it to the parent only when asked, and then
 * call bind. bind looks up each required view by id, in a fixed order, and builds the binding only
 * when all four are found. The first id that is missing is turned into its resource name and
 * thrown, so a layout edit that drops or renames a view fails at bind time rather than later as a
 * null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.alrato.groceries.R;

/**
 * View binding for terms_and_conditions, the layout of BaseWebViewFragment: a toolbar container
 * holding a ComposeView, the WebView, and the included loading container.
 */
public final class TermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout customBrowserToolbar;

  @NonNull
  public final WebView customBrowserWebview;

  /**
   * The included layout gets its own binding, so its progress bar is reached through this field,
   * as loadingContainer.loadingView, not directly on this class.
   */
  @NonNull
  public final WebViewLoadingContainerBinding loadingContainer;

  @NonNull
  public final ComposeView toolbarComposeView;

  private TermsAndConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout customBrowserToolbar, @NonNull WebView customBrowserWebview,
      @NonNull WebViewLoadingContainerBinding loadingContainer,
      @NonNull ComposeView toolbarComposeView) {
    this.rootView = rootView;
    this.customBrowserToolbar = customBrowserToolbar;
    this.customBrowserWebview = customBrowserWebview;
    this.loadingContainer = loadingContainer;
    this.toolbarComposeView = toolbarComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The view is inflated unattached and added
   * afterwards.
   */
  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id the view lacks.
   */
  @NonNull
  public static TermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the labelled block with break. At that point id still holds the id
    // that was not found, and the code after the block reports it. Reaching the return inside the
    // block means every lookup succeeded.
    missingId: {
      id = R.id.custom_browser_toolbar;
      FrameLayout customBrowserToolbar = rootView.findViewById(id);
      if (customBrowserToolbar == null) {
        break missingId;
      }

      id = R.id.custom_browser_webview;
      WebView customBrowserWebview = rootView.findViewById(id);
      if (customBrowserWebview == null) {
        break missingId;
      }

      id = R.id.loading_container;
      View loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }
      // The include is bound here, before the Compose view is looked up. If the container lacks
      // its own loading_view child, WebViewLoadingContainerBinding.bind throws, and the message
      // names that inner id rather than loading_container.
      WebViewLoadingContainerBinding binding_loadingContainer =
          WebViewLoadingContainerBinding.bind(loadingContainer);

      id = R.id.toolbar_compose_view;
      ComposeView toolbarComposeView = rootView.findViewById(id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A layout whose root has another type
      // passes every lookup and then fails here with ClassCastException.
      return new TermsAndConditionsBinding((LinearLayout) rootView, customBrowserToolbar,
          customBrowserWebview, binding_loadingContainer, toolbarComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
