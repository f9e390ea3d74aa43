/*
 * Abstract data-binding holder for the add-to-trolley badge layout: it keeps final references to
 * the badge's icon, container and text views, which a subclass hands in through the protected
 * constructor. The static factories inflate the badge layout through
 * ViewDataBinding.inflateInternal. inflate passes the default binding component from
 * DataBindingUtil, and inflateWithComponent lets the caller pass a component of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class AddToTrolleyBadgeViewBinding extends ViewDataBinding {
    public final ImageView badgeIcon;

    public final ConstraintLayout badgeContainer;

    public final TextView badgeText;

    protected AddToTrolleyBadgeViewBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView badgeIcon,
            ConstraintLayout badgeContainer,
            TextView badgeText
    ) {
        // The base class must be set up before the view fields are assigned, and the field count
        // is passed straight through from the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeIcon = badgeIcon;
        this.badgeContainer = badgeContainer;
        this.badgeText = badgeText;
    }

    @NonNull
    public static AddToTrolleyBadgeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddToTrolleyBadgeViewBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed as given, so the same LayoutInflater rules apply. With
        // attachToRoot false, root is used only for layout parameters and the badge view comes
        // back unattached.
        return ViewDataBinding.<AddToTrolleyBadgeViewBinding>inflateInternal(inflater, R.layout.add_to_trolley_badge_view, root, attachToRoot, component);
    }
}
