package carouselitems

import androidx.compose.ui.graphics.Color
import app.contentcards.CarouselHeadingStyle
import com.alrato.sdk.domain.core.content.property.ColorRgb
import com.alrato.sdk.domain.core.content.property.ContentTheme
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselConfig
import com.alrato.ui.utils.StringContent

/**
 * One product carousel as a screen hands it to the carousel delegate: its tabs come from the
 * config, its look from the heading style and colours.
 */
data class CarouselItem(
    val carouselId: Int,
    val title: StringContent?,
    val headingStyle: CarouselHeadingStyle,
    val config: ProductCarouselConfig?,
    val backgroundColor: Color?,
    val imageUrl: String?,
    val resetSelectedTab: Boolean,
    val showTabs: Boolean,
    val hideProducts: Boolean,
    val primaryColor: ColorRgb?,
    val copyMode: ContentTheme?,
)
