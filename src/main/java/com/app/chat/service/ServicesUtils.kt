/*
 * Starts, stops and checks the chat socket service and reports whether the app is in the
 * foreground. Start and stop each first look up the service class by name among ActivityManager's
 * running services. A repeated start therefore launches no second copy, and stop skips a service
 * that is not running.
 */
package com.app.chat.service

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.app.foodappdriver.Utilities.service.ServiceClass

class ServicesUtils {

    companion object {
        fun initChatService(context: Context) {
            Log.e("socketInitialization--","initChatService ")
            if (!isMyServiceRunning(ServiceClass::class.java, context)) {
                Log.e("socketInitialization--","isMyServiceRunning ")
                context.startService(Intent(context, ServiceClass::class.java))
            }
        }

        fun stopChatService(context: Context) {
            if (isMyServiceRunning(ServiceClass::class.java, context)) context.stopService(Intent(context, ServiceClass::class.java))
        }

        /**
         * Matches each running service's component class name against the fully qualified name of
         * serviceClass. Integer.MAX_VALUE only removes the cap on how many entries come back, so
         * the loop sees the whole list.
         */
        fun isMyServiceRunning(serviceClass : Class<*>, context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        /**
         * Starts from true, and only a foreground process that lists this package clears it. Any
         * exception, including a null context hitting the !! operator, leaves the answer at true
         * (background).
         */
        fun isAppIsInBackground(context: Context?): Boolean {
            var isInBackground = true
            try {
                val am = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    val runningProcesses = am.runningAppProcesses
                    for (processInfo in runningProcesses) {
                        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            for (activeProcess in processInfo.pkgList) {
                                if (activeProcess == context.packageName) {
                                    isInBackground = false
                                }
                            }
                        }
                    }
                } else {
                    // Older API levels instead compare the package of the most recent task's top
                    // activity.
                    val taskInfo = am.getRunningTasks(1)
                    isInBackground = taskInfo[0].topActivity?.packageName != context.packageName
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return isInBackground

        }

    }
}
