package com.app.foodappdriver.changelanguage;

/**
 * Callback fired after the user confirms a new language in the dialog.
 */
public interface DialogChanged {
    /**
     * it is the interface to pass to changelanguagedialog
     */
    void onLanguageChanged();

}
