package app.address7

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet over a view binding: the subclass inflates the binding, fills the content once
 * the view exists and binds its listeners after that.
 */
abstract class BaseBottomSheetFragment<B : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B get() = _binding!!

    abstract val screenName: FirebaseScreen

    abstract fun inflateBinding(inflater: LayoutInflater): B

    protected open fun onContentReady() = Unit

    protected open fun setupUiBindings() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onContentReady()
        setupUiBindings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
