/*
 * Gives bottom sheets a view binding that lives from onCreateView to onDestroyView, a
 * setupUiBindings hook that runs once the view exists, and a screen-view event on each resume. For
 * Hilt it creates the component manager on first use and wraps the attach context once. getContext
 * hands out that wrapper only while the sheet is attached.
 */
package product.attributes

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import screenview.DefaultScreenView
import tracking.Analytics

/**
 * A bottom sheet with a view binding, tracked as its screen on every resume. Like Hilt's fragment
 * bases it holds the sheet's component manager and wraps its context, so that its view models come
 * from the Hilt view-model factory; it has no fields to inject.
 */
abstract class BaseBottomSheet<B : ViewBinding> : BottomSheetDialogFragment(), GeneratedComponentManagerHolder {

  /**
   * The wrapper is set only on the first attach, when the field is still null, and later attaches
   * reuse it.
   */
  private var componentContext: ContextWrapper? = null
  private val componentManager by lazy { FragmentComponentManager(this) }
  private var _binding: B? = null

  /**
   * Throws if read before onCreateView or after onDestroyView, while _binding is null.
   */
  protected val binding: B get() = _binding!!

  abstract val screenName: FirebaseScreen

  abstract fun inflateBinding(inflater: LayoutInflater): B

  protected open fun setupUiBindings() = Unit

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (componentContext == null) componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
  }

  /**
   * While detached this returns null rather than a wrapper that outlives its host context.
   */
  override fun getContext(): Context? = if (super.getContext() == null) null else componentContext

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    // Views inflated through this inflater get a context that carries the sheet's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
  }

  override fun componentManager(): FragmentComponentManager = componentManager

  override fun generatedComponent(): Any = componentManager.generatedComponent()

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflateBinding(inflater).also { _binding = it }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupUiBindings()
  }

  override fun onResume() {
    super.onResume()
    // The event names this screen and the host activity's simple class name. requireActivity holds
    // here because a resumed sheet is attached.
    Analytics.trackScreen(DefaultScreenView(screenName, requireActivity().javaClass.simpleName))
  }

  override fun onDestroyView() {
    // Dropping the binding keeps the fragment from holding the destroyed views, and onCreateView
    // inflates a new one if the view is recreated.
    _binding = null
    super.onDestroyView()
  }
}
