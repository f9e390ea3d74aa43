/*
 * Fragment base that hosts three view stubs inside a flipper layout and inflates a loading layout,
 * a subclass-defined content layout and an error layout as soon as the view is created. The
 * content view is handed to bindContentView while it is inflated. The error view is kept as a data
 * binding. showContent switches the flipper to the content position.
 */
package app.melbelio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.ErrorViewBinding
import app.databinding.FlipperFragmentBinding
import app.screen4.ViewState
import com.alrato.core.fragments.BaseFragment
import com.alrato.groceries.R

abstract class StateViewFragment : BaseFragment<FlipperFragmentBinding>() {
    private var errorBinding: ErrorViewBinding? = null

    abstract fun getContentLayoutId(): Int

    @LayoutRes
    private fun getLoadingLayoutId(): Int {
        return R.layout.loading_view
    }

    @LayoutRes
    protected fun getErrorLayoutId(): Int {
        return R.layout.error_view
    }

    abstract fun bindContentView(view: View)

    private fun setupContentStub() {
        binding.contentStub.viewStub?.layoutResource = getContentLayoutId()
        // The listener is registered before inflate() so bindContentView receives the content view
        // during inflation; viewStub is null once a stub has been inflated, so a second call does
        // nothing.
        binding.contentStub.viewStub?.setOnInflateListener { _, view -> bindContentView(view) }
        binding.contentStub.viewStub?.inflate()
    }

    private fun setupErrorView() {
        binding.errorStub.viewStub?.layoutResource = getErrorLayoutId()
        binding.errorStub.viewStub?.setOnInflateListener { _, view ->
            errorBinding = DataBindingUtil.bind(view)
        }
        binding.errorStub.viewStub?.inflate()
    }

    private fun setupLoadingStub() {
        binding.loadingStub.viewStub?.layoutResource = getLoadingLayoutId()
        binding.loadingStub.viewStub?.inflate()
    }

    override fun clearUiBindings() {
        // Released before the superclass clears the main binding, so no stale error binding
        // outlives the view.
        errorBinding = null
        super.clearUiBindings()
    }

    override fun setupBinding(): FlipperFragmentBinding {
        return FlipperFragmentBinding.inflate(layoutInflater)
    }

    open fun showContent() {
        // Compares first so an already visible content child is left alone.
        if (binding.flipper.displayedChild != ViewState.CONTENT.position) {
            binding.flipper.displayedChild = ViewState.CONTENT.position
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Stubs are inflated only after super.onCreateView has created the binding they belong to.
        setupLoadingStub()
        setupContentStub()
        setupErrorView()
        return view
    }
}
