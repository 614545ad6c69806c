/*
 * Hosts the driver's main screen, where a bottom navigation bar switches between three fragments
 * in one container. It hides the current fragment and shows the chosen one, so each fragment keeps
 * its state instead of being replaced. The ride fragment is added when the activity is first
 * created, and the order and account fragments only when first selected, each under a tag so a
 * recreated activity can find them again. On every resume, the saved trip status decides whether
 * the socket service is started or stopped.
 */
package com.app.foodappdriver.View.Activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.app.chat.service.ServicesUtils
import com.app.chat.socket.SocketParams
import com.app.foodappdriver.R
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings
import com.app.foodappdriver.Utilities.service.ServiceClass
import com.app.foodappdriver.View.Fragment.AccountFragment
import com.app.foodappdriver.View.Fragment.OrderFragment
import com.app.foodappdriver.View.Fragment.RideFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : BaseActivity() {

    /**
     * Lazy so it resolves only on first use in onCreate, after fm is set; it reuses the tagged
     * fragment the manager restored, or else makes a new one.
     */
    private val riderFragment: Fragment by lazy {
        fm.findFragmentByTag("riderFragment") ?: RideFragment()
    }
    val fm: FragmentManager = supportFragmentManager
    lateinit var active: Fragment
    /**
     * Stays uninitialized until the tab is first chosen or a restored fragment with its tag is
     * found; the listener checks isInitialized to tell these cases apart.
     */
    lateinit var orderFragment : Fragment
    lateinit var accountFragment : Fragment
    companion object {
        private val TAG = MainActivity::class.java.simpleName
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val mBottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigation)
        mBottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // load the ride fragment by default; a recreated activity has its fragments back already, so it
        // takes those, and the one left shown as the active one
        if (savedInstanceState == null)
            fm.beginTransaction().add(R.id.nav_host_fragment, riderFragment, "riderFragment").commit()
        // Restored order and account fragments are picked up here so the listener shows them
        // rather than adding a second copy under the same tag.
        fm.findFragmentByTag("orderFragment")?.let { orderFragment = it }
        fm.findFragmentByTag("accountFragment")?.let { accountFragment = it }
        active = fm.fragments.firstOrNull { it.id == R.id.nav_host_fragment && !it.isHidden } ?: riderFragment
    }

    /**
     * Returns true for the three known items so the bar marks them selected; any other id falls
     * through to false and the selection is refused.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.rideFragment -> {
                fm.beginTransaction().hide(active).show(riderFragment).commit()
                active = riderFragment
                return@OnNavigationItemSelectedListener true
            }
            R.id.orderFragment -> {
                if (::orderFragment.isInitialized) {
                    fm.beginTransaction().hide(active).show(orderFragment).commit()
                    active = orderFragment
                }
                else{
                    orderFragment = OrderFragment()
                    fm.beginTransaction().add(R.id.nav_host_fragment, orderFragment,"orderFragment").hide(active).commit()
                    active = orderFragment
                }

                return@OnNavigationItemSelectedListener true
            }
            R.id.accountFragment -> {
                if (::accountFragment.isInitialized) {
                    fm.beginTransaction().hide(active).show(accountFragment).commit()
                    active = accountFragment
                }
                else{
                    accountFragment = AccountFragment()
                    fm.beginTransaction().add(R.id.nav_host_fragment, accountFragment,"accountFragment").hide(active).commit()
                    active = accountFragment
                }

                return@OnNavigationItemSelectedListener true
            }

        }
        false
    }
    override fun onResume() {
        super.onResume()
        // A trip status of 1 keeps the socket service running; any other value stops it.
        if (appSettings.tripStatus == 1) {
            connectSocketOnline()
            setContinue(true)
            getlocation()
        } else {
            setContinue(false)
            getlocation()
            disconnectSocket()
        }
    }



    /**
     * With no socket instance, a running service is stopped and then started again; with a socket
     * instance, the service is only started if it is not already running. In both cases the
     * provider id is set before any start.
     */
    fun connectSocketOnline() {
        SocketParams.providerId = AppSettings(this@MainActivity).userid

        if (ServiceClass.socketInstance == null) {

            if (ServicesUtils.isMyServiceRunning(ServiceClass::class.java, this)) {
                stopService(Intent(this, ServiceClass::class.java))
            }
            startService(Intent(this, ServiceClass::class.java))
        } else {
            if (!ServicesUtils.isMyServiceRunning(ServiceClass::class.java, this)) {
                startService(Intent(this, ServiceClass::class.java))

            }
        }
    }

    /**
     * Stops the service whenever it is running, whether or not a socket instance exists; the error
     * is logged only when a socket exists but the service is not running.
     */
    fun disconnectSocket() {
        SocketParams.providerId = AppSettings(this@MainActivity).userid

        if (ServiceClass.socketInstance == null) {

            if (ServicesUtils.isMyServiceRunning(ServiceClass::class.java, this)) {
                stopService(Intent(this, ServiceClass::class.java))
            }
        }
        else{
            if (ServicesUtils.isMyServiceRunning(ServiceClass::class.java, this)) {
                stopService(Intent(this, ServiceClass::class.java))
            } else {
                Log.e(TAG, "disconnectSocket: service not running")
            }
        }



    }
}
