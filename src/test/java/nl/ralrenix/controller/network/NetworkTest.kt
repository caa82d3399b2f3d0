/*
 * Tests the network tab. It covers the companies and members tabs, search filtering with a
 * placeholder per tab, pull to refresh, company and member details, and the intents for the
 * website, mail, phone and LinkedIn. Helpers switch tabs, type in the search field, open a company
 * or member and collect the next started intent, waiting wherever the screen loads asynchronously.
 * One test keeps replies from arriving until the user has moved on, checking that late replies
 * fill storage without touching a tab or screen that is no longer shown.
 */
package nl.ralrenix.controller.network

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import nl.ralrenix.AppTest
import nl.ralrenix.refresh
import nl.ralrenix.row
import nl.ralrenix.rows
import nl.ralrenix.R
import nl.ralrenix.controller.Dashboard
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "w360dp-h3000dp")
class NetworkTest : AppTest() {

    /** The first text of each row of the network list. */
    private fun Dashboard.names() = rows(R.id.network_list).map { texts(it)[0] }

    /**
     * The !! fails the test if no tab exists at that position; clicking the tab's view switches
     * tab the way a user would.
     */
    private fun Dashboard.tab(position: Int) = findViewById<TabLayout>(R.id.tabbar).getTabAt(position)!!.view.performClick()

    private fun Dashboard.search(text: String) = findViewById<EditText>(R.id.search_field).setText(text)

    private fun Dashboard.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Dashboard.openCompany(name: String) {
        // A company opens through its row's clickListener child, not the row itself.
        row(R.id.network_list, name).findViewById<View>(R.id.clickListener).performClick()
        waitFor("the company $name") { findViewById<TextView>(R.id.description)?.isShown == true && text(R.id.name) == name }
    }

    private fun Dashboard.openMember(name: String) {
        // Members are listed on the second tab, at position 1.
        tab(1)
        row(R.id.network_list, name).performClick()
        // The profile counts as loaded once its company name has text.
        waitFor("the profile") { findViewById<TextView>(R.id.company_name)?.text?.isNotEmpty() == true }
    }

