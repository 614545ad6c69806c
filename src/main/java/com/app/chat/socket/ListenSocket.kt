/*
 * Holds one chat listener and two socket event handlers. Both handlers parse the first argument
 * into GeneralModelClass with Gson and pass the result to that listener. Registering replaces any
 * earlier listener, and with none set, messages are parsed and then dropped.
 */
package com.app.chat.socket

import com.app.foodappdriver.Model.GeneralModelClass
import com.app.foodappdriver.Utilities.ChatListener
import com.google.gson.Gson

import io.socket.emitter.Emitter

import org.json.JSONObject

object ListenSocket {
    var chatListener: ChatListener? = null
    val gSon: Gson = Gson()

    fun onReceiveMsgCallBack(listener: ChatListener) {
        chatListener = listener
    }

    /**
     * Same handling as receiveMessageBroadcast, so either event reaches onReceiveMessageListener.
     */
    internal var onReceive = Emitter.Listener { args ->
        println("SocketLog onReceive response ==> ${args[0] as JSONObject}")
        val msgResponse = gSon.fromJson((args[0] as JSONObject).toString(), GeneralModelClass::class.java)
        chatListener?.onReceiveMessageListener(msgResponse)
    }

    internal var receiveMessageBroadcast = Emitter.Listener { args ->
        println("SocketLog receiveMessageBroadcast response ==> ${args[0] as JSONObject}")
        val msgResponse = gSon.fromJson((args[0] as JSONObject).toString(), GeneralModelClass::class.java)
        chatListener?.onReceiveMessageListener(msgResponse)
    }
}
