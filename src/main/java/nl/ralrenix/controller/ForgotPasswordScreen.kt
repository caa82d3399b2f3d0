/*
 * Asks for a username and, on send, removes its whitespace and requests a password reset through
 * ApiHelper with the "User" type. A progress dialog stays up until the callback, which shows a
 * success snackbar and closes the screen. An empty field gets an info snackbar instead and nothing
 * is sent.
 */
package nl.ralrenix.controller

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import nl.ralrenix.R
import nl.alverex.api.ApiHelper
import nl.alverex.wemalibrary.ApplicationActivity
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.INFO
import nl.alverex.wemalibrary.SUCCESS
import nl.alverex.wemalibrary.isNotEmpty
import nl.alverex.wemalibrary.showDelayedSnackbar
import nl.alverex.wemalibrary.showSnackbar

class ForgotPasswordScreen : ApplicationActivity() {

    /**
     * Holds the cleaned username of the most recent send; it is overwritten on each press with
     * input.
     */
    private var usernameWithoutSpaces: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forgot_password_screen)

        findViewById<Button>(R.id.send_btn).setOnClickListener {
            val username = findViewById<EditText>(R.id.username)
            if (username.isNotEmpty()) {
                DialogHelper.showProgressDialog()
                // Strip all whitespace when the username contains spaces
                usernameWithoutSpaces = if (username.text.toString().contains(" ")) {
                    // For example " a b c " becomes "abc"; an input holding only a tab and no
                    // space is sent unchanged.
                    username.text.toString().replace(Regex("\\s"), "")
                } else {
                    username.text.toString()
                }
                // The callback hides the dialog, queues a delayed snackbar and then finishes,
                // whatever the response contains.
                ApiHelper.forgotPassword(usernameWithoutSpaces, "User") {
                    DialogHelper.hideProgressDialog()
                    showDelayedSnackbar("Er is een email verzonden om je wachtwoord te wijzigen", SUCCESS)
                    finish()
                }
            } else {
                showSnackbar("Vul je e-mailadres in", INFO)
            }
        }

        findViewById<View>(R.id.back_button).setOnClickListener {
            finish()
        }
    }

}
