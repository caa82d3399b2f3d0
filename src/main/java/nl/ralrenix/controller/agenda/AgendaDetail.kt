/*
 * Shows one agenda event in detail and lets the user sign up for it or sign off. onViewCreated
 * picks the event, fills in the texts, images and buttons, and then starts an asynchronous fetch
 * of all registrations; its callback rebuilds the list of registered companies. register fetches
 * registrations again to enforce max_registrations. When a comment is required, the first tap only
 * switches the screen into option view, and that optionViewOn state also decides which buttons
 * setRegisterButtons shows. After each sign-up or sign-off the event is read back from
 * DataStorage.events by _id, and the buttons and list are redrawn.
 */
package nl.ralrenix.controller.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.glide.slider.library.SliderLayout
import com.glide.slider.library.slidertypes.DefaultSliderView
import nl.ralrenix.R
import nl.ralrenix.api.Api
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.helper.navController
import nl.ralrenix.helper.openFullScreenDrawable
import nl.ralrenix.model.Event
import nl.ralrenix.model.EventRegistration
import nl.ralrenix.model.Registered
import nl.alverex.api.Router
import nl.alverex.wemalibrary.ApplicationFragment
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.INFO
import nl.alverex.wemalibrary.SUCCESS
import nl.alverex.wemalibrary.formatDate
import nl.alverex.wemalibrary.fromHtml
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage
import nl.alverex.wemalibrary.openFullScreen
import nl.alverex.wemalibrary.showSnackbar
import nl.alverex.wemalibrary.toReadableDateWithoutYear

class AgendaDetail : ApplicationFragment() {

    /**
     * Set in onViewCreated. If this fragment instance outlives its view, the next onViewCreated
     * replaces it with the entry in DataStorage.events that has the same _id.
     */
    lateinit var event: Event
    val registeredList: MutableList<Registered> = mutableListOf()
    var count = 0

    /**
     * Latest result of Api.getAllRegistrations. checkForAmountOfActualRegistered and
     * checkForArchived overwrite each entry's registrations array in place to drop archived
     * registrants.
     */
    var registrations: List<EventRegistration> = mutableListOf()
    var amountOfRegistrations: List<Registered> = mutableListOf()

