/*
 * Callback contract for receiving a chat message as a GeneralModelClass.
 */
package com.app.foodappdriver.Utilities

import com.app.foodappdriver.Model.GeneralModelClass

interface ChatListener{
    fun onReceiveMessageListener(response : GeneralModelClass)
}
