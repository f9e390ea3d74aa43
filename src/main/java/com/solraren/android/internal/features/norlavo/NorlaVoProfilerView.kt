/*
 * Draws a bar chart of the last 25 durations recorded in the shared ProfilerStore for the light
 * view-to-view process. It labels the current scale at the top left and the latest value beside
 * its bar. Each draw schedules another redraw 100 ms later, so the chart refreshes itself. The
 * scale (maxValue) and decayCounter carry over between draws, so the scale jumps up at once on a
 * spike and shrinks only slowly afterwards.
 */
package com.solraren.android.internal.features.norlavo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

internal class NorlaVoProfilerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private val backgroundPaint = Paint().apply {
    color = Color.parseColor("#000000")
    alpha = 100
    style = Paint.Style.FILL
  }

  private val barPaint = Paint().apply {
    color = Color.parseColor("#4ECDC4")
    style = Paint.Style.FILL
  }

  private val textPaint = Paint().apply {
    color = Color.parseColor("#6BFFB5")
    textSize = 40f
  }

  private val fontMetrics = Paint.FontMetrics()

  private var maxValue = 0f
  private var decayCounter = 0

  override fun onDraw(canvas: Canvas) {
    // Posting before the empty check keeps the refresh loop running while no samples exist yet;
    // after the return it would stop for good.
    postDelayed({ invalidate() }, 100)
    super.onDraw(canvas)

    val listSamplesTopicLight = ProfilerStore.instance.value.getSamples(
      ProfilerStore.ProfilerProcess.ANDROID_VIEW_TO_VIEW_LIGHT_PROCESS
    ).takeLast(25).map { it.durationMs }

    if (listSamplesTopicLight.isEmpty()) {
      return
    }

    val width = width.toFloat()
    val height = height.toFloat()
    // Bars share the width evenly, for example 25 samples on a 500 px view give bars 20 px wide.
    val barWidth = width / listSamplesTopicLight.size.toFloat()
    val maxEntry = listSamplesTopicLight.maxOrNull()?.toFloat() ?: 1f

    // Always update when new max is found
    // After 50 updates without a new max, decay by 20% per update, never below maxEntry
    if (maxEntry >= maxValue) {
      maxValue = maxEntry
      decayCounter = 0
    } else {
      decayCounter++
      if (decayCounter >= 50) {
        // Example: with maxValue 100 and maxEntry 70, the 50th stale draw gives 80, the next gives
        // 64, which is below 70, so the scale snaps to 70 and the counter resets.
        val decayedValue = maxValue * 0.8f
        maxValue = decayedValue
        if (decayedValue < maxEntry) {
          maxValue = maxEntry
          decayCounter = 0
        }
      }
    }

    canvas.drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), backgroundPaint)

    listSamplesTopicLight.forEachIndexed { index, value ->
      val barHeight = (value / maxValue) * height
      canvas.drawRect(
        index * barWidth,
        height - barHeight,
        (index + 1) * barWidth,
        height,
        barPaint
      )
    }

    val maxText = "Max: ${maxValue.toInt()}ms"
    textPaint.getFontMetrics(fontMetrics)
    val textHeight = fontMetrics.bottom - fontMetrics.top

    textPaint.textAlign = Paint.Align.LEFT
    canvas.drawText(maxText, 10f, textHeight, textPaint)

    val lastValue = listSamplesTopicLight.last()
    val lastBarHeight = (lastValue / maxValue) * height
    val lastValueText = lastValue.toInt().toString()

    textPaint.textAlign = Paint.Align.RIGHT
    // The right-aligned label sits just above the last bar's top, raised by the font descent so
    // its glyphs clear the bar.
    canvas.drawText(lastValueText, width, height - lastBarHeight - fontMetrics.descent, textPaint)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val minimumSize = 200

    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)
    // The view is square: an exact width is used as given, an AT_MOST bound caps the 200 px
    // minimum, any other mode gets 200, and the height spec is ignored.
    val finalSize = when (widthMode) {
      MeasureSpec.EXACTLY -> {
        widthSize
      }
      MeasureSpec.AT_MOST -> {
        minOf(minimumSize, widthSize)
      }
      else -> {
        minimumSize
      }
    }
    setMeasuredDimension(finalSize, finalSize)
  }
}
