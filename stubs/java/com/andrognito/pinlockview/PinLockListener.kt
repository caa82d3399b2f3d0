// Stand-in for PinLockView (com.andrognito.pinlockview), which no registry serves: what the pin pad
// reports to its user. Only what the app calls.
package com.andrognito.pinlockview

interface PinLockListener {
    fun onComplete(pin: String)
    fun onEmpty()
    fun onPinChange(pinLength: Int, intermediatePin: String)
}
