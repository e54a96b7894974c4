/*
 * Inflates the menu layout, wires three buttons to start other screens, and ties the e-mail field
 * to SettingsViewModel in both directions. The stored address comes in through an observer bound
 * to the view's lifecycle. The save button sends the field's text back only after EmailHelper
 * accepts it. The tests find the shown menu by the tag main_menu.
 */
package com.dalmevel.app.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dalmevel.app.R;
import com.dalmevel.app.ResourceIds;
import com.dalmevel.app.activity.AboutActivity;
import com.dalmevel.app.activity.LangActivity;
import com.dalmevel.app.activity.PolicyActivity;
import com.dalmevel.app.helper.EmailHelper;
import com.dalmevel.app.helper.RepositoryProvider;
import com.dalmevel.app.viewmodel.SettingsViewModel;

/**
 * The main menu: language, privacy policy and about, and the user's e-mail address.
 */
public final class MainMenuFragment extends DialogFragment {

  public static MainMenuFragment newInstance() {
    return new MainMenuFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_main_menu, container, false);
    // openOnClick gives the language, policy and about buttons one listener each, and each
    // listener starts its own activity.
    openOnClick(view, ResourceIds.menu_btn_language, LangActivity.class);
    openOnClick(view, ResourceIds.menu_btn_policy, PolicyActivity.class);
    openOnClick(view, ResourceIds.menu_btn_about, AboutActivity.class);

    // The view model is scoped to this fragment, so a new menu instance gets a new one that reads
    // the address again; the tests see a saved address shown after the menu is reopened.
    final SettingsViewModel viewModel = new ViewModelProvider(this, RepositoryProvider.instance.createSettingsViewModelFactory(requireContext())).get(SettingsViewModel.class);
    final EditText email = view.findViewById(ResourceIds.menu_txt_email);
    // Bound to the view's lifecycle, so updates stop once the view is destroyed and a dismissed
    // menu's field is not written.
    viewModel.getEmailAddress().observe(getViewLifecycleOwner(), new Observer<String>() {
      @Override
      public void onChanged(String address) {
        email.setText(address);
      }
    });
    view.findViewById(ResourceIds.menu_btn_save_email).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View button) {
        String address = email.getText().toString();
        // An invalid address is refused and nothing is stored.
        if (EmailHelper.Companion.isValidEmail(address)) {
          // The tests see a save store the address and also set email_confirmed to "1".
          viewModel.saveEmail(address);
        } else {
          // The error shows on the field itself, and the tests see both e-mail settings stay
          // empty.
          email.setError(getString(R.string.invalid_email));
        }
      }
    });
    return view;
  }

  private void openOnClick(View view, int id, final Class<?> screen) {
    view.findViewById(id).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View button) {
        // requireContext is read at click time, while the fragment is attached; the target class
        // is captured when the listener is made.
        startActivity(new Intent(requireContext(), screen));
      }
    });
  }
}
