/*
 * Shows the signed-in driver's stored name, mobile number and email, and wires buttons for FAQ
 * pages, language change, earnings and logout. onCreateView inflates the layout, gets the view
 * model and AppSettings, fills the text views and only then attaches listeners, because every view
 * property reads the inflated accountView. The FAQ and logout actions each build an InputForAPI
 * request, hand it to AccountViewModel and observe the result on the view's lifecycle. An error
 * result shows a snackbar; success either opens a web page or clears local login state and returns
 * to sign-in.
 */
package com.app.foodappdriver.View.Fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.chat.socket.EmitSocket
import com.app.foodappdriver.R
import com.app.foodappdriver.Utilities.BaseUtils.Utils
import com.app.foodappdriver.Utilities.Constants.ConstantKeys
import com.app.foodappdriver.Utilities.Constants.UrlHelper
import com.app.foodappdriver.Utilities.Network.InputForAPI
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings
import com.app.foodappdriver.View.Activities.EarningsActivity
import com.app.foodappdriver.View.Activities.MainActivity
import com.app.foodappdriver.View.Activities.SignInActivity
import com.app.foodappdriver.View.Activities.WebViewActivity
import com.app.foodappdriver.changelanguage.ChangeLanguageUtils
import com.app.foodappdriver.viewModel.AccountViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.json.JSONException

class AccountFragment : Fragment() {

    /**
     * Built in onCreateView from the host activity; supplies the profile text and the trip flags
     * that gate logout.
     */
    private lateinit var appSettings: AppSettings
    private lateinit var accountViewModel: AccountViewModel
    private lateinit var accountView: View
    /**
     * These views are looked up from accountView on each use, so they must not be read before
     * onCreateView has inflated it, and they follow the view inflated last.
     */
    private val nameText: TextView get() = accountView.findViewById(R.id.nameText)
    private val mobileNumberText: TextView get() = accountView.findViewById(R.id.mobileNumberText)
    private val emailText: TextView get() = accountView.findViewById(R.id.emailText)
    private val faqLinksButton: LinearLayout get() = accountView.findViewById(R.id.faqLinksButton)
    private val changeLanguageButton: LinearLayout get() = accountView.findViewById(R.id.changeLanguageButton)
    private val logout: CardView get() = accountView.findViewById(R.id.logout)
    private val earningsButton: LinearLayout get() = accountView.findViewById(R.id.earningsButton)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        accountView = inflater.inflate(R.layout.fragment_account, container, false)
        // ViewModelProviders.of(this) scopes the view model to the fragment, so it outlives a
        // recreated view while accountView is replaced on each inflation.
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)

        appSettings = AppSettings(requireActivity())
        // Safe only here, after inflation, since the getter calls findViewById on accountView.
        nameText.text = appSettings.username
        mobileNumberText.text = appSettings.mobileNumber
        emailText.text = appSettings.email
        setListeners()
        return accountView
    }

    private fun setListeners() {
        // A JSONException raised while building the request is printed and the click then does
        // nothing else.
        faqLinksButton.setOnClickListener {
            try {
                getFaqLinks()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        changeLanguageButton.setOnClickListener {
            // Delegates the whole language choice to ChangeLanguageUtils with this fragment's
            // resources and host activity.
            ChangeLanguageUtils.showChangeLanguageDialog(resources, activity,MainActivity())
        }

        logout.setOnClickListener {
            confirmationLogoutPopup()
        }

        earningsButton.setOnClickListener { startActivity(Intent(activity, EarningsActivity::class.java)) }
    }

    private fun confirmationLogoutPopup() {
        MaterialAlertDialogBuilder(requireActivity(), R.style.MaterialAlertDialog)
                .setMessage("Are you sure you want to logout?")
                .setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
                .setPositiveButton(
                        "yes"
                ) { dialog, which ->
                    if (appSettings.onGoingTrip != "true") {
                        // Two separate guards apply: onGoingTrip is compared as the string "true",
                        // tripStatus against 1. For example, onGoingTrip "false" with tripStatus 1
                        // shows the logout_warning toast and makes no call, while onGoingTrip
                        // "true" shows "Complete the order" whatever tripStatus holds.
                        if (appSettings.tripStatus != 1) {
                            logoutApi()
                            dialog.dismiss()
                        } else {
                            dialog.dismiss()
                            Toast.makeText(activity, resources.getString(R.string.logout_warning), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        dialog.dismiss()
                        Toast.makeText(activity, "Complete the order", Toast.LENGTH_SHORT).show()
                    }
                }
                .show()
    }

    /**
     * Unlike the FAQ request, this one carries the authorization header.
     */
    private fun logoutApi() {
        val api = InputForAPI(activity)
        api.url = UrlHelper.LOGOUT_DRIVER
        api.headers = Utils.getAuthorizationHeader(activity)
        // The observer is bound to this fragment's view, so it is dropped with the view.
        accountViewModel.logout(api)
                .observe(viewLifecycleOwner, Observer { gmc ->
                    if (gmc == null)
                        // A null result is not shown to the user; it throws inside the observer
                        // instead.
                        throw NullPointerException()
                    if (gmc.error)
                        // The snackbar is attached to the activity's content root, so it appears
                        // over the whole screen, not just this fragment.
                        Utils.showSnackBar(requireActivity().findViewById(android.R.id.content), gmc.errorMessage)
                    else
                        logoutFromDevice()
                })
    }

    private fun logoutFromDevice() {
        // Local logout happens only after the server reports success: tracking stops first, then
        // the logged-in flag is set to the false string.
        EmitSocket.stopTracking()
        appSettings.setIsLoggedIn(ConstantKeys.FALSE_STRING)
        val intent = Intent(activity, SignInActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the current task, so Back cannot return to the
        // signed-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun getFaqLinks() {
        val api = InputForAPI(activity)
        api.url = UrlHelper.STATIC_PAGES
        // Sent without an authorization header; each click adds another observer on the view's
        // lifecycle.
        accountViewModel.getLinks(api)
                .observe(viewLifecycleOwner, Observer { model ->
                    if (null == model) {
                        throw NullPointerException()
                    }
                    if (model.error) {
                        Utils.showSnackBar(requireActivity().findViewById(android.R.id.content), model.errorMessage)
                    } else {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra(ConstantKeys.HEADING, Utils.getString(activity, R.string.faq_and_address))
                        // The FAQ address comes from the result's faqPages field, and the title
                        // from the faq_and_address string.
                        intent.putExtra(ConstantKeys.URL, model.faqPages)
                        startActivity(intent)
                    }
                })
    }

}
