/*
 * Shows one delivery order to the driver and moves it through its delivery stages. onCreate reads
 * the order id from the intent, loads the order through OrderDetailViewModel and binds it in
 * setOrderDetails, which also stores the status, phone numbers and coordinates that the click
 * handlers read later. The single start button sends the stage request chosen by
 * orderStatusString. After a successful reply the activity updates the socket tracking status,
 * posts on the app's rxBus and reloads the order, so the new status picks the next button label.
 * Any event on rxBus also triggers a reload.
 */
package com.app.foodappdriver.View.Activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.chat.socket.EmitSocket
import com.app.chat.socket.SocketParams
import com.app.foodappdriver.Application.AppController
import com.app.foodappdriver.Model.OrderDetailResponse.Charge
import com.app.foodappdriver.Model.OrderDetailResponse.Dish
import com.app.foodappdriver.Model.OrderDetailResponse.OrderDetails
import com.app.foodappdriver.R
import com.app.foodappdriver.Utilities.BaseUtils.AnimationUtils
import com.app.foodappdriver.Utilities.BaseUtils.Utils
import com.app.foodappdriver.Utilities.Constants.ConstantKeys
import com.app.foodappdriver.Utilities.Constants.UrlHelper
import com.app.foodappdriver.Utilities.Network.InputForAPI
import com.app.foodappdriver.View.Adapter.ChargesAdapter
import com.app.foodappdriver.View.Adapter.DishesAdapter
import com.app.foodappdriver.viewModel.OrderDetailViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_order_detail.*
import org.json.JSONException
import org.json.JSONObject

class OrderDetailActivity : BaseActivity() {


    /**
     * Created in onCreate before any request is made; every request method dereferences it with
     * !!, so they must not run before onCreate.
     */
    var orderDetailViewModel: OrderDetailViewModel? = null
    var dishesAdapter: DishesAdapter? = null
    var chargesAdapter: ChargesAdapter? = null
    /**
     * Order id as a string, sent to the server as an Int; getValues falls back to "0" when the
     * intent carries none.
     */
    var orderId = ""
    /**
     * Set from the loaded order and used to build the tel: URI; it is null until the first load
     * completes.
     */
    private var restaurantNumber: String? = null
    private var customerNumber: String? = null
    /**
     * Status from the last loaded order, compared case-insensitively by the start button to choose
     * the next request.
     */
    var orderStatusString = ""

    /**
     * Holds the rxBus subscription so onDestroy can dispose it together with the activity.
     */
    private val disposable = CompositeDisposable()
    /**
     * The four coordinates stay empty strings until the first load, so navigating before then
     * sends no location to the maps app.
     */
    private var outletAddressLat = ""
    private var outletAddressLong =""
    private var userAddressLat = ""
    private var userAddressLong = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        // The subscription is made before the first load and before this method posts on the bus,
        // so those posts are already observed here.
        rxObserver()
        orderDetailViewModel = ViewModelProviders.of(this).get(OrderDetailViewModel::class.java)
        // getValues must run before getOrderDetails, which converts orderId to an Int.
        getValues()
        try {
            getOrderDetails()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        setListeners()
        (application as AppController).rxBus.send("")
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so no bus event can call getOrderDetails on a destroyed
        // activity.
        disposable.dispose()
        super.onDestroy()
    }

