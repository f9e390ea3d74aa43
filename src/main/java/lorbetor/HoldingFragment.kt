/*
 * Shows a holding screen whose title, body, subtitle, image and action button come from a
 * TalveRaConfig that newInstance puts in the fragment arguments. setupLayout fills or hides each
 * text view and picks the image. For SPROUT, a Lottie asset plays an intro frame range once, and a
 * listener then switches it to a looping range. The optional action button opens an
 * ActivityLinkCommand for the current environment name, with clicks throttled.
 */
package lorbetor

import android.animation.Animator
import android.os.Bundle
import androidx.fragment.app.viewModels
import clicks.throttledClicks
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.groceries.R
import app.databinding.HoldingFragmentBinding
import app.environment.EnvironmentViewModel
import fresh.FreshCategory
import app.navigation4.ActivityLinkCommand
import disposableextensions.addTo
import app.utils2.nullIfBlank
import app.view.setGone
import app.view.setVisible
import lorbetor.HiltHoldingFragment as BindingFragment

class HoldingFragment : BindingFragment<HoldingFragmentBinding>() {

    private val viewModel by viewModels<EnvironmentViewModel>()
    /**
     * The config is re-read from arguments on every access. Arguments must hold it under
     * HOLDING_ACTIVITY_CONFIG, as newInstance sets it, or the cast fails.
     */
    private val holdingConfig: TalveRaConfig
        get() = arguments?.getParcelable<TalveRaConfig>(HOLDING_ACTIVITY_CONFIG) as TalveRaConfig

    // Once the intro segment has played, switch over to the looping segment.
    private val animationEndListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // Removing itself before playLoopAnimation makes the switch one-shot, so a later end
            // event on the same view can't restart the loop.
            binding.animationView.removeAnimatorListener(this)
            playLoopAnimation()
        }
    }

    override val screenName get() = FirebaseScreen.Maintenance
    override val logTag get() = "HoldingFragment"
    override fun setupBinding(): HoldingFragmentBinding {
        val holdingBinding = HoldingFragmentBinding.inflate(layoutInflater)
        return holdingBinding
    }

    override fun onDestroyView() {
        // Detaches the intro listener before the view goes, so a pending end callback can't reach
        // binding after teardown.
        binding.animationView.removeAnimatorListener(animationEndListener)
        super.onDestroyView()
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        bindImage()

        // Each text field follows one rule: when nullIfBlank yields null the view is gone,
        // otherwise it shows the text.
        val title = holdingConfig.title.nullIfBlank()
        if (title == null) {
            binding.title.setGone()
        } else {
            binding.title.setText(title)
        }

        val message = holdingConfig.message.nullIfBlank()
        if (message == null) {
            binding.bodyText.setGone()
        } else {
            binding.bodyText.setText(message)
        }

        val nextAction = holdingConfig.nextAction.nullIfBlank()
        if (nextAction == null) {
            binding.subtitle.setGone()
        } else {
            binding.subtitle.setText(nextAction)
        }

        // Only a true webRedirect changes the button here. When it is false, the button keeps
        // whatever visibility the layout gives it.
        if (holdingConfig.webRedirect) {
            binding.actionButton.setVisible()
        }
    }

    /**
     * The config's image string maps through FreshCategory.parseCategory. Null hides the view,
     * SPROUT plays the animated asset, ORANGE, BROCCOLI and VAN show fixed drawables, and any
     * other category leaves the view untouched. setupLayout ignores the returned view.
     */
    private fun bindImage(): LottieAnimationView {
        val animation = binding.animationView
        val freshCategory = FreshCategory.parseCategory(holdingConfig.image)
        if (freshCategory == null) {
            animation.setGone()
        } else {
            when (freshCategory) {
                FreshCategory.SPROUT -> {
                    animation.setAnimation("lottie/maintenance.json")
                    playIntroAnimation()
                }
                FreshCategory.ORANGE -> animation.setImageResource(R.drawable.orange)
                FreshCategory.BROCCOLI -> animation.setImageResource(R.drawable.broccoli)
                FreshCategory.VAN -> animation.setImageResource(R.drawable.blue_van)
                else -> {}
            }
        }
        return animation
    }

    private fun playIntroAnimation() {
        val animation = binding.animationView
        // The intro segment's bounds come from integer resources, so they can change without code
        // edits.
        animation.setMinAndMaxFrame(
            animation.resources.getInteger(R.integer.first_holding_animation_start_frame),
            animation.resources.getInteger(R.integer.first_holding_animation_end_frame),
        )
        animation.addAnimatorListener(animationEndListener)
        animation.playAnimation()
    }

    private fun playLoopAnimation() {
        val animation = binding.animationView
        animation.setMinAndMaxFrame(
            animation.resources.getInteger(R.integer.second_holding_animation_start_frame),
            animation.resources.getInteger(R.integer.second_holding_animation_end_frame),
        )
        // With INFINITE repeat, this segment runs on with no end event after the intro.
        animation.setRepeatCount(LottieDrawable.INFINITE)
        animation.playAnimation()
    }

    override fun setupUiBindings() {
        // Each throttled click builds a new ActivityLinkCommand with the view model's current
        // environment name. The subscription is added to disposables.
        binding.actionButton.throttledClicks()
            .subscribe { ActivityLinkCommand(requireContext(), viewModel.environmentName, logger).open() }
            .addTo(disposables)
    }

    companion object {
        private const val HOLDING_ACTIVITY_CONFIG = "HOLDING_ACTIVITY_CONFIG"

        /**
         * Stores the config under the key holdingConfig reads, so a fragment built here always has
         * a config to show.
         */
        fun newInstance(config: TalveRaConfig): HoldingFragment {
            val fragment = HoldingFragment()
            val bundle = Bundle()
            bundle.putParcelable(HOLDING_ACTIVITY_CONFIG, config)
            fragment.arguments = bundle
            return fragment
        }
    }
}
