/*
 * Binds one switch to the protection setting held by StateViewModel. The observed state sets the
 * switch and the on/off text, and a click writes the switch's new position back. The view model
 * comes from RepositoryProvider's factory, so on opening the switch shows whatever state the
 * repository already holds.
 */
package com.dalmevel.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dalmevel.app.R;
import com.dalmevel.app.ResourceIds;
import com.dalmevel.app.helper.RepositoryProvider;
import com.dalmevel.app.viewmodel.StateViewModel;

/**
 * Shows whether protection is on and turns it off or on. A non-empty state means on.
 */
public final class ProtectionActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_protection);
    final StateViewModel viewModel = new ViewModelProvider(this, RepositoryProvider.instance.createStateViewModelFactory(this)).get(StateViewModel.class);
    final Switch protectionSwitch = (Switch) findViewById(ResourceIds.protection_switch);
    viewModel.getState().observe(this, new Observer<String>() {
      @Override
      public void onChanged(String state) {
        // Null and empty both count as off; a fresh database holds "1", so the switch starts
        // checked.
        boolean on = state != null && state.length() > 0;
        protectionSwitch.setChecked(on);
        ((TextView) findViewById(ResourceIds.protection_txt_state)).setText(on ? R.string.protection_on : R.string.protection_off);
      }
    });
    protectionSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A Switch has already toggled when onClick runs, so isChecked is the new position; "1"
        // stores on and the empty string stores off, and the observer then updates the text.
        viewModel.setState(protectionSwitch.isChecked() ? "1" : "");
      }
    });
    ((ImageButton) findViewById(ResourceIds.protection_btn_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Back leaves the screen the same way the system back button does.
        ProtectionActivity.this.onBackPressed();
      }
    });
  }
}
