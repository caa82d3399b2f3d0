/*
 * Hosts the agenda list. When the view is created, and again on each pull-to-refresh, it asks
 * Api.getAllEvents for events and then rebuilds the list from DataStorage.events in the callback.
 * The placeholder text is hidden when there are events and shown when there are none, and the
 * refresh spinner stops once the list is set up.
 */
package nl.ralrenix.controller.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import nl.ralrenix.R
import nl.ralrenix.api.Api
import nl.ralrenix.helper.DataStorage
import nl.alverex.wemalibrary.ApplicationFragment
import nl.alverex.wemalibrary.globalContext

class AgendaScreen: ApplicationFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        super.onCreateView(inflater, container, savedInstanceState)
        return this.layoutInflater.inflate(R.layout.agenda_screen, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        refreshData()

        view?.findViewById<SwipeRefreshLayout>(R.id.swiper)?.setOnRefreshListener {

            refreshData()
        }
    }

    private fun refreshData()
    {
        // The callback may arrive after the fragment has left its activity, so isAdded guards
        // every view access inside it.
        Api.getAllEvents {

            if (isAdded)
            {
                if (DataStorage.events.isNotEmpty())
                {
                    getView()?.findViewById<TextView>(R.id.placeholder)?.visibility = View.GONE
                }
                // A new layout manager and AgendaAdapter are built on every refresh, so the list
                // shows whatever DataStorage.events holds at that moment.
                setupList()
                view?.findViewById<SwipeRefreshLayout>(R.id.swiper)?.isRefreshing = false
            }
        }
    }

    private fun setupList()
    {
        if (isAdded)
        {
            if (DataStorage.events.isEmpty())
            {
                getView()?.findViewById<TextView>(R.id.placeholder)?.visibility = View.VISIBLE
            }
            view?.findViewById<RecyclerView>(R.id.agenda_list)?.layoutManager = LinearLayoutManager(globalContext,
                LinearLayoutManager.VERTICAL, false)
            view?.findViewById<RecyclerView>(R.id.agenda_list)?.adapter = AgendaAdapter(DataStorage.events)
        }
    }
}
