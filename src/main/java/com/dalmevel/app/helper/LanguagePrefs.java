/*
 * Stores a language code in a preferences file named after the app_name string and caches the
 * SharedPreferences object in a static field. getLanguage and setLanguage both call
 * ensurePreferences first, so the cache is filled from the application context before any read or
 * write.
 */
package com.dalmevel.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalmevel.app.R;

public final class LanguagePrefs {
    private static SharedPreferences preferences;
    public static final Companion Companion = new Companion();

    public static final SharedPreferences getStoredPreferences() {
        return preferences;
    }

    public static final void setStoredPreferences(SharedPreferences prefs) {
        preferences = prefs;
    }

    public static final class Companion {
        private Companion() {
        }

        private final void ensurePreferences(Context context) {
            // If preferences is null, use application context to obtain them
            if (getPreferences() == null) {
                // The application context keeps the cached preferences from holding an activity;
                // MODE_PRIVATE limits the file to this app.
                savePreferences(context.getApplicationContext().getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE));
            }
        }

        public final String getLanguage(Context context) {
            ensurePreferences(context);
            SharedPreferences prefs = getPreferences();
            String language = "en";
            if (prefs != null) {
                // Falls back to "en" when nothing is stored under "lang".
                String stored = prefs.getString("lang", "en");
                if (stored != null) {
                    language = stored;
                }
            }
            return language;
        }

        public final void setLanguage(Context context, String lang) {
            ensurePreferences(context);
            SharedPreferences prefs = getPreferences();
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a following getLanguage already sees the new code.
            prefs.edit()
                    .putString("lang", lang)
                    .apply();
        }

        public final SharedPreferences getPreferences() {
            return LanguagePrefs.getStoredPreferences();
        }

        public final void savePreferences(SharedPreferences prefs) {
            LanguagePrefs.setStoredPreferences(prefs);
        }
    }
}
