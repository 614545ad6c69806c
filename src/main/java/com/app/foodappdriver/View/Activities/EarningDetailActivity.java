/*
 * Fetches one order's earning detail and fills the screen with it. onCreate wires the back button
 * and hands the intent's order id to getEarningDetail, which shows the progress bar, builds an
 * authorized JSON request and observes the LiveData that EarningViewModel returns. When the answer
 * arrives, the progress bar is hidden; then an error toasts the server's message, and a success
 * goes to showOrder, which writes each field through setField.
 */
package com.app.foodappdriver.View.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.foodappdriver.Model.EarningDetailResponse.EarningsDetailResponseModel;
import com.app.foodappdriver.Model.EarningDetailResponse.Orders;
import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.BaseUtils.Utils;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.app.foodappdriver.Utilities.Constants.UrlHelper;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.app.foodappdriver.viewModel.EarningViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the earning detail of the order whose id an earnings row passes in, one labelled line per
 * field of the order.
 */
public class EarningDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning_detail);

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extra must hold an integer string: getEarningDetail parses it with Integer.parseInt,
        // which throws NumberFormatException for null or text such as "12a", and only
        // JSONException is caught there.
        getEarningDetail(getIntent().getStringExtra(ConstantKeys.ORDER_ID));
    }

    /**
     * The id arrives as an integer string and is sent as a number, as the order screens send it.
     */
    private void getEarningDetail(String orderId) {
        final View progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        JSONObject jsonObject = new JSONObject();
        try {
            // For the id "42" the body maps the ORDER_ID key to the JSON number 42, not the string
            // "42".
            jsonObject.put(ConstantKeys.ORDER_ID, Integer.parseInt(orderId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InputForAPI inputForAPI = new InputForAPI(this);
        inputForAPI.setUrl(UrlHelper.DELIVERY_BOY_EARNINGS_DETAIL);
        // Attaches the authorization header from Utils; the password-reset screen's requests set
        // no header.
        inputForAPI.setHeaders(Utils.getAuthorizationHeader(this));
        inputForAPI.setJsonObject(jsonObject);

        // ViewModelProviders keeps one EarningViewModel per activity scope across configuration
        // changes, and observing with this activity as owner stops callbacks once it is destroyed.
        EarningViewModel earningViewModel = ViewModelProviders.of(this).get(EarningViewModel.class);
        earningViewModel.getDetailedEarnings(inputForAPI).observe(this, new Observer<EarningsDetailResponseModel>() {
            @Override
            public void onChanged(EarningsDetailResponseModel model) {
                progressBar.setVisibility(View.GONE);
                if (model.getError())
                    Utils.showToast(model.getErrorMessage(), EarningDetailActivity.this);
                else
                    showOrder(model.getOrders());
            }
        });
    }

    private void showOrder(Orders order) {
        setField(R.id.orderIdText, R.string.earning_detail_order_id, order.getId());
        setField(R.id.orderReferenceIdText, R.string.earning_detail_order_reference, order.getOrderReferenceId());
        setField(R.id.outletNameText, R.string.earning_detail_outlet_name, order.getOutletName());
        setField(R.id.orderStatusText, R.string.earning_detail_order_status, order.getOrderStatus());
        // The currency is joined to the charge before setField sees it, so this value is never
        // null; a null charge would show as the currency followed by "null".
        setField(R.id.deliveryChargeText, R.string.earning_detail_delivery_charge,
                getAppSettings().getCurrency() + order.getDeliverycharge());
        setField(R.id.firstMileText, R.string.earning_detail_first_mile, order.getFirstMile());
        setField(R.id.lastMileText, R.string.earning_detail_last_mile, order.getLastMile());
        setField(R.id.totalTimeText, R.string.earning_detail_total_time, order.getTotalTime());
        setField(R.id.assignedTimeText, R.string.earning_detail_assigned_time, order.getAssignedTime());
        setField(R.id.outletReachedTimeText, R.string.earning_detail_outlet_reached_time, order.getOutletReachedTime());
        setField(R.id.pickedupTimeText, R.string.earning_detail_pickedup_time, order.getPickedupTime());
        setField(R.id.destinationReachedTimeText, R.string.earning_detail_destination_reached_time, order.getDestinationReachedTime());
        setField(R.id.deliveredTimeText, R.string.earning_detail_delivered_time, order.getDeliveredTime());
        setField(R.id.messageText, R.string.earning_detail_message, order.getMessage());
    }

    /**
     * Writes the label with the value into the line; a missing value leaves the label alone.
     */
    private void setField(int textViewId, int labelId, Object value) {
        TextView textView = findViewById(textViewId);
        // getString(labelId, value) uses the label resource as a format string with the value as
        // its argument; a null value is swapped for an empty string so the formatter does not
        // print "null".
        textView.setText(getString(labelId, value == null ? "" : value));
    }
}
