/*
 * Shows a driver's earnings for a chosen date range as a paged list with a running total. On
 * creation the range defaults to the last seven days and page 1 is requested. Picking either bound
 * in a date dialog resets to page 1 and refetches. Scrolling to the end of the list asks for the
 * next page until the server's last page. Requests go through EarningViewModel with the bounds
 * sent as yyyy-MM-dd strings, and each response is checked against a range counter so that answers
 * for an older range are dropped. The from and to values feed the labels, the server strings and
 * the other picker's limit.
 */
package com.app.foodappdriver.View.Activities

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.foodappdriver.Model.EarningsResponse.Datum
import com.app.foodappdriver.Model.EarningsResponse.EarningsResponseModel
import com.app.foodappdriver.R
import com.app.foodappdriver.Utilities.BaseUtils.Utils
import com.app.foodappdriver.Utilities.Constants.ConstantKeys
import com.app.foodappdriver.Utilities.Constants.UrlHelper
import com.app.foodappdriver.Utilities.Network.InputForAPI
import com.app.foodappdriver.View.Adapter.EarningsAdapter
import com.app.foodappdriver.viewModel.EarningViewModel

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.json.JSONObject

class EarningsActivity : BaseActivity() {
    private var earningViewModel: EarningViewModel? = null
    /**
     * Date parts in Calendar form, where the month is zero-based, as DatePicker also reports it.
     */
    private var fromDay = 0
    private var fromMonth = 0
    private var fromYear = 0
    private var toDay = 0
    private var toMonth = 0
    private var toYear = 0
    /**
     * Scratch values used only to seed the next date dialog.
     */
    private var day = 0
    private var month = 0
    private var year = 0
    private var fromDateSelected = false
    private var toDateSelected = false
    /**
     * Set once in onCreate to the moment the screen opened; it serves as today for the default
     * to-date and as the pickers' latest allowed date.
     */
    private lateinit var cal: Calendar
    /**
     * Range bounds as sent to the server, kept in step with the from and to parts by init and both
     * pickers.
     */
    private var fromDateServer = ""
    private var toDateServer = ""
    private lateinit var earningsAdapter: EarningsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var isLastPage = false
    /**
     * True while a page after the first is in flight, so further scrolling does not request more;
     * page 1 shows the progress bar instead and leaves this flag alone.
     */
    private var isLoading = false
    /**
     * Page to request next; reset to 1 whenever a bound changes.
     */
    private var currentPage = 1
    var itemCount = 0
    /**
     * The server's last page; 10 applies only until the first successful response replaces it.
     */
    private var totalPage = 10
    /**
     * Generation counter raised on every page-1 request; responses tagged with an older value are
     * ignored.
     */
    private var range = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earnings)
        earningViewModel = ViewModelProvider(this).get(EarningViewModel::class.java)
        cal = Calendar.getInstance()
        // init reads cal, so cal must be assigned first.
        init()
        setListeners()
    }

    private fun init() {
        // the default range is the last seven days up to today
        val instance = Calendar.getInstance()
        instance.add(Calendar.DATE, -7)
        fromDateSelected = true
        fromYear = instance.get(Calendar.YEAR)
        fromMonth = instance.get(Calendar.MONTH)
        fromDay = instance.get(Calendar.DAY_OF_MONTH)
        toDateSelected = true
        toYear = cal.get(Calendar.YEAR)
        toMonth = cal.get(Calendar.MONTH)
        toDay = cal.get(Calendar.DAY_OF_MONTH)
        findViewById<TextView>(R.id.to_date_month).setText(formatShowDate(toYear, toMonth, toDay))
        findViewById<TextView>(R.id.to_day).setText(formatDayFromDate(toYear, toMonth, toDay))
        toDateServer = formatDate(toYear, toMonth, toDay)
        findViewById<TextView>(R.id.from_date_month).setText(formatShowDate(fromYear, fromMonth, fromDay))
        findViewById<TextView>(R.id.from_day).setText(formatDayFromDate(fromYear, fromMonth, fromDay))
        fromDateServer = formatDate(fromYear, fromMonth, fromDay)
        earningsAdapter = EarningsAdapter(this, ArrayList<Datum>())
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.earnings_recycler).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.earnings_recycler).setAdapter(earningsAdapter)
        // Page 1 clears the adapter and raises range, so this call must come after the adapter is
        // created above.
        getValues(currentPage)
        setRecyclerListener()
    }

    private fun setRecyclerListener() {
        findViewById<RecyclerView>(R.id.earnings_recycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Get the recyclerview current items count
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Fires when the last visible row reaches the end of the loaded list. For example,
                // 5 visible rows starting at position 15 with 20 loaded gives 20 >= 20, so the
                // next page is asked for. While the list is empty, firstVisibleItemPosition is -1,
                // which keeps it from paging.
                if (!isLoading && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                    currentPage = currentPage + 1
                    // Only pages up to the server's lastPage are fetched.
                    if (totalPage >= currentPage) {
                        getValues(currentPage)
                    }
                }
            }
        })
    }

    /**
     * The parameter shadows the field, so the observer below sees the page of this request, not a
     * later value of the field.
     */
    private fun getValues(currentPage: Int) {
        if (currentPage == 1) {
            //initial
            earningsAdapter.clear()
            // Raising range before sending makes any answer still pending for the previous range
            // stale.
            range++
            //page one loading
            startLoading()
        } else {
            // Later pages keep the current list on screen and only set the flag, with no progress
            // bar.
            isLoading = true
        }
        val inputForAPI = InputForAPI(this)
        inputForAPI.headers = Utils.getAuthorizationHeader(this)
        val jsonObject = JSONObject()
        jsonObject.put(ConstantKeys.FROM_DATE, fromDateServer)
        jsonObject.put(ConstantKeys.TO_DATE, toDateServer)
        // Pages are counted from 1, matching currentPage.
        jsonObject.put(ConstantKeys.PAGE, currentPage)
        inputForAPI.jsonObject = jsonObject
        inputForAPI.setUrl(UrlHelper.DELIVERY_BOY_EARNINGS)
        // an answer to a request made for an older range is dropped
        val requestRange = range
        if (earningViewModel != null) {
            // The observer is tied to this activity's lifecycle, so it receives no updates once
            // the screen is destroyed.
            earningViewModel!!.getEarnings(inputForAPI)?.observe(this, object : Observer<EarningsResponseModel?> {
                override fun onChanged(model: EarningsResponseModel?) {
                    if (requestRange != range) return
                    //loading stop
                    stopLoading()
                    isLoading = false
                    if (model!!.error) {
                        Utils.showToast(model.errorMessage, this@EarningsActivity)
                    } else {
                        // lastPage sets the limit the scroll listener checks before requesting.
                        totalPage = model.orders!!.lastPage!!
                        findViewById<TextView>(R.id.total_earnings).text = model.totalEarnings
                        if (!model.orders!!.data!!.isEmpty()) {
                            //hide empty warning and show recyclerview
                            earningsAdapter.addItems(model.orders!!.data!!)
                            findViewById<TextView>(R.id.no_past_order).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.earnings_recycler).visibility = View.VISIBLE
                        } else {
                            //show empty warning
                            if (currentPage == 1) {
                                findViewById<TextView>(R.id.no_past_order).visibility = View.VISIBLE
                                //hide recyclerview
                                findViewById<RecyclerView>(R.id.earnings_recycler).visibility = View.GONE
                            }
                        }
                    }
                }
            })
        }
    }

    private fun startLoading() {
        // Hides the main content while page 1 loads; stopLoading reverses both changes.
        findViewById<Group>(R.id.hide_group).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_past_order).visibility = View.GONE
    }

    private fun stopLoading() {
        findViewById<Group>(R.id.hide_group).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        findViewById<TextView>(R.id.no_past_order).visibility = View.GONE
    }

    private fun setListeners() {
        findViewById<LinearLayout>(R.id.from_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showFromDatePicker()
            }
        })
        findViewById<LinearLayout>(R.id.to_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showToDatePicker()
            }
        })
        findViewById<ImageView>(R.id.backButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }

    /**
     * Opens a dialog seeded with the current to-date. Choosing a date stores it, updates the
     * labels and refetches from page 1.
     */
    private fun showToDatePicker() {
        if (!toDateSelected) {
            year = cal.get(Calendar.YEAR)
            month = cal.get(Calendar.MONTH)
            day = cal.get(Calendar.DAY_OF_MONTH)
        } else {
            year = toYear
            month = toMonth
            day = toDay
        }
        val datePickerDialog = DatePickerDialog(this,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                        toYear = year
                        toMonth = month
                        toDay = dayOfMonth
                        toDateServer = formatDate(year, month, dayOfMonth)
                        findViewById<TextView>(R.id.to_date_month).text = formatShowDate(year, month, dayOfMonth)
                        findViewById<TextView>(R.id.to_day).text = formatDayFromDate(year, month, dayOfMonth)
                        toDateSelected = true
                        currentPage = 1
                        getValues(currentPage)
                    }
                }, year, month, day)
        // Calendar.set(year, month, day) keeps the current time of day, so this is the from-date
        // at the present clock time.
        val mycal = Calendar.getInstance()
        mycal[fromYear, fromMonth] = fromDay
        if (fromDateSelected) {
            // Stops the to-date from going before the from-date. The subtracted second moves the
            // limit slightly earlier, but it stays on the same day unless the clock is within a
            // second after midnight.
            datePickerDialog.datePicker.minDate = mycal.timeInMillis - 1000
        } else {
            datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
        }
        // The latest selectable to-date is the day the screen opened.
        datePickerDialog.datePicker.maxDate = cal.timeInMillis - 1000
        datePickerDialog.show()
    }

    /**
     * Works like showToDatePicker but for the from-date. Only an upper limit is set, at the
     * to-date, so the from-date can go back without limit.
     */
    private fun showFromDatePicker() {
        if (!fromDateSelected) {
            year = cal.get(Calendar.YEAR)
            month = cal.get(Calendar.MONTH)
            day = cal.get(Calendar.DAY_OF_MONTH)
        } else {
            year = fromYear
            month = fromMonth
            day = fromDay
        }
        val datePickerDialog = DatePickerDialog(this,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                        fromYear = year
                        fromMonth = month
                        fromDay = dayOfMonth
                        fromDateServer = formatDate(year, month, dayOfMonth)
                        findViewById<TextView>(R.id.from_date_month).text = formatShowDate(year, month, dayOfMonth)
                        findViewById<TextView>(R.id.from_day).text = formatDayFromDate(year, month, dayOfMonth)
                        fromDateSelected = true
                        currentPage = 1
                        getValues(currentPage)
                    }
                }, year, month, day)
        if (toDateSelected) {
            val mycal = Calendar.getInstance()
            // The same Calendar.set as in showToDatePicker, giving the to-date at the present
            // clock time.
            mycal[toYear, toMonth] = toDay
            datePickerDialog.datePicker.maxDate = mycal.timeInMillis - 1000
        } else {
            datePickerDialog.datePicker.maxDate = cal.timeInMillis - 1000
        }
        datePickerDialog.show()
    }

    /**
     * Builds the zero-padded server form. The month arrives zero-based, so month 0 with day 5
     * prints as ...-01-05.
     */
    private fun formatDate(year: Int, month: Int, day: Int): String {
        val cal = Calendar.getInstance()
        cal[year, month] = day
        val format1 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return format1.format(cal.time)
    }

    /**
     * Builds a label such as 05 Mar for month 2 and day 5, with English month names whatever the
     * device locale.
     */
    private fun formatShowDate(year: Int, month: Int, day: Int): String {
        val cal = Calendar.getInstance()
        cal[year, month] = day
        val format1 = SimpleDateFormat("dd MMM", Locale.ENGLISH)
        return format1.format(cal.time)
    }

    /**
     * Gives the full English weekday name of the date, such as Monday.
     */
    private fun formatDayFromDate(year: Int, month: Int, day: Int): String {
        val cal = Calendar.getInstance()
        cal[year, month] = day
        val format1 = SimpleDateFormat("EEEE", Locale.ENGLISH)
        return format1.format(cal.time)
    }

}