    // Reloads the order whenever an event is posted on the app's bus
    private fun rxObserver() {
        // Results are moved to the main thread because the handler touches views through
        // getOrderDetails; every value, empty or not, causes a full reload.
        disposable.add(
            (application as AppController).rxBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<String> {
                    override fun accept(s: String) {
                        getOrderDetails()
                    }
                })
        )

    }

    /**
     * Wires all click handlers; the navigate and call handlers read fields filled by
     * setOrderDetails, so they use whatever order was loaded last.
     */
    private fun setListeners() {
        restaurantNavigate.setOnClickListener { navigateToMap(outletAddressLat,outletAddressLong) }
        customerNavigate.setOnClickListener { navigateToMap(userAddressLat,userAddressLong) }
        // Each status maps to one request: accepted sends reached outlet, reachOutlet sends
        // pickup, pickedup sends reached user location, and reachUserLocation sends delivery. Any
        // other status does nothing, and setOrderDetails hides the button in that case.
        startButton.setOnClickListener {
            if (orderStatusString.equals("accepted", true)) {
                try {
                    arrivedRestaurant()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (orderStatusString.equals("reachOutlet", true)) {
                try {
                    orderPickUp()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (orderStatusString.equals("pickedup", true)) {
                try {
                    reachedUserLocation()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (orderStatusString.equals("reachUserLocation", true)) {
                try {
                    orderDelivery()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        backButton.setOnClickListener { super.onBackPressed() }
        callIcon.setOnClickListener { showCallOptions() }
        // Closes the call options panel opened by showCallOptions.
        editCloseButton.setOnClickListener {
            changePasswordLayout.visibility = View.GONE
        }
        // Both call buttons use ACTION_CALL, which dials straight away and so needs the CALL_PHONE
        // permission checked in checkPermission.
        callCustomer.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_CALL,
                Uri.parse("tel:$customerNumber")
            )
            checkPermission(intent)
        }
        callRestaurant.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_CALL,
                Uri.parse("tel:$restaurantNumber")
            )
            checkPermission(intent)
        }

    }

    /**
     * Starts the call only when CALL_PHONE is already granted; otherwise it asks for it with
     * request code 3, and the call is not placed until the driver taps the option again.
     */
    private fun checkPermission(intent: Intent) {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CALL_PHONE),
                3
            )
        } else {
            startActivity(intent)
        }
    }

    /**
     * Only delegates to the base class; a grant here does not start the pending call.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Final stage, sent while the status is reachUserLocation. On success it marks the trip as no
     * longer ongoing, reports "delivered" over the socket and posts "delivered" on the bus before
     * reloading.
     */
    private fun orderDelivery() {
        startLoading()
        val jsonObject = JSONObject()
        // toInt throws NumberFormatException for an id that is not numeric, and the callers catch
        // only JSONException.
        jsonObject.put(ConstantKeys.ORDER_ID, orderId.toInt())
        val inputForAPI: InputForAPI = InputForAPI(this@OrderDetailActivity)
        inputForAPI.setUrl(UrlHelper.DELIVERY_ORDER)
        inputForAPI.setHeaders(Utils.getAuthorizationHeader(this@OrderDetailActivity))
        inputForAPI.setJsonObject(jsonObject)
        orderDetailViewModel!!.orderDeliveryAndPickUp(inputForAPI).observe(this,
            Observer { gmc ->
                stopLoading()
                if (!gmc.error) {
                    getAppSettings().setOnGoingTrip("false")
                    SocketParams.status = "delivered"
                    EmitSocket.emitStatusTracking()
                    (application as AppController).rxBus.send("delivered")
                    try {
                        getOrderDetails()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else Utils.showSnackBar(findViewById(android.R.id.content), gmc.errorMessage)
            })
    }

    /**
     * Sent while the status is pickedup; on success it reports "reached_user_location" over the
     * socket, then reloads so the button offers delivery.
     */
    private fun reachedUserLocation() {
        startLoading()
        val jsonObject = JSONObject()
        jsonObject.put(ConstantKeys.ORDER_ID, orderId.toInt())
        val inputForAPI: InputForAPI = InputForAPI(this@OrderDetailActivity)
        inputForAPI.setUrl(UrlHelper.REACHED_USER_LOCATION)
        inputForAPI.setHeaders(Utils.getAuthorizationHeader(this@OrderDetailActivity))
        inputForAPI.setJsonObject(jsonObject)
        orderDetailViewModel!!.orderDeliveryAndPickUp(inputForAPI).observe(this,
            Observer { gmc ->
                stopLoading()
                if (!gmc.error) {
                    SocketParams.status = "reached_user_location"
                    EmitSocket.emitStatusTracking()
                    (application as AppController).rxBus.send("")
                    try {
                        getOrderDetails()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else Utils.showSnackBar(findViewById(android.R.id.content), gmc.errorMessage)
            })
    }

    /**
     * Sent while the status is reachOutlet; on success it reports "pickedup" over the socket and
     * reloads, after which the customer navigation button replaces the restaurant one.
     */
    private fun orderPickUp() {
        startLoading()
        val jsonObject = JSONObject()
        jsonObject.put(ConstantKeys.ORDER_ID, orderId.toInt())
        val inputForAPI: InputForAPI = InputForAPI(this@OrderDetailActivity)
        inputForAPI.setUrl(UrlHelper.PICKUP_ORDER)
        inputForAPI.setHeaders(Utils.getAuthorizationHeader(this@OrderDetailActivity))
        inputForAPI.setJsonObject(jsonObject)
        orderDetailViewModel!!.orderDeliveryAndPickUp(inputForAPI).observe(this,
            Observer { gmc ->
                stopLoading()
                if (!gmc.error) {
                    SocketParams.status = "pickedup"
                    EmitSocket.emitStatusTracking()
                    (application as AppController).rxBus.send("")

                    try {
                        getOrderDetails()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else Utils.showSnackBar(findViewById(android.R.id.content), gmc.errorMessage)
            })
    }

    /**
     * Sent while the status is accepted; on success it reports "arrived_restaurant" over the
     * socket and reloads to get the server's new status.
     */
    private fun arrivedRestaurant() {
        startLoading()
        val jsonObject = JSONObject()
        jsonObject.put(ConstantKeys.ORDER_ID, orderId.toInt())
        val inputForAPI: InputForAPI = InputForAPI(this@OrderDetailActivity)
        inputForAPI.setUrl(UrlHelper.REACHED_OUTLET)
        inputForAPI.setHeaders(Utils.getAuthorizationHeader(this@OrderDetailActivity))
        inputForAPI.setJsonObject(jsonObject)
        orderDetailViewModel!!.orderDeliveryAndPickUp(inputForAPI).observe(this,
            Observer { gmc ->
                stopLoading()
                if (!gmc.error) {
                    SocketParams.status = "arrived_restaurant"
                    EmitSocket.emitStatusTracking()
                    (application as AppController).rxBus.send("")

                    try {
                        getOrderDetails()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else Utils.showSnackBar(findViewById(android.R.id.content), gmc.errorMessage)
            })
    }

    /**
     * Builds a Google Maps turn-by-turn URI with mode=d for driving, for example
     * "google.navigation:q=12.9, 77.6&mode=d". The intent is limited to the Maps package, and if
     * no activity resolves it the tap does nothing.
     */
    private fun navigateToMap(destLati: String, destLongi: String) {
        val gmmIntentUri =
            Uri.parse("google.navigation:q=$destLati, $destLongi&mode=d")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    /**
     * Hides the order content behind the loading layout; each request calls this first and its
     * observer calls stopLoading when the reply arrives.
     */
    fun startLoading() {
        contentLayout.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
    }

    fun stopLoading() {
        contentLayout.visibility = View.VISIBLE
        loadingLayout.visibility = View.GONE
    }
    /**
     * Fetches the order by id and binds it; the stage methods and the rxBus subscription call it
     * again to refresh the screen after a change.
     */
    private fun getOrderDetails() {
        startLoading()
        val jsonObject = JSONObject()
        jsonObject.put(ConstantKeys.ORDER_ID, orderId.toInt())
        val inputForAPI: InputForAPI = InputForAPI(this@OrderDetailActivity)
        inputForAPI.setUrl(UrlHelper.VIEW_ORDER)
        inputForAPI.setHeaders(Utils.getAuthorizationHeader(this@OrderDetailActivity))
        inputForAPI.setJsonObject(jsonObject)
        orderDetailViewModel!!.getOrderDetail(inputForAPI)
            .observe(this, Observer { orderDetailResponseModel ->
                stopLoading()
                if (!orderDetailResponseModel.error) {
                    setOrderDetails(orderDetailResponseModel.orderDetails)
                } else Utils.showSnackBar(
                    findViewById(android.R.id.content),
                    orderDetailResponseModel.errorMessage
                )
            })
    }

    /**
     * Binds one order and sets which controls are visible for its status; it is the only place
     * that updates orderStatusString, the phone numbers and the coordinates.
     */
    private fun setOrderDetails(orderDetails: OrderDetails) {
        orderStatusString = orderDetails.orderStatus
        // The store status view is shown only before pickup, when markReady is 1. For example,
        // markReady 1 with status "reachOutlet" shows it, while markReady 1 with "pickedup" hides
        // it.
        if ((orderDetails.markReady == 1) &&
            (orderDetails.orderStatus.equals("accepted", true) ||
                    orderDetails.orderStatus.equals(
                        "reachOutlet",
                        true
                    ))
        ) {
            Storestatus.visibility = View.VISIBLE
        } else {
            Storestatus.visibility = View.GONE
        }
        // Before pickup the restaurant navigation button is shown; from pickedup onward it is
        // replaced by customer navigation. The button label names the action the next tap sends.
        if (orderDetails.orderStatus.equals("accepted", true)) {
            restaurantNavigate.visibility = View.VISIBLE
            customerNavigate.visibility = View.GONE
            startButton.visibility = View.VISIBLE
            buttonText.text = resources.getString(R.string.arrived_at_restaurant)
            callIcon.visibility = View.VISIBLE
        } else if (orderDetails.orderStatus.equals("reachOutlet", true)) {
            restaurantNavigate.visibility = View.VISIBLE
            customerNavigate.visibility = View.GONE
            startButton.visibility = View.VISIBLE
            buttonText.text = resources.getString(R.string.order_pick_up)
            callIcon.visibility = View.VISIBLE
        } else if (orderDetails.orderStatus.equals("pickedup", true)) {
            restaurantNavigate.visibility = View.GONE
            customerNavigate.visibility = View.VISIBLE
            startButton.visibility = View.VISIBLE
            buttonText.text = resources.getString(R.string.reached_delivery_location)
            callIcon.visibility = View.VISIBLE
        } else if (orderDetails.orderStatus.equals(
                "reachUserLocation",
                true
            )
        ) {
            restaurantNavigate.visibility = View.GONE
            customerNavigate.visibility = View.VISIBLE
            startButton.visibility = View.VISIBLE
            buttonText.text = resources.getString(R.string.delivery_order)
            callIcon.visibility = View.VISIBLE
        } else {
            restaurantNavigate.visibility = View.GONE
            customerNavigate.visibility = View.GONE
            startButton.visibility = View.GONE
            callIcon.visibility = View.INVISIBLE
        }
        // A suggestion made only of whitespace counts as empty, and the layout is hidden.
        if (!orderDetails.getOrderSuggestions().trim().isEmpty()) {
            suggestionsLayout.visibility = View.VISIBLE
            suggestions.text = orderDetails.getOrderSuggestions()
        } else {
            suggestionsLayout.visibility = View.GONE
        }
        customerName.text = orderDetails.userName
        customerNameToolbar.text = orderDetails.userName
        customerAddress.text = orderDetails.userAddress
        itemAndCost.text = orderDetails.netAmount
        orderStatus.text = orderDetails.orderStatus
        orderStatusTime.text = Utils.convertTime(orderDetails.orderStatusTime)
        orderNumber.text = orderDetails.orderReferenceId
        restaurantName.text = orderDetails.outletName
        restaurantAddress.text = orderDetails.outletAddress
        paidViaText.text = orderDetails.displayNetAmount
        totalAmount.text = orderDetails.netAmount
        restaurantMobileNumber.text = orderDetails.outletMobileNumber
        customerMobileNumber.text = orderDetails.userMobileNumber
        // These stored values, not the text views, are what the call and navigate handlers use.
        restaurantNumber = orderDetails.outletMobileNumber
        customerNumber = orderDetails.userMobileNumber
        userAddressLat = orderDetails.userAddressLat
        userAddressLong = orderDetails.userAddressLong
        outletAddressLat = orderDetails.outletAddressLat
        outletAddressLong = orderDetails.outletAddressLong


        setDishesAdapter(orderDetails.getDishes())
        setChargesAdapter(orderDetails.getCharges())
    }

    /**
     * A new layout manager and adapter are made on every reload, replacing the previous list
     * rather than updating it.
     */
    private fun setChargesAdapter(charges: List<Charge>) {
        val mLayoutManager: LinearLayoutManager =
            LinearLayoutManager(this@OrderDetailActivity, LinearLayoutManager.VERTICAL, false)
        chargesRecycler.setLayoutManager(mLayoutManager)
        chargesAdapter = ChargesAdapter(this, charges)
        chargesRecycler.setAdapter(chargesAdapter)
    }

    /**
     * Same replace-on-reload approach as setChargesAdapter, applied to the dish list.
     */
    private fun setDishesAdapter(dishes: List<Dish>) {
        val mLayoutManager: LinearLayoutManager =
            LinearLayoutManager(this@OrderDetailActivity, LinearLayoutManager.VERTICAL, false)
        dishesRecycler.setLayoutManager(mLayoutManager)
        dishesAdapter = DishesAdapter(this, dishes)
        dishesRecycler.setAdapter(dishesAdapter)
    }

    private fun getValues() {
        orderId = intent.getStringExtra(ConstantKeys.INTENTKEYS.ORDER_ID) ?: "0"
    }


    /**
     * Shows the call options panel and expands slideDownLayout; the panel is closed by
     * editCloseButton.
     */
    private fun showCallOptions() {
        Log.e("", "showCallOptions: working")
        changePasswordLayout.visibility = View.VISIBLE
        AnimationUtils.expand(slideDownLayout, this@OrderDetailActivity)
    }

}
