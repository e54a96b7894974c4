/*
 * Shows a back button and a WebView that loads the URL from the privacy_policy_url string resource
 * with JavaScript turned on. onCreate sets the layout before initViews looks the views up through
 * findCachedView.
 */
package com.dalmevel.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.dalmevel.app.R;
import com.dalmevel.app.ResourceIds;

import java.util.HashMap;

public final class PolicyActivity extends BaseActivity {

   private HashMap viewCache;

  /**
   * The annotation silences the lint warning about enabling JavaScript in a WebView.
   */
  @SuppressLint("SetJavaScriptEnabled")
  private final void initViews() {
    ((ImageButton) this.findCachedView(ResourceIds.policy_btn_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        PolicyActivity.this.onBackPressed();
      }
    });
    WebView webView = (WebView) this.findCachedView(ResourceIds.policy_web_view);
    WebSettings settings = webView.getSettings();
    // Set before loadUrl so the page's scripts run from the first load. WebView keeps JavaScript
    // off by default, as it stays on the about screen.
    settings.setJavaScriptEnabled(true);
    webView.loadUrl(this.getString(R.string.privacy_policy_url));
  }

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
   @SuppressLint("SetJavaScriptEnabled")
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_policy);
      this.initViews();
   }
}
