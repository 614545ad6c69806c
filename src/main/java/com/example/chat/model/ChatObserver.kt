/*
 * Keeps one boolean chat state in a lazily created shared instance and tells a single registered
 * listener each time the state changes. setListener must be called first, because changeState
 * ignores the new value while no listener is set.
 */
package com.example.chat.model

class ChatObserver {
    private var mState = false
    private var mListener: OnCustomStateListener? = null
    /**
     * Only one listener is kept, so setting another replaces the previous one.
     */
    fun setListener(listener: OnCustomStateListener) {
        mListener = listener
    }

    fun changeState(state: Boolean) {
        if (mListener != null) {
            mState = state
            notifyStateChange()
        }
    }

    fun getState(): Boolean {
        return mState
    }

    private fun notifyStateChange() {
        mListener!!.stateChanged()
    }

    interface OnCustomStateListener {
        fun stateChanged()
    }

    companion object {
        private var mInstance: ChatObserver? = null
        val instance: ChatObserver?
            get() {
                if (mInstance == null) {
                    mInstance = ChatObserver()
                }
                return mInstance
            }
    }
}
