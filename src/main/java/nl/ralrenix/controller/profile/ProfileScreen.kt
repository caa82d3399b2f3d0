/*
 * Shows the logged-in user's profile from the user record kept by LocalSharedPreferenceHelper, and
 * lets that user edit, save, refresh and log out. onViewCreated fills the screen through
 * setupLoggedProfile and wires the refresh, logout and contact actions. Each edit dialog only
 * changes the on-screen text and swaps the logout controls for a save button. Saving reads those
 * texts back into a UserToUpdate, uploads a picked image first when there is one, sends the
 * update, requests the user again and redraws from the stored record. Picking an image in
 * onActivityResult starts that same upload-and-save chain at once, and company details fill in
 * later from an asynchronous company list.
 */
package nl.ralrenix.controller.profile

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

import com.google.firebase.messaging.FirebaseMessaging

import java.util.Locale

import nl.ralrenix.R
import nl.ralrenix.api.Api
import nl.ralrenix.controller.LoginScreen
import nl.ralrenix.helper.CustomDialogHelper
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.helper.navController
import nl.ralrenix.model.Company
import nl.ralrenix.model.User
import nl.ralrenix.model.UserToUpdate
import nl.alverex.api.ApiHelper
import nl.alverex.api.Router
import nl.alverex.model.DefaultData
import nl.alverex.model.LocalFile
import nl.alverex.wemalibrary.ApplicationFragment
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.FileHelper
import nl.alverex.wemalibrary.INFO
import nl.alverex.wemalibrary.SUCCESS
import nl.alverex.wemalibrary.checkPersmissions
import nl.alverex.wemalibrary.fromHtml
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage
import nl.alverex.wemalibrary.loadRoundedImage
import nl.alverex.wemalibrary.openFullScreen
import nl.alverex.wemalibrary.showSnackbar

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

/**
 * The screen's state is the picked image, the matched company and the texts in the views. Save
 * reads the edited values back from the views, so the views must be filled by setupProfileLayout
 * before any save.
 */
class ProfileScreen : ApplicationFragment() {

    /**
     * Set in onActivityResult from the first picked file and uploaded by both save paths when
     * non-null. Nothing in this class sets it back to null, so once an image is picked each later
     * Save uploads that same file again.
     */
    var selectedProfileImage: LocalFile? = null
    /**
     * The dialog hands back the tapped index, and the when blocks in profileImageClickListener map
     * 0 to the camera, 1 to the gallery and 2 to the full-screen view. Reordering this list means
     * changing those branches too.
     */
    var options = mutableListOf<String>(
            "Foto maken",
            "Foto selecteren",
            "Foto bekijken")

    /**
     * Index 0 runs the logout steps and index 1 only dismisses the dialog, so the order here must
     * match the when in onViewCreated.
     */
    var logoutOptions = mutableListOf<String>(
        "Uitloggen",
        "Annuleren")

