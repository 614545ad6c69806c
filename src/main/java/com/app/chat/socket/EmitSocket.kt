/*
 * Sends the driver's socket events (online, status, location and unread count) through
 * ServiceClass.socketInstance, building each payload from SocketParams at call time. Every emit
 * uses a null-safe call, so nothing is sent while no socket instance exists. Acknowledgements are
 * logged, and the unread-count acknowledgement also notifies the chat observer. A foreground check
 * flips two flags so that the online event goes out once per return to the foreground.
 */
package com.app.chat.socket

import android.content.Context
import android.util.Log

import com.app.chat.service.ServicesUtils
import com.app.foodappdriver.Utilities.service.ServiceClass
import com.example.chat.model.ChatObserver

import io.socket.client.Ack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

object EmitSocket {
    /**
     * Must be set before statusCheck runs, because the !! there throws if it is still null.
     */
    var contextEmitSocket: Context? = null
    private var schedule: Job? = null
    private var updatedOn = false
    private var updatedOff = false
    /**
     * Example: a foreground run with updatedOn false emits online and sets updatedOn. Later
     * foreground runs then do nothing until a background run resets the flag. Going to the
     * background only logs and flips the flags; it sends nothing.
     */
    private val statusCheck: Runnable = object : Runnable {
        override fun run() {
            if (ServicesUtils.isAppIsInBackground(contextEmitSocket!!)) {
                if (!updatedOff) {
                    Log.e("sendoffline", "sendoffline ")
                    updatedOff = true
                    updatedOn = false
                }
            } else if (!updatedOn) {
                Log.e("sendOnline", "sendOnline ")
                emitOnline()
                updatedOff = false
                updatedOn = true
            }
        }
    }

    fun emitOnline() {
        println("SocketLog OnlineJson ==> ${SocketParams.onlineJson()}")
        Log.e("SocketLog--", "OnlineJson ==> ${SocketParams.onlineJson()}")
        ServiceClass.socketInstance?.emit("providerOnline", SocketParams.onlineJson(), Ack { args ->
            println("SocketLog ONLINE ack ==> ${args[0] as JSONObject}")
            Log.e("SocketLog--", "ONLINE ack ==> ${args[0] as JSONObject}")
        })
    }

    fun stopTracking(){
        schedule?.cancel()
    }
    fun emitStatusTracking() {
        ServiceClass.socketInstance?.emit("tracking", SocketParams.sendStatusJson(), Ack { args ->
            println("SocketLog emitTracking ack ==> ${args[0] as JSONObject}")
        })
    }
    fun emitTracking() {
        ServiceClass.socketInstance?.emit("updateLocation", SocketParams.sendTrackingJson(), Ack { args ->
            println("SocketLog emitTracking ack ==> ${args[0] as JSONObject}")

        })
        println("SocketLog sendTrackingJson ==> ${SocketParams.sendTrackingJson()}")

        // This job only waits: 5000 delays of 5000 ms each. stopTracking cancels the job stored
        // here; a second call cancels the earlier job before replacing it.
        schedule?.cancel()
        schedule = CoroutineScope(Dispatchers.IO).launch {
            for (i in 0 until 5000) {
                delay(5000)
            }
        }
    }

    /**
     * The observer is told only from the acknowledgement, after the server replies, not at the
     * moment the event is sent.
     */
    fun updateUnreadCount() {
        println("SocketLog updateUnreadCount ==> ${SocketParams.updateUnreadCountJSON()}")
        ServiceClass.socketInstance?.emit("updateUnreadCount", SocketParams.updateUnreadCountJSON(), Ack { args ->
            println("SocketLog updateUnreadCount ack ==> ${args[0] as JSONObject}")
            ChatObserver.instance?.changeState(true)
        })
    }
}
