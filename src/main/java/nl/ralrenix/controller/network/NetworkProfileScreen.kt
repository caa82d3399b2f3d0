/*
 * Shows the profile of one user, either another user or the logged-in user, with their contact
 * details and company. Each time the screen resumes, onResume takes the user from
 * DataStorage.parsedIntentData if none is set yet. It then compares that user's _id with the
 * locally stored user to pick one of two layout paths. Both paths fill the name, about, email,
 * phone, LinkedIn and company views, attach the contact click listeners, and make a company tap
 * hand the selected company to the company detail screen through DataStorage.parsedIntentData.
 */
package nl.ralrenix.controller.network

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import nl.ralrenix.R
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.helper.navController
import nl.ralrenix.model.Company
import nl.ralrenix.model.User
import nl.alverex.api.Router
import nl.alverex.wemalibrary.ApplicationFragment
import nl.alverex.wemalibrary.INFO
import nl.alverex.wemalibrary.checkPersmissions
import nl.alverex.wemalibrary.fromHtml
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage
import nl.alverex.wemalibrary.loadRoundedImage
import nl.alverex.wemalibrary.showSnackbar

/**
 * Fragment whose content is filled in onResume rather than onViewCreated, so the data is re-read
 * and the views are rebound on every resume.
 */
class NetworkProfileScreen : ApplicationFragment() {

    /**
     * Set by the caller before showing the screen, or else taken from DataStorage.parsedIntentData
     * on the first onResume; after that it is kept for every later resume.
     */
    lateinit var user: User
    /**
     * Starts as an empty Company and is replaced only when a matching company is found. If no
     * match is found on the other-user path, a company tap passes this empty or earlier value on.
     */
    private var selectedCompany = Company()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layoutInflater.inflate(R.layout.network_profile_screen, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns to the previous destination; nothing happens if navController is null.
        requireView().findViewById<View>(R.id.back_button).setOnClickListener { navController?.popBackStack() }

    }

    /**
     * The listeners read the user field when tapped. On the logged-in path, the shown texts come
     * from the stored user instead, which has the same _id.
     */
    private fun contactClickListeners() {
        requireView().findViewById<TextView>(R.id.email).setOnClickListener {
            setupEmail()
        }
        requireView().findViewById<TextView>(R.id.phone).setOnClickListener {
            setupPhoneCall()
        }
        requireView().findViewById<TextView>(R.id.linkedin).setOnClickListener {
            // The tap does nothing for an empty handle; setUserData also hides the LinkedIn row in
            // that case.
            if(user.linkedin.string != "") {
                setupLinkedInIntent()
            }
        }
    }

    private fun setupPhoneCall(){
        val phone = user.phone.string
        if (phone != "") {
            // The call starts only inside the permission callback. If the permission is refused,
            // nothing is shown.
            checkPersmissions(listOf(Manifest.permission.CALL_PHONE)) { granted ->
                if (granted) {
                    val intent = Intent(Intent.ACTION_CALL)
                    // The number is used as given, e.g. "0612345678" becomes "tel:0612345678".
                    intent.data = Uri.parse("tel:$phone")
                    startActivity(intent)
                }
            }
        } else {
            showSnackbar("Geen telefoonnummer beschikbaar.", INFO)
        }
    }

