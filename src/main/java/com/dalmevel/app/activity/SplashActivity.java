package com.dalmevel.app.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher screen and the target of the status notification: it opens the main screen.
 */
public final class SplashActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }
}
