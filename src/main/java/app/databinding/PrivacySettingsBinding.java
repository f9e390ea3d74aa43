/*
 * Binds the privacy settings activity layout, whose root is a LinearLayout holding a
 * FragmentContainerView. inflate and inflateWithParent both inflate the layout and delegate to
 * bind, which casts the root, finds the fragment container by id and throws with that id's
 * resource name if it is missing. The root is exposed twice, through getRoot and through
 * contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class PrivacySettingsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind passes the root for both parameters.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Bound using id {@code @id/privacy_settings_fragment} in layout {@code res/layout/privacy_settings_activity.xml}.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    private PrivacySettingsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @SuppressWarnings("unused")
    public static PrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and is left
        // unattached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PrivacySettingsBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; addView then attaches,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.privacy_settings_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacySettingsBinding bind(@NonNull View rootView) {
        // The root view itself serves as the content layout
        LinearLayout contentLayout = (LinearLayout) rootView;

        // The root cast above runs first, so a root that is not a LinearLayout fails with
        // ClassCastException before any id is checked.
        int id;
        missingId:
        {
            id = R.id.privacy_settings_fragment;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            return new PrivacySettingsBinding((LinearLayout) rootView, contentLayout,
                    fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
