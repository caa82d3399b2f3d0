/*
 * Decides where the app goes on launch by first comparing the installed version code with the Play
 * Store version, then either showing an update prompt or moving on. Moving on sends users without
 * a stored session to the login screen. Signed-in users have companies, news and their user record
 * reloaded in turn before the dashboard opens.
 */
package nl.ralrenix.controller

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import nl.ralrenix.api.Api
import nl.ralrenix.databinding.SplashScreenBinding
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.alverex.wemalibrary.ApplicationActivity
import nl.alverex.wemalibrary.DeviceProfileHelper
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.delayAnimation
import nl.alverex.wemalibrary.globalContext
import androidx.core.content.pm.PackageInfoCompat

class SplashScreen : ApplicationActivity() {
    /**
     * Set in onCreate before checkForUpdate runs, so the version callback can use it.
     */
    private lateinit var viewBinding: SplashScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = SplashScreenBinding.inflate(LayoutInflater.from(globalContext))
        setContentView(viewBinding.root)

        // The empty callback means launch does not wait for device registration.
        DeviceProfileHelper.registerDevice {}

        checkForUpdate()
    }

    private fun checkForUpdate() {
        Api.checkPlaystoreVersion {
            var localVersionCode: Long = 0
            var packageInfo: PackageInfo? = null

            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
                localVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            // Show the update prompt only when the Play Store has a newer version
            if ((packageInfo == null) || it.value == 0 || (it.value!!.toLong() <= localVersionCode))
                continueFlow()
            else {
                viewBinding.parentView.delayAnimation()
                viewBinding.updateLayout.visibility = View.VISIBLE
                viewBinding.updateBtn.setOnClickListener {
                    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${globalContext.packageName}"))
                    try {
                        // If no app handles the market link, the exception is swallowed and the
                        // prompt stays. This path never calls continueFlow.
                        globalContext.startActivity(viewIntent)
                    } catch (e: Exception) {}
                }
            }
        }
    }

    private fun continueFlow() {
        // A session needs both a stored user and a non-empty logged_user preference, and missing
        // either one goes to login.
        if (LocalSharedPreferenceHelper.user == null || LocalSharedPreferenceHelper.getPreferenceString("logged_user", "") == "") {
            startActivity(Intent(this, LoginScreen::class.java))
            finish()
        } else {
            Api.getAllCompanies {
                Api.getNews {
                    Api.getUser(LocalSharedPreferenceHelper.user!!._id!!) {
                        startActivity(Intent(this, Dashboard::class.java))
                        DialogHelper.showProgressDialog()
                        finish()
                    }
                }
            }
        }
    }
}
