/*
 * Wraps the inflated compose_activity layout, whose root is itself a ComposeView, in a view
 * binding. Both inflate overloads end in bind, which casts the root and stores that same object as
 * both rootView and composeView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.alrato.groceries.R;

public final class ComposeActivityBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    @NonNull
    public final ComposeView composeView;

    private ComposeActivityBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComposeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated root rather than the parent; the parent
        // still supplies layout parameters, and attaching is done by the next step.
        View root = inflater.inflate(R.layout.compose_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeActivityBinding bind(@NonNull View rootView) {
        // A null root fails here with NullPointerException("rootView") before any cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout has no child ids to look up because the root is the ComposeView; a root of
        // any other type fails here with ClassCastException.
        ComposeView composeView = (ComposeView) rootView;

        return new ComposeActivityBinding((ComposeView) rootView, composeView);
    }
}
