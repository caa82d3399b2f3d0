/*
 * Full-screen lock activity that finishes once the user enters the stored four-digit pincode or
 * passes biometrics. When no pincode is stored, it instead saves the entered one after
 * confirmation. The pin view reports completed entries to mPinLockListener, which compares them
 * with PinHelper.pincode. The setup methods adjust text, forgot link, image and background on the
 * layout set in onCreate. displayBiometricPrompt is a separate entry point that also finishes on
 * success.
 */
package nl.alverex.controller

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.andrognito.pinlockview.IndicatorDots
import com.andrognito.pinlockview.PinLockListener
import com.andrognito.pinlockview.PinLockView
import java.util.concurrent.Executor
import nl.alverex.wemalibrary.ApplicationActivity
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.INFO
import nl.alverex.wemalibrary.R
import nl.alverex.wemalibrary.loadImage
import nl.alverex.wemalibrary.showSnackbar

open class PinScreen : ApplicationActivity() {
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    private val mPinLockListener: PinLockListener = object : PinLockListener {
        override fun onComplete(pin: String) {
            // An empty stored pincode means none is set yet, so the entered pin is offered as the
            // new one instead of being checked.
            if (PinHelper.pincode != "") {
                if (PinHelper.pincode == pin)
                    finish()
                else {
                    // A wrong pin shows a message and resets the view, so the next attempt starts
                    // again from zero digits.
                    showSnackbar("Geen geldige pincode", INFO)
                    findViewById<PinLockView>(R.id.pin_lock_view).resetPinLockView();
                }
            } else {
                // No pincode stored yet: confirm and save the entered one
                DialogHelper.showAlertDialog("Weet je zeker dat je $pin wilt invoeren als pincode?",
                    { _, _ ->
                        PinHelper.savePincode(pin)
                        // finish runs only from the dialog's positive button; declining leaves the
                        // screen open without saving anything.
                        finish()
                    },
                    null
                )
            }
        }

        override fun onEmpty() {

        }

        override fun onPinChange(pinLength: Int, intermediatePin: String) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView adds content, which is why it
        // comes ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.pin_screen)

        findViewById<PinLockView>(R.id.pin_lock_view).attachIndicatorDots(findViewById(R.id.indicator_dots))
        findViewById<PinLockView>(R.id.pin_lock_view).setPinLockListener(mPinLockListener)
        // With a length of 4, onComplete fires right after the fourth digit is entered.
        findViewById<PinLockView>(R.id.pin_lock_view).pinLength = 4
        findViewById<PinLockView>(R.id.pin_lock_view).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<IndicatorDots>(R.id.indicator_dots).indicatorType = 2
    }

    /**
     * Call only after onCreate, since the views come from the pin_screen layout set there.
     */
    fun setupText(title: String) {
        findViewById<TextView>(R.id.text).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text).text = title
    }

    fun setupForgotListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.forgot).visibility = View.VISIBLE
        findViewById<TextView>(R.id.forgot).setOnClickListener(listener)
    }

    fun setupImage(drawable: Int) {
        findViewById<ImageView>(R.id.imageView).loadImage(drawable)
    }

    fun setupBackgroundColor(color: Int) {
        findViewById<RelativeLayout>(R.id.background).setBackgroundColor(color)
    }

    // Back is blocked so the screen can only be left by a valid pincode
    override fun onBackPressed() {
    }

    /**
     * Builds a new prompt on every call and runs its callbacks on the main thread. An error,
     * including pressing the negative button, leaves the screen open so the pincode can still be
     * entered.
     */
    fun displayBiometricPrompt() {
        executor = ContextCompat.getMainExecutor(this)

        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                finish()
            }

            // One unrecognised attempt only shows a toast; the system prompt stays up for another
            // try.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Toast.makeText(
                    applicationContext, "Authentication failed",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        biometricPrompt = BiometricPrompt(this, executor, callback)

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Vingerafdruk").setSubtitle("")
            .setNegativeButtonText("Gebruik pincode").build()

        biometricPrompt.authenticate(promptInfo)
    }
}
