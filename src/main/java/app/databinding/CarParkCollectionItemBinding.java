/*
 * Binds the car park collection item layout to a typed holder whose root is a LinearLayout and
 * whose one child reference is a TextView. inflateWithParent inflates the layout and delegates to
 * bind, which looks up the child by id and fails with the missing resource's name when that child
 * is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrato.groceries.R;

public final class CarParkCollectionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView collectionInstructionsLabel;

    private CarParkCollectionItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView collectionInstructionsLabel) {
        this.rootView = rootView;
        this.collectionInstructionsLabel = collectionInstructionsLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarParkCollectionItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; addView does
        // the attaching, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.search_branch_address_car_park_collection_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarParkCollectionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.car_park_collection_instructions_label;
            TextView carParkCollectionInstructionsLabel = ViewBindings.findChildViewById(rootView, id);
            if (carParkCollectionInstructionsLabel == null) {
                break missingId;
            }

            return new CarParkCollectionItemBinding((LinearLayout) rootView, carParkCollectionInstructionsLabel);
        }
        // Reached only through break missingId; id still holds the lookup that failed, so the
        // message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
