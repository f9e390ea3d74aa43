/*
 * Turns widget model elements into bitmaps, either by drawing text or by tinting a drawable.
 * renderElement dispatches on the element type: status text goes to multi-line centred drawing,
 * offer styles go to price or underlined single-line drawing, other text styles go to underlined
 * drawing, and icons become tinted drawable bitmaps. Each text path resolves size, colour and font
 * from resources, builds a paint with createTextPaint, sizes an empty bitmap from that paint with
 * createLinesBitmap, and then draws on it with a Canvas at the ascent-based baseline.
 */
package app.widget.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import colors.ColorResolver
import com.alrato.groceries.widget.models.WidgetModel
import app.snackbar.helpers.getDrawableCompat

class WidgetElementRenderer(private val context: Context) {

    /**
     * Creates a bitmap with the correct width and height required to encompass the text provided.
     */
    private fun createLinesBitmap(lines: List<String>, paint: Paint): Bitmap {
        // Ascent is negative above the baseline, so negating it gives the room needed above the
        // first baseline, and descent gives the room below it.
        val topSpacing = -paint.ascent()
        val bottomSpacing = paint.descent()
        // The longest line is chosen by measured width. An empty line list falls back to "",
        // which gives width 0; a bitmap of width 0 cannot be created and throws.
        val longestLine = lines.maxByOrNull { paint.measureText(it) } ?: ""

        // Adding 0.5 before truncation rounds to the nearest pixel, so a longest line measuring
        // 120.6 gives a width of 121.
        val width = (paint.measureText(longestLine) + 0.5f)
        // One line's height is rounded first and then multiplied by the line count. For example,
        // ascent -30.2 and descent 7.9 give 38.6, truncated to 38, so three lines need 114 pixels.
        // createTextBitmap steps by this same rounded value.
        val height = (topSpacing + bottomSpacing + 0.5f).toInt() * lines.size

        return createBitmap(
            width = width.toInt(),
            height = height,
        )
    }

    /**
     * requireNotNull throws IllegalArgumentException if the drawable cannot be loaded. The tint is
     * set before rasterising so that the bitmap carries the resolved colour, and toBitmap with no
     * size arguments uses the drawable's intrinsic size.
     */
    private fun createIconBitmap(@DrawableRes drawableRes: Int, colorRes: Int): Bitmap {
        return requireNotNull(context.getDrawableCompat(drawableRes)).also {
            DrawableCompat.setTint(it, ColorResolver.resolveColor(context, colorRes))
        }.toBitmap()
    }

    private fun createTextBitmap(
        text: String,
        textSize: Float,
        textColor: Int,
        typeface: Typeface?,
    ): Bitmap {
        // Splitting never yields an empty list. Text with no newline gives one line, and a
        // trailing newline adds an empty last line that still takes up a full line of height.
        val lines = text.split("\n")
        val textPaint = createTextPaint(
            textSize = textSize,
            textColor = textColor,
            typeface = typeface,
        )
        // Each line is centred horizontally. Baselines sit at the ascent plus one line height per
        // preceding line, using the same rounded line height as createLinesBitmap.
        val textTopSpacing = -textPaint.ascent()
        val lineHeight = (textTopSpacing + textPaint.descent() + 0.5f).toInt()

        return createLinesBitmap(lines, textPaint).also { bitmap ->
            Canvas(bitmap).apply {
                // Inside the Canvas block, width is the canvas width, which equals the widest
                // line's rounded width. A line measuring 80 in a 121-pixel bitmap therefore starts
                // at 20.5.
                lines.forEachIndexed { index, line ->
                    drawText(
                        line,
                        ((width - textPaint.measureText(line)) / 2),
                        textTopSpacing + lineHeight * index,
                        textPaint,
                    )
                }
            }
        }
    }

    private fun createUnderlinedTextBitmap(
        text: String,
        textSize: Float,
        textColor: Int,
        typeface: Typeface?,
        underline: Boolean,
    ): Bitmap {
        // The text is sized and drawn as a single line from x 0, and the underline flag only
        // changes the paint.
        val textPaint = createTextPaint(
            textSize = textSize,
            textColor = textColor,
            typeface = typeface,
            isUnderline = underline,
        )
        val textTopSpacing = -textPaint.ascent()

        return createLinesBitmap(listOf(text), textPaint).also { bitmap ->
            Canvas(bitmap).apply {
                drawText(
                    text,
                    0f,
                    textTopSpacing,
                    textPaint,
                )
            }
        }
    }

