/*
 * Tilts the two panels of the trolley summary drawer: on creation they get pivots and a 22-degree
 * tilt once laid out, then updateRotation scales the tilt with the drawer height.
 */
package product.drawer

import android.view.View
import app.databinding.TrolleySummaryViewBinding

class DrawerAnimator(private val binding: TrolleySummaryViewBinding) {

  companion object {}

  init {
    // Panel widths are valid only after layout, so setup waits for the next layout pass if the
    // drawer is not yet measured.
    if (binding.drawerView.isLaidOut && !binding.drawerView.isLayoutRequested) {
      binding.leftPanel.pivotX = binding.leftPanel.width.toFloat()
      binding.rightPanel.pivotX = 0F
      binding.leftPanel.rotation = -22F
      binding.rightPanel.rotation = 22F
    } else {
      binding.drawerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
            oldRight: Int, oldBottom: Int) {
          v.removeOnLayoutChangeListener(this)
          binding.leftPanel.pivotX = binding.leftPanel.width.toFloat()
          binding.rightPanel.pivotX = 0F
          binding.leftPanel.rotation = -22F
          binding.rightPanel.rotation = 22F
        }
      })
    }
  }

  // Panels tilt by 22 degrees at the minimum height and lie flat at the maximum height.
  internal fun updateRotation(maxHeight: Int, minHeight: Int, newHeight: Float) {
    // Example: min 100, max 300 and height 200 give 22 * (1 - 100/200) = 11, so the left panel
    // gets -11 degrees and the right panel 11.
    val rotation = 22 * (1 - (newHeight - minHeight) / (maxHeight - minHeight))
    binding.leftPanel.rotation = -rotation
    binding.rightPanel.rotation = rotation
  }

}
