package app.di;

import com.alrato.groceries.R;

/**
 * Attribute arrays and indexes of the app's custom views, for obtainStyledAttributes.
 */
public final class EditTextFormInputViewStyleable {
    public static final int[] DeliveryTrackingProgressView = R.styleable.DeliveryTrackingProgressView;
    public static final int DeliveryTrackingProgressView_direction = R.styleable.DeliveryTrackingProgressView_direction;
    public static final int DeliveryTrackingProgressView_progressColor = R.styleable.DeliveryTrackingProgressView_progressColor;
    public static final int DeliveryTrackingProgressView_progressPercentage = R.styleable.DeliveryTrackingProgressView_progressPercentage;

    private EditTextFormInputViewStyleable() {
    }
}
