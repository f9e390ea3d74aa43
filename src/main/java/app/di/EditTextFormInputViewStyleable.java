/*
 * Exposes the generated R.styleable attribute arrays as static constants, and for the two delivery
 * tracking views also the attribute indexes that go with them; the class only holds these values
 * and cannot be instantiated.
 */
package app.di;

import com.alrato.groceries.R;

/**
 * Attribute arrays and indexes of the app's custom views, for obtainStyledAttributes.
 */
public final class EditTextFormInputViewStyleable {
    public static final int[] DeliveryTrackingProgressView = R.styleable.DeliveryTrackingProgressView;
    /**
     * Each index is a position within the array above, so it is valid only on a TypedArray
     * obtained with DeliveryTrackingProgressView.
     */
    public static final int DeliveryTrackingProgressView_direction = R.styleable.DeliveryTrackingProgressView_direction;
    public static final int DeliveryTrackingProgressView_progressColor = R.styleable.DeliveryTrackingProgressView_progressColor;
    public static final int DeliveryTrackingProgressView_progressPercentage = R.styleable.DeliveryTrackingProgressView_progressPercentage;

    /**
     * From here on, only the arrays are given, except the one DeliveryTrackingView index below.
     */
    public static final int[] AddToTrolleyBadgeView = R.styleable.AddToTrolleyBadgeView;

    public static final int[] DeliveryTrackingView = R.styleable.DeliveryTrackingView;
    public static final int DeliveryTrackingView_directionOrientation = R.styleable.DeliveryTrackingView_directionOrientation;

    public static final int[] EditTextFormInputView = R.styleable.EditTextFormInputView;
    public static final int[] MultilineEditTextFormInputView = R.styleable.MultilineEditTextFormInputView;
    public static final int[] RatingView = R.styleable.RatingView;
    public static final int[] ErrorView = R.styleable.ErrorView;
    public static final int[] TrolleyButtonView = R.styleable.TrolleyButtonView;
    public static final int[] BinaryRadioGroupView = R.styleable.BinaryRadioGroupView;
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int[] PercentageLayout = R.styleable.PercentageLayout;
    public static final int[] CutOffTextView = R.styleable.CutOffTextView;
    public static final int[] DropdownFormInputView = R.styleable.DropdownFormInputView;
    public static final int[] PasswordValidView = R.styleable.PasswordValidView;

    /**
     * The private constructor blocks instances, since every member is a static constant.
     */
    private EditTextFormInputViewStyleable() {
    }
}
