/*
 * Drives drag-to-reorder and swipe-to-delete for input rows through ItemTouchHelper, and passes
 * moves, deletions and accessibility events to the constructor's callbacks. onSelectedChanged
 * records the gesture and prepares its drawing, while onMove and onSwiped report the changes.
 * During a drag, onChildDraw paints a border that slides toward the last move target, and during a
 * swipe it paints a delete view behind the row. clearView ends the gesture and calls resetState,
 * because the fields track only one gesture at a time.
 */
package app.shoppinglist.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.shoppinglist.state.ShoppingListRow
import app.shoppinglist.viewholder.OnboardingViewHolder
import app.snackbar.helpers.getDrawableCompat
import com.alrato.shoppinglist.R

class ShoppingItemTouchCallback(
  private val backgroundDeleteView: View,
  private val moveShoppingItem: (fromIndex: Int, toIndex: Int) -> Unit,
  private val deleteShoppingItem: (itemIndex: Int, isDoneItem: Boolean) -> Unit,
  private val fireDragAccessibilityEvent: (newIndex: Int, itemName: String) -> Unit,
  private val fireDragEndAccessibilityEvent: (itemName: String, newIndex: Int) -> Unit
) : ItemTouchHelper.SimpleCallback(SWIPE_DRAG_FLAGS, SWIPE_DELETE_FLAG) {

  /**
   * Kept from onSelectedChanged so that clearView knows which gesture ended; the idle call passes
   * a null holder and returns early, so this value survives until then.
   */
  private var actionState = 0
  private var startY = 0f
  private var targetY = 0f
  private var animationStartTime = 0L
  private var originPosition = -1
  private var targetPosition = -1
  private var backgroundDrawable: Drawable? = null
  private var itemHeight: Int = 0
  private var horizontalInset: Int = 0
  private var verticalInset: Int = 0

  private fun getAnimationProgress(): Float {
    val endTime = animationStartTime + ANIMATION_TIME
    val now = System.currentTimeMillis()

    if (now >= endTime) {
      return 1.0f
    }

    // Linear fraction of the 200 ms that has elapsed; for example, 50 ms after the start gives 1 -
    // 150/200 = 0.25.
    return 1 - (endTime - now) / ANIMATION_TIME.toFloat()
  }

  private fun getAnimatedTop(): Int {
    val animatedTop : Float = if (animationStartTime != 0L) {
      val animationProgress = getAnimationProgress()
      // Both branches equal startY + (targetY - startY) * progress; for example, startY 100,
      // targetY 300 and progress 0.25 give 150.
      if (targetY > startY) startY + (targetY - startY) * animationProgress
      else startY - (startY - targetY) * animationProgress
    } else {
      // When no animation is running, a targetY of 0 means there is no pending target.
      if (targetY != 0f) targetY else startY
    }

    return animatedTop.toInt()
  }

  private fun drawSwipe(c: Canvas, viewHolder: OnboardingViewHolder) {
    // Fires an accessibility event for the item being dragged
    fireDragAccessibilityEvent(viewHolder.currentPosition() + 1, viewHolder.itemText())

    val top = getAnimatedTop()

    // Once the border reaches the target, the target becomes the new start and the clock stops, so
    // the next move animates from here.
    if (top == targetY.toInt()) {
      startY = top.toFloat()
      targetY = 0f
      animationStartTime = 0L
    }

    backgroundDrawable?.let {
      val left = horizontalInset
      val right = viewHolder.itemView.width - horizontalInset
      // The insets shrink the border; for example, width 1000 and height 200 give insets of 50 and
      // 30, so top 150 yields bounds (50, 180, 950, 320).
      val bottom = top + itemHeight - verticalInset

      it.setBounds(left, top + verticalInset, right, bottom)
      it.draw(c)
    }
  }

  private fun drawDeleteBackground(
    c: Canvas,
    viewHolder: View
  ) {
    c.save()
    // View.draw paints in the view's own coordinates, so the canvas is shifted to the row's top;
    // save and restore keep that shift from affecting later drawing.
    c.translate(0f, viewHolder.top.toFloat())
    backgroundDeleteView.draw(c)
    c.restore()
  }

  private fun resetState() {
    startY = 0f
    targetY = 0f
    animationStartTime = 0L
    originPosition = -1
    targetPosition = -1
  }

  private fun updateTargetPosition(origin: OnboardingViewHolder, target: OnboardingViewHolder) {
    val fromPosition = origin.currentPosition()
    val toPosition = target.currentPosition()

    // A new origin and target pair starts the animation clock only if it is not already running. A
    // new target for the same origin just retargets without restarting the clock, and every other
    // combination changes nothing.
    if (originPosition != fromPosition && targetPosition != toPosition) {
      originPosition = fromPosition
      targetPosition = toPosition
      targetY = target.itemView.y
      if (animationStartTime == 0L) animationStartTime = System.currentTimeMillis()
    } else if (originPosition == fromPosition && targetPosition != toPosition) {
      // If the origin position is the same, but the target position changes, just
      // update the target Y.
      targetPosition = toPosition
      targetY = target.itemView.y
    }
  }

  private fun setupSwipe(viewHolder: OnboardingViewHolder) {
    itemHeight = viewHolder.itemView.height
    startY = viewHolder.itemView.y
    targetY = 0f

    horizontalInset =
      (viewHolder.itemView.width * HORIZONTAL_INSET_PERCENTAGE).toInt()
    verticalInset = (itemHeight * VERTICAL_INSET_PERCENTAGE).toInt()
  }

  private fun loadBackground(context: Context) {
    backgroundDrawable = context.getDrawableCompat(R.drawable.background_border_shopping_item)
  }

  private fun layoutDeleteView(itemView: View) {
    val width = itemView.measuredWidth
    val height = itemView.measuredHeight

    backgroundDeleteView.measure(width, height)
    backgroundDeleteView.layout(0, itemView.top, itemView.width, itemView.bottom)
  }

  override fun onSelectedChanged(
    viewHolder: ViewHolder?,
    actionState: Int
  ) {
    if (viewHolder !is OnboardingViewHolder) return
    this.actionState = actionState
    when (actionState) {
      ItemTouchHelper.ACTION_STATE_DRAG -> {
        // The drawable is loaded on the first drag only and is reused afterwards.
        if (backgroundDrawable == null)
          loadBackground(viewHolder.itemView.context)
        setupSwipe(viewHolder)
        viewHolder.onDragStarted()
      }
      ItemTouchHelper.ACTION_STATE_SWIPE -> layoutDeleteView(viewHolder.itemView)
    }
  }

  override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
    if (viewHolder !is OnboardingViewHolder) return
    // Only START swipes are enabled, so this check matches the swipe flags; the root view takes
    // focus before the row is deleted.
    if (direction == ItemTouchHelper.START) {
      viewHolder.itemView.rootView.requestFocus()
      deleteShoppingItem(viewHolder.itemIndex(), false)
    }
  }

  override fun getMovementFlags(
    recyclerView: RecyclerView,
    viewHolder: ViewHolder
  ): Int {
    // Rows with other holder types get 0, so they can be neither dragged nor swiped.
    return if (viewHolder is OnboardingViewHolder) super.getMovementFlags(recyclerView, viewHolder)
    else 0
  }

  override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
    super.clearView(recyclerView, viewHolder)
    if (viewHolder !is OnboardingViewHolder) return
    // Fires an accessibility event for the item that was dropped
    fireDragEndAccessibilityEvent(viewHolder.itemText(), viewHolder.currentPosition())

    when (actionState) {
      ItemTouchHelper.ACTION_STATE_DRAG -> viewHolder.onDragEnded()
      ItemTouchHelper.ACTION_STATE_SWIPE -> viewHolder.onSwipeEnded()
    }

    resetState()
  }

  override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
    return SWIPE_ESCAPE_VELOCITY
  }

  override fun isLongPressDragEnabled(): Boolean {
    // A drag must be started explicitly with ItemTouchHelper.startDrag.
    return false
  }

  override fun onChildDraw(
      canvas: Canvas,
      recyclerView: RecyclerView,
      viewHolder: ViewHolder,
      dX: Float,
      dY: Float,
      actionState: Int,
      isCurrentlyActive: Boolean
  ) {
    // Super applies dX and dY to the row. ItemTouchHelper calls this from its decoration onDraw,
    // so the extra drawing below lies beneath the row views.
    super.onChildDraw(
        canvas,
        recyclerView,
        viewHolder,
        dX,
        dY,
        actionState,
        isCurrentlyActive
    )

    if (viewHolder !is OnboardingViewHolder) return

    when (actionState) {
      ItemTouchHelper.ACTION_STATE_DRAG -> drawSwipe(canvas, viewHolder)
      ItemTouchHelper.ACTION_STATE_SWIPE -> drawDeleteBackground(canvas, viewHolder.itemView)
    }
  }

  override fun onMove(
    recyclerView: RecyclerView,
    origin: ViewHolder,
    target: ViewHolder
  ): Boolean {
    // View types are row-type ordinals, as the adapter assigns them; only input rows move, and the
    // casts below assume that input rows use OnboardingViewHolder.
    if (origin.itemViewType != ShoppingListRow.RowType.INPUT.ordinal) return false
    if (target.itemViewType != ShoppingListRow.RowType.INPUT.ordinal) return false

    target as OnboardingViewHolder
    origin as OnboardingViewHolder
    updateTargetPosition(origin, target)
    moveShoppingItem(origin.itemIndex(), target.currentPosition())
    // Returning true tells ItemTouchHelper that the move was accepted.
    return true
  }

  companion object {
    private const val SWIPE_DRAG_FLAGS =
      ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
    private const val SWIPE_DELETE_FLAG = ItemTouchHelper.START
    private const val ANIMATION_TIME = 200L
    private const val HORIZONTAL_INSET_PERCENTAGE = 0.05f
    private const val VERTICAL_INSET_PERCENTAGE = 0.15f
    private const val SWIPE_ESCAPE_VELOCITY = 500f
  }
}
