/*
 * Runs the driver's home screen: delivery totals, the online/offline trip toggle, and the current
 * order with accept and reject actions. Each request is built as an InputForAPI, handed to
 * RideViewModel, and the returned LiveData is observed; results are shown by switching groups of
 * views between loading, content, no-order and no-internet states. getBasicDetails is the hub, run
 * on network return, swipe, bus events, view-model updates and after a toggle; when the server
 * reports the driver online it chains to getOrders, which may fall back to getAssignedOrder. The
 * tripStatus kept in AppSettings is shared state read by those fallbacks and by the toggle.
 */
package com.app.foodappdriver.View.Fragment

import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.chat.socket.EmitSocket
import com.app.chat.socket.SocketParams
import com.app.foodappdriver.Application.AppController
import com.app.foodappdriver.Model.BasicDetailResponse.BasicDetailResponseModel
import com.app.foodappdriver.Model.GeneralModelClass
import com.app.foodappdriver.Model.GetOrdersResponse.GetOrdersResponseModel
import com.app.foodappdriver.Model.GetOrdersResponse.Orders
import com.app.foodappdriver.R
import com.app.foodappdriver.Utilities.BaseUtils.Utils
import com.app.foodappdriver.Utilities.Constants.ConstantKeys
import com.app.foodappdriver.Utilities.Constants.UrlHelper
import com.app.foodappdriver.Utilities.Network.InputForAPI
import com.app.foodappdriver.Utilities.Network.NetworkStateReceiver
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings
import com.app.foodappdriver.Utilities.service.ServiceClass
import com.app.foodappdriver.View.Activities.MainActivity
import com.app.foodappdriver.View.Activities.OrderDetailActivity
import com.app.foodappdriver.viewModel.RideViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import org.json.JSONException
import org.json.JSONObject

/**
 * Also acts as the listener for connectivity changes. The receiver is registered in onCreate and
 * unregistered in onDestroy, so callbacks can arrive whether or not a view currently exists.
 */
