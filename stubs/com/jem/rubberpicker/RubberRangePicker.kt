// Stand-in for RubberPicker's com.jem.rubberpicker.RubberRangePicker (library not served): own code written from the
// callers.
package com.jem.rubberpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A range picker: a track from min to max with a start and an end thumb, the start never past the end. The thumbs
 * move by dragging (the nearer thumb follows the finger) or by setting currentStartValue/currentEndValue; each
 * change is reported to the listener.
 */
class RubberRangePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnRubberRangePickerChangeListener {
        fun onProgressChanged(rangePicker: RubberRangePicker, startValue: Int, endValue: Int, fromUser: Boolean)
        fun onStartTrackingTouch(rangePicker: RubberRangePicker, isStartThumb: Boolean)
        fun onStopTrackingTouch(rangePicker: RubberRangePicker, isStartThumb: Boolean)
    }

    private var listener: OnRubberRangePickerChangeListener? = null

    private var start = 0
    private var end = DEFAULT_MAX

    /** Which thumb the finger holds: true for start, false for end, null when not dragging. */
    private var draggedStartThumb: Boolean? = null

    private val density = resources.displayMetrics.density
    private val thumbRadius = THUMB_RADIUS_DP * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = TRACK_COLOR
        strokeWidth = TRACK_WIDTH_DP * density
        strokeCap = Paint.Cap.ROUND
    }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = accentColor()
        strokeWidth = TRACK_WIDTH_DP * density
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Layout attributes are not read, so the range always starts as 0 to DEFAULT_MAX; the library
     * takes its range, colours and elastic settings from its XML attributes.
     */
    var min = 0
        set(value) {
            field = value
            if (max < value) max = value
            updateRange(start, end, false)
        }

    var max = DEFAULT_MAX
        set(value) {
            field = value
            if (min > value) min = value
            updateRange(start, end, false)
        }

    var currentStartValue: Int
        get() = start
        set(value) = updateRange(value.coerceIn(min, end), end, false)

    var currentEndValue: Int
        get() = end
        set(value) = updateRange(start, value.coerceIn(start, max), false)

    fun setOnRubberRangePickerChangeListener(listener: OnRubberRangePickerChangeListener) {
        this.listener = listener
    }

    /** Keeps min <= start <= end <= max; a thumb set past the other one stops at it. */
    private fun updateRange(newStart: Int, newEnd: Int, fromUser: Boolean) {
        val clampedStart = newStart.coerceIn(min, max)
        val clampedEnd = newEnd.coerceIn(clampedStart, max)
        if (clampedStart == start && clampedEnd == end) return
        start = clampedStart
        end = clampedEnd
        invalidate()
        listener?.onProgressChanged(this, start, end, fromUser)
    }

    private val trackLeft get() = paddingLeft + thumbRadius
    private val trackRight get() = width - paddingRight - thumbRadius
    private val centerY get() = paddingTop + (height - paddingTop - paddingBottom) / 2f

    private fun xOf(value: Int): Float =
        if (max == min) trackLeft else trackLeft + (value - min).toFloat() / (max - min) * (trackRight - trackLeft)

    private fun valueAt(x: Float): Int {
        val trackWidth = trackRight - trackLeft
        if (trackWidth <= 0f) return min
        val fraction = ((x - trackLeft) / trackWidth).coerceIn(0f, 1f)
        return (min + fraction * (max - min)).roundToInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = (paddingLeft + paddingRight + 4 * thumbRadius).toInt()
        val desiredHeight = (paddingTop + paddingBottom + 2 * thumbRadius + 2 * TOUCH_MARGIN_DP * density).toInt()
        setMeasuredDimension(
            resolveSize(maxOf(desiredWidth, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(maxOf(desiredHeight, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    /**
     * Draws a straight track with solid thumbs; in the library the track bends like a stretched
     * rubber band toward the dragged thumb and springs back on release, which this stub leaves
     * out.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = centerY
        canvas.drawLine(trackLeft, y, trackRight, y, trackPaint)
        val startX = xOf(start)
        val endX = xOf(end)
        canvas.drawLine(startX, y, endX, y, rangePaint)
        canvas.drawCircle(startX, y, thumbRadius, rangePaint)
        canvas.drawCircle(endX, y, thumbRadius, rangePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val startDistance = abs(event.x - xOf(start))
                val endDistance = abs(event.x - xOf(end))
                // When the thumbs meet, the side of the touch decides which one moves.
                val isStartThumb = if (startDistance == endDistance) event.x < xOf(start) else startDistance < endDistance
                draggedStartThumb = isStartThumb
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, isStartThumb)
                dragTo(event.x, isStartThumb)
            }
            MotionEvent.ACTION_MOVE -> draggedStartThumb?.let { dragTo(event.x, it) }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val isStartThumb = draggedStartThumb ?: return false
                dragTo(event.x, isStartThumb)
                draggedStartThumb = null
                parent?.requestDisallowInterceptTouchEvent(false)
                listener?.onStopTrackingTouch(this, isStartThumb)
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun dragTo(x: Float, isStartThumb: Boolean) {
        val value = valueAt(x)
        if (isStartThumb) updateRange(minOf(value, end), end, true) else updateRange(start, maxOf(value, start), true)
    }

    private fun accentColor(): Int {
        val typedValue = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true) &&
            typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) typedValue.data else DEFAULT_ACCENT_COLOR
    }

    private companion object {
        const val DEFAULT_MAX = 100
        const val THUMB_RADIUS_DP = 10f
        const val TRACK_WIDTH_DP = 4f
        const val TOUCH_MARGIN_DP = 8f
        const val TRACK_COLOR = 0xFFBDBDBD.toInt()
        const val DEFAULT_ACCENT_COLOR = 0xFF2E7D32.toInt()
    }
}
