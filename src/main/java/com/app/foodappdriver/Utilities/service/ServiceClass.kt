package com.app.foodappdriver.Utilities.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import com.app.chat.socket.EmitSocket
import com.app.chat.socket.ListenSocket
import com.app.foodappdriver.Utilities.Constant
import com.app.foodappdriver.Utilities.Constants.UrlHelper

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

class ServiceClass : Service() {

    var isConnect:Boolean=false

    /**
     * Removes the socket listeners and disconnects the socket before stopping so a later start does
     * not register them twice.
     */
    override fun stopService(name: Intent?): Boolean {
        if(socket!=null){
            socketDisConnection()
        }
        Log.e("stopService--", "service stoppec")
        return super.stopService(name)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        socketInitialization()
        // Not sticky: if the system kills the service it is not restarted, so the socket stays
        // down until the service is started again.
        return START_NOT_STICKY
    }

    suspend fun foundError() {
    }

    private fun socketInitialization() {
        // The socket lives in the companion object and outlives a single service instance, so old
        // listeners are removed and the old socket disconnected before a new socket replaces it.
        if(socket!=null){
            socketDisConnection()
        }

        Log.e("socketInitialization--", "socketInitialization ")
        val options = IO.Options()
        // forceNew gives a fresh connection instead of reusing a cached manager for the same URL.
        options.forceNew = true
        options.reconnection = true
        socket=IO.socket(UrlHelper.SocketURL,options)
        socket?.connect()
        // Listeners are attached after connect() is called.
        socketConnection()
    }

    private fun socketConnection() {
        socket?.on(Socket.EVENT_CONNECT, onConnect)
        socket?.on(Socket.EVENT_DISCONNECT, onDisconnect)
        socket?.on(Socket.EVENT_CONNECT_ERROR, onConnectError)
        // A timeout is handled the same way as a connect error and clears isConnect.
        socket?.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError)

        socket?.on(Constant.REMOVE_ORDER, ListenSocket.onReceive)
        socket?.on(Constant.RECEIVE_BROADCAST_MESSAGE, ListenSocket.receiveMessageBroadcast)
    }

    /**
     * Removes listeners and disconnects the socket, which stays in the companion object; clears
     * isConnect so the next connect announces the driver again.
     */
    private fun socketDisConnection() {
        socket?.off(Socket.EVENT_CONNECT, onConnect)
        socket?.off(Socket.EVENT_DISCONNECT, onDisconnect)
        socket?.off(Socket.EVENT_CONNECT_ERROR, onConnectError)
        socket?.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError)

        socket?.off(Constant.REMOVE_ORDER, ListenSocket.onReceive)
        socket?.off(Constant.RECEIVE_BROADCAST_MESSAGE, ListenSocket.receiveMessageBroadcast)
        socket?.disconnect()
        isConnect=false
    }

    val onConnectError = Emitter.Listener {
        println("SocketLog onConnectError ")
        // Clearing the flag lets the next successful connect announce the driver again.
        isConnect=false
    }

    var onConnect = Emitter.Listener {
        println("SocketLog connection ")
        Log.e("SocketLog","connection")
        // announce the driver only once per connection
        if(!isConnect){
            EmitSocket.emitOnline()
            EmitSocket.emitTracking()
            isConnect=true
            isSocketUrlConnectable=true
        }
    }

    var onDisconnect = Emitter.Listener {
        println("SocketLog disconnection ")
        Log.e("SocketLog","disconnection")
        isConnect=false
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        socketDisConnection()
        super.onDestroy()
        stopSelf()
    }

    companion object {
        private var socket: Socket? = null

        /**
         * Shared, read-only access to the current socket; null until the service has started.
         */
        val socketInstance: Socket?
            get() = socket
        var isSocketUrlConnectable: Boolean = false
    }


}
