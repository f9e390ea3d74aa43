/*
 * Renders a home-screen module card. setModuleInfo binds a ModuleInfo to the inflated
 * HomeModuleBinding and colours the card, texts and CTA button from a style resource. It then
 * overrides each text colour that has its own ModuleTheme, and loads a background with Glide from
 * either a bundled drawable or a URL. The binding is created in the constructor, and every other
 * method depends on it being set there.
 */
package com.alrato.groceries.shared.views.modules.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.homemodules.property.ModuleTheme

import clicks.ViewClickExtensions
import colors.ThemeColorResolver
import databinding.HomeModuleBinding
import glide.GlideApp
import homemodules.ModuleInfo
import images.ImageRequests
import styles.HomeModuleStyleable

class HomeModuleView : FrameLayout {
	lateinit var binding: HomeModuleBinding

	/**
	 * Colour resource resolved through ThemeColorResolver and used as the fallback whenever a
	 * style does not define the requested colour attribute.
	 */
	@ColorRes
	private val fallbackColor: Int = R.color.wScallop

	/**
	 * applyTextColor picks a constant with valueOf on the ModuleTheme name, so each theme name
	 * must match a constant here exactly or IllegalArgumentException is thrown.
	 */
	enum class ModuleStyle(val value: Int) {
		DARK(R.style.HomeModule_Dark),
		LIGHT(R.style.HomeModule_Light),
		CHRISTMAS(R.style.HomeModule_Christmas),
		OFFER(R.style.HomeModule_Offer),
		NEW(R.style.HomeModule_New)
	}

	constructor(context: Context) : this(context, null, 0)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initView(context, attrs, defStyleAttr, 0)
	}

	private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
		// With no attribute set and no default style there is nothing to resolve, so the
		// styled-attribute lookup is skipped.
		if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
			val typedArray = context.obtainStyledAttributes(attrs, HomeModuleStyleable.HomeModuleView, defStyleAttr, defStyleRes)
			typedArray.recycle()
		}
		// Inflates the layout with attachToRoot true, so its views become children of this
		// FrameLayout; this must run before any method that reads binding.
		this.binding = HomeModuleBinding.inflate(LayoutInflater.from(context), this, true)
	}

	private fun applyTextStyles(titleStyle: ModuleTheme?,
															bodyStyle: ModuleTheme?,
															ctaStyle: ModuleTheme?) {

		// Resolved once and shared by all three texts as the fallback colour.
		val defaultColor = ThemeColorResolver.resolveColor(context, fallbackColor)
		titleStyle?.let {
			// Indices 6, 5 and 2 are the same ones setModuleStyle reads for the title, message and
			// CTA texts, so a theme replaces exactly the colour the module style set.
			applyTextColor(binding.homeModuleTitleTextview, it, 6, defaultColor)
		}
		bodyStyle?.let {
			applyTextColor(binding.homeModuleMessageTextview, it, 5, defaultColor)
		}
		ctaStyle?.let {
			applyTextColor(binding.homeModuleCtaTextview, it, 2, defaultColor)
		}
	}

	private fun applyTextColor(textView: TextView, themeStyle: ModuleTheme, typeable: Int, defaultColor: Int) {
		// The theme's enum name selects a ModuleStyle, whose style resource is read against the
		// same styleable array; for example, a theme named LIGHT reads its colours from
		// HomeModule_Light.
		val styleId = ModuleStyle.valueOf(themeStyle.name).value
		val typedArray = context.obtainStyledAttributes(styleId, HomeModuleStyleable.HomeModuleView)
		textView.setTextColor(typedArray.getColor(typeable, defaultColor))
		typedArray.recycle()
	}

	private fun setModuleBackground(url: String) {
		// An empty URL starts no request, so the image view keeps whatever it already shows.
		if (url.isEmpty()) {
			return
		}
		val request = GlideApp.with(this)
			.asBitmap()
		ImageRequests.loadUrl(request, url)
			.transition(BitmapTransitionOptions.withCrossFade())
			.into(binding.imageView)
	}

	/**
	 * Reads the card, text and button colours from a single style resource, and each one falls
	 * back to the resolved default colour.
	 */
	private fun setModuleStyle(homeModuleStyle: Int) {
		val typedArray = context.obtainStyledAttributes(homeModuleStyle, HomeModuleStyleable.HomeModuleView)
		val defaultColor = ThemeColorResolver.resolveColor(context, fallbackColor)
		binding.homeModuleCardView.setCardBackgroundColor(typedArray.getColor(3, defaultColor))
		binding.homeModuleTitleTextview.setTextColor(typedArray.getColor(6, defaultColor))
		binding.homeModuleMessageTextview.setTextColor(typedArray.getColor(5, defaultColor))
		binding.homeModuleCtaTextview.setTextColor(typedArray.getColor(2, defaultColor))
		binding.ctaButton.setTextColor(typedArray.getColor(1, defaultColor))
		binding.ctaButton.setBackgroundResource(typedArray.getResourceId(0, defaultColor))
		typedArray.recycle()
	}

	fun setCardClickListener(listener: () -> Unit) {
		ViewClickExtensions.setOnClick(binding.homeModuleCardView) {
			listener()
		}
	}

	fun setModuleInfo(moduleInfo: ModuleInfo) {
		binding.bind(moduleInfo)
		// Order matters here. The module style sets every colour first, then applyTextStyles
		// overrides only the texts whose theme is non-null. Swapping the two calls would let the
		// module style overwrite the per-text themes.
		setModuleStyle(moduleInfo.moduleStyle())
		applyTextStyles(moduleInfo.headingStyle(), moduleInfo.subHeadingStyle(), moduleInfo.ctaStyle())
		// A local background takes precedence over the remote image. Otherwise the URL is built
		// from the image bucket string, and an empty result loads nothing.
		if (moduleInfo.hasLocalBackground()) {
			setModuleBackground(R.drawable.christmas_background)
		} else {
			setModuleBackground(moduleInfo.imageUrl(context.getString(R.string.image_bucket)))
		}
	}

	/**
	 * Set module background.
	 *
	 * @param drawableId The drawable resource id.
	 */
	private fun setModuleBackground(@DrawableRes drawableId: Int) {
		// Uses the same Glide bitmap request with cross-fade as the URL overload, but loads a
		// bundled drawable, so no empty check is needed.
		GlideApp.with(this)
			.asBitmap()
			.load(drawableId)
			.transition(BitmapTransitionOptions.withCrossFade())
			.into(binding.imageView)
	}

	companion object

	interface ModuleItemListener {
		fun onModuleItemClick(moduleItem: ModuleInfo, index: Int)
	}
}
