/*
 * A screen that only shows the register_screen layout; as an ApplicationActivity, it becomes
 * globalContext when created and resumed.
 */
package nl.ralrenix.controller

import android.os.Bundle
import nl.alverex.wemalibrary.ApplicationActivity
import nl.ralrenix.databinding.RegisterScreenBinding

class RegisterScreen : ApplicationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RegisterScreenBinding.inflate(layoutInflater).root)
    }
}
