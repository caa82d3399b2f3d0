/*
 * Shows one company's details, fetched from the Api. onViewCreated copies the company passed in
 * through DataStorage.parsedIntentData into DataStorage.company. onResume then either shows a
 * progress dialog and fetches the full company by that id, or redraws from the company already
 * loaded. setupDetail fills the logo, name, description and the website, email and phone rows,
 * hiding any row whose value is empty. It also loads the contact persons once and wires the click
 * listeners, which open the website in a Custom Tab, an email app through mailto, or a phone call
 * once CALL_PHONE is granted.
 */
package nl.ralrenix.controller.network

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import nl.ralrenix.R
import nl.ralrenix.api.Api
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.helper.navController
import nl.ralrenix.model.Company
import nl.ralrenix.model.User
import nl.alverex.api.Router
import nl.alverex.wemalibrary.ApplicationFragment
import nl.alverex.wemalibrary.DialogHelper
import nl.alverex.wemalibrary.INFO
import nl.alverex.wemalibrary.checkPersmissions
import nl.alverex.wemalibrary.fromHtml
import nl.alverex.wemalibrary.globalContext
import nl.alverex.wemalibrary.loadImage
import nl.alverex.wemalibrary.openFullScreen
import nl.alverex.wemalibrary.showSnackbar

class CompanyDetail : ApplicationFragment() {
    /**
     * Stays null until the first getCompanyData reply arrives; onResume uses this to choose
     * between fetching and redrawing.
     */
    var company: Company? = null
    /**
     * Kept after the first fetch, so later setupDetail calls reuse it instead of sending another
     * request.
     */
    var contactPersons: MutableList<User> = mutableListOf()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.company_detail, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a Company replaces DataStorage.company. For any other value, the previously stored
        // company's id is the one that gets fetched.
        if (DataStorage.parsedIntentData is Company) {
            DataStorage.company = DataStorage.parsedIntentData as Company
        }
        view.findViewById<View>(R.id.back_button).setOnClickListener {
            navController?.popBackStack()
        }
    }

    private fun getCompanyData() {
        Api.getCompany(
            DataStorage.company._id
        ) {
            company = it
            // The reply can arrive after the fragment is detached; onResume draws it on return.
            if (isAdded) setupDetail()
            // The dialog is hidden whether or not the fragment is still added, because onResume
            // showed it before the request.
            DialogHelper.hideProgressDialog()
        }
    }


    fun setupDetail() {
        company?.let {
            // An empty list triggers a request, so a company with no contact persons is queried
            // again on every setupDetail call.
            if (contactPersons.isEmpty()) {
                Api.getContactPersons(it._id) {
                    if (isAdded) {
                        contactPersons = it
                        setupContactPersons()
                    }
                }
            } else {
                setupContactPersons()
            }
            if (it.logo.getStringarray().isNotEmpty()) {
                view!!.findViewById<ImageView>(R.id.imageView)
                    .loadImage(Router.getMediaUrl(it.logo.getStringarray()[0]))
                // A tap opens every logo image full-screen, not just the first one that is
                // displayed.
                view!!.findViewById<ImageView>(R.id.imageView).setOnClickListener { _ ->
                    val images = it.logo.getStringarray().toList()
                    view!!.findViewById<ImageView>(R.id.imageView)
                        .openFullScreen(images)
                }
            } else {
                view!!.findViewById<ImageView>(R.id.imageView)
                    .loadImage(R.drawable.app_icon)
            }
            view!!.findViewById<TextView>(R.id.name).text = it.name.getString()
            view!!.findViewById<TextView>(R.id.description).text =
                it.description.getString().fromHtml()
            // An empty value hides both the row and its arrow. The click listener set in
            // setupListeners is still attached, but the row cannot be reached.
            if (it.website.getString() != "")
                view!!.findViewById<TextView>(R.id.website).text =
                    it.website.getString().lowercase(Locale.getDefault())
            else {
                view!!.findViewById<LinearLayout>(R.id.link).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.company_arrow).visibility = View.GONE
            }
            if (it.email.getString() != "")
                view!!.findViewById<TextView>(R.id.email).text =
                    it.email.getString().lowercase(Locale.getDefault())
            else {
                view!!.findViewById<LinearLayout>(R.id.email_layout).visibility =
                    View.GONE
                view!!.findViewById<ImageView>(R.id.mail_arrow).visibility = View.GONE
            }
            if (it.phone.getString() != "")
                view!!.findViewById<TextView>(R.id.phone).text =
                    it.phone.getString().lowercase(Locale.getDefault())
            else {
                view!!.findViewById<LinearLayout>(R.id.phone_layout).visibility =
                    View.GONE
                view!!.findViewById<ImageView>(R.id.phone_arrow).visibility = View.GONE
            }
            setupListeners()
        }
    }

    private fun setupContactPersons() {
        view!!.findViewById<RecyclerView>(R.id.contact_person_list).layoutManager =
            LinearLayoutManager(context)
        // The list and its heading are only ever made visible here; when the list is empty they
        // keep the visibility the layout gives them.
        if (contactPersons.isNotEmpty()) {
            view!!.findViewById<RecyclerView>(R.id.contact_person_list).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.textView29).visibility = View.VISIBLE
        }
        view!!.findViewById<RecyclerView>(R.id.contact_person_list).adapter =
            ContactPersonAdapter(contactPersons)
    }

    private fun setupListeners() {
        view!!.findViewById<LinearLayout>(R.id.link).setOnClickListener {
            val intent = CustomTabsIntent.Builder().build()
            company!!.website.getString().startsWith("http").let { hasHttp ->
                val url = if (hasHttp)
                    company!!.website.getString()
                else
                    "https://" + company!!.website.getString()

                intent.launchUrl(globalContext, Uri.parse(url))
            }
        }
        view!!.findViewById<LinearLayout>(R.id.email_layout).setOnClickListener {
            setupEmail()
        }
        view!!.findViewById<LinearLayout>(R.id.phone_layout).setOnClickListener {
            // The call is started only when the permission callback reports true; a refusal does
            // nothing.
            checkPersmissions(listOf(Manifest.permission.CALL_PHONE)) {
                if (it) {
                    val uri = "tel:" + company!!.phone.getString()
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse(uri)
                    startActivity(intent)
                }
            }
        }
    }

    private fun setupEmail() {
        // requireActivity throws if the fragment is not attached, but this only runs from a click
        // on the shown view.
        val packageManager = requireActivity().packageManager
        val to = arrayOf(company!!.email.getString())
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:") // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, to)

        // Verify that the intent will resolve to an activity
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            // Shown when no installed app can handle the mailto intent.
            showSnackbar("Er is iets fout gegaan", INFO)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is set on every resume, including returns from the Custom Tab, the email app or a
        // call.
        DataStorage.secondParsedIntentData = "Company"

        // On the first resume the company is fetched. On later resumes the loaded company is
        // redrawn, which also covers a reply that arrived while the fragment was detached.
        if (company == null) {
            DialogHelper.showProgressDialog()
            getCompanyData()
        } else {
            setupDetail()
        }
    }
}
