/*
 * Signs a user in from an email and password form, then chains callbacks: the login response
 * fetches the user, whose profile is saved locally, and then companies and news load before the
 * dashboard opens. Each request starts only inside the previous one's callback, so the dashboard
 * opens only after every step in the chain has called back. A separate link opens the
 * forgot-password screen.
 */
package nl.ralrenix.controller

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import nl.ralrenix.R
import nl.ralrenix.api.Api
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.alverex.api.ApiHelper
import nl.alverex.wemalibrary.ApplicationActivity
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.INFO
import nl.alverex.wemalibrary.isNotEmpty
import nl.alverex.wemalibrary.isValidEmail
import nl.alverex.wemalibrary.showSnackbar

class LoginScreen : ApplicationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_screen)

        findViewById<Button>(R.id.login_btn).setOnClickListener {
            // Both fields are checked before any request, and an invalid email or an empty
            // password shows the same snackbar and sends nothing.
            if (findViewById<EditText>(R.id.username).isValidEmail() && findViewById<EditText>(R.id.password).isNotEmpty()) {
                DialogHelper.showProgressDialog()

                ApiHelper.login(
                    mail = findViewById<EditText>(R.id.username).text.toString(),
                    password = findViewById<EditText>(R.id.password).text.toString(),
                    module = "User",
                    completionHandler = { response ->
                        Api.getUser(response) {
                            LocalSharedPreferenceHelper.saveProfile(it)
                            // The progress dialog closes here, after the profile is saved but
                            // before companies and news load, so those later calls run without it.
                            DialogHelper.hideProgressDialog()
                            Api.getAllCompanies {
                                Api.getNews {
                                    // First login: record the time before opening the dashboard
                                    if (it.time_first_logged_in == null || it.time_first_logged_in?.string == "") {
                                        Api.saveFirstLoginTime(LocalSharedPreferenceHelper.user!!._id!!) {
                                            startActivity(Intent(this, Dashboard::class.java))
                                            // Finishing removes the login screen, so back does not
                                            // return to it, and both branches end this way.
                                            finish()
                                        }
                                    } else {
                                        startActivity(Intent(this, Dashboard::class.java))
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                )
            } else
                showSnackbar("Wachtwoord of gebruikersnaam incorrect.", INFO)
        }

        findViewById<TextView>(R.id.forgot_password).setOnClickListener {
            // There is no finish here, so back returns to the login form.
            startActivity(Intent(this, ForgotPasswordScreen::class.java))
        }
    }
}
