/*
 * Shows a searchable list of either companies or users, switched by a two-tab bar. Both lists come
 * from DataStorage. When the cached list is empty, Api fetches it behind a progress dialog, and
 * the callback copies the cache into filteredCompanies or filteredUsers before building a new
 * adapter. Pull-to-refresh and the search field work the same way, always starting from the full
 * DataStorage list and never from the filtered one. selectedTab decides which list a late callback
 * may draw, and the list setup methods write DataStorage.secondParsedIntentData, which
 * ProfileAdapter reads to choose its navigation route.
 */
package nl.ralrenix.controller.network

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.network_screen.*
import nl.ralrenix.R
import nl.ralrenix.api.Api
import nl.ralrenix.helper.DataStorage
import nl.ralrenix.model.Company
import nl.ralrenix.model.User
import nl.alverex.wemalibrary.ApplicationFragment
import nl.alverex.wemalibrary.DialogHelper

class NetworkScreen : ApplicationFragment() {

    /**
     * Tab index: 0 shows companies and 1 shows users. It is kept on the fragment, so onViewCreated
     * reopens the same tab when the view is recreated.
     */
    var selectedTab = 0
    /**
     * Working copies are rebuilt from DataStorage on each load, refresh or keystroke, and these
     * are the lists handed to the adapters.
     */
    var filteredUsers: MutableList<User> = mutableListOf()
    var filteredCompanies: MutableList<Company> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layoutInflater.inflate(R.layout.network_screen, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (selectedTab == 0) {
            setupCompany()
        } else {
            setupUsers()
        }

        // Refresh reloads only the tab shown when the swipe starts, with no progress dialog.
        // swiper is accessed null-safely in the callback because the view may be gone by then.
        swiper.setOnRefreshListener {
            if (selectedTab == 0) {
                Api.getAllCompanies {
                    filteredCompanies = DataStorage.companies.toMutableList()
                    setupCompanyList()
                    swiper?.isRefreshing = false
                }
            } else {
                Api.getAllUsers {
                    filteredUsers = DataStorage.users.toMutableList()
                    setupUserList()
                    swiper?.isRefreshing = false
                }
            }
        }

        setupListeners()

        // Hide progress dialog
        DialogHelper.hideProgressDialog()
    }

    private fun setupListeners() {

        // The saved tab is selected before the listener is attached, so this selection does not
        // start a second load.
        tabbar.getTabAt(selectedTab)?.select()

        tabbar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab.position
                when (tab.position) {
                    0 -> {
                        setupCompany()
                    }
                    1 -> {
                        setupUsers()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        search_field.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Matching is a case-insensitive substring test, so typing "ab" keeps a company
                // named "Lab". Each keystroke filters the full DataStorage list, so deleting
                // characters widens the result again. name.string must be non-null or the filter
                // throws.
                if (tabbar.selectedTabPosition == 0) {
                    filteredCompanies =
                        DataStorage.companies.filter { it.name.string!!.toUpperCase().contains(s.toString().toUpperCase()) }
                            .toMutableList()
                    setupCompanyList()
                    user_placeholder.visibility = View.GONE
                } else {
                    filteredUsers =
                        DataStorage.users.filter { it.name.string!!.toUpperCase().contains(s.toString().toUpperCase()) }
                            .toMutableList()
                    setupUserList()
                    network_placeholder.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * The cache is used whenever it has entries. An empty cache always starts a fetch, so a
     * backend with no companies is requested again on each visit to this tab.
     */
    private fun setupCompany() {
        if (DataStorage.companies.isNotEmpty()) {
            filteredCompanies = DataStorage.companies.toMutableList()
            setupCompanyList()
        } else {
            getCompanyData()
        }
    }

    private fun getCompanyData() {

        DialogHelper.showProgressDialog()

        Api.getAllCompanies {
            filteredCompanies = DataStorage.companies.toMutableList()
            setupCompanyList()

            // Hide progress dialog
            DialogHelper.hideProgressDialog()
        }
    }

    internal fun setupCompanyList() {

        // API callbacks can arrive after the fragment is detached, when the synthetic view
        // references are unavailable, or after the users tab was chosen.
        if (!isAdded || selectedTab != 0) return

        // This value is cleared here and set to "Network" in setupUserList. ProfileAdapter
        // navigates from this screen only when it reads "Network".
        DataStorage.secondParsedIntentData = ""

        if (filteredCompanies.isEmpty()) {
            user_placeholder.visibility = View.GONE
            network_placeholder.visibility = View.VISIBLE
        } else {
            user_placeholder.visibility = View.GONE
            network_placeholder.visibility = View.GONE
        }

        // Setup layout manager
        network_list.layoutManager = LinearLayoutManager(context)
        // A new adapter is built on every call instead of updating the old one, so the list is
        // redrawn entirely from filteredCompanies.
        network_list.adapter = CompanyAdapter(filteredCompanies)
    }

    private fun setupUsers() {
        if (DataStorage.users.isNotEmpty()) {
            filteredUsers = DataStorage.users.toMutableList()
            setupUserList()
        } else {
            getUserData()
        }
    }

    private fun getUserData() {

        DialogHelper.showProgressDialog()

        Api.getAllUsers {
            filteredUsers = DataStorage.users.toMutableList()
            setupUserList()

            // Hide progress dialog
            DialogHelper.hideProgressDialog()
        }
    }

    internal fun setupUserList() {

        // This is the same guard as in setupCompanyList, but for tab 1.
        if (!isAdded || selectedTab != 1) return

        // A profile click clears this value before navigating, and onResume sets it back when the
        // user returns.
        DataStorage.secondParsedIntentData = "Network"

        if (filteredUsers.isEmpty()) {
            network_placeholder.visibility = View.GONE
            user_placeholder.visibility = View.VISIBLE
        } else {
            network_placeholder.visibility = View.GONE
            user_placeholder.visibility = View.GONE
        }

        // Setup layout manager
        network_list.layoutManager = LinearLayoutManager(context)
        network_list.adapter = ProfileAdapter(profileList = filteredUsers)
    }

    /**
     * Restores the value that a profile click cleared, so user rows navigate again after coming
     * back to this screen.
     */
    override fun onResume() {
        super.onResume()
        DataStorage.secondParsedIntentData = "Network"
    }
}
