/*
 * Abstract data binding for the review_summary_item layout, exposing its views as fields with no
 * bindable variables. The fields come in numbered groups of progress bars, rating views and
 * labels, plus a spacer, a divider and a ConstraintLayout container. inflate supplies the default
 * binding component unless one is given, and ViewDataBinding.inflateInternal inflates the layout
 * and builds the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.ratingbar.RatingView;

public abstract class ReviewSummaryItemBinding extends ViewDataBinding {
  /**
   * Numbering is not uniform: every position from first to ninth has a ProgressBar. First, fifth
   * and ninth add only a label, second to fourth add only a rating, and sixth to eighth add both a
   * label and a rating.
   */
  @NonNull
  public final ProgressBar firstProgress;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ProgressBar secondProgress;

  @NonNull
  public final RatingView secondRating;

  @NonNull
  public final ProgressBar thirdProgress;

  @NonNull
  public final RatingView thirdRating;

  @NonNull
  public final ProgressBar fourthProgress;

  @NonNull
  public final RatingView fourthRating;

  @NonNull
  public final ProgressBar fifthProgress;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final RatingView sixthRating;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar sixthProgress;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final ProgressBar seventhProgress;

  @NonNull
  public final RatingView seventhRating;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final ProgressBar eighthProgress;

  @NonNull
  public final RatingView eighthRating;

  @NonNull
  public final ProgressBar ninthProgress;

  @NonNull
  public final TextView ninthLabel;

  /**
   * The 24 views are not grouped by position. The spacer comes after fifthLabel, and divider and
   * container sit between sixthRating and sixthProgress, so arguments must follow this exact
   * sequence.
   */
  protected ReviewSummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar firstProgress, TextView firstLabel, ProgressBar secondProgress,
      RatingView secondRating, ProgressBar thirdProgress, RatingView thirdRating,
      ProgressBar fourthProgress, RatingView fourthRating, ProgressBar fifthProgress,
      TextView fifthLabel, Space spacer, TextView sixthLabel, RatingView sixthRating,
      View divider, ConstraintLayout container, ProgressBar sixthProgress, TextView seventhLabel,
      ProgressBar seventhProgress, RatingView seventhRating, TextView eighthLabel,
      ProgressBar eighthProgress, RatingView eighthRating, ProgressBar ninthProgress,
      TextView ninthLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstProgress = firstProgress;
    this.firstLabel = firstLabel;
    this.secondProgress = secondProgress;
    this.secondRating = secondRating;
    this.thirdProgress = thirdProgress;
    this.thirdRating = thirdRating;
    this.fourthProgress = fourthProgress;
    this.fourthRating = fourthRating;
    this.fifthProgress = fifthProgress;
    this.fifthLabel = fifthLabel;
    this.spacer = spacer;
    this.sixthLabel = sixthLabel;
    this.sixthRating = sixthRating;
    this.divider = divider;
    this.container = container;
    this.sixthProgress = sixthProgress;
    this.seventhLabel = seventhLabel;
    this.seventhProgress = seventhProgress;
    this.seventhRating = seventhRating;
    this.eighthLabel = eighthLabel;
    this.eighthProgress = eighthProgress;
    this.eighthRating = eighthRating;
    this.ninthProgress = ninthProgress;
    this.ninthLabel = ninthLabel;
  }

  @NonNull
  public static ReviewSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the default component makes this call equal to the deprecated four-argument form
    // called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight to the inflater, so with attachToRoot true the item is
    // added to root during inflation.
    return ViewDataBinding.<ReviewSummaryItemBinding>inflateInternal(inflater, R.layout.review_summary_item, root, attachToRoot, component);
  }
}
