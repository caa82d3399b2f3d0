// Stand-in for PinLockView (com.andrognito.pinlockview), which no registry serves: a digit pad
// (1-9, 0 and delete) that builds a pin, shows its length on attached IndicatorDots and reports
// each change to a PinLockListener. Only what the app calls.
package com.andrognito.pinlockview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout

/**
 * Builds its keys as plain Buttons in rows inside a LinearLayout, unlike the library's
 * PinLockView, which is a RecyclerView. Custom XML attributes such as pin length or keypad text
 * colour are not read from attrs here, whereas the library reads them. Here pinLength and
 * setTextColor take effect only when set in code.
 */
class PinLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val buttons = mutableListOf<Button>()
    private var listener: PinLockListener? = null
    private var dots: IndicatorDots? = null
    private var pin = ""

    var pinLength: Int = 4
        set(value) {
            field = value
            if (pin.length > value) pin = pin.substring(0, value)
            dots?.setState(value, pin.length)
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE)
        for (rowStart in keys.indices step 3) {
            val row = LinearLayout(context)
            row.orientation = HORIZONTAL
            for (key in keys.subList(rowStart, rowStart + 3)) row.addView(makeKey(key))
            addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        setTextColor(Color.WHITE)
    }

    private fun makeKey(key: String): Button {
        val button = Button(context)
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76f, resources.displayMetrics).toInt()
        button.layoutParams = LayoutParams(size, size)
        button.text = key
        button.isAllCaps = false
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        button.background = RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), null, null)
        button.setPadding(0, 0, 0, 0)
        button.stateListAnimator = null
        when (key) {
            "" -> button.visibility = INVISIBLE
            DELETE -> {
                button.setOnClickListener { deleteLast() }
                button.setOnLongClickListener { clearAll(); true }
            }
            else -> button.setOnClickListener { addDigit(key) }
        }
        buttons.add(button)
        return button
    }

    private fun addDigit(digit: String) {
        if (pin.length >= pinLength) return
        pin += digit
        dots?.setState(pinLength, pin.length)
        listener?.onPinChange(pin.length, pin)
        if (pin.length == pinLength) listener?.onComplete(pin)
    }

    private fun deleteLast() {
        if (pin.isEmpty()) return
        pin = pin.dropLast(1)
        changedByDelete()
    }

    private fun clearAll() {
        if (pin.isEmpty()) return
        pin = ""
        changedByDelete()
    }

    private fun changedByDelete() {
        dots?.setState(pinLength, pin.length)
        listener?.onPinChange(pin.length, pin)
        if (pin.isEmpty()) listener?.onEmpty()
    }

    // Nullable: the app passes findViewById(...) straight in.
    fun attachIndicatorDots(indicatorDots: IndicatorDots?) {
        dots = indicatorDots
        indicatorDots?.setState(pinLength, pin.length)
    }

    fun setPinLockListener(pinLockListener: PinLockListener) {
        listener = pinLockListener
    }

    fun setTextColor(color: Int) {
        for (button in buttons) button.setTextColor(color)
    }

    /** Empties the pin and the dots without telling the listener. */
    fun resetPinLockView() {
        pin = ""
        dots?.setState(pinLength, 0)
    }

    private companion object {
        const val DELETE = "\u232B"
    }
}
