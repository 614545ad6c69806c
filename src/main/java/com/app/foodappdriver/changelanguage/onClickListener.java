package com.app.foodappdriver.changelanguage;

/**
 * Reports the index of the tapped language row.
 */
public interface onClickListener {
    /**
     * called when an item of the language list is clicked
     * @param position position
     */
    void onClicked(int position);
}
