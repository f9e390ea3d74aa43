/*
 * Binds the splash activity layout, a FrameLayout root containing one ImageView. inflate passes a
 * null parent to inflateWithParent, which inflates the layout, attaches it with addView only when
 * asked, and hands the root to bind. bind looks the image view up by id and throws a
 * NullPointerException naming the missing resource if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class SplashActivityBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound using id {@code @id/splash_image_view} in layout {@code res/layout/splash_activity.xml}.
     */
    @NonNull
    public final ImageView splashImageView;

    private SplashActivityBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView splashImageView) {
        this.rootView = rootView;
        this.splashImageView = splashImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    @SuppressWarnings("unused")
    public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SplashActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only contributes layout params; attaching with
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.splash_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("unused")
    public static SplashActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.splash_image_view;
            ImageView splashImageView = ViewBindings.findChildViewById(rootView, id);
            if (splashImageView == null) {
                break missingId;
            }

            // The root cast happens only after the lookup succeeds, so a root that is not a
            // FrameLayout but does contain the image view fails here with ClassCastException.
            return new SplashActivityBinding((FrameLayout) rootView, splashImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
