package nl.ralrenix.controller

import nl.ralrenix.AppTest
import nl.ralrenix.R
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Test

class DashboardTest : AppTest() {
    @Test
    fun bottomNavigationReachesEveryScreen() {
        val dashboard = loggedIn()
        for (tab in listOf(R.id.agendaScreen, R.id.networkScreen, R.id.profileScreen, R.id.ledenpasProfile, R.id.newsScreen)) {
            dashboard.open(tab)
            waitFor("tab") { texts(dashboard.window.decorView).size > 3 }
            println(texts(dashboard.window.decorView))
        }
    }
}