    /**
     * True while the comment fields replace the description and the registration list. It is
     * changed only through setOptionView and is read by setRegisterButtons and register.
     */
    private var optionViewOn: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.agenda_detail, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh the event from storage when it was already set, otherwise take it from the intent data
        event = if (this::event.isInitialized) {
            // The !! throws if the event is no longer in storage, so it must still be listed
            // there.
            DataStorage.events.find { it._id == event._id }!!
        } else {
            // The cast throws unless parsedIntentData holds an Event.
            DataStorage.parsedIntentData as Event
        }
        // Runs before setRegisterButtons because that method reads optionViewOn. Passing false
        // also closes a comment view that was open when the view was last shown.
        setOptionView(false)
        setupNavigation()
        setupTexts()
        setupImages()
        setRegisterButtons()
        // Runs last because it only starts a fetch; the registration list fills in when the
        // callback arrives.
        setCurrentLayout()
    }

    private fun setupTexts() {
        requireView().findViewById<TextView>(R.id.title).text = event.title.string
        requireView().findViewById<TextView>(R.id.title_date).text =
            event.date_from.string.toReadableDateWithoutYear()
        // Produces the capitalised weekday, day number and month name, then "vanaf" and the start
        // time as HH:mm.
        requireView().findViewById<TextView>(R.id.long_date).text =
            "${event.date_from.string.formatDate("EEEE d MMMM").capitalize()} vanaf ${
                event.date_from.string.formatDate(
                    "HH:mm",
                )
            }"
        requireView().findViewById<TextView>(R.id.description).text = event.description.string.fromHtml()
        requireView().findViewById<TextView>(R.id.optionText).text = event.optional_field_label.string
    }


    /**
     * Chooses between the pair of initial register/deregister buttons and the single
     * register_button, then sets that button's state, colour, text and click action from the
     * event's registration fields.
     */
    fun setRegisterButtons() {

        // A registration_closed_days of -1 means registration is open. Any value above -1, a
        // previous registration or an open comment view shows only register_button.
        if (event.has_registered_once || event.registration_closed_days > -1 || optionViewOn) {
            requireView().findViewById<TextView>(R.id.initial_deregister_btn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.initial_register_btn).visibility = View.GONE
            requireView().findViewById<Button>(R.id.register_button).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.initial_deregister_btn).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.initial_deregister_btn).setOnClickListener {
                unRegister()
            }
            requireView().findViewById<TextView>(R.id.initial_register_btn).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.initial_register_btn).setOnClickListener {
                register()
            }
            requireView().findViewById<Button>(R.id.register_button).visibility = View.GONE
        }
        // Example: registration_closed_days 3 with registered false disables the button, turns it
        // gray and reads "Aanmelden kan over 3 dagen". With -1 the else branch runs instead.
        if (event.registration_closed_days != -1 && !event.registered) {
            requireView().findViewById<Button>(R.id.register_button).isEnabled = false
            requireView().findViewById<Button>(R.id.register_button)
                .setBackgroundResource(R.drawable.gray_button_with_corners)

            // 0 means registration opens tomorrow; 1 takes the singular "dag", and every other
            // value takes "dagen".
            when (event.registration_closed_days) {
                0 -> requireView().findViewById<Button>(R.id.register_button).text = "Aanmelden kan vanaf morgen"
                1 -> requireView().findViewById<Button>(R.id.register_button).text =
                    "Aanmelden kan over ${event.registration_closed_days} dag"

                else -> requireView().findViewById<Button>(R.id.register_button).text =
                    "Aanmelden kan over ${event.registration_closed_days} dagen"
            }


        } else {
            requireView().findViewById<Button>(R.id.register_button).isEnabled = true
            requireView().findViewById<Button>(R.id.register_button)
                .setBackgroundResource(R.drawable.blue_button_with_corners)
            // An enabled button toggles: a registered user sees "Afmelden" wired to unRegister,
            // anyone else sees "Aanmelden" wired to register.
            if (event.registered) {
                requireView().findViewById<Button>(R.id.register_button).text = "Afmelden"
                requireView().findViewById<Button>(R.id.register_button).setOnClickListener {
                    unRegister()
                }
            } else {
                requireView().findViewById<Button>(R.id.register_button).text = "Aanmelden"
                requireView().findViewById<Button>(R.id.register_button).setOnClickListener {
                    register()
                }
            }
        }
    }

    /**
     * Shows the progress dialog, fetches all registrations for the event and, in the callback,
     * stores them, collects registrants and redraws the company list before hiding the dialog.
     */
    fun setCurrentLayout() {
        count++
        DialogHelper.showProgressDialog()
        Api.getAllRegistrations(event._id) {
            registrations = it.toMutableList()
            amountOfRegistrations = checkForRegistrations(registrations)
            setupRegisteredCompanies()
            DialogHelper.hideProgressDialog()
        }

    }

    /**
     * Signs the user off, then redraws the buttons and reloads the registration list from the
     * server.
     */
    private fun unRegister() {
        DialogHelper.showProgressDialog()
        Api.unRegisterForEvent(event._id) {
            // filter(...)[0] throws IndexOutOfBoundsException when no stored event has this _id.
            event = DataStorage.events.filter { it._id == this.event._id }[0]
            setRegisterButtons()
            setCurrentLayout()
            DialogHelper.hideProgressDialog()
            showSnackbar(
                "U heeft uzelf afgemeld voor deze activiteit.", INFO
            )
        }
    }

    /**
     * Reports through completionHandler whether the event is full. When there is a limit, it first
     * refetches the registrations, so the count and the shown list are current.
     */
    private fun checkMaxRegistrations(completionHandler: (Boolean) -> Unit) {
        // A max_registrations of 0 skips the fetch and reports the limit as not reached.
        if (event.max_registrations.int != 0) {
            DialogHelper.showProgressDialog()
            Api.getAllRegistrations(event._id) {
                registrations = it.toMutableList()
                amountOfRegistrations = checkForRegistrations(registrations)
                setupRegisteredCompanies()
                DialogHelper.hideProgressDialog()
                // Example: with a maximum of 10 and 10 non-archived registrants, this reports true
                // and register stops; with 9 it reports false.
                if (event.max_registrations.int <= checkForAmountOfActualRegistered()) {
                    showSnackbar("Maximaal aantal aanmeldingen bereikt", INFO)
                    completionHandler(true)
                } else {
                    completionHandler(false)
                }
            }
        } else {
            completionHandler(false)
        }
    }

    /**
     * Does nothing once the limit is reached. Otherwise it either opens the comment view or sends
     * the registration, with the comment when the view is open.
     */
    private fun register() {

        checkMaxRegistrations { maxReached ->

            if (maxReached) {
                return@checkMaxRegistrations
            }

            // When a comment is required, the first tap only reveals the comment field. The next
            // tap, with optionViewOn now true, takes the branch below and submits.
            if (event.optional_field_required.boolean && !optionViewOn) {
                setOptionView(true)
            } else if (optionViewOn) {
                Api.registerForEventWithComment(
                    event._id,
                    requireView().findViewById<EditText>(R.id.optionComments).text.toString()
                ) {
                    event = DataStorage.events.filter { it._id == event._id }[0]
                    // Closes the comment view before setRegisterButtons so the buttons are
                    // computed with optionViewOn false.
                    setOptionView(false)
                    setRegisterButtons()
                    setCurrentLayout()
                    DialogHelper.hideProgressDialog()
                    showSnackbar(
                        "U heeft uzelf aangemeld voor deze activiteit",
                        SUCCESS
                    )
                }
            } else {
                Api.registerForEvent(event._id) {
                    event = DataStorage.events.filter { it._id == event._id }[0]
                    setOptionView(false)
                    setRegisterButtons()
                    setCurrentLayout()
                    DialogHelper.hideProgressDialog()
                    showSnackbar(
                        "U heeft uzelf aangemeld voor deze activiteit",
                        SUCCESS
                    )
                }
            }
        }
    }

    /**
     * Stores the flag and swaps the two groups: description, registration list and its label are
     * visible when it is off; option label, comment label and comment input are visible when it is
     * on.
     */
    fun setOptionView(optionViewOn: Boolean) {
        this.optionViewOn = optionViewOn
        requireView().findViewById<TextView>(R.id.description).visibility = if (optionViewOn) View.GONE else View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.registration_list).visibility =
            if (optionViewOn) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.registrationLabel).visibility =
            if (optionViewOn) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.optionText).visibility = if (optionViewOn) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.opmerkingLabel).visibility =
            if (optionViewOn) View.VISIBLE else View.GONE
        requireView().findViewById<EditText>(R.id.optionComments).visibility =
            if (optionViewOn) View.VISIBLE else View.GONE


    }

    // Strips archived registrants and counts the remaining ones
    private fun checkForAmountOfActualRegistered(): Int {
        // Example: one company with 3 registrants, 1 of them archived, and another with 2 gives 2
        // + 2 = 4. The archived ones are removed from registrations for good.
        var amount = 0

        registrations.forEach {
            it.registrations = it.registrations.filterNot { it.archived }.toTypedArray()
            amount += it.registrations.size
        }

        return amount
    }

    // Strips archived registrants and returns only the registrations that still have registrants
    private fun checkForArchived(): List<EventRegistration> {
        // This is the same list object as registrations, so the filtering below also changes the
        // field.
        val tempRegistrations = registrations

        val corrected = mutableListOf<EventRegistration>()

        val temp: MutableList<Registered> = mutableListOf()

        tempRegistrations.forEach {
            it.registrations = it.registrations.filterNot { it.archived }.toTypedArray()
        }

        // Keeps only the registrations that still have at least one registrant. Example: companies
        // with 0 and 2 active registrants give a list holding only the second.
        tempRegistrations.forEach {
            it.registrations.forEach {
                if (!it.archived) {
                    temp.add(it)
                }
            }
            if (temp.isNotEmpty()) {
                corrected.add(it)
            }
            temp.clear()
        }

        return corrected
    }

    private fun setupRegisteredCompanies() {
        // The label shows only when some company has active registrants; checkForArchived runs
        // again for the adapter on the already filtered list.
        if (checkForArchived().isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.registrationLabel).visibility = View.VISIBLE
            val arrAdapter = RegisteredCompanyAdapter(checkForArchived(),this)
            val linearLayout = LinearLayoutManager(nl.alverex.wemalibrary.globalContext, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.registration_list).layoutManager = linearLayout
            requireView().findViewById<RecyclerView>(R.id.registration_list).adapter = arrAdapter

        } else {
            // The adapter is replaced even with an empty list, so rows from an earlier fetch
            // disappear.
            val arrAdapter = RegisteredCompanyAdapter(checkForArchived(),this)
            val linearLayout = LinearLayoutManager(nl.alverex.wemalibrary.globalContext, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.registration_list).layoutManager = linearLayout
            requireView().findViewById<RecyclerView>(R.id.registration_list).adapter = arrAdapter
            requireView().findViewById<TextView>(R.id.registrationLabel).visibility = View.GONE
        }
    }

    /**
     * Lets code that holds this fragment close the shared progress dialog.
     */
    fun hideProgressDialog() {
        DialogHelper.hideProgressDialog()
    }

    /**
     * Collects every non-archived registrant of every registration into registeredList and returns
     * that list. Both branches add in the same way.
     */
    private fun checkForRegistrations(eventRegistrations: List<EventRegistration>): List<Registered> {
        eventRegistrations.forEach {
            // Needs a logged-in user, because user!! is evaluated once per registration; with no
            // registrations it is not evaluated.
            if (it.company_id == LocalSharedPreferenceHelper.user!!.company._id) {
                it.registrations.forEach {
                    if (!it.archived) {
                        registeredList.add(it)
                    }
                }
            } else {
                it.registrations.forEach {
                    if (!it.archived) {
                        registeredList.add(it)
                    }
                }
            }
        }
        return registeredList
    }

    private fun setupImages() {
        // Example: 3 images fill the slider, 1 image fills background_image, and 0 images leave
        // the background as is with a click that opens the app icon.
        when {
            event.images.stringarray.size > 1 -> {
                requireView().findViewById<SliderLayout>(R.id.agenda_slider).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.background_image).visibility = View.INVISIBLE
                event.images.stringarray.forEach { slideImage ->

                    val textSliderView = DefaultSliderView(globalContext)

                    // Tapping a slide opens only that slide's image full screen, not the whole
                    // set.
                    textSliderView.image(Router.getMediaUrl(slideImage)).setOnSliderClickListener {
                        requireView().findViewById<View>(R.id.agenda_slider).openFullScreen(listOf(slideImage))
                    }
                    requireView().findViewById<SliderLayout>(R.id.agenda_slider).addSlider(textSliderView)
                }
            }

            event.images.stringarray.isNotEmpty() -> {
                requireView().findViewById<SliderLayout>(R.id.agenda_slider).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.background_image).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.background_image).scaleType = ImageView.ScaleType.CENTER_CROP
                requireView().findViewById<ImageView>(R.id.background_image)
                    .loadImage(Router.getMediaUrl(event.images.stringarray[0]))
                requireView().findViewById<ImageView>(R.id.background_image).setOnClickListener {
                    requireView().findViewById<View>(R.id.background_image).openFullScreen(
                        listOf(event.images.stringarray[0])
                    )
                }
            }

            else -> {
                // With no images, a tap shows the app icon full screen.
                requireView().findViewById<ImageView>(R.id.background_image).setOnClickListener {
                    requireView().findViewById<View>(R.id.background_image).openFullScreenDrawable(R.drawable.app_icon)
                }
            }
        }
    }

    private fun setupNavigation() {
        requireView().findViewById<View>(R.id.back_button).setOnClickListener {
            // Does nothing when navController is null.
            navController?.popBackStack()
        }
    }
}
