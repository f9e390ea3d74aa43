package app.bindingadapters

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.constraintlayout.widget.Group
import androidx.databinding.BindingAdapter

/** The layouts' general binding adapters: visibility, margins and sizes given in pixels, view states. */
object BindingAdapters {
    /** Shows the view when [visible] is true, removes it from the layout otherwise. */
    @BindingAdapter("visible")
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @BindingAdapter("visibleIf")
    @JvmStatic
    fun setVisibleIf(view: View, visible: Boolean) {
        setVisible(view, visible)
    }

    @BindingAdapter("visibleOrGone")
    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) {
        setVisible(view, visible)
    }

    /** A Group sets the visibility of every view it references. */
    @BindingAdapter("groupVisible")
    @JvmStatic
    fun setGroupVisible(group: Group, visible: Boolean) {
        group.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @BindingAdapter("layout_marginTop")
    @JvmStatic
    fun setTopMargin(view: View, margin: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = margin.toInt()
        view.layoutParams = params
    }

    @BindingAdapter("layout_marginBottom")
    @JvmStatic
    fun setBottomMargin(view: View, margin: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = margin.toInt()
        view.layoutParams = params
    }

    /** Sets the same margin on all four sides. */
    @BindingAdapter("layout_margin")
    @JvmStatic
    fun setMargin(view: View, margin: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val px = margin.toInt()
        params.setMargins(px, px, px, px)
        view.layoutParams = params
    }

    @BindingAdapter("spaceHeight")
    @JvmStatic
    fun setSpaceHeight(space: Space, height: Float) {
        val params = space.layoutParams ?: return
        params.height = height.toInt()
        space.layoutParams = params
    }

    /** The icon's state drawable follows [clearVisible]; a null value counts as false. */
    @BindingAdapter("iconState")
    @JvmStatic
    fun bindIconState(icon: View, clearVisible: Boolean?) {
        icon.isSelected = clearVisible == true
    }

    /** The view's selected state follows [flag]; a null flag leaves the view as it is. */
    @BindingAdapter("flag")
    @JvmStatic
    fun applyFlag(view: View, flag: Boolean?) {
        flag?.let { view.isSelected = it }
    }
}
