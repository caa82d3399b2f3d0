// Stand-in for PinLockView (com.andrognito.pinlockview), which no registry serves: a row of dots
// showing how many pin digits are entered. Only what the app calls.
package com.andrognito.pinlockview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class IndicatorDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * 0: all pinLength dots are drawn, the entered ones filled; 1: only the entered dots are
     * drawn; 2: as 1, each new dot growing in.
     */
    var indicatorType: Int = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    private var total = 4
    private var filled = 0
    private var newDotScale = 1f
    private val diameter = dp(14f)
    private val spacing = dp(16f)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = dp(1.5f)
    }

    /** Called by PinLockView with the pin length and the number of digits entered. */
    internal fun setState(pinLength: Int, entered: Int) {
        val grew = entered > filled
        total = pinLength
        filled = entered
        requestLayout()
        if (indicatorType == 2 && grew) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 150
                addUpdateListener { newDotScale = it.animatedValue as Float; invalidate() }
                start()
            }
        } else {
            newDotScale = 1f
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (total * diameter + (total - 1).coerceAtLeast(0) * spacing).toInt() + paddingLeft + paddingRight
        val h = diameter.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val count = if (indicatorType == 0) total else filled
        if (count == 0) return
        val rowWidth = count * diameter + (count - 1) * spacing
        var x = (width - rowWidth) / 2f + diameter / 2f
        val y = height / 2f
        val r = diameter / 2f
        for (i in 0 until count) {
            when {
                i >= filled -> canvas.drawCircle(x, y, r - strokePaint.strokeWidth / 2f, strokePaint)
                i == filled - 1 && indicatorType == 2 -> canvas.drawCircle(x, y, r * newDotScale, fillPaint)
                else -> canvas.drawCircle(x, y, r, fillPaint)
            }
            x += diameter + spacing
        }
    }

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)
}
