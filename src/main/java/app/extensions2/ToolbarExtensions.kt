/*
 * Toolbar helpers that find the trolley button by id to theme it, show it or set its price, and
 * that expose menu item clicks as an RxJava Observable. Each trolley helper does nothing when the
 * toolbar has no view with that id.
 */
package app.extensions2

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.trolleybutton.TrolleyButtonView
import com.alrato.sdk.domain.core.product.Price
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

fun Toolbar.setTrolleyLightTheme(enable: Boolean) = findTrolleyButton()?.enableLightTheme(enable)

fun Toolbar.findTrolleyButton(): TrolleyButtonView? = findViewById(R.id.trolley_menu_item)

/**
 * Emits from two sources: the toolbar's menu item listener, and a click listener on the action
 * view of each item present at subscription. Items shown as custom views therefore also emit.
 */
fun Toolbar.menuItemClicks(): Observable<MenuItem> = Observable.create { emitter ->
    this.setOnMenuItemClickListener {
        emitter.onNext(it)
        return@setOnMenuItemClickListener true
    }

    for (menuItem in (0 until this.menu.size()).map { this.menu.getItem(it) }) {
        menuItem.actionView?.setOnClickListener { emitter.onNext(menuItem) }
    }
}

/**
 * Passes the first click and drops any further click within 2000 ms. Taps at 0, 500 and 2100 ms
 * emit at 0 and 2100.
 */
fun Toolbar.menuItemClicksThrottled(): Observable<MenuItem> = this.menuItemClicks().throttleFirst(
    2000L, TimeUnit.MILLISECONDS
)

fun Toolbar.setTrolleyVisible(visible: Boolean) {
    // INVISIBLE rather than GONE keeps the button's space in the layout.
    findTrolleyButton()?.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
}

fun Toolbar.setTrolleyPrice(price: Price) = findTrolleyButton()?.setTrolleyValue(price)
