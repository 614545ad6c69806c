/*
 * Each property is an extension getter that calls findViewById on every read, so nothing is cached
 * and it works on any Activity whose current content view has that id. The view type comes from
 * the property's declared type, so a view of another class under the id fails with a
 * ClassCastException. Because each getter returns a non-null type, reading one before
 * setContentView or where the id is absent fails instead of yielding null.
 */
package kotlinx.android.synthetic.main.activity_order_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodappdriver.R

/*
 * The view properties that the retired Kotlin Android Extensions plugin generated from layout
 * activity_order_detail, kept as source: one per id that OrderDetailActivity uses, each looked up
 * on the activity's content view.
 */

val Activity.backButton: ImageView get() = findViewById(R.id.backButton)
val Activity.customerNameToolbar: TextView get() = findViewById(R.id.customerNameToolbar)
val Activity.callIcon: ImageView get() = findViewById(R.id.callIcon)

val Activity.loadingLayout: LinearLayout get() = findViewById(R.id.loadingLayout)
val Activity.contentLayout: LinearLayout get() = findViewById(R.id.contentLayout)

/**
 * Reading a property twice, as in setting orderStatus.text and then orderStatus.visibility,
 * performs two lookups; holding the result in a local avoids the second.
 */
val Activity.orderNumber: TextView get() = findViewById(R.id.orderNumber)
val Activity.orderStatus: TextView get() = findViewById(R.id.orderStatus)
val Activity.orderStatusTime: TextView get() = findViewById(R.id.orderStatusTime)
val Activity.Storestatus: TextView get() = findViewById(R.id.Storestatus)

val Activity.restaurantName: TextView get() = findViewById(R.id.restaurantName)
val Activity.restaurantAddress: TextView get() = findViewById(R.id.restaurantAddress)
val Activity.restaurantMobileNumber: TextView get() = findViewById(R.id.restaurantMobileNumber)
val Activity.restaurantNavigate: ImageView get() = findViewById(R.id.restaurantNavigate)

val Activity.customerName: TextView get() = findViewById(R.id.customerName)
val Activity.customerAddress: TextView get() = findViewById(R.id.customerAddress)
val Activity.customerMobileNumber: TextView get() = findViewById(R.id.customerMobileNumber)
val Activity.customerNavigate: ImageView get() = findViewById(R.id.customerNavigate)

/**
 * Each read returns the same RecyclerView again, so its adapter and layout manager are whatever
 * the activity last set on it.
 */
val Activity.dishesRecycler: RecyclerView get() = findViewById(R.id.dishesRecycler)
val Activity.chargesRecycler: RecyclerView get() = findViewById(R.id.chargesRecycler)
val Activity.itemAndCost: TextView get() = findViewById(R.id.itemAndCost)
val Activity.paidViaText: TextView get() = findViewById(R.id.paidViaText)
val Activity.totalAmount: TextView get() = findViewById(R.id.totalAmount)

val Activity.suggestionsLayout: LinearLayout get() = findViewById(R.id.suggestionsLayout)
val Activity.suggestions: TextView get() = findViewById(R.id.suggestions)

val Activity.startButton: CardView get() = findViewById(R.id.startButton)
val Activity.buttonText: TextView get() = findViewById(R.id.buttonText)

val Activity.changePasswordLayout: LinearLayout get() = findViewById(R.id.changePasswordLayout)
val Activity.slideDownLayout: LinearLayout get() = findViewById(R.id.slideDownLayout)
val Activity.editCloseButton: ImageView get() = findViewById(R.id.editCloseButton)
val Activity.callCustomer: TextView get() = findViewById(R.id.callCustomer)
val Activity.callRestaurant: TextView get() = findViewById(R.id.callRestaurant)
