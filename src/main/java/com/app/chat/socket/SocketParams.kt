/*
 * Keeps the socket session's values as shared mutable fields and builds a new JSONObject from them
 * on each call. Callers must therefore assign the fields before building a payload. All fields
 * start as empty strings or false.
 */
package com.app.chat.socket

import org.json.JSONObject

object SocketParams {
    var token = ""
    var providerId = ""
    /**
     * Coordinates are strings, so payloads carry them as JSON strings, e.g. "12.5" rather than
     * 12.5.
     */
    var latitude = ""
    var longitude = ""
    var trackingOrderId = ""
    var orderUserId = ""
    var inOrder = false
    var status = ""
    var toChatRoomId = ""

    fun tokenJson(): JSONObject? {
        val tokenJson = JSONObject()
        tokenJson.put("id", token)
        return tokenJson
    }

    fun onlineJson(): JSONObject? {
        val tokenJson = JSONObject()
        tokenJson.put("id", providerId)
        return tokenJson
    }

    fun sendTrackingJson(): JSONObject? {
        val trackingJson = JSONObject()
        trackingJson.put("latitude", latitude)
        trackingJson.put("longitude", longitude)
        trackingJson.put("staffId", providerId)
        return trackingJson
    }

    fun sendStatusJson():JSONObject{
        val statusJson = JSONObject()
        statusJson.put("orderId", trackingOrderId)
        statusJson.put("userId", orderUserId)
        statusJson.put("latitude", latitude)
        statusJson.put("longitude", longitude)
        statusJson.put("orderStatus", status)
        return statusJson
    }

    /**
     * Same body as tokenJson: the token under "id".
     */
    fun updateUnreadCountJSON(): JSONObject? {
        val updateUnreadCountJSON = JSONObject()
        updateUnreadCountJSON.put("id", token)
        return updateUnreadCountJSON
    }


}
