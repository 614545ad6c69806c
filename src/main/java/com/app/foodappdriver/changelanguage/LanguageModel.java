package com.app.foodappdriver.changelanguage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The languages the app offers, read by Gson from res/raw/language_list.
 */
public class LanguageModel {

    /**
     * The key names must match those in the JSON file exactly.
     */
    @SerializedName("languageLists")
    @Expose
    private List<LanguageLists> languageLists;

    /**
     * Null when the file has no "languageLists" key.
     */
    public List<LanguageLists> getLanguageLists() {
        return languageLists;
    }

    /**
     * One language: its short code (the locale, e.g. "es") and its name as shown in the list.
     */
    public static class LanguageLists {

        /**
         * Gson writes these fields by reflection, so they have no setters.
         */
        @SerializedName("shortCode")
        @Expose
        private String shortCode;
        @SerializedName("displayName")
        @Expose
        private String displayName;

        public String getShortCode() {
            return shortCode;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
