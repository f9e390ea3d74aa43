package app.view

import androidx.appcompat.widget.Toolbar

/**
 * Only items already in the menu get forwarding; items added later do not.
 */
fun Toolbar.setupToolbarMenuItemClickListener(menuItemClickListener: Toolbar.OnMenuItemClickListener) {
    setOnMenuItemClickListener(menuItemClickListener)
    // Action views swallow clicks, so forward them to the menu item listener as well
    (0 until menu.size()).map { menu.getItem(it) }.forEach { item ->
        item.actionView?.setOnClickListener { menuItemClickListener.onMenuItemClick(item) }
    }
}