    /**
     * Stays an empty Company() until getAllCompanies finds the user's company by id. The company
     * tap hands over this value even when no match was found.
     */
    private var selectedCompany: Company = Company()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layoutInflater.inflate(R.layout.profile_screen, null)
    }

    /**
     * Runs once the view exists, because every helper below uses requireView() and the stored
     * user, and the !! calls throw if either is missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back button and image are hidden here, and nothing in this class shows them again.
        requireView().findViewById<View>(R.id.back_button).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.image).visibility = View.GONE

        setupLoggedProfile()
        DataStorage.loggedUser = false

        // Pull-to-refresh fetches the user by the stored id, stores the reply and redraws. It
        // throws if no user or id is stored.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swiper).setOnRefreshListener {
            Api.getUser(LocalSharedPreferenceHelper.getUser()!!._id!!){
                LocalSharedPreferenceHelper.saveProfile(it)
                DialogHelper.hideProgressDialog()
                // The reply can arrive after the screen was left, when there is no view to draw.
                if (!isAdded) return@getUser
                // Calling setupLoggedProfile again replaces the earlier click listeners, because
                // setOnClickListener keeps only one listener per view, and it also starts a new
                // company request.
                setupLoggedProfile()
                // The spinner is stopped only on this path, after a reply while the fragment is
                // still attached.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swiper).isRefreshing = false
            }
        }
        requireView().findViewById<View>(R.id.logout_button).setOnClickListener {
            DialogHelper.showChoiceDialog(logoutOptions, { dialog, i ->
                when(i){
                    // The logout request is sent with an empty callback, and the local steps below
                    // run without waiting for it.
                    0 -> { ApiHelper.logout("User") {}
                        // Leaving the "all" topic stops broadcast pushes to this device after
                        // logout.
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("all")
                        // Empty strings overwrite the stored user and session token, which clears
                        // the login locally.
                        LocalSharedPreferenceHelper.savePreferenceString("logged_user", "")
                        LocalSharedPreferenceHelper.savePreferenceString(LocalSharedPreferenceHelper.SESSION_TOKEN, "")
                        showSnackbar("U bent uitgelogd.", SUCCESS)
                        // LoginScreen is started before the hosting activity is finished, so Back
                        // does not return to this profile.
                        startActivity(Intent(globalContext, LoginScreen::class.java))

                        globalContext.finish()
                    }
                    1 -> { dialog.dismiss() }
                }
            }, "Wilt u uitloggen?")
        }

        // Contact listeners are set only here, not in setupLoggedProfile, so a refresh does not
        // rebind them.
        contactClickListeners()

    }

    /**
     * The order is: show the edit icons, bind the edit, image and save listeners, show the labels
     * and logout, then fill the texts. Binding before filling is harmless because the listeners
     * read the views only when tapped.
     */
    fun setupLoggedProfile(){
        editFunctionsVisible()
        editClickListeners()
        profileImageClickListener()
        saveProfile()

        showViews()

        setupProfileLayout()
    }

    private fun showViews() {
        requireView().findViewById<TextView>(R.id.textView9).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textView333).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.logout_button).visibility = View.VISIBLE
    }

    fun hideProgressDialog(){
        DialogHelper.hideProgressDialog()
    }

    /**
     * The profile picture and textView9 open the same three-option dialog. It opens only when the
     * permission callback reports granted for the storage and camera permissions.
     */
    private fun profileImageClickListener() {
        requireView().findViewById<ImageView>(R.id.profile_image).setOnClickListener() {
            checkPersmissions(listOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) { granted ->
                if (granted) {

                    DialogHelper.showChoiceDialog(options, { dialog, i ->
                        when (i) {
                            // The camera and gallery pickers return through onActivityResult,
                            // where easyImage passes on the picked file.
                            0 -> easyImage.openCameraForImage(this@ProfileScreen)
                            1 -> easyImage.openGallery(this@ProfileScreen)
                            2 -> {
                                // Option 2 passes the stored image entries straight to the
                                // full-screen viewer, without the Router.getMediaUrl step that
                                // setupProfileLayout applies before loading the thumbnail.
                                val imageUrls = LocalSharedPreferenceHelper.getUser()!!.profile_image.stringarray.toList()
                                requireView().findViewById<View>(R.id.profile_image).openFullScreen(
                                        imageUrls
                                )
                            }
                        }
                    })
                }
            }
        }
        // Same dialog and branches as the profile picture tap above, for the textView9 label.
        requireView().findViewById<TextView>(R.id.textView9).setOnClickListener() {
            checkPersmissions(listOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) { granted ->
                if (granted) {
                    DialogHelper.showChoiceDialog(options, { dialog, i ->
                        when (i) {
                            0 -> easyImage.openCameraForImage(this@ProfileScreen)
                            1 -> easyImage.openGallery(this@ProfileScreen)
                            2 -> {
                                val imageUrls = LocalSharedPreferenceHelper.getUser()!!.profile_image.stringarray.toList()
                                requireView().findViewById<View>(R.id.profile_image).openFullScreen(
                                        imageUrls
                                )
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Binds Save. The payload is built from what the views show now, so unedited fields are sent
     * with their current displayed values.
     */
    private fun saveProfile() {
        requireView().findViewById<View>(R.id.save).setOnClickListener {
            // The progress dialog is hidden only in the innermost completion handler, after the
            // user has been requested again.
            DialogHelper.showProgressDialog()

            val update = UserToUpdate()
            // about is read back from the view, which holds the fromHtml-rendered text or the
            // dialog result, so the displayed text is what gets sent.
            update.about = DefaultData("text", requireView().findViewById<TextView>(R.id.about).text)
            update.phone = DefaultData("text", requireView().findViewById<TextView>(R.id.phone).text)
            update.function = DefaultData("text", requireView().findViewById<TextView>(R.id.function).text)
            update.linkedin = DefaultData("text", requireView().findViewById<TextView>(R.id.linkedin).text)
            val credentials = LocalSharedPreferenceHelper.getUser()!!.credentials
            credentials.credentials.setUser_name(requireView().findViewById<TextView>(R.id.email).text.toString().lowercase(Locale.getDefault()))
            update.credentials = DefaultData("credentials", credentials.credentials)

            // With a picked image the chain is upload, put the returned url in profile_image as a
            // one-item media list, update, request the user, redraw. Without one the upload step
            // is skipped.
            if(selectedProfileImage != null){
                Api.uploadImage(
                    selectedProfileImage!!,
                    "User",
                    completionHandler = { url ->
                        update.profile_image = DefaultData("media", listOf(url))
                        Api.updateProfile(
                            update,
                            completionHandler = {
                                Api.getUser(LocalSharedPreferenceHelper.getUser()!!._id!!,
                                    completionHandler = {
                                        setupProfileLayout()
                                        hideSaveButton()
                                        showLogoutButton()
                                        DialogHelper.hideProgressDialog()
                                        showSnackbar("Profiel aangepast", SUCCESS)
                                    }
                                )
                            }
                        )
                    }
                )
            }else{
                // Same chain without the image. The getUser handler ignores its argument, and
                // setupProfileLayout redraws from whatever record is stored.
                Api.updateProfile(
                    update,
                    completionHandler = {
                        Api.getUser(LocalSharedPreferenceHelper.getUser()!!._id!!,
                            completionHandler = {
                                setupProfileLayout()
                                hideSaveButton()
                                showLogoutButton()
                                DialogHelper.hideProgressDialog()
                                showSnackbar("Profiel aangepast", SUCCESS)
                            }
                        )
                    }
                )
            }
        }
    }

    /**
     * Email and phone taps act on the stored user, not on edited, unsaved text.
     */
    private fun contactClickListeners(){
        requireView().findViewById<TextView>(R.id.email).setOnClickListener() {setupEmail()}

        requireView().findViewById<TextView>(R.id.phone).setOnClickListener() {setupPhoneCall()}

        requireView().findViewById<TextView>(R.id.linkedin).setOnClickListener() {
            // LinkedIn opens only when the stored handle is non-empty, so a handle typed but not
            // yet saved has no effect here.
            if (LocalSharedPreferenceHelper.getUser()!!.linkedin.string != "") {
                setupLinkedInIntent()
            }
        }
    }

    /**
     * Opens the profile in a Custom Tab coloured with colorPrimary, with the stored handle
     * appended to the LinkedIn profile path.
     */
    private fun setupLinkedInIntent(){
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor( ContextCompat.getColor(globalContext, R.color.colorPrimary) )
        val customTabsIntent = builder.build()

        try {
            customTabsIntent.launchUrl(globalContext, Uri.parse("https://www.linkedin.com/in/" + LocalSharedPreferenceHelper.getUser()!!.linkedin.string))
        } catch (e: ActivityNotFoundException) {
            showSnackbar("Zorg ervoor dat u google chrome toestemming geeft om een internetpagina te openen", INFO)
        } catch (e: Exception) {
            showSnackbar("Er is iets fout gegaan", INFO)
        }
    }

    /**
     * Each edit icon opens a text dialog prefilled with the field's current text, or with null
     * when the field is empty. On confirm it writes the result into the view, hides logout and
     * shows Save. Nothing is sent until Save is tapped.
     */
    private fun editClickListeners(){
        requireView().findViewById<ImageView>(R.id.edit_about).setOnClickListener {
            if (requireView().findViewById<TextView>(R.id.about).text != "") {
                CustomDialogHelper.openEdittextDialog(
                        "Wijzig over mij",
                        requireView().findViewById<TextView>(R.id.about).text.toString(),
                        completionHandler = {
                            requireView().findViewById<TextView>(R.id.about).text = it
                            hideLogoutButton()
                            showSaveButton()
                        }
                )
            }else{
                CustomDialogHelper.openEdittextDialog(
                        "Wijzig over mij",
                        null,
                        completionHandler = {
                            requireView().findViewById<TextView>(R.id.about).text = it
                            hideLogoutButton()
                            showSaveButton()
                        }
                )
            }
        }
        // Same pattern for the job title field.
        requireView().findViewById<ImageView>(R.id.edit_function).setOnClickListener {
            if (requireView().findViewById<TextView>(R.id.function).text != "") {
                CustomDialogHelper.openEdittextDialog(
                        "Wijzig functie",
                        requireView().findViewById<TextView>(R.id.function).text.toString(),
                        completionHandler = {
                            requireView().findViewById<TextView>(R.id.function).text = it
                            hideLogoutButton()
                            showSaveButton()
                        }
                )
            }else{
                CustomDialogHelper.openEdittextDialog(
                        "Wijzig functie",
                        null,
                        completionHandler = {
                            requireView().findViewById<TextView>(R.id.function).text = it
                            hideLogoutButton()
                            showSaveButton()
                        }
                )
            }
        }
        // Same pattern for the phone field. The result only takes effect for calls after a save,
        // because setupPhoneCall reads the stored user.
        requireView().findViewById<ImageView>(R.id.edit_phone).setOnClickListener {
            if (requireView().findViewById<TextView>(R.id.phone).text != "") {
                CustomDialogHelper.openEdittextDialog(
                        "Wijzig telefoonnummer",
                        requireView().findViewById<TextView>(R.id.phone).text.toString(),
                        completionHandler = {
                            requireView().findViewById<TextView>(R.id.phone).text = it
                            hideLogoutButton()
                            showSaveButton()
                        }
                )
            } else {
                CustomDialogHelper.openEdittextDialog(
                        "Wijzig telefoonnummer",
                        null,
                        completionHandler = {
                            requireView().findViewById<TextView>(R.id.phone).text = it
                            hideLogoutButton()
                            showSaveButton()
                        }
                )
            }
        }
        // Same pattern for the email field, which saveProfile lowercases into the credentials user
        // name.
        requireView().findViewById<ImageView>(R.id.edit_email).setOnClickListener {
            if (requireView().findViewById<TextView>(R.id.email).text != "") {
                CustomDialogHelper.openEdittextDialog(
                        "Wijzig e-mailadres",
                        requireView().findViewById<TextView>(R.id.email).text.toString(),
                        completionHandler = {
                            requireView().findViewById<TextView>(R.id.email).text = it
                            hideLogoutButton()
                            showSaveButton()
                        }
                )
            } else {
                CustomDialogHelper.openEdittextDialog(
                        "Wijzig e-mailadres",
                        null,
                        completionHandler = {
                            requireView().findViewById<TextView>(R.id.email).text = it
                            hideLogoutButton()
                            showSaveButton()
                        }
                )
            }
        }
        // Same pattern for the LinkedIn handle.
        requireView().findViewById<ImageView>(R.id.edit_linkedin).setOnClickListener {
            if (requireView().findViewById<TextView>(R.id.linkedin).text != "") {
                CustomDialogHelper.openEdittextDialog(
                        "Wijzig LinkedIn profiel",
                        requireView().findViewById<TextView>(R.id.linkedin).text.toString(),
                        completionHandler = {
                            requireView().findViewById<TextView>(R.id.linkedin).text = it
                            hideLogoutButton()
                            showSaveButton()
                        }
                )
            } else {
                CustomDialogHelper.openEdittextDialog(
                        "Wijzig LinkedIn profiel",
                        null,
                        completionHandler = {
                            requireView().findViewById<TextView>(R.id.linkedin).text = it
                            hideLogoutButton()
                            showSaveButton()
                        }
                )
            }
        }

    }

    /**
     * The edit icons are shown on every setup. Each click listener is set in editClickListeners.
     */
    private fun editFunctionsVisible(){
        requireView().findViewById<ImageView>(R.id.edit_about).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.edit_function).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.edit_email).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.edit_phone).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.edit_linkedin).visibility = View.VISIBLE
    }

    /**
     * Fills the texts from the stored user and then asks for all companies. The email line throws
     * if the stored user name is null.
     */
    fun setupProfileLayout(){
        requireView().findViewById<TextView>(R.id.name).text = LocalSharedPreferenceHelper.getUser()!!.name.string
        requireView().findViewById<TextView>(R.id.function).text = LocalSharedPreferenceHelper.getUser()!!.function.string
        requireView().findViewById<TextView>(R.id.about).text = LocalSharedPreferenceHelper.getUser()!!.about.string.fromHtml()
        requireView().findViewById<TextView>(R.id.email).text = LocalSharedPreferenceHelper.getUser()!!.credentials.credentials.user_name!!.lowercase(Locale.getDefault())
        requireView().findViewById<TextView>(R.id.phone).text = LocalSharedPreferenceHelper.getUser()!!.phone.string

        if (LocalSharedPreferenceHelper.getUser()!!.phone.string == "" && LocalSharedPreferenceHelper.getUser()!!._id != LocalSharedPreferenceHelper.getUser()!!._id) {
            requireView().findViewById<TextView>(R.id.phone).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.edit_phone).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.phone_icon).visibility = View.GONE
        }

        // An empty stored handle leaves the field's existing text as it is, instead of clearing
        // it.
        if (LocalSharedPreferenceHelper.getUser()!!.linkedin.string != "") {
            requireView().findViewById<TextView>(R.id.linkedin).text = LocalSharedPreferenceHelper.getUser()!!.linkedin.string
        }

        // Company details are only available after all companies are loaded
        Api.getAllCompanies(completionHandler = {
            if(isAdded) {
                // The user's company is matched by id in DataStorage.companies. When there is no
                // match, company name, place, logo and profile image all stay unchanged.
                val company =
                    DataStorage.companies.firstOrNull() { it._id == LocalSharedPreferenceHelper.getUser()!!.company._id }
                if (company != null) {
                    selectedCompany = company
                    requireView().findViewById<TextView>(R.id.company_name).text = company.name.string
                    requireView().findViewById<TextView>(R.id.company_location).text =
                        company.place.string

                    // The first logo entry goes through Router.getMediaUrl. Without a logo the app
                    // icon is shown.
                    if (company.logo.stringarray.isNotEmpty()) {
                        requireView().findViewById<ImageView>(R.id.company_image).loadImage(
                            Router.getMediaUrl(company.logo.stringarray.get(0))
                        )
                    } else {
                        requireView().findViewById<ImageView>(R.id.company_image).loadImage(R.drawable.app_icon)
                    }

                    // The profile picture is loaded only inside the matched-company branch, and
                    // only when the first image entry is non-empty.
                    if (LocalSharedPreferenceHelper.getUser()!!.profile_image.stringarray.isNotEmpty()) {
                        if (LocalSharedPreferenceHelper.getUser()!!.profile_image.stringarray[0] != "") {
                            requireView().findViewById<ImageView>(R.id.profile_image)
                                .loadRoundedImage(
                                    Router.getMediaUrl(LocalSharedPreferenceHelper.getUser()!!.profile_image.stringarray[0])
                                )
                        }
                    }
                }
                // Bound even without a match. The tap hands selectedCompany over through
                // DataStorage and navigates only if navController is non-null.
                requireView().findViewById<View>(R.id.company).setOnClickListener() {
                    DataStorage.parsedIntentData = selectedCompany
                    navController?.navigate(R.id.action_profileScreen_to_companyDetail)
                }
            }
        })
    }


    /**
     * Uses the stored phone number and, after CALL_PHONE is granted, ACTION_CALL, which places the
     * call directly instead of opening the dialer.
     */
    private fun setupPhoneCall() {
        if (LocalSharedPreferenceHelper.getUser()!!.phone.string != "") {
            val phoneNumber = LocalSharedPreferenceHelper.getUser()!!.phone.string
            checkPersmissions(listOf(Manifest.permission.CALL_PHONE)) { granted ->
                if (granted) {
                    val dialIntent = Intent(
                        Intent.ACTION_CALL,
                        Uri.parse("tel:" + phoneNumber)
                    )
                    startActivity(dialIntent)
                }
            }
        } else {
            showSnackbar("Geen telefoonnummer beschikbaar.", INFO)
        }
    }

    /**
     * SENDTO with a bare mailto: data limits the choice to email apps, and the recipient goes in
     * EXTRA_EMAIL. When no app resolves, a snackbar is shown instead of starting the intent.
     */
    private fun setupEmail() {
        val packageManager = requireActivity().packageManager
        val i = Intent(Intent.ACTION_SENDTO)
        i.data = Uri.parse("mailto:")
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(LocalSharedPreferenceHelper.getUser()!!.credentials.credentials.user_name))
        if (i.resolveActivity(packageManager) != null) {
            startActivity(i)
        } else {
            showSnackbar("Er is iets fout gegaan", INFO)
        }
    }

    /**
     * Receives the camera or gallery result started from the image dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        easyImage.handleActivityResult(requestCode, resultCode, data, globalContext, object : DefaultCallback() {
            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    // A picked image is uploaded and saved with the profile right away
                    if(imageFiles.isNotEmpty()) {
                        val path = imageFiles[0].file.path
                        val byteArray =
                            FileHelper.getByteArrayFromBitmap(imageFiles[0].file.path)
                        selectedProfileImage = LocalFile(path, byteArray)

                        requireView().findViewById<ImageView>(R.id.profile_image).loadRoundedImage(imageFiles[0].file.path)

                        DialogHelper.showProgressDialog()

                        // Builds the same payload from the views as saveProfile, so pending text
                        // edits are saved together with the new image.
                        val update = UserToUpdate()
                        update.about = DefaultData("text", requireView().findViewById<TextView>(R.id.about).text)
                        update.phone = DefaultData("text", requireView().findViewById<TextView>(R.id.phone).text)
                        update.function = DefaultData("text", requireView().findViewById<TextView>(R.id.function).text)
                        update.linkedin = DefaultData("text", requireView().findViewById<TextView>(R.id.linkedin).text)
                        val credentials = LocalSharedPreferenceHelper.getUser()!!.credentials
                        credentials.credentials.setUser_name(requireView().findViewById<TextView>(R.id.email).text.toString().lowercase(Locale.getDefault()))
                        update.credentials = DefaultData("credentials", credentials.credentials)

                        // selectedProfileImage was assigned just above, so this branch always runs
                        // and the chain is upload, update, request the user, then redraw.
                        if(selectedProfileImage != null){
                            Api.uploadImage(
                                selectedProfileImage!!,
                                "User",
                                completionHandler = { url ->
                                    update.profile_image = DefaultData("media", listOf(url))
                                    Api.updateProfile(
                                        update,
                                        completionHandler = {
                                            Api.getUser(LocalSharedPreferenceHelper.getUser()!!._id!!,
                                                completionHandler = {
                                                    setupProfileLayout()
                                                    hideSaveButton()
                                                    showLogoutButton()
                                                    DialogHelper.hideProgressDialog()
                                                    showSnackbar("Profiel aangepast", SUCCESS)
                                                }
                                            )
                                        }
                                    )
                                }
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Hides the logout label and button while an edit is unsaved. showLogoutButton restores them
     * after a successful save.
     */
    fun hideLogoutButton(){
        requireView().findViewById<TextView>(R.id.textView333).visibility = View.GONE
        requireView().findViewById<View>(R.id.logout_button).visibility = View.GONE
    }

    /**
     * Shown by each edit confirmation, and hidden again by hideSaveButton once a save completes.
     */
    fun showSaveButton(){
        requireView().findViewById<View>(R.id.save).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textView3).visibility = View.VISIBLE
    }

    fun hideSaveButton(){
        requireView().findViewById<View>(R.id.save).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.textView3).visibility = View.GONE
    }

    fun showLogoutButton(){
        requireView().findViewById<TextView>(R.id.textView333).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.logout_button).visibility = View.VISIBLE
    }



}
