/*
 * Base for list screens that fill a subclass-supplied RecyclerView with account rows. During
 * layout setup it attaches a vertical linear layout manager and an adapter that reports row
 * actions back to this fragment. If the divider drawable resolves, it also adds an inset divider
 * decoration driven by the adapter's span lookup. Binding setup then hands the subclass's items to
 * that adapter, so setupLayout must run before setupUiBindings.
 */
package app.melbelio

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountListItem
import app.snackbar.helpers.getDrawableCompat
import androidx.viewbinding.ViewBinding
import com.alrato.core.fragments.BaseFragment
import com.alrato.groceries.R
import decoration.InsetDividerDecoration
import myaccount.list.MyAccountAdapter
import myaccount.list.RowActionListener

abstract class RecyclerFragment<Binding: ViewBinding>: BaseFragment<Binding>(), RowActionListener {

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getItems(): List<AccountListItem>

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        setupRecyclerView()
    }

    override fun setupUiBindings() {
        with(getRecyclerView()) {
            (adapter as MyAccountAdapter).setRows(newRows = getItems())
        }
    }

    private fun setupRecyclerView() {
        with(getRecyclerView()) {
            layoutManager = LinearLayoutManager(context)
            adapter = MyAccountAdapter(listener = this@RecyclerFragment)

            context.getDrawableCompat(R.drawable.item_divider)?.let { drawable ->
                val itemDecoration = InsetDividerDecoration(
                    context = context,
                    orientation = (layoutManager as LinearLayoutManager).orientation,
                    divider = drawable,
                    ruleSet = (adapter as MyAccountAdapter).createSpanLookup()
                )

                addItemDecoration(itemDecoration)
            }
        }
    }
}
