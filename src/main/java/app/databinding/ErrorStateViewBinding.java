/*
 * Exposes a message text and an icon image for an error-state layout and creates instances by
 * inflating R.layout.error_state_view through ViewDataBinding.inflateInternal. The short inflate
 * overload only supplies DataBindingUtil's default component to the long one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;

public abstract class ErrorStateViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView iconImage;

    protected ErrorStateViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView messageText, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.iconImage = iconImage;
    }

    /**
     * root also supplies layout params for the inflated view, and with a null root none are
     * applied.
     */
    @NonNull
    public static ErrorStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed as Object, and the suppression covers assigning inflateInternal's
     * generic result to this type.
     */
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ErrorStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.error_state_view, root, attachToRoot, component);
    }
}
