/*
 * Sets up the main host screen. On creation it fetches Avg conditions and shows those the user has
 * not yet checked, and registers the stored user id and the Firebase push token with
 * DeviceProfileHelper. It also subscribes to the "all" topic and binds the bottom navigation bar
 * to the NavController of the fragment host. That controller goes into the shared navController,
 * which the back and menu handlers then use to pop the back stack.
 */
package nl.ralrenix.controller

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.FirebaseMessaging
import nl.ralrenix.R
import nl.ralrenix.api.Api
import nl.ralrenix.helper.AvgHelper
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.helper.navController
import nl.ralrenix.model.Avg
import nl.alverex.wemalibrary.ApplicationActivity
import nl.alverex.wemalibrary.DeviceProfileHelper

class Dashboard : ApplicationActivity(), NavController.OnDestinationChangedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dashboard)

        showAvgDialog()
        // This needs a stored user with an id; with none, the !! throws here before navigation is
        // set up.
        DeviceProfileHelper.appendUserId(LocalSharedPreferenceHelper.getUser()?._id!!) {}
        FirebaseMessaging.getInstance().subscribeToTopic("all")

        FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(OnCompleteListener<InstanceIdResult> { task ->
                    // A failed task has no result to read, so no token is sent.
                    if (!task.isSuccessful) return@OnCompleteListener
                    val token = task.result?.token
                    DeviceProfileHelper.appendPushToken(token.toString()) {}
                })


        val navHost = supportFragmentManager.findFragmentById(R.id.fragment)
        // It is stored in the shared navController because onOptionsItemSelected and onBackPressed
        // read that field rather than looking the host up again.
        navController = NavHostFragment.findNavController(navHost!!)

        navController?.addOnDestinationChangedListener(this)
        val nav = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        NavigationUI.setupWithNavController(nav, navController!!)
    }

    private fun showAvgDialog() {
        Api.getAvgConditions { avgResponse ->
            if (avgResponse.data != null && !avgResponse.data!!.dataItems.isNullOrEmpty()) {
                val avgToShow = mutableListOf<Avg>()
                avgResponse.data!!.dataItems.forEach {
                    // Conditions already marked as checked in local preferences are skipped, so
                    // three items with one checked give a dialog of two.
                    if (!LocalSharedPreferenceHelper.hasChecked(it.id)) {
                        avgToShow.add(it)
                    }
                }

                // No dialog is shown when every item has already been checked.
                if (avgToShow.size > 0) {
                    AvgHelper.showAvgDialog(avgToShow) {
                    }
                }
            }
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
    }

    override fun onSupportNavigateUp(): Boolean {
        val navHost = supportFragmentManager.findFragmentById(R.id.fragment)
        return NavHostFragment.findNavController(navHost!!).navigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navController?.popBackStack()
        }
        // This returns false even after popping, so the home item is never reported as consumed.
        return false
    }


    override fun onBackPressed() {
        // The activity is left only when the navigation back stack has nothing more to pop.
        if (!navController!!.popBackStack()) {
            super.onBackPressed()
        }
    }
}
