/*
 * Holds fixed string keys shared across the app. ServiceClass registers REMOVE_ORDER and
 * RECEIVE_BROADCAST_MESSAGE as socket event names.
 */
package com.app.foodappdriver.Utilities

class Constant{
    companion object {
        const val IMAGE:String="image"
        const val VIDEO:String="video"
        const val TEXT:String="text"
        const val DOCUMENT:String="document"
        const val TRACKING:String="tracking"
        /**
         * The value is camel-cased and differs from the constant name; keep it exactly as the
         * socket server sends it.
         */
        const val REMOVE_ORDER:String="removeOrder"
        const val UPDATE_LOCATION:String="updateLocation"
        const val RECEIVE_BROADCAST_MESSAGE:String="receiveMessageBroadcast"
        const val UPDATE_UNREAD_COUNT:String="updateUnreadCount"
        const val LATITUDE:String="latitude"
        const val LONGITUDE:String="longitude"
        /**
         * ONLINE carries the value "providerOnline", so searches for the wire string will not
         * match the constant name.
         */
        const val ONLINE:String="providerOnline"
        const val ORDER_ID:String="orderId"
        const val STAFF_ID:String="staffId"
        const val USER_ID:String="userId"
        const val ID:String="id"
        const val ORDERSTATUS:String="orderStatus"
    }
}
