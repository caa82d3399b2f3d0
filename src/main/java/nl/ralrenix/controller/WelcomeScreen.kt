/*
 * Offers a choice to sign in or register, and each button opens its screen and finishes this one,
 * so back does not return here.
 */
package nl.ralrenix.controller

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import nl.ralrenix.R
import nl.alverex.wemalibrary.ApplicationActivity

class WelcomeScreen : ApplicationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_screen)

        findViewById<Button>(R.id.send_btn).setOnClickListener {
            startActivity(Intent(this, LoginScreen::class.java))
            finish()
        }

        findViewById<TextView>(R.id.register_btn).setOnClickListener {
            startActivity(Intent(this, RegisterScreen::class.java))
            finish()
        }
    }
}
