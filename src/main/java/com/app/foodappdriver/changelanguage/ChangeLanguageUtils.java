package com.app.foodappdriver.changelanguage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Helpers for loading the language list and for applying and reloading the app language.
 */
public class ChangeLanguageUtils {
    public static AppSettings appSettings;

    /**
     * convert json data to string provided the raw resource of the json
     *
     * @param context context
     * @param raw     raw resource id
     * @return data
     * @throws Exception exception
     */
    public static String convertJsonFiletoString(Context context, int raw) throws Exception {
        InputStream inputStream = context.getResources().openRawResource(raw);
        int size;
        // available() is taken as the whole resource length. read is called once, and whatever it
        // fills is decoded as UTF-8.
        size = inputStream.available();
        byte[] buffer = new byte[size];
        inputStream.read(buffer);
        inputStream.close();
        String data = new String(buffer, StandardCharsets.UTF_8);
        return data;

    }

    /**
     * change dialog, provide resource to set the result, provide context for context, provide activity to reload the activity
     *
     * @param resource resource
     * @param context  context
     * @param activity activity
     */
    public static void showChangeLanguageDialog(Resources resource, Context context, Activity activity) {
        ChangeLanguageDialog changeLanguageDialog = new ChangeLanguageDialog(context);
        changeLanguageDialog.setDialogChanged(new DialogChanged() {
            @Override
            public void onLanguageChanged() {
                //it set the preferable application language and reload the activity
                setPhoneLanguage(resource, context);//set phone language
                reloadApp(context, activity);//reload app
            }
        });
        changeLanguageDialog.show();
    }

    /**
     * provide resource, we will get configuration from it
     * provide context, we will get the selected language from it
     *
     * @param resource resource
     * @param context  context
     */
    public static void setPhoneLanguage(Resources resource, Context context) {
        appSettings = new AppSettings(context);
        Configuration conf = resource.getConfiguration();
        Locale locale = null;
        // An empty saved value falls back to English.
        if (appSettings.getSelectedLanguage(context).length() > 0) {
            locale = new Locale(appSettings.getSelectedLanguage(context).toLowerCase());
        } else {
            locale = new Locale("en");
        }
        Locale.setDefault(locale);
        conf.setLocale(locale);
        // The context returned here is not used. The change only takes effect through
        // updateConfiguration below.
        context.createConfigurationContext(conf);
        DisplayMetrics dm = resource.getDisplayMetrics();
        // LocaleList exists from API 24 (N). Older versions only have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocales(new LocaleList(locale));
        } else {
            conf.locale = locale;
        }
        resource.updateConfiguration(conf, dm);
    }

    /**
     * provide context, it will get the instance to start the current activity
     * provide activity, it will get the instance to reload the activity
     *
     * @param context  context
     * @param activity activity
     */
    static void reloadApp(Context context, Activity activity) {
        // Restarts the activity's own class. NEW_TASK together with CLEAR_TASK drops the existing
        // task, so no screen with the old locale stays on the back stack.
        Intent intent = new Intent(context, activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