    /** What the activity started last (the app starts browser, mail and phone intents from it). */
    private fun started(d: Dashboard): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each started intent is returned
        // once.
        waitFor("an intent") { intent = shadowOf(d).nextStartedActivity; intent != null }
        return intent!!
    }

    /**
     * Registers an activity for mailto send intents so the package manager resolves one. Without
     * it, the app shows its error text instead of starting mail.
     */
    private fun mailApp() = shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "mail.Compose" } })

    @Test
    fun memberOpensACompanyWithItsDetailsAndContactPersons() {
        val d = loggedIn().open(R.id.networkScreen)
        // Finding the last company first waits until all three rows are shown.
        d.row(R.id.network_list, "Groen Horeca")
        assertEquals(listOf(listOf("De Vries Bouw", "Utrecht"), listOf("Bakker ICT", "Amersfoort"), listOf("Groen Horeca", "Zeist")),
                d.rows(R.id.network_list).map { texts(it) })

        d.openCompany("Bakker ICT")
        assertEquals("Netwerken, werkplekken en cloud.", d.text(R.id.description))
        assertEquals("bakker-ict.example.com", d.text(R.id.website))
        assertEquals("contact@bakker-ict.example.com", d.text(R.id.email))
        // This company has no phone, so its phone row is hidden.
        assertFalse(d.findViewById<View>(R.id.phone_layout).isShown)
        d.row(R.id.contact_person_list, "Lisa Smit")
        assertEquals(listOf(listOf("Pieter Bakker", "Eigenaar"), listOf("Lisa Smit", "Accountmanager")),
                d.rows(R.id.contact_person_list).map { texts(it) })

        d.findViewById<View>(R.id.link).performClick()
        val web = started(d)
        assertEquals(Intent.ACTION_VIEW, web.action)
        // The website is displayed without a scheme but opened with https in front.
        assertEquals("https://bakker-ict.example.com", web.dataString)

        d.row(R.id.contact_person_list, "Lisa Smit").performClick()
        waitFor("the contact person") { d.findViewById<TextView>(R.id.company_name)?.text?.isNotEmpty() == true }
        assertEquals("Lisa Smit", d.text(R.id.name))
        assertEquals("lisa.smit@example.com", d.text(R.id.email))
        // This contact has no LinkedIn handle, so that field is hidden.
        assertFalse(d.findViewById<View>(R.id.linkedin).isShown)
    }

    @Test
    fun searchFiltersByNameAndShowsPlaceholders() {
        val d = loggedIn().open(R.id.networkScreen)
        d.row(R.id.network_list, "Bakker ICT")
        d.search("ict")
        // The company search matches names regardless of case.
        waitFor("the filter") { d.names() == listOf("Bakker ICT") }
        d.search("zzz")
        waitFor("no companies") { d.names().isEmpty() }
        assertTrue(d.findViewById<View>(R.id.network_placeholder).isShown)
        // Only the placeholder of the shown tab is visible.
        assertFalse(d.findViewById<View>(R.id.user_placeholder).isShown)

        // Cleared before switching, so the members tab starts with all five members.
        d.search("")
        d.tab(1)
        waitFor("the members") { d.names().size == 5 }
        d.search("SA")
        // Upper-case input still matches two members, again regardless of case.
        waitFor("the filter") { d.names() == listOf("Sanne Jansen", "Lisa Smit") }
        d.search("zzz")
        waitFor("no members") { d.names().isEmpty() }
        assertTrue(d.findViewById<View>(R.id.user_placeholder).isShown)
        assertFalse(d.findViewById<View>(R.id.network_placeholder).isShown)
    }

    @Test
    fun pullToRefreshReloadsTheShownTab() {
        val d = loggedIn().open(R.id.networkScreen)
        d.row(R.id.network_list, "Groen Horeca")
        // A rename on the server shows only after a refresh.
        server.companies["c3"]!!.name = "Groen Catering"
        refresh(d)
        waitFor("the reloaded companies") { "Groen Catering" in d.names() }
        assertFalse(d.findViewById<SwipeRefreshLayout>(R.id.swiper).isRefreshing)

        d.tab(1)
        // A member's second text joins their function and company.
        assertEquals("Directeur bij De Vries Bouw", texts(d.row(R.id.network_list, "Jan de Vries"))[1])
        server.users["u5"]!!.name = "Mo El Amrani"
        refresh(d)
        waitFor("the reloaded members") { "Mo El Amrani" in d.names() }
        // The old name is gone, so the reload replaced the list rather than adding to it.
        assertFalse("Mohamed El Amrani" in d.names())
    }

    @Test
    fun repliesThatComeLateReachNeitherAnotherTabNorALeftScreen() {
        val d = loggedIn().open(R.id.networkScreen)
        d.row(R.id.network_list, "Groen Horeca")
        d.tab(1)
        d.row(R.id.network_list, "Jan de Vries")
        d.tab(0)
        // The companies' reply comes after the members' tab was chosen
        refresh(d)
        d.tab(1)
        waitFor("the companies' reply") { !d.findViewById<SwipeRefreshLayout>(R.id.swiper).isRefreshing }
        // The late companies reply must not replace the members list. It still holds five rows,
        // and DataStorage.secondParsedIntentData holds "Network".
        assertEquals(5, d.names().size)
        assertEquals("Network", DataStorage.secondParsedIntentData)

        // The members' reply comes after the news was opened (the server answers nobody while it is held)
        val host = d.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager
        val network = host.fragments.single()
        server.users["u5"]!!.name = "Mo El Amrani"
        synchronized(server) {
            refresh(d)
            d.open(R.id.newsScreen)
            waitFor("the network screen to go") { network.view == null }
        }
        // The reply still updates DataStorage.users after the screen is gone.
        waitFor("the members' reply") { DataStorage.users.any { it.name.string == "Mo El Amrani" } }

        // The company's reply comes after its detail was left
        val bakker = d.open(R.id.networkScreen).row(R.id.network_list, "Bakker ICT")
        synchronized(server) {
            bakker.findViewById<View>(R.id.clickListener).performClick()
            // Inside the lock, the detail is opened, resumed and left again, so its company
            // request is still pending when its view is destroyed.
            waitFor("the company detail") { (host.fragments.singleOrNull() as? CompanyDetail)?.isResumed == true }
            val detail = host.fragments.single() as CompanyDetail
            detail.requireView().findViewById<View>(R.id.back_button).performClick()
            waitFor("the company detail to go") { detail.view == null }
            detail
        }.let { detail -> waitFor("the company's reply") { detail.company != null } }
        d.row(R.id.network_list, "Bakker ICT")
    }

    @Test
    @Config(qualifiers = "w360dp-h330dp")
    fun memberWithoutACompanyHasNoSubtitleInAReusedRow() {
        // With an empty company, this member's subtitle must be blank.
        server.users["u5"]!!.company = ""
        val d = loggedIn().open(R.id.networkScreen)
        d.row(R.id.network_list, "De Vries Bouw")
        d.tab(1)
        assertEquals(listOf("Jan de Vries", "Directeur bij De Vries Bouw"), texts(d.row(R.id.network_list, "Jan de Vries")))
        // A short screen shows one row at a time, so scrolling down reuses the rows scrolled off
        repeat(10) { d.findViewById<RecyclerView>(R.id.network_list).scrollBy(0, 40); shadowOf(Looper.getMainLooper()).idle() }
        // The reused row showed a subtitle before, so binding must clear it for a member without a
        // company.
        assertEquals(listOf("Mohamed El Amrani", ""), texts(d.row(R.id.network_list, "Mohamed El Amrani")))
    }

    @Test
    fun companyContactsOpenMailAndPhone() {
        val d = loggedIn().open(R.id.networkScreen)
        d.openCompany("De Vries Bouw")
        assertEquals("info@devriesbouw.example.nl", d.text(R.id.email))
        assertEquals("030-1234567", d.text(R.id.phone))

        d.findViewById<View>(R.id.email_layout).performClick()
        // With no mail app resolvable, the tap shows the error text instead.
        waitFor("the refusal") { "Er is iets fout gegaan" in texts(d.window.decorView) }
        mailApp()
        d.findViewById<View>(R.id.email_layout).performClick()
        val mail = started(d)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The intent's address keeps capitals that the displayed address lacks.
        assertEquals(listOf("Info@DeVriesBouw.example.nl"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        d.findViewById<View>(R.id.link).performClick()
        assertEquals("https://www.example.nl/devriesbouw", started(d).dataString)

        // With CALL_PHONE granted, the tap starts a direct call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        d.findViewById<View>(R.id.phone_layout).performClick()
        val call = started(d)
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:030-1234567", call.dataString)
    }

    @Test
    fun memberProfileShowsContactsAndOpensTheCompany() {
        val d = loggedIn().open(R.id.networkScreen)
        d.openMember("Pieter Bakker")
        // Opening another member's profile leaves DataStorage.loggedUser false.
        assertFalse(DataStorage.loggedUser)
        assertEquals("ICT voor het mkb.", d.text(R.id.about))
        assertEquals("pieter.bakker@example.com", d.text(R.id.email))
        assertEquals("033-7654321", d.text(R.id.phone))
        assertEquals("pieterbakker-example", d.text(R.id.linkedin))
        assertEquals("Bakker ICT", d.text(R.id.company_name))
        assertEquals("Amersfoort", d.text(R.id.company_location))

        // The profile shows only the handle; the tap opens the full LinkedIn address built from
        // it.
        d.findViewById<View>(R.id.linkedin).performClick()
        assertEquals("https://www.linkedin.com/in/pieterbakker-example", started(d).dataString)
        mailApp()
        d.findViewById<View>(R.id.email).performClick()
        assertEquals(listOf("pieter.bakker@example.com"), started(d).getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        d.findViewById<View>(R.id.phone).performClick()
        assertEquals("tel:033-7654321", started(d).dataString)

        // The company line on a profile opens that company's detail.
        d.findViewById<View>(R.id.company).performClick()
        waitFor("the company") { d.findViewById<TextView>(R.id.description)?.isShown == true && d.text(R.id.name) == "Bakker ICT" }
        assertEquals("Netwerken, werkplekken en cloud.", d.text(R.id.description))
    }

    @Test
    fun ownEntryShowsTheStoredMember() {
        val d = loggedIn()
        // These changes on the server show in the list, but the profile opened from it shows the
        // locally stored member's name and phone.
        server.users["u1"]!!.name = "Jan de Vries-Smit"
        server.users["u1"]!!.phone = "06-99999999"
        d.open(R.id.networkScreen)
        d.openMember("Jan de Vries-Smit")
        assertEquals("Jan de Vries", d.text(R.id.name))
        assertEquals("030-1234567", d.text(R.id.phone))
        assertEquals("jan.devries@example.nl", d.text(R.id.email))
        assertEquals("De Vries Bouw", d.text(R.id.company_name))
    }
}
