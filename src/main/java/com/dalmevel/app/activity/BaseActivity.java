package com.dalmevel.app.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmevel.app.helper.LanguagePrefs;

import java.util.Locale;

/**
 * Every screen of the app. Each one is shown in the language that LanguagePrefs holds.
 */
public class BaseActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setLocale();
    super.onCreate(savedInstanceState);
  }

  /**
   * Shows the screen again in the language saved last.
   */
  public final void applyLanguage() {
    setLocale();
    recreate();
  }

  private void setLocale() {
    Locale locale = new Locale(LanguagePrefs.Companion.getLanguage(this));
    Locale.setDefault(locale);
    Resources resources = getResources();
    Configuration config = new Configuration(resources.getConfiguration());
    config.setLocale(locale);
    resources.updateConfiguration(config, resources.getDisplayMetrics());
  }
}
