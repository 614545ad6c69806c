/*
 * Shows the driver's past orders, fetched through PastOrderViewModel whenever the connectivity
 * receiver reports the network as available and again whenever a "delivered" event arrives on the
 * application's rxBus. Each fetch first shows the loading panel, then the response switches to the
 * empty-list text or to the filled RecyclerView. The connectivity receiver and the bus
 * subscription are both set up in onCreateView and torn down in onDestroyView, so they last only
 * as long as the view.
 */
package com.app.foodappdriver.View.Fragment

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.foodappdriver.Application.AppController
import com.app.foodappdriver.Model.PastOrderResponse.ListPastOrder
import com.app.foodappdriver.Model.PastOrderResponse.PastOrderResponseModel
import com.app.foodappdriver.R
import com.app.foodappdriver.Utilities.BaseUtils.Utils
import com.app.foodappdriver.Utilities.Constants.UrlHelper
import com.app.foodappdriver.Utilities.Network.InputForAPI
import com.app.foodappdriver.Utilities.Network.NetworkStateReceiver
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings
import com.app.foodappdriver.View.Adapter.PastOrderAdapter
import com.app.foodappdriver.viewModel.PastOrderViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class OrderFragment : Fragment(), NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Created again for each view in registerNetworkListener and unregistered in onDestroyView.
     */
    var networkStateReceiver: NetworkStateReceiver? = null
    private lateinit var no_internet_connection_layout: View
    private lateinit var loading_layout: View
    private lateinit var no_past_order: TextView
    private lateinit var pastOrderRecycler: RecyclerView

    var pastOrderViewModel: PastOrderViewModel? = null
    var pastOrderAdapter: PastOrderAdapter? = null
    /**
     * Holds the rxBus subscription. It is cleared per view and disposed on detach.
     */
    private val disposable = CompositeDisposable()

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("orderOnCreate", "true")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root: View = inflater.inflate(R.layout.fragment_orders, container, false)

        // Scoped to the fragment rather than its view, so the same view model instance outlives a
        // rebuilt view.
        pastOrderViewModel = ViewModelProviders.of(this).get(PastOrderViewModel::class.java)
        pastOrderRecycler = root.findViewById(R.id.pastOrderRecycler)
        no_internet_connection_layout = root.findViewById(R.id.no_internet_connection_layout)
        loading_layout = root.findViewById(R.id.loading_layout)
        no_past_order = root.findViewById(com.pyraworkz.foodappdriver.R.id.no_past_order)

        // No fetch is started here; the first load comes from the receiver's networkAvailable or
        // networkUnavailable callback.
        registerNetworkListener()

        // Subscribes anew for every view; the clear in onDestroyView drops the previous
        // subscription but leaves the container reusable.
        rxObserver()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("orderOnCreateView", "true")

    }

    private fun registerNetworkListener() {
        networkStateReceiver = NetworkStateReceiver()
        networkStateReceiver!!.addListener(this)
        requireActivity().registerReceiver(
            networkStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    private fun getPastOrders() {
        // Hides the other three panels, so the list is never visible while a request is in flight.
        startLoading()
        val input: InputForAPI = InputForAPI(activity)
        input.setHeaders(Utils.getAuthorizationHeader(activity))
        input.setUrl(UrlHelper.PAST_ORDERS)
        // Each call observes a fresh LiveData with the fragment's view as owner, so its observer
        // goes with the view.
        pastOrderViewModel!!.getPastOrder(input)
            .observe(viewLifecycleOwner, Observer<PastOrderResponseModel> { pastOrderResponseModel ->
                if (pastOrderResponseModel.error) {
                    Utils.showToast(pastOrderResponseModel.errorMessage, activity)
                } else {
                    // An empty list shows only the no_past_order text. The adapter is left
                    // untouched, so any earlier adapter stays attached to the hidden recycler.
                    if (pastOrderResponseModel.listPastOrders.size == 0) {
                        setNoOrderView()
                    } else {
                        setOrderView()
                        setPastOrderAdapter(pastOrderResponseModel.listPastOrders)
                    }
                }
            })
    }

    /**
     * Four panels share the screen: loading, no connection, no orders and the list. startLoading
     * and each set*View helper make exactly one of them visible.
     */
    private fun startLoading() {
        loading_layout.visibility = View.VISIBLE
        no_internet_connection_layout.visibility = View.GONE
        no_past_order.visibility = View.GONE
        pastOrderRecycler.visibility = View.GONE
    }

    private fun setNoOrderView() {
        loading_layout.visibility = View.GONE
        no_internet_connection_layout.visibility = View.GONE
        no_past_order.visibility = View.VISIBLE
        pastOrderRecycler.visibility = View.GONE
        loading_layout.visibility = View.GONE
    }

    private fun setNoInternetConnection() {
        loading_layout.visibility = View.GONE
        no_internet_connection_layout.visibility = View.VISIBLE
        no_past_order.visibility = View.GONE
        pastOrderRecycler.visibility = View.GONE
        loading_layout.visibility = View.GONE
    }

    /**
     * A new layout manager and a new adapter are built on every successful load, replacing the old
     * list rather than updating it.
     */
    private fun setPastOrderAdapter(listPastOrders: List<ListPastOrder>) {
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        pastOrderRecycler.layoutManager = layoutManager
        pastOrderAdapter = PastOrderAdapter(activity, listPastOrders)
        pastOrderRecycler.adapter = pastOrderAdapter
    }

    private fun setOrderView() {
        loading_layout.visibility = View.GONE
        no_internet_connection_layout.visibility = View.GONE
        no_past_order.visibility = View.GONE
        pastOrderRecycler.visibility = View.VISIBLE
        loading_layout.visibility = View.GONE
    }

    /**
     * Runs on every report of regained connectivity, so each reconnect triggers a full refetch.
     */
    override fun networkAvailable() {
        getPastOrders()

    }

    /**
     * Only switches panels; the last list data stays in the adapter.
     */
    override fun networkUnavailable() {
        setNoInternetConnection()
    }

    // Ends the ongoing trip and reloads past orders when a delivery is reported on the bus
    private fun rxObserver() {
        disposable.add(
            (requireActivity().application as AppController).rxBus.toObservable().observeOn(
                AndroidSchedulers.mainThread()
            )
                .subscribe { event: String? ->
                    if (event == "delivered") {
                        val appSettings = AppSettings(requireContext())
                        // The ongoing-trip flag is stored as the string "false", not a boolean.
                        appSettings.setOnGoingTrip("false")
                        getPastOrders()

                    }
                }
        )
    }


    override fun onDetach() {
        super.onDetach()
        // After dispose, the container cannot be reused: any later add to it is disposed at once.
        disposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
        // Pairs with the registration in onCreateView, so a rebuilt view registers only its own.
        requireActivity().unregisterReceiver(networkStateReceiver)

    }
}
