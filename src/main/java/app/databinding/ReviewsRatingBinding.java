/*
 * Holds the 25 views of a review summary: the root ConstraintLayout plus 24 views found by id.
 * They cover an overall rating, five per-star rating rows with progress bars, a total count, a
 * divider and four attribute rows with progress bars. No values are bound, so executeBindings only
 * clears the one flag bit, and the base class exposes the views in fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.groceries.R;
import com.alrato.groceries.shared.views.ratingbar.RatingView;

public class ReviewsRatingBinding extends ReviewSummaryItemBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives each view id a binding slot from 1 to 24; slot 0 is reserved for the root, so
   * mapBindings needs 25 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.reviews_rating_textview, 1);
    sViewsWithIds.put(R.id.rating_score_space, 2);
    sViewsWithIds.put(R.id.reviews_ratingbar, 3);
    sViewsWithIds.put(R.id.starts_count_container, 4);
    sViewsWithIds.put(R.id.five_starts_rating, 5);
    sViewsWithIds.put(R.id.five_stars_progress_bar, 6);
    sViewsWithIds.put(R.id.four_starts_rating, 7);
    sViewsWithIds.put(R.id.four_stars_progress_bar, 8);
    sViewsWithIds.put(R.id.three_starts_rating, 9);
    sViewsWithIds.put(R.id.three_stars_progress_bar, 10);
    sViewsWithIds.put(R.id.two_starts_rating, 11);
    sViewsWithIds.put(R.id.two_stars_progress_bar, 12);
    sViewsWithIds.put(R.id.one_start_rating, 13);
    sViewsWithIds.put(R.id.one_star_progress_bar, 14);
    sViewsWithIds.put(R.id.total_reviews_textview, 15);
    sViewsWithIds.put(R.id.reviews_ratings_divider, 16);
    sViewsWithIds.put(R.id.product_quality_text, 17);
    sViewsWithIds.put(R.id.product_quality_progress_bar, 18);
    sViewsWithIds.put(R.id.value_text_view, 19);
    sViewsWithIds.put(R.id.value_progress_bar, 20);
    sViewsWithIds.put(R.id.appearance_text_view, 21);
    sViewsWithIds.put(R.id.appearance_progress_bar, 22);
    sViewsWithIds.put(R.id.taste_flavor_text_view, 23);
    sViewsWithIds.put(R.id.taste_flavor_progress_bar, 24);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  private ReviewsRatingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are passed in the base class's parameter order, not slot order. For example,
    // bindings[22], which the table above fills with appearance_progress_bar, comes first, then
    // bindings[21] for appearance_text_view. Each cast must match the view type in the layout, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[22]
        , (TextView) bindings[21]
        , (ProgressBar) bindings[6]
        , (RatingView) bindings[5]
        , (ProgressBar) bindings[8]
        , (RatingView) bindings[7]
        , (ProgressBar) bindings[14]
        , (RatingView) bindings[13]
        , (ProgressBar) bindings[18]
        , (TextView) bindings[17]
        , (Space) bindings[2]
        , (TextView) bindings[1]
        , (RatingView) bindings[3]
        , (View) bindings[16]
        , (ConstraintLayout) bindings[4]
        , (ProgressBar) bindings[24]
        , (TextView) bindings[23]
        , (ProgressBar) bindings[10]
        , (RatingView) bindings[9]
        , (TextView) bindings[15]
        , (ProgressBar) bindings[12]
        , (RatingView) bindings[11]
        , (ProgressBar) bindings[20]
        , (TextView) bindings[19]
        );
    // The root is the one view not handed to the base class; it is kept here and its tag is
    // cleared once it is held.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit; with nothing to bind, it just marks the first pass as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No id is handled: every call stores nothing and returns true.
    boolean variableSet = true;
          return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields (the base class got 0), so this never reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  public ReviewsRatingBinding(DataBindingComponent bindingComponent, View root) {
    // 25 is the root plus the 24 ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
}
