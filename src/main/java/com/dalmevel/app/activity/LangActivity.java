/*
 * Lets the user pick one of seven languages through check boxes that act as a single choice. A
 * click saves that box's language code through LanguagePrefs. updateCheckboxes then re-reads the
 * stored value and checks only the matching box, and finally the inherited applyLanguage runs. The
 * layout must be set before setupListeners, because every view is fetched through findCachedView.
 */
package com.dalmevel.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.dalmevel.app.R;
import com.dalmevel.app.ResourceIds;
import com.dalmevel.app.helper.LanguagePrefs;

import java.util.HashMap;

public final class LangActivity extends BaseActivity {

  private HashMap viewCache;

  /**
   * Static entry point that the click listeners use to reach the private setLanguage.
   */
  public static final void onLanguageSelected(LangActivity activity, String language) {
     activity.setLanguage(language);
  }

  private final void setupListeners() {
    ((ImageButton) this.findCachedView(ResourceIds.lang_btn_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        LangActivity.this.onBackPressed();
      }
    });
    // Checks the stored language's box before any click listener is attached; setChecked does not
    // fire an OnClickListener.
    this.updateCheckboxes();
    ((CheckBox) this.findCachedView(ResourceIds.lang_chk_EN))
            .setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The click has already toggled this box. setLanguage then resets all seven boxes from the
        // stored value, so their final state follows what LanguagePrefs returns, not the toggle.
        LangActivity.onLanguageSelected(LangActivity.this, "en");
      }
    });
    ((CheckBox) this.findCachedView(ResourceIds.lang_chk_DE))
            .setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        LangActivity.onLanguageSelected(LangActivity.this, "de");
      }
    });
    ((CheckBox) this.findCachedView(ResourceIds.lang_chk_ES))
            .setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        LangActivity.onLanguageSelected(LangActivity.this, "es");
      }
    });
    ((CheckBox) this.findCachedView(ResourceIds.lang_chk_FR))
            .setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        LangActivity.onLanguageSelected(LangActivity.this, "fr");
      }
    });
    ((CheckBox) this.findCachedView(ResourceIds.lang_chk_IT))
            .setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        LangActivity.onLanguageSelected(LangActivity.this, "it");
      }
    });
    ((CheckBox) this.findCachedView(ResourceIds.lang_chk_RU))
            .setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        LangActivity.onLanguageSelected(LangActivity.this, "ru");
      }
    });
    ((CheckBox) this.findCachedView(ResourceIds.lang_chk_ZH))
            .setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        LangActivity.onLanguageSelected(LangActivity.this, "zh");
      }
    });
  }

  private final void updateCheckboxes() {
    // A box is checked only when its code equals the stored value exactly. A null value, an
    // unlisted one or one such as "en-US" leaves all seven unchecked.
    String language = LanguagePrefs.Companion.getLanguage(this);
    CheckBox box = (CheckBox)this.findCachedView(ResourceIds.lang_chk_EN);
    box.setChecked("en".equals(language));
    box = (CheckBox)this.findCachedView(ResourceIds.lang_chk_DE);
    box.setChecked("de".equals(language));
    box = (CheckBox)this.findCachedView(ResourceIds.lang_chk_ES);
    box.setChecked("es".equals(language));
    box = (CheckBox)this.findCachedView(ResourceIds.lang_chk_FR);
    box.setChecked("fr".equals(language));
    box = (CheckBox)this.findCachedView(ResourceIds.lang_chk_IT);
    box.setChecked("it".equals(language));
    box = (CheckBox)this.findCachedView(ResourceIds.lang_chk_RU);
    box.setChecked("ru".equals(language));
    box = (CheckBox)this.findCachedView(ResourceIds.lang_chk_ZH);
    box.setChecked("zh".equals(language));
  }

  /**
   * The preference is written first so that updateCheckboxes reads the new code; applyLanguage,
   * inherited from BaseActivity, runs last.
   */
  private final void setLanguage(String language) {
    LanguagePrefs.Companion.setLanguage(this, language);
    this.updateCheckboxes();
    this.applyLanguage();
  }

  /**
   * Caches views by id in a HashMap created on first use, so later calls skip findViewById. A null
   * result is stored too, but get then returns null, so that id is searched again on each call.
   */
  public View findCachedView(int id) {
      if (this.viewCache == null) {
          this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
          view = this.findViewById(id);
          this.viewCache.put(id, view);
      }

      return view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_lang);
      this.setupListeners();
   }
}
