/*
 * Binds the force_update_activity layout, whose root is a ViewFlipper, to typed fields for its
 * blur container, button, Compose container, icon, text and title. Both inflate overloads end in
 * bind, which looks up the six children under the root in a fixed order and stops at the first one
 * that is absent. The flipper field and the root field hold the same ViewFlipper. Every field is
 * final and is set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

import eightbitlab.com.blurview.BlurView;

public final class ForceUpdateBinding implements ViewBinding {
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final Button button;

    @NonNull
    public final ComposeView composeContainer;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    private ForceUpdateBinding(@NonNull ViewFlipper rootView, @NonNull BlurView blurView,
                                 @NonNull Button button, @NonNull ComposeView composeContainer, @NonNull ViewFlipper flipper,
                                 @NonNull ImageView icon, @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.button = button;
        this.composeContainer = composeContainer;
        this.flipper = flipper;
        this.icon = icon;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the return value the inflated root rather than the parent, while the parent
        // still gives the root its layout parameters.
        View root = inflater.inflate(R.layout.force_update_activity, parent, false);
        // attachToParent true requires a non-null parent, since the root is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForceUpdateBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; only a complete
        // set of views reaches the return.
        missingId: {
            id = R.id.force_update_blur_container;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.force_update_button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.force_update_compose_container;
            ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
            if (composeContainer == null) {
                break missingId;
            }

            // The flipper is the root itself, not a child, so it needs no lookup and cannot be
            // missing.
            ViewFlipper flipper = (ViewFlipper) rootView;

            id = R.id.force_update_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.force_update_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.force_update_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ForceUpdateBinding((ViewFlipper) rootView, blurView, button,
                    composeContainer, flipper, icon, text, title);
        }
        // getResourceName gives the full package:type/name form. For example, a missing button
        // yields a message ending in id/force_update_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