    /**
     * Left alignment matches the x positions that callers pass, which are measured from each text
     * run's left edge.
     */
    private fun createTextPaint(
        textSize: Float,
        textColor: Int,
        typeface: Typeface?,
        isUnderline: Boolean = false,
        isStrikeThru: Boolean = false,
    ): Paint =
        Paint().apply {
            isAntiAlias = true
            isSubpixelText = true
            isUnderlineText = isUnderline
            isStrikeThruText = isStrikeThru
            style = Paint.Style.FILL
            color = textColor
            textAlign = Paint.Align.LEFT
            this.typeface = typeface
            this.textSize = textSize
        }

    /**
     * Detail styles get the price drawing, with extraText as the struck-through part. Plain and
     * note styles share the underlined drawing, with underlining set by each element's own flag.
     */
    private fun createElementBitmap(element: WidgetModel.TextStyle.OfferStyle): Bitmap =
        when (element) {
            is WidgetModel.TextStyle.OfferStyle.OfferDetailStyle -> {
                context.resources.let { resources ->
                    createPriceBitmap(
                        fullText = element.toDisplayText(resources),
                        previousPrice = element.extraText,
                        textSize = context.resources.getDimension(element.textSize),
                        textColor = ColorResolver.resolveColor(context, element.textColor),
                        typeface = ResourcesCompat.getFont(context, element.typeface),
                    )
                }
            }
            is WidgetModel.TextStyle.OfferStyle.OfferPlainStyle,
            is WidgetModel.TextStyle.OfferStyle.OfferNoteStyle -> {
                context.resources.let { resources ->
                    createUnderlinedTextBitmap(
                        text = element.toDisplayText(resources),
                        textSize = context.resources.getDimension(element.textSize),
                        textColor = ColorResolver.resolveColor(context, element.textColor),
                        typeface = ResourcesCompat.getFont(context, element.typeface),
                        underline = element.isUnderline,
                    )
                }
            }
        }

    /**
     * Draws the text, with the trailing previous price struck through.
     */
    private fun createPriceBitmap(
        fullText: String,
        previousPrice: String,
        textSize: Float,
        textColor: Int,
        typeface: Typeface?,
    ): Bitmap {
        val mainTextPaint = createTextPaint(
            textSize = textSize,
            textColor = textColor,
            typeface = typeface,
        )
        // This paint differs from mainTextPaint only in strike-through, so the trailing text keeps
        // the size and font that the bitmap width was measured with.
        val smaillerTextPaint = createTextPaint(
            textSize = textSize,
            textColor = textColor,
            typeface = typeface,
            isStrikeThru = true,
        )

        val textTopSpacing = -mainTextPaint.ascent()

        return createLinesBitmap(listOf(fullText), mainTextPaint).also { bitmap ->
            Canvas(bitmap).apply {
                // If fullText does not end with previousPrice, removeSuffix returns it unchanged,
                // and previousPrice is then drawn after the whole text.
                val textUpToPreviousPrice = fullText.removeSuffix(previousPrice)
                drawText(
                    textUpToPreviousPrice,
                    0f,
                    textTopSpacing,
                    mainTextPaint,
                )

                // The struck-through run starts where the measured prefix ends plus half a pixel,
                // so a prefix of 90.2 pixels puts it at 90.7.
                drawText(
                    previousPrice,
                    mainTextPaint.measureText(textUpToPreviousPrice) + 0.5f,
                    textTopSpacing,
                    smaillerTextPaint,
                )
            }
        }
    }

    /**
     * The OfferStyle branch comes before the broader TextStyle branch, so an offer element takes
     * the offer path rather than the generic underlined one.
     */
    fun renderElement(element: WidgetModel): Bitmap =
        when (element) {
            is WidgetModel.StatusState -> {
                context.resources.let {
                    createTextBitmap(
                        text = element.content.resolve(it),
                        textSize = context.resources.getDimension(element.textSize),
                        textColor = ColorResolver.resolveColor(context, element.textColor),
                        typeface = ResourcesCompat.getFont(context, element.typeface),
                    )
                }
            }
            is WidgetModel.TextStyle.OfferStyle -> {
                createElementBitmap(element)
            }
            is WidgetModel.TextStyle -> {
                context.resources.let {
                    createUnderlinedTextBitmap(
                        text = element.content.resolve(it),
                        textSize = context.resources.getDimension(element.textSize),
                        textColor = ColorResolver.resolveColor(context, element.textColor),
                        typeface = ResourcesCompat.getFont(context, element.typeface),
                        underline = element.isUnderline,
                    )
                }
            }
            is WidgetModel.IconState -> {
                createIconBitmap(element.drawable, element.textColour)
            }
        }
}
