/*
 * Feeds a RecyclerView one row per Domain from the list LogActivity passes to setItems. Each bind
 * writes the name, the counts string and a button labelled by the domain's allowed flag. A click
 * flips that flag and hands the domain to the activity's view model through removeDomain.
 */
package com.dalmevel.app.log;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmevel.app.R;
import com.dalmevel.app.ResourceIds;
import com.dalmevel.app.activity.LogActivity;
import com.dalmevel.app.data.Domain;

import java.util.Collections;
import java.util.List;

/**
 * A row per site: its name, its blocked and received counts, and an action that moves it between
 * blocked and allowed.
 */
public final class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {
  private final LogActivity activity;
  /**
   * Starts empty, so getItemCount is 0 until setItems is called.
   */
  private List<Domain> items = Collections.emptyList();

  public LogAdapter(LogActivity activity) {
    this.activity = activity;
  }

  /**
   * Only swaps the list and calls no notify method, so the rows on screen change only once the
   * adapter is told to redraw.
   */
  public final void setItems(List<Domain> items) {
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final Domain domain = items.get(position);
    holder.name.setText(domain.getDomainName());
    // domain_counts takes the blocked count first, then the received count.
    holder.counts.setText(activity.getString(R.string.domain_counts, domain.getBlockCount(), domain.getReceiveCount()));
    // An allowed site offers block and a blocked one offers allow; LogTest expects allow on a
    // stored blocked site.
    holder.action.setText(domain.getAllowedState() ? R.string.block : R.string.allow);
    holder.action.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The flag is flipped on the bound Domain object before it goes to the view model, so
        // removeDomain receives it with its new state; LogTest then finds the site stored as
        // allowed.
        domain.setAllowedState(!domain.getAllowedState());
        activity.getViewModel().removeDomain(domain);
      }
    });
  }

  static final class ViewHolder extends RecyclerView.ViewHolder {
    final TextView name;
    final TextView counts;
    final Button action;

    ViewHolder(View view) {
      super(view);
      name = view.findViewById(ResourceIds.log_item_txt_domain);
      counts = view.findViewById(ResourceIds.log_item_txt_counts);
      action = view.findViewById(ResourceIds.log_item_btn_action);
    }
  }
}