    private fun setupEmail() {
        val packageManager = requireActivity().packageManager

        // EXTRA_EMAIL expects an array of recipient addresses; the account's user_name is used as
        // the single address.
        val email = arrayOf(user.credentials.credentials.user_name)

        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:") // only email apps should handle this
        emailIntent.putExtra(Intent.EXTRA_EMAIL, email)

        // Verify that the intent will resolve to an activity
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        } else {
            // Reached when no installed app handles mailto, so startActivity is never called with
            // an unresolvable intent.
            showSnackbar("Er is iets fout gegaan", INFO)
        }
    }

    private fun setupLinkedInIntent() {
        val builder = CustomTabsIntent.Builder()
        //set toolbar color before invoking build()
        builder.setToolbarColor(ContextCompat.getColor(globalContext, R.color.colorPrimary))
        val customTabsIntent = builder.build()
        try {
            customTabsIntent.launchUrl(
                globalContext,
                Uri.parse("https://www.linkedin.com/in/" + user.linkedin.string)
            )
        }catch(e:ActivityNotFoundException){
            // Thrown when no activity can open the link; any other failure gets the generic
            // message below.
            showSnackbar("Zorg ervoor dat u google chrome toestemming geeft om een internetpagina te openen",INFO)
        }catch(e:Exception){
            showSnackbar("Er is iets fout gegaan",INFO)
        }
    }


    private fun setupProfileLayout() {
        // Skips all view work when the fragment is not attached, because requireView and the view
        // lookups need an attached fragment.
        if (isAdded) {
            contactClickListeners()
            setUserData()
            // Looks up the user's company by _id in the cached companies list. With no match, the
            // company views keep whatever they already show.
            val company = DataStorage.companies.firstOrNull { it._id == user.company._id }
            if (company != null) {
                selectedCompany = company
                requireView().findViewById<TextView>(R.id.company_name).text = company.name.string
                requireView().findViewById<TextView>(R.id.company_location).text = company.place.string

                // Uses the first logo entry turned into a media URL by Router.getMediaUrl; with no
                // logo, the app icon is shown.
                if (company.logo.stringarray.isNotEmpty()) {
                    requireView().findViewById<ImageView>(R.id.company_image).loadImage(
                        Router.getMediaUrl(company.logo.stringarray[0])
                    )
                } else {
                    requireView().findViewById<ImageView>(R.id.company_image).loadImage(
                        R.drawable.app_icon
                    )
                }
            }
            requireView().findViewById<View>(R.id.company).setOnClickListener {
                // Overwrites the shared slot that held this screen's User with the Company, which
                // the detail screen then reads.
                DataStorage.parsedIntentData = selectedCompany
                navController?.navigate(R.id.action_networkProfileScreen_to_companyDetail)
            }
        }
    }

    private fun setupProfileLayoutForLoggedUser() {
        if (isAdded) {
            contactClickListeners()
            setUserDataForLoggedUser()
            // Expects both a stored user and a company with a matching _id in
            // DataStorage.companies; the !! operators throw if either is missing.
            val company = DataStorage.companies.firstOrNull { it._id == LocalSharedPreferenceHelper.getUser()!!.company._id }!!
            selectedCompany = company
            requireView().findViewById<TextView>(R.id.company_name).text = company.name.string
            requireView().findViewById<TextView>(R.id.company_location).text = company.place.string
            if (company.logo.stringarray.isNotEmpty()) {
                requireView().findViewById<ImageView>(R.id.company_image).loadImage(
                    Router.getMediaUrl(company.logo.stringarray[0])
                )
            } else {
                requireView().findViewById<ImageView>(R.id.company_image).loadImage(
                    R.drawable.app_icon
                )
            }
            // The profile image is loaded only when the first entry exists and is non-empty;
            // otherwise the layout's default image stays.
            if (LocalSharedPreferenceHelper.getUser()!!.profile_image.stringarray.isNotEmpty() && LocalSharedPreferenceHelper.getUser()!!.profile_image.stringarray[0] != "") {
                requireView().findViewById<ImageView>(R.id.profile_image).loadRoundedImage(
                    Router.getMediaUrl(LocalSharedPreferenceHelper.getUser()!!.profile_image.stringarray[0])
                )
            }
            requireView().findViewById<View>(R.id.company).setOnClickListener {
                DataStorage.parsedIntentData = selectedCompany
                navController?.navigate(R.id.action_networkProfileScreen_to_companyDetail)
            }
        }
    }


    private fun setUserData() {
        requireView().findViewById<TextView>(R.id.name).text = user.name.string
        requireView().findViewById<TextView>(R.id.about).text = user.about.string.fromHtml()
        requireView().findViewById<TextView>(R.id.email).text = user.credentials.credentials.user_name!!.toLowerCase()
        requireView().findViewById<TextView>(R.id.phone).text = user.phone.string

        if (user.profile_image.stringarray.isNotEmpty() && user.profile_image.stringarray[0] != "") {
            requireView().findViewById<ImageView>(R.id.profile_image).loadRoundedImage(
                Router.getMediaUrl(user.profile_image.stringarray[0])
            )
        }
        // With no handle, the text, its check view and the logo are all hidden, so no empty
        // LinkedIn row remains.
        if (user.linkedin.string != "") {
            requireView().findViewById<TextView>(R.id.linkedin).text = user.linkedin.string
        } else {
            requireView().findViewById<TextView>(R.id.linkedin).visibility = View.GONE
            requireView().findViewById<View>(R.id.check_linkedin).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.linkedin_logo).visibility = View.GONE
        }
        // Hides the number, its icon and the call view together when there is no phone number.
        if (user.phone.string == "") {
            requireView().findViewById<TextView>(R.id.phone).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.phone_icon).visibility = View.GONE
            requireView().findViewById<View>(R.id.call_phone).visibility = View.GONE
        }
    }

    /**
     * Mirrors setUserData but reads every value from the stored user; the profile image is set by
     * the caller instead.
     */
    private fun setUserDataForLoggedUser() {
        requireView().findViewById<TextView>(R.id.name).text = LocalSharedPreferenceHelper.getUser()!!.name.string
        requireView().findViewById<TextView>(R.id.about).text = LocalSharedPreferenceHelper.getUser()!!.about.string.fromHtml()
        requireView().findViewById<TextView>(R.id.email).text = LocalSharedPreferenceHelper.getUser()!!.credentials.credentials.user_name!!.toLowerCase()
        requireView().findViewById<TextView>(R.id.phone).text = LocalSharedPreferenceHelper.getUser()!!.phone.string
        if (LocalSharedPreferenceHelper.getUser()!!.linkedin.string != "") {
            requireView().findViewById<TextView>(R.id.linkedin).text = LocalSharedPreferenceHelper.getUser()!!.linkedin.string
        } else {
            requireView().findViewById<TextView>(R.id.linkedin).visibility = View.GONE
            requireView().findViewById<View>(R.id.check_linkedin).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.linkedin_logo).visibility = View.GONE
        }
        if (LocalSharedPreferenceHelper.getUser()!!.phone.string == "") {
            requireView().findViewById<TextView>(R.id.phone).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.phone_icon).visibility = View.GONE
            requireView().findViewById<View>(R.id.call_phone).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // Keeps a user that is already set, so parsedIntentData is not re-read as a User after a
        // company tap has replaced it with a Company.
        if (!this::user.isInitialized) {
            user = DataStorage.parsedIntentData as User
        }

        // Pull-to-refresh is turned off; the layout only uses the SwipeRefreshLayout as a
        // container.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swiper).isEnabled = false

        // Equal ids mean the profile belongs to the logged-in user, so the stored local copy is
        // shown instead of the passed-in one.
        if (user._id == LocalSharedPreferenceHelper.getUser()!!._id) {
            setupProfileLayoutForLoggedUser()
        } else {
            setupProfileLayout()
        }
    }
}
