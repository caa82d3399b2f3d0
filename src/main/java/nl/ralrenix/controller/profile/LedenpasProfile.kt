/*
 * Shows an editable member profile: name, email, round profile photo, season title and date, and a
 * QR image. refreshData reads the stored user's id, fetches the record through Api.getUser and
 * fills the views, and its callback is what sets user. saveProfile needs user to be loaded,
 * because it builds the update from user's credentials. A photo taken or picked through easyImage
 * comes back in onActivityResult, is kept in selectedProfileImage and is saved at once. Logout
 * clears the stored profile and restarts at LoginScreen.
 */
package nl.ralrenix.controller.profile

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import nl.ralrenix.R
import nl.ralrenix.api.Api
import nl.ralrenix.controller.LoginScreen
import nl.ralrenix.databinding.LedenpasProfileBinding
import nl.ralrenix.helper.LocalSharedPreferenceHelper
import nl.ralrenix.model.User
import nl.ralrenix.model.UserToUpdate
import nl.alverex.api.Router
import nl.alverex.model.DefaultData
import nl.alverex.model.LocalFile
import nl.alverex.wemalibrary.ApplicationFragment
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.FileHelper
import nl.alverex.wemalibrary.checkPersmissions
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.isNotEmpty
import nl.alverex.wemalibrary.isValidEmail
import nl.alverex.wemalibrary.loadImage
import nl.alverex.wemalibrary.loadRoundedImage
import nl.alverex.wemalibrary.openFullScreen
import nl.alverex.wemalibrary.showSnackbar
import nl.alverex.wemalibrary.SUCCESS

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class LedenpasProfile : ApplicationFragment() {
    private lateinit var viewBinding: LedenpasProfileBinding
    lateinit var user: User
    /**
     * Set only in onActivityResult. While it is non-null, saveProfile uploads it before sending
     * the profile update.
     */
    var selectedProfileImage: LocalFile? = null

    var options: List<String> = mutableListOf("Foto maken","Foto selecteren", "Foto bekijken")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = LedenpasProfileBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.toolbar.logout.visibility = View.VISIBLE

        // Listeners are attached before the first fetch, so the save button works right away, but
        // saveProfile does nothing until the fetch has set user.
        setupListeners()
        refreshData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // easyImage turns the camera or gallery result into MediaFile objects. Only the first file
        // is used.
        easyImage.handleActivityResult(requestCode, resultCode, data, globalContext, object: DefaultCallback() {
            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                if (imageFiles.isNotEmpty()) {
                    // The file's path and its bytes from FileHelper are kept together. The preview
                    // is drawn from the local path, so it shows before any upload.
                    selectedProfileImage = LocalFile(imageFiles[0].file.path, FileHelper.getByteArrayFromBitmap(imageFiles[0].file.path))
                    viewBinding.profielFoto.loadRoundedImage(imageFiles[0].file.path)
                    // The save runs at once. If the name or email fails validation, nothing is
                    // sent, but the preview keeps the new photo and selectedProfileImage stays set
                    // for the next save.
                    saveProfile()
                }
            }
        })
    }

    private fun setupListeners() {
        // The callback in refreshData stops the refresh spinner.
        viewBinding.swiper.setOnRefreshListener { refreshData() }

        viewBinding.profielFoto.setOnClickListener { changeImageListener() }

        viewBinding.profielfotoWijzigen.setOnClickListener { changeImageListener() }

        viewBinding.opslaanBtn.setOnClickListener { saveProfile() }

        viewBinding.toolbar.logout.setOnClickListener {
            // On confirm, the stored profile is set to null, the hosting activity is finished and
            // LoginScreen is started.
            DialogHelper.showAlertDialog("Weet je zeker dat je uit wilt loggen?", { _, _ ->
                LocalSharedPreferenceHelper.saveProfile(null)

                with(globalContext) {
                    finish()
                    startActivity(Intent(this, LoginScreen::class.java))
                }
            }, null)
        }
    }

    private fun refreshData() {
        // Both !! throw if no user or id is stored locally.
        val id = LocalSharedPreferenceHelper.getUser()!!._id

        Api.getUser(id!!) { result ->
            this.user = result
            viewBinding.naam.setText(user.name.string)
            viewBinding.email.setText(user.credentials.credentials.user_name)
            viewBinding.swiper.isRefreshing = false

            // With no stored image, the photo view is left as it was.
            if(user.profile_image.stringarray.isNotEmpty()) {
                viewBinding.profielFoto.loadRoundedImage(Router.getMediaUrl(user.profile_image.stringarray[0]), R.drawable.user_placeholder)
            }

            viewBinding.ledenpasTitelLinks.text = result.seasonInfo.title

            viewBinding.ledenpasTitelRechts.text = result.seasonInfo.seasonDate

            // The QR code's string form is passed to loadImage, with login_logo as the second
            // argument, as the profile photo passes its placeholder.
            viewBinding.imageQR.loadImage(result.qrCode.toString(), R.drawable.login_logo)
        }
    }

    private fun saveProfile() {
        // If either field is empty, the email is invalid or the user has not been fetched yet,
        // nothing is sent and no message is shown.
        if(viewBinding.naam.isNotEmpty() && viewBinding.email.isNotEmpty() && viewBinding.email.isValidEmail() && ::user.isInitialized) {
            DialogHelper.showProgressDialog()

            val updatedUser = UserToUpdate()
            val newCredentials = user.credentials.credentials
            newCredentials.user_name = viewBinding.email.text.toString().lowercase()

            // Each DefaultData is tagged with its value's kind: "credentials", "string" and later
            // "media".
            updatedUser.credentials = DefaultData("credentials", newCredentials)
            updatedUser.name = DefaultData("string", viewBinding.naam.text.toString())

            if(selectedProfileImage != null) {
                // The upload result becomes a one-item media list. The update is sent only after
                // the upload returns, and then the user is fetched again so user matches the
                // server. The progress dialog is hidden only in that last callback.
                Api.uploadImage(selectedProfileImage!!, "User") { result ->
                        updatedUser.profile_image = DefaultData("media", listOf(result))

                        Api.updateProfile(updatedUser) {
                            Api.getUser(LocalSharedPreferenceHelper.getUser()!!._id!!) {
                                user = it
                                DialogHelper.hideProgressDialog()
                                showSnackbar("Profiel aangepast", SUCCESS)
                            }
                        }
                }
            } else {
                // Same chain without the upload, so profile_image is not set on the update.
                Api.updateProfile(updatedUser) {
                    Api.getUser(LocalSharedPreferenceHelper.getUser()!!._id!!) {
                        user = it
                        DialogHelper.hideProgressDialog()
                        showSnackbar("Profiel aangepast", SUCCESS)
                    }
                }
            }
        }
    }

    private fun changeImageListener() {
        // The storage and camera permissions are requested together. If they are refused, no
        // choice dialog appears.
        checkPersmissions(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) { result ->
            if(result) {
                // Indices follow the order of options: take photo, pick photo, view photo
                DialogHelper.showChoiceDialog(options, { _, which ->
                    when(which) {
                        0 -> {
                            easyImage.openCameraForImage(this)
                        }
                        1 -> {
                            easyImage.openGallery(this)
                        }
                        2 -> {
                            // This reads user, so it needs refreshData to have returned. It shows
                            // the server's images, not a freshly picked local file.
                            val images = user.profile_image.stringarray.toList()
                            viewBinding.profielFoto.openFullScreen(images)
                        }
                    }
                })
            }
        }
    }
}
