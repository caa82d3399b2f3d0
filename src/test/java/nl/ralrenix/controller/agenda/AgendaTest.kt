/*
 * Tests the agenda tab against the stub server. It covers list rows with their registration state,
 * the event detail's slider, single image or fallback icon, registering and unregistering, an
 * event that requires a comment, a full event, registration not yet open, and the registered
 * companies with their people. The detail helper opens the agenda if needed and waits until the
 * detail and its registration adapter exist, so tests call it before touching detail views and use
 * onBackPressed to return. The tall screen lets every row be found by its text.
 */
package nl.ralrenix.controller.agenda

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.glide.slider.library.SliderLayout
import nl.alverex.controller.FullImageScreen
import nl.ralrenix.AppTest
import nl.ralrenix.refresh
import nl.ralrenix.row
import nl.ralrenix.rows
import nl.ralrenix.R
import nl.ralrenix.controller.Dashboard
import nl.ralrenix.controller.FullDrawableImageScreen
import nl.ralrenix.texts
import nl.ralrenix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.Registration
import stubserver.StubServer
import java.time.LocalDate

/** A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "w360dp-h3000dp")
class AgendaTest : AppTest() {

    /** Opens the agenda and the detail of the event with this title, its registrations loaded. */
    private fun Dashboard.detail(title: String): Dashboard {
        // Opens the agenda tab only when its list is absent, so the helper also works from the
        // list itself.
        if (findViewById<View>(R.id.agenda_list) == null) open(R.id.agendaScreen)
        row(R.id.agenda_list, title).performClick()
        // The title check makes sure the detail shows this event, not one opened earlier.
        waitFor("the detail of $title") { findViewById<TextView>(R.id.long_date)?.isShown == true && findViewById<TextView>(R.id.title).text == title }
        // The registration adapter is set only once the event's registrations have loaded.
        waitFor("the registrations") { findViewById<RecyclerView>(R.id.registration_list).adapter != null }
        return this
    }

    /**
     * Waits until the text appears anywhere in the window's views.
     */
    private fun Dashboard.shows(text: String) = waitFor("\"$text\"") { text in texts(window.decorView) }

    private fun Dashboard.button(): Button = findViewById(R.id.register_button)

    /** The registered companies' list holds this member (its reload after a registration has come). */
    private fun Dashboard.listsRegistered(user: String) = (findViewById<RecyclerView>(R.id.registration_list).adapter as RegisteredCompanyAdapter)
            .registrations.any { company -> company.registrations.any { it.user_id == user } }

    /**
     * Null when the server holds no registration for the event and user. Archived ones are still
     * found.
     */
    private fun registration(event: String, user: String = "u1") =
            server.registrations.find { it.event_id == event && it.user_id == user }

    @Test
    fun memberSeesEventsWithStateAndRegistersForAnOpenOne() {
        val d = loggedIn().open(R.id.agendaScreen)
        // Finding the last row first waits until the list is filled before all rows are read.
        d.row(R.id.agenda_list, "Zomerbarbecue")
        // In each row, the third text is the title and the fifth the registration state, and the
        // events come in this order.
        assertEquals(listOf("Ledenvergadering" to "Aangemeld", "Netwerkborrel voorjaar" to "Nog niet aangemeld",
                "Bedrijfsbezoek Bakker ICT" to "Nog niet aangemeld", "Diner met lezing" to "Nog niet aangemeld",
                "Zomerbarbecue" to "Nog niet aangemeld"),
                d.rows(R.id.agenda_list).map { texts(it) }.map { it[2] to it[4] })
        // The fourth text of a row joins the time and the place.
        assertEquals("20:00 - Online", texts(d.rows(R.id.agenda_list)[0])[3])

        d.detail("Netwerkborrel voorjaar")
        assertTrue(texts(d.window.decorView).contains("Borrel met hapjes. Aanmelden open, geen maximum."))
        d.findViewById<View>(R.id.initial_register_btn).performClick()
        d.shows("U heeft uzelf aangemeld voor deze activiteit")
        // The new registration is stored as active, not archived.
        assertFalse(registration("e1")!!.archived)
        assertEquals("Afmelden", d.button().text)
        assertTrue(d.button().isShown)
        waitFor("the registrations reloaded") { d.listsRegistered("u1") }

        d.onBackPressed()
        // Going back reloads the agenda, which now marks the event as registered.
        waitFor("the agenda reloaded") { "Aangemeld" in texts(d.row(R.id.agenda_list, "Netwerkborrel voorjaar")) }
    }

    @Test
    fun pullToRefreshReloadsEventsAndAnEmptyAgendaShowsThePlaceholder() {
        val d = loggedIn().open(R.id.agendaScreen)
        assertTrue("Nog niet aangemeld" in texts(d.row(R.id.agenda_list, "Netwerkborrel voorjaar")))
        assertFalse(d.findViewById<View>(R.id.placeholder).isShown)

        // Added on the server only, so just a reload can show it.
        server.registrations += Registration().apply { _id = "r9"; event_id = "e1"; user_id = "u1" }
        refresh(d)
        waitFor("the reloaded state") { "Aangemeld" in texts(d.row(R.id.agenda_list, "Netwerkborrel voorjaar")) }
        // The swipe spinner stops once the reload has finished.
        assertFalse(d.findViewById<SwipeRefreshLayout>(R.id.swiper).isRefreshing)

        // With no events, the list empties and the placeholder shows.
        server.events.clear()
        refresh(d)
        waitFor("the empty agenda") { d.rows(R.id.agenda_list).isEmpty() }
        assertTrue(d.findViewById<View>(R.id.placeholder).isShown)
        d.shows("Er staan nog geen activiteiten in de agenda")
    }

    @Test
    fun detailShowsTheImagesAsSliderSingleImageOrAppIcon() {
        val d = loggedIn().detail("Bedrijfsbezoek Bakker ICT")
        val slider = d.findViewById<SliderLayout>(R.id.agenda_slider)
        assertTrue(slider.isShown)
        // The slider's first child is its ViewPager, whose adapter count is the number of images:
        // two for this event.
        assertEquals(2, (slider.getChildAt(0) as ViewPager).adapter!!.count)
        // With a slider, the single background image is hidden but keeps its space.
        assertEquals(View.INVISIBLE, d.findViewById<View>(R.id.background_image).visibility)
        d.onBackPressed()

        d.detail("Netwerkborrel voorjaar")
        assertFalse(d.findViewById<View>(R.id.agenda_slider).isShown)
        // An event with one image shows it as the background, and tapping it opens a full-screen
        // image dialog.
        d.findViewById<View>(R.id.background_image).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is FullImageScreen)
        ShadowDialog.getLatestDialog().dismiss()
        d.onBackPressed()

        d.detail("Ledenvergadering")
        d.findViewById<View>(R.id.background_image).performClick()
        // This event has no image, and its full-screen dialog is the drawable variant.
        assertTrue(ShadowDialog.getLatestDialog() is FullDrawableImageScreen)
    }

    @Test
    fun unregisteringArchivesTheRegistrationAndRemovesTheCompany() {
        val d = loggedIn().detail("Ledenvergadering")
        // Both companies with an active registration are listed, in this order.
        assertEquals(listOf("De Vries Bouw", "Bakker ICT"), d.rows(R.id.registration_list).map { texts(it)[0] })
        assertEquals("Afmelden", d.button().text)
        assertFalse(d.findViewById<View>(R.id.initial_register_btn).isShown)

        // Unregistering archives the server's registration, flips the button back, and drops the
        // member's company from the list.
        d.button().performClick()
        d.shows("U heeft uzelf afgemeld voor deze activiteit.")
        assertTrue(registration("e5")!!.archived)
        assertEquals("Aanmelden", d.button().text)
        waitFor("the registrations reloaded") { d.rows(R.id.registration_list).map { texts(it)[0] } == listOf("Bakker ICT") }
    }

    @Test
    fun eventNeedingACommentAsksForItAndSendsIt() {
        val d = loggedIn().detail("Diner met lezing")
        d.findViewById<View>(R.id.initial_register_btn).performClick()
        // This event requires a comment. The first tap only reveals the field with its label and
        // hides the description, and no registration is made yet.
        waitFor("the comment field") { d.findViewById<EditText>(R.id.optionComments).isShown }
        assertEquals("Dieetwensen of opmerkingen", d.findViewById<TextView>(R.id.optionText).text.toString())
        assertFalse(d.findViewById<View>(R.id.description).isShown)
        assertEquals(null, registration("e4"))

        d.findViewById<EditText>(R.id.optionComments).setText("Geen vis")
        // The second tap sends the typed comment, stored as optional_field.
        d.findViewById<View>(R.id.initial_register_btn).performClick()
        d.shows("U heeft uzelf aangemeld voor deze activiteit")
        assertEquals("Geen vis", registration("e4")!!.optional_field)
        assertFalse(d.findViewById<EditText>(R.id.optionComments).isShown)
        assertEquals("Afmelden", d.button().text)
        waitFor("the registrations reloaded") { d.listsRegistered("u1") }
    }

    @Test
    fun fullEventRefusesTheRegistration() {
        val d = loggedIn().detail("Bedrijfsbezoek Bakker ICT")
        d.findViewById<View>(R.id.initial_register_btn).performClick()
        // The server refuses the registration, so none is created, the initial button stays, and
        // the event keeps its two active registrations.
        d.shows("Maximaal aantal aanmeldingen bereikt")
        assertEquals(null, registration("e2"))
        assertTrue(d.findViewById<View>(R.id.initial_register_btn).isShown)
        assertEquals(2, server.activeRegistrations("e2").size)
    }

    @Test
    fun registrationNotYetOpenShowsTheDaysToGo() {
        // server.now is pinned to 08:00 today, so the day counts do not depend on when the test
        // runs.
        val today = LocalDate.now()
        server.now = { today.atTime(8, 0) }
        // Opening at midnight tomorrow, seen from 08:00 today, is expected as a count of one day.
        server.events["e1"]!!.registration_opens = StubServer.FMT.format(today.plusDays(1).atStartOfDay())
        // A registration opening later the same day gets a different text from the day counts.
        server.events["e4"]!!.registration_opens = StubServer.FMT.format(today.atTime(20, 0))
        val d = loggedIn()
        for ((title, text) in listOf("Zomerbarbecue" to "Aanmelden kan over 5 dagen", "Netwerkborrel voorjaar" to "Aanmelden kan over 1 dag",
                "Diner met lezing" to "Aanmelden kan vanaf morgen")) {
            d.detail(title)
            assertEquals(text, d.button().text)
            assertTrue(d.button().isShown)
            // Before registration opens, the button shows that text but is disabled, and the
            // initial register button is hidden.
            assertFalse(d.button().isEnabled)
            assertFalse(d.findViewById<View>(R.id.initial_register_btn).isShown)
            d.onBackPressed()
        }
    }

    @Test
    fun registeredCompanyOpensToItsPeopleAndAPersonToTheirProfile() {
        val d = loggedIn().detail("Netwerkborrel voorjaar")
        // Pieter Bakker's registration is archived, so his company is left out
        assertEquals(listOf("De Vries Bouw"), d.rows(R.id.registration_list).map { texts(it)[0] })
        val company = d.row(R.id.registration_list, "De Vries Bouw")
        // Tapping the row's constraint view expands the company to list its registered people.
        company.findViewById<View>(R.id.constraint).performClick()
        val people = company.findViewById<RecyclerView>(R.id.registered_persons_list)
        waitFor("the people") { people.childCount == 1 }
        assertEquals(listOf("Sanne Jansen", "Projectleider"), texts(people.getChildAt(0)))

        // The profile counts as loaded once its company name has text.
        people.getChildAt(0).performClick()
        waitFor("the profile") { d.findViewById<TextView>(R.id.company_name)?.text?.isNotEmpty() == true }
        assertEquals("Sanne Jansen", d.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("sanne.jansen@example.nl", d.findViewById<TextView>(R.id.email).text.toString())
        assertEquals("De Vries Bouw", d.findViewById<TextView>(R.id.company_name).text.toString())
    }
}
