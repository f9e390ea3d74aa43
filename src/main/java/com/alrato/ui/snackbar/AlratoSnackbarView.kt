/*
 * Fills a snackbar layout from text, action and icon data, and hides each optional part when it is
 * given null. setTitle also sets the icon's top margin from the title's line count and whether the
 * description is shown. It waits for layout when the line count is not yet known. applyTheme sets
 * fixed colors for the card, the text and the icon.
 */
package com.alrato.ui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import colors.ColorResolver
import com.google.android.material.snackbar.ContentViewCallback
import com.alrato.ui.utils.StringContent
import app.databinding.common.SnackbarBinding
import app.resources7.ColorRes
import com.alrato.groceries.R.dimen as DimenRes
import app.snackbar.helpers.getDrawableCompat
import helpers.setTopMargin
import kotlin.jvm.JvmOverloads
import app.snackbar.messages.SnackbarAction
import app.view.isVisible
import app.view.setGone
import app.view.setVisible

/**
 * Basic reusable snackbar view.
 */
class AlratoSnackbarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    ContentViewCallback {
  private val binding = SnackbarBinding.inflateInto(LayoutInflater.from(context), this)

  /**
   * Left empty, so the content adds no animation of its own when the snackbar shows or hides.
   */
  override fun animateContentIn(
    delay: Int,
    duration: Int,
  ) {
  }

  override fun animateContentOut(
    delay: Int,
    duration: Int,
  ) {
  }

  fun setDescription(description: StringContent?) {
    when (description) {
      null -> binding.descriptionView.setGone()
      else -> {
        binding.descriptionView.text = description.resolve(resources)
        binding.descriptionView.setVisible()
      }
    }
  }

  /**
   * A null action hides the button. Otherwise each click runs the action's lambda.
   */
  fun setActionButton(snackbarAction: SnackbarAction?) {
    when (snackbarAction) {
      null -> binding.actionView.setGone()
      else -> {
        binding.actionView.text = snackbarAction.label.resolve(resources)
        binding.actionView.setOnClickListener {
          snackbarAction.action.invoke()
        }
        binding.actionView.setVisible()
      }
    }
  }

  fun setIcon(
    @DrawableRes drawableResId: Int?,
  ) {
    when (drawableResId) {
      null -> binding.iconView.setGone()
      else -> {
        val drawable = context.getDrawableCompat(drawableResId)
        binding.iconView.setImageDrawable(drawable)
        binding.iconView.setVisible()
      }
    }
  }

  /**
   * The margin check reads whether the description is visible, so call setDescription before
   * setTitle if the margin should match it.
   */
  fun setTitle(title: StringContent) {
    binding.titleView.text = title.resolve(resources)
    updateIconMargin()
  }

  private fun updateIconMargin() {
    val iconMargin = resources.getDimension(DimenRes.default_three_dp).toInt()

    // For example, a one-line title with a visible description gives iconMargin, and one line with
    // no description gives 0. Two or more title lines always give iconMargin.
    fun getMargin(): Int =
      when {
        binding.titleView.lineCount <= 1 -> {
          when {
            binding.descriptionView.isVisible() -> iconMargin
            else -> 0
          }
        }

        else -> iconMargin
      }

    // lineCount cannot be relied on before layout, so the margin is set after the next layout. The
    // listener removes itself, so it runs only once.
    if (!binding.root.isLaidOut || binding.root.isLayoutRequested) {
      binding.root.addOnLayoutChangeListener(
        object : OnLayoutChangeListener {
          override fun onLayoutChange(
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
          ) {
            view?.removeOnLayoutChangeListener(this)
            binding.iconView.setTopMargin(getMargin())
          }
        },
      )
    } else {
      binding.iconView.setTopMargin(getMargin())
    }
  }

  /**
   * Sets one card background color and one shared color for the title, the description and the
   * icon tint.
   */
  fun applyTheme() {
    binding.card.setBackgroundColor(ColorResolver.resolveColor(context, ColorRes.white))
    binding.titleView.setTextColor(ColorResolver.resolveColor(context, ColorRes.wSquidInk))
    binding.descriptionView.setTextColor(ColorResolver.resolveColor(context, ColorRes.wSquidInk))
    binding.iconView.setColorFilter(ColorResolver.resolveColor(context, ColorRes.wSquidInk))
  }
}
