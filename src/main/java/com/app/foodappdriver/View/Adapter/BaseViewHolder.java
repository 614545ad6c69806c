/*
 * A base holder records the adapter position it was last bound to. onBind stores that position,
 * then calls the subclass's clear hook.
 */
package com.app.foodappdriver.View.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(int position) {
        // The position is saved before clear runs, so clear already sees the new value through
        // getCurrentPosition.
        mCurrentPosition = position;
        clear();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    protected abstract void clear();
}