class RideFragment : Fragment(), NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Created and registered in onCreate; onDestroy unregisters this same instance, so it must not
     * be replaced in between.
     */
    private lateinit var networkStateReceiver: NetworkStateReceiver
    /**
     * Holds the two bus subscriptions made in rxObserver. It is cleared when the view goes and
     * disposed when the fragment goes.
     */
    private val disposable = CompositeDisposable()

    /**
     * Every view below is looked up from riderView on each use, so it follows the view inflated
     * last; none may be touched before onCreateView has inflated riderView.
     */
    private val driverName: TextView get() = riderView.findViewById<TextView>(R.id.driver_name)
    private val todayDeliveryText: TextView get() = riderView.findViewById<TextView>(R.id.todayDeliveryText)
    private val todayDeliveryAmount: TextView get() = riderView.findViewById<TextView>(R.id.todayDeliveryAmount)
    private val todayDeliveryOrder: TextView get() = riderView.findViewById<TextView>(R.id.todayDeliveryOrder)
    private val weekDeliveryText: TextView get() = riderView.findViewById<TextView>(R.id.weekDeliveryText)
    private val weekDeliveryAmount: TextView get() = riderView.findViewById<TextView>(R.id.weekDeliveryAmount)
    private val weekDeliveryOrder: TextView get() = riderView.findViewById<TextView>(R.id.weekDeliveryOrder)
    private val yesterdayDeliveryText: TextView get() = riderView.findViewById<TextView>(R.id.yesterdayDeliveryText)
    private val yesterdayDeliveryAmount: TextView get() = riderView.findViewById<TextView>(R.id.yesterdayDeliveryAmount)
    private val yesterdayDeliveryOrder: TextView get() = riderView.findViewById<TextView>(R.id.yesterdayDeliveryOrder)
    private val start_stop_text: TextView get() = riderView.findViewById<TextView>(R.id.start_stop_text)
    private val startStopButton: RelativeLayout get() = riderView.findViewById<RelativeLayout>(R.id.start_stop_button)

    private val statusText: TextView get() = riderView.findViewById<TextView>(R.id.status_text)
    private val noOrderText: TextView get() = riderView.findViewById<TextView>(R.id.noOrderText)
    private val noOrderImage: ImageView get() = riderView.findViewById<ImageView>(R.id.noOrderImage)
    private val noOrderLayout: View get() = riderView.findViewById<View>(R.id.no_order_layout)
    private val no_internet_connection_layout: View get() = riderView.findViewById<View>(R.id.no_internet_connection_layout)

    private val restaurantName: TextView get() = riderView.findViewById<TextView>(R.id.restaurantName)
    private val restaurantAddress: TextView get() = riderView.findViewById<TextView>(R.id.restaurantAddress)
    private val customerName: TextView get() = riderView.findViewById<TextView>(R.id.customerName)
    private val customerAddress: TextView get() = riderView.findViewById<TextView>(R.id.customerAddress)
    private val orderNumber: TextView get() = riderView.findViewById<TextView>(R.id.orderNumber)
    private val paidVia: TextView get() = riderView.findViewById<TextView>(R.id.paidVia)
    private val totalAmount: TextView get() = riderView.findViewById<TextView>(R.id.totalAmount)
    private val rejectOrder: TextView get() = riderView.findViewById<TextView>(R.id.rejectOrder)
    private val acceptOrder: TextView get() = riderView.findViewById<TextView>(R.id.acceptOrder)

    private val startStopImage: ImageView get() = riderView.findViewById<ImageView>(R.id.startStopImage)
    private val homeLoading: View get() = riderView.findViewById<View>(R.id.homeLoading)
    private val homeContent: View get() = riderView.findViewById<View>(R.id.homeContent)
    private val orderContent: View get() = riderView.findViewById<View>(R.id.orderContent)
    private val orderLoading: View get() = riderView.findViewById<View>(R.id.orderLoading)
    private val orderButton: CardView get() = riderView.findViewById<CardView>(R.id.orderButton)

    private val acceptRejectLayout: LinearLayout get() = riderView.findViewById<LinearLayout>(R.id.acceptRejectLayout)
    private val contentBg: LinearLayout get() = riderView.findViewById<LinearLayout>(R.id.contentBg)

    private val onlineOfflineText: TextView get() = riderView.findViewById<TextView>(R.id.onlineOfflineText)
    private val onlineOfflineDescriText: TextView get() = riderView.findViewById<TextView>(R.id.onlineOfflineDescriText)
    private val onlineOfflineSwitch: Switch get() = riderView.findViewById<Switch>(R.id.onlineOfflineSwitch)
    private val swipe_refresh: SwipeRefreshLayout get() = riderView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)

    /**
     * These three are set in onCreateView, so any method that reads them, including the network
     * callbacks, needs onCreateView to have run first.
     */
    private lateinit var rideViewModel: RideViewModel
    private lateinit var appSettings: AppSettings
    private lateinit var riderView: View
    /**
     * Id of the order on screen, or 0 before any order has been loaded. It is overwritten by both
     * order requests and is read by accept, reject and the order card.
     */
    var orderId : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than in onCreateView keeps a single receiver for the fragment's
        // whole life, across view re-creation.
        registerNetworkListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        riderView = inflater.inflate(R.layout.fragment_ride, container, false)

        // Scoped to the fragment, so the same RideViewModel is returned when the view is inflated
        // again.
        rideViewModel = ViewModelProviders.of(this).get(RideViewModel::class.java)
        appSettings = AppSettings(activity)

        // The name is taken from local settings, not from a request, so it shows before any reply
        // arrives.
        driverName.text = appSettings.username

        setListeners()

        // Only the JSON building can throw here; a JSONException skips the token update and leaves
        // the rest of the setup to run.
        try{
            updateFCMtoken()
        }catch (e: JSONException){
            e.printStackTrace()
        }

        rxObserver()
        observer()

        return riderView
    }

    private fun observer() {
        // Observed with the fragment's view as owner, so the observer goes with the view.
        rideViewModel.getUpdate().observe(viewLifecycleOwner,
            Observer<GeneralModelClass> { gmc ->
                getBasicDetails()
            })
    }

    /**
     * Both subscriptions listen to the same bus with no filter on the event. Each event therefore
     * starts a basic-details request and an orders request, and both handlers run on the main
     * thread because they touch views.
     */
    private fun rxObserver() {
        disposable.add(
            (requireActivity().application as AppController).getRxBus().toObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
                    getBasicDetails()
                }
        )
        disposable.add(
            (requireActivity().application as AppController).getRxBus().toObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
                    getOrders()
                }
        )
    }

    /**
     * Sends the stored push token and the OS type to the server. The reply is observed with the
     * view as owner, so it is dropped if the view goes first.
     */
    @Throws(JSONException::class)
    private fun updateFCMtoken() {
        val jsonObject = JSONObject()
        // A fresh AppSettings is built just to read the token; the field appSettings is already
        // set by the time this runs.
        jsonObject.put(ConstantKeys.FCM_TOKEN, AppSettings(activity).mFCMtoken)
        jsonObject.put(ConstantKeys.OS_TYPE,"android")
        val api = InputForAPI(activity)
        api.url = UrlHelper.UPDATE_DEVICE_TOKEN
        api.headers = Utils.getAuthorizationHeader(activity)
        api.jsonObject = jsonObject

        rideViewModel.updateDeviceToken(api).observe(viewLifecycleOwner,
            Observer<GeneralModelClass> { gmc ->
                if (gmc.error) {
                    // Only failures reach the user, but the message is logged in both cases.
                    Utils.showToast(gmc.errorMessage, activity)
                }
                Utils.log(TAG, gmc.errorMessage)
            })
    }

    override fun onResume() {
        super.onResume()
    }

    private fun registerNetworkListener() {
        networkStateReceiver = NetworkStateReceiver()
        networkStateReceiver.addListener(this)
        // CONNECTIVITY_ACTION feeds networkAvailable and networkUnavailable through the receiver's
        // listener list.
        requireActivity().registerReceiver(networkStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the bus subscriptions added in rxObserver; onCreateView adds them again.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose, unlike clear in onDestroyView, also makes the container refuse later additions,
        // so no subscription can be added after this point.
        disposable.dispose()
        // Pairs with the register in onCreate; it uses requireActivity, so this needs the fragment
        // still attached.
        requireActivity().unregisterReceiver(networkStateReceiver)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Shows the spinner for the earnings section. It also hides the no-internet layout, so a fresh
     * request removes the offline screen.
     */
    private fun startHomeLoading() {
        homeLoading.visibility = View.VISIBLE
        homeContent.visibility = View.GONE
        no_internet_connection_layout.visibility = View.GONE
    }
    /**
     * Hides both the earnings and order sections, including their spinners, so only the
     * no-internet layout is left.
     */
    private fun showNoInternet() {
        homeLoading.visibility = View.GONE
        homeContent.visibility = View.GONE
        orderLoading.visibility = View.GONE
        orderContent.visibility = View.GONE
        no_internet_connection_layout.visibility = View.VISIBLE
    }

    private fun stopHomeLoading() {
        homeLoading.visibility = View.GONE
        homeContent.visibility = View.VISIBLE
        no_internet_connection_layout.visibility = View.GONE
    }

    /**
     * Hides every order state while the request runs, so an old order or no-order message is never
     * shown next to the spinner.
     */
    private fun startOrderLoading() {
        orderLoading.visibility = View.VISIBLE
        noOrderLayout.visibility = View.GONE
        orderContent.visibility = View.GONE
        no_internet_connection_layout.visibility = View.GONE
    }

    /**
     * Used for an order that still waits for the driver's answer. Accept and reject are shown, and
     * the card is disabled so details cannot be opened before a choice is made.
     */
    private fun visibleOrderContent() {
        orderLoading.visibility = View.GONE
        noOrderLayout.visibility = View.GONE
        orderContent.visibility = View.VISIBLE
        acceptRejectLayout.visibility = View.VISIBLE
        no_internet_connection_layout.visibility = View.GONE
        orderButton.isEnabled = false
    }

    /**
     * Used for an order already under way. Accept and reject are hidden and the card is enabled,
     * so a tap opens OrderDetailActivity with orderId.
     */
    private fun visibleOnLiveOrder() {
        orderLoading.visibility = View.GONE
        noOrderLayout.visibility = View.GONE
        orderContent.visibility = View.VISIBLE
        acceptRejectLayout.visibility = View.GONE
        no_internet_connection_layout.visibility = View.GONE
        orderButton.isEnabled = true
    }

    private fun visibleNoOrder() {
        orderLoading.visibility = View.GONE
        noOrderLayout.visibility = View.VISIBLE
        orderContent.visibility = View.GONE
        no_internet_connection_layout.visibility = View.GONE
    }

    /**
     * Run first in every order reply, so each branch below starts from all order views hidden; the
     * error branch that only shows a snackbar leaves them hidden.
     */
    private fun stopOrderLoading() {
        orderLoading.visibility = View.GONE
        noOrderLayout.visibility = View.GONE
        orderContent.visibility = View.GONE
        no_internet_connection_layout.visibility = View.GONE
    }

    /**
     * Fetches the driver's current order and picks which order state to show. The fallback request
     * is used only while the stored tripStatus is 1, that is, while the driver is online.
     */
    private fun getOrders() {
        startOrderLoading()
        val api = InputForAPI(activity)
        api.headers = Utils.getAuthorizationHeader(activity)
        api.url = UrlHelper.GET_ORDER
        // Observed with the fragment as owner, not the view, so a reply that arrives after the
        // view is destroyed can still run and touch views through riderView.
        rideViewModel.getOrders(api).observe(this,
            Observer<GetOrdersResponseModel> { model ->
                stopOrderLoading()
                if (model.error) {
                    // "failure", in any letter case, is treated as there being no current order
                    // rather than as an error to show. For example, when tripStatus is 1 it moves
                    // on to the assigned-order request, and when it is 0 it shows the no-order
                    // layout.
                    if(model.errorMessage.equals("failure", true)){
                        if(appSettings.tripStatus==1){
                            getAssignedOrder()
                        }else{
                            visibleNoOrder()
                        }
                    }else{
                        Utils.showSnackBar(
                            requireActivity().findViewById(android.R.id.content),
                            model.errorMessage
                        )
                    }
                } else {
                    if(model.orders == null){
                        if(appSettings.tripStatus==1){
                            getAssignedOrder()
                        }else{
                            visibleNoOrder()
                        }
                    }else{
                        // The fields are filled before the state is chosen, so the card already
                        // holds the data when it turns visible. orderId needs a non-null id, or
                        // the !! throws.
                        setOrders(model.orders!!)
                        orderId = model.orders!!.orderId!!
                        // Status decides the state. "assigned" shows accept and reject.
                        // "unassigned" is handled like no order. Any other status, such as one
                        // already accepted, shows the live order.
                        if(model.orders!!.orderStatus.equals("assigned", true)){
                            visibleOrderContent()
                        }else if(model.orders!!.orderStatus.equals("unassigned", true)){
                            if(appSettings.tripStatus==1){
                                getAssignedOrder()
                            }else{
                                visibleNoOrder()
                            }
                        }else{
                            visibleOnLiveOrder()
                        }
                    }
                }
            })
    }

    /**
     * Fallback request that reuses the same view-model call and reply type as getOrders with
     * another URL. A reply without an error always shows accept and reject.
     */
    private fun getAssignedOrder() {
        startOrderLoading()
        val api = InputForAPI(activity)
        api.headers = Utils.getAuthorizationHeader(activity)
        api.url = UrlHelper.GET_ASSIGNED_ORDER
        rideViewModel.getOrders(api).observe(this,
            Observer<GetOrdersResponseModel> { model ->
                stopOrderLoading()
                if (model.error) {
                    // Here "failure" ends the chain with the no-order layout; it does not loop
                    // back to getOrders.
                    if(model.errorMessage.equals("failure", true)){
                        visibleNoOrder()
                    }else{
                        Utils.showSnackBar(
                            requireActivity().findViewById(android.R.id.content),
                            model.errorMessage
                        )
                    }
                } else {
                    visibleOrderContent()
                    // Needs a non-null orders object and id on success, or the !! throws.
                    orderId = model.orders!!.orderId!!
                    setOrders(model.orders!!)
                }
            })
    }

    /**
     * Copies the order's display fields into the card and saves markReady in settings as the
     * decimal text of its integer value; a null markReady makes the !! throw.
     */
    private fun setOrders(orders: Orders) {
        restaurantName.text = orders.outletName
        restaurantAddress.text = orders.outletAddress
        customerName.text = orders.userName
        customerAddress.text = orders.usersAddress
        totalAmount.text = orders.netAmount
        paidVia.text = orders.paidVia
        orderNumber.text = orders.orderReferenceId
        appSettings.storestatus = orders.markReady!!.toInt().toString()
    }

    private fun setListeners() {
        // The swipe spinner is stopped at once, and the earnings spinner from getBasicDetails
        // shows progress instead.
        swipe_refresh.setOnRefreshListener {
            swipe_refresh.isRefreshing = false
            getBasicDetails()
        }

        // The button and the switch both toggle through the same request, so they cannot disagree
        // after the reply; the button flips the switch as a tap on the switch does.
        startStopButton.setOnClickListener{
            // Setting isChecked in code does not fire the switch's click listener, so
            // updateTripStatus is called directly to send one request per tap.
            onlineOfflineSwitch.isChecked = !onlineOfflineSwitch.isChecked
            try {
                updateTripStatus()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // A click listener fires after the switch has already changed its checked state, so
        // updateTripStatus reads the new value.
        onlineOfflineSwitch.setOnClickListener{
            try {
                updateTripStatus()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        acceptOrder.setOnClickListener{
            try {
                acceptTheOrder()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        rejectOrder.setOnClickListener{
            try {
                rejectTheOrder()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Sends orderId as text; it is 0 if no order has loaded yet, though the card is enabled
        // only in the live-order state.
        orderButton.setOnClickListener{
            val intent = Intent(activity, OrderDetailActivity::class.java)
            intent.putExtra(ConstantKeys.INTENTKEYS.ORDER_ID, orderId.toString())
            startActivity(intent)
        }

    }

    @Throws(JSONException::class)
    private fun acceptTheOrder() {
        val jsonObject = JSONObject()
        // Sends the order currently on screen; it is read at tap time, not when the listener was
        // set.
        jsonObject.put(ConstantKeys.ORDER_ID, orderId)
        val api = InputForAPI(activity)
        api.url = UrlHelper.ACCEPT_ORDER
        api.jsonObject = jsonObject
        api.headers = Utils.getAuthorizationHeader(activity)

        rideViewModel.acceptOrder(api).observe(viewLifecycleOwner,
            Observer<GeneralModelClass> { gmc ->
                if (gmc.error) {
                    Utils.showSnackBar(
                        requireActivity().findViewById(android.R.id.content),
                        gmc.errorMessage)
                } else {
                    // After a successful accept, the socket gets the provider id, is told the
                    // driver is online, and then gets a status update for this order as
                    // "accepted". The ids are set before each emit reads them.
                    SocketParams.providerId = AppSettings(activity).userid
                    EmitSocket.emitOnline()
                    SocketParams.trackingOrderId = orderId.toString()
                    SocketParams.status = "accepted"
                    EmitSocket.emitStatusTracking()
                    // Marks a trip in progress in settings before OpenDetail opens, so other
                    // screens can read it.
                    appSettings.onGoingTrip="true"
                    val intent = Intent(activity, OrderDetailActivity::class.java)
                    intent.putExtra(ConstantKeys.INTENTKEYS.ORDER_ID, orderId.toString())
                    startActivity(intent)
                }
            })
    }

    @Throws(JSONException::class)
    private fun rejectTheOrder() {
        val jsonObject = JSONObject()
        jsonObject.put(ConstantKeys.ORDER_ID, orderId)
        val api = InputForAPI(activity)
        api.url = UrlHelper.REJECT_ORDER
        api.jsonObject = jsonObject
        api.headers = Utils.getAuthorizationHeader(activity)

        rideViewModel.acceptOrder(api).observe(viewLifecycleOwner,
            Observer<GeneralModelClass> { gmc ->
                if (gmc.error) {
                    Utils.showSnackBar(
                        requireActivity().findViewById(android.R.id.content),
                        gmc.errorMessage)
                } else {
                    visibleNoOrder()
                }
            })
    }

    /**
     * Asks the server to set the trip status, then updates local state and MainActivity to match.
     * The value sent depends on the stored status and the switch.
     */
    @Throws(JSONException::class)
    private fun updateTripStatus() {
        val jsonObject = JSONObject()
        // When the stored status is 0, "1" is always sent, whatever the switch shows. When it is
        // 1, the switch decides. For example, tapping an online switch unchecks it and sends "0".
        if(appSettings.tripStatus == 0){
            jsonObject.put(ConstantKeys.TRIP_STATUS, "1")
        }else{
            if(onlineOfflineSwitch.isChecked){
                jsonObject.put(ConstantKeys.TRIP_STATUS, "1")
            }else{
                jsonObject.put(ConstantKeys.TRIP_STATUS, "0")
            }
        }
        val api = InputForAPI(activity)
        api.url = UrlHelper.UPDATE_TRIP_STATUS
        api.jsonObject = jsonObject
        api.headers = Utils.getAuthorizationHeader(activity)

        rideViewModel.postRideStatus(api).observe(viewLifecycleOwner,
            Observer<GeneralModelClass> { gmc ->
                if (gmc.error) {
                    Utils.showSnackBar(
                        requireActivity().findViewById(android.R.id.content),
                        gmc.errorMessage)
                } else {
                    // The stored status is flipped only on success, not set to the value sent. A
                    // failed request leaves it unchanged, and setOnline or setOffline below then
                    // puts the switch back to match it.
                    if(appSettings.tripStatus == 0){
                        appSettings.tripStatus=1
                    }else{
                        appSettings.tripStatus=0
                    }
                }
                // This runs on both success and error. The screen, the socket connection and
                // MainActivity's location updates always follow the stored status, and a refresh
                // follows.
                if (appSettings.tripStatus == 1) {
                    setOnline()
                    (activity as MainActivity).connectSocketOnline()
                    (requireActivity() as MainActivity).setContinue(true)
                    (requireActivity() as MainActivity).getlocation()
                }else{
                    setOffline()
                    (activity as MainActivity?)!!.disconnectSocket()
                    (requireActivity() as MainActivity).setContinue(false)
                    (requireActivity() as MainActivity).getlocation()
                }
                // Refreshes earnings and status from the server. It also runs getOrders when the
                // server reports the driver online.
                getBasicDetails()
            })
    }

    /**
     * Fetches earnings and the server's trip status. The server's status overwrites the stored
     * tripStatus, so the server decides online or offline on every refresh.
     */
    private fun getBasicDetails() {
        startHomeLoading()
        val api = InputForAPI(activity)
        api.headers = Utils.getAuthorizationHeader(activity)
        api.url = UrlHelper.BASIC_DETAILS
        rideViewModel.getBasicDetails(api).observe(this,
            Observer<BasicDetailResponseModel> { basicDetailResponseModel ->
                stopHomeLoading()
                if (basicDetailResponseModel.error) {
                    Utils.showToast(
                        basicDetailResponseModel.errorMessage,
                         activity
                   )
                } else {
                    // On success deliveryDetail must be non-null, or the !! throws; the order
                    // counts get a fixed English " Orders" suffix.
                    val delivery = basicDetailResponseModel.deliveryDetail
                    todayDeliveryText.text = delivery!!.todayDisplayName
                    todayDeliveryAmount.text = delivery.todayCost
                    todayDeliveryOrder.text = delivery.todayOrders.toString() + " Orders"
                    weekDeliveryText.text = delivery.weekDisplayName
                    weekDeliveryAmount.text = delivery.weekCost
                    weekDeliveryOrder.text = delivery.weekOrders.toString() + " Orders"
                    yesterdayDeliveryText.text = delivery.yesterdayDisplayName
                    yesterdayDeliveryAmount.text = delivery.yesterdayCost
                    yesterdayDeliveryOrder.text = delivery.yesterdayOrders.toString() + " Orders"
                    // Only 1 means online and also loads orders. Any other value, including a
                    // missing one, is stored as 0 and shows the offline state without an order
                    // request.
                    when (delivery.tripStatus) {
                        1 -> {
                            setOnline()
                            appSettings.tripStatus=1
                            getOrders()
                        }
                        else -> {
                            appSettings.tripStatus=0
                            setOffline()
                        }
                    }
                }
            })
    }

    /**
     * Sets the online look: green colours, online texts and a checked switch. setDetails comes
     * last because it reads the switch state set just before it.
     */
    private fun setOnline(){
        start_stop_text.text = resources.getString(R.string.online)
        startStopImage.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.green_color))
        statusText.text = requireActivity().getText(R.string.start_trip)
        contentBg.setBackgroundColor(requireActivity().resources.getColor(R.color.green_color))
        onlineOfflineText.text = requireActivity().resources.getString(R.string.online_text)
        onlineOfflineDescriText.text = requireActivity().resources.getString(R.string.online_descri_text)
        onlineOfflineSwitch.trackDrawable.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white), PorterDuff.Mode.SRC_IN)
        onlineOfflineSwitch.isChecked = true
        setDetails()
    }

    /**
     * Mirror of setOnline for the offline look. The switch ends unchecked, so setDetails takes its
     * offline branch.
     */
    private fun setOffline(){
        start_stop_text.text = resources.getString(R.string.offline)
        startStopImage.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.heart_colour))
        statusText.text = requireActivity().getText(R.string.stop_trip)
        contentBg.setBackgroundColor(requireActivity().resources.getColor(R.color.text_color_dark_blue))
        onlineOfflineText.text = requireActivity().resources.getString(R.string.offline_text)
        onlineOfflineDescriText.text = requireActivity().resources.getString(R.string.offline_descri_text)
        onlineOfflineSwitch.trackDrawable.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white), PorterDuff.Mode.SRC_IN)
        onlineOfflineSwitch.isChecked = false
        setDetails()
    }

    /**
     * Reloads earnings and status, which also hides the no-internet layout. Like every view access
     * here, it needs onCreateView to have run.
     */
    override fun networkAvailable() {
        getBasicDetails()
    }

    override fun networkUnavailable() {
        showNoInternet()
    }

    /**
     * Picks the image and text shown in the no-order layout. They differ only when the driver is
     * online and ServiceClass reports the socket URL as not connectable; in that case the
     * location-update message is shown.
     */
    private fun setDetails() {
        if(onlineOfflineSwitch.isChecked){
            if(ServiceClass.isSocketUrlConnectable){
                noOrderImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.delivery_boy_icon))
                noOrderText.text = getString(R.string.start_trip_to_get)
            }else{
                noOrderImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.no_location_update))
                noOrderText.text = getString(R.string.no_provider_location_update)
            }
        }else {
            noOrderImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.delivery_boy_icon))
            noOrderText.text = getString(R.string.start_trip_to_get)
        }
    }

    companion object{
        /**
         * Log tag used by updateFCMtoken.
         */
        private val TAG = RideFragment::class.java.simpleName
    }

}
