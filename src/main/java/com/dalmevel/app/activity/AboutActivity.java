/*
 * Shows a screen with a back button and a WebView that loads the URL held in the about_url string
 * resource. onCreate sets the layout before initViews runs, because findCachedView can only find
 * views once setContentView has inflated them.
 */
package com.dalmevel.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.dalmevel.app.R;
import com.dalmevel.app.ResourceIds;

import java.util.HashMap;

public final class AboutActivity extends BaseActivity {

  /**
   * Maps view ids, boxed as Integer keys, to views already found; the map is created on the first
   * lookup.
   */
  private HashMap viewCache;

  private final void initViews() {
    ((ImageButton) findCachedView(ResourceIds.about_btn_back)).setOnClickListener(
      new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               AboutActivity.this.onBackPressed();
            }
         });
    ((WebView) findCachedView(ResourceIds.about_web_view))
            .loadUrl(this.getString(R.string.about_url));
  }

  public View findCachedView(int id) {
      if (this.viewCache == null) {
          viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
          view = this.findViewById(id);
          viewCache.put(id, view);
      }

      return view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_about);
      this.initViews();
   }
}
