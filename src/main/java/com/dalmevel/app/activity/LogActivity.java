/*
 * Shows the blocked and allowed domain lists from DomainViewModel in two tabs, with a search box
 * and paging of five entries at a time. LiveData observers copy each list into the activity and
 * call updateView. Each tab click, search edit and show-more click also runs updateView.
 * updateView filters the current tab's list by the search text, caps it at the current page, hands
 * that slice to LogAdapter and toggles the empty notice. Each tab keeps its own page counter, and
 * the listener classes reach these fields through static accessors.
 */
package com.dalmevel.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmevel.app.R;
import com.dalmevel.app.ResourceIds;
import com.dalmevel.app.data.Domain;
import com.dalmevel.app.helper.RepositoryProvider;
import com.dalmevel.app.log.LogAdapter;
import com.dalmevel.app.viewmodel.DomainViewModel;
import com.dalmevel.app.viewmodel.DomainViewModelFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class LogActivity extends BaseActivity {

  /**
   * Builds the DomainViewModel on the first getValue, through a ViewModelProvider over this
   * activity's ViewModelStore and the factory from RepositoryProvider. Later calls return the same
   * instance.
   */
  private final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DomainViewModel.class), new ViewModelStoreProvider(this), new Function0<DomainViewModelFactory>() {
    @Override
    public final DomainViewModelFactory invoke() {
      return RepositoryProvider.instance.createDomainViewModelFactory(LogActivity.this);
    }
  });

   /**
    * true selects the blocked tab, which is the one the screen opens on.
    */
   private boolean showingBlocked = true;

   /**
    * Page counters start at 1 and only grow, by one per show-more click on their own tab. Tab
    * switches and search edits leave them as they are.
    */
   private int blockedPage = 1;

   private int allowedPage = 1;

   /**
    * Latest lists from the view model; each stays empty until its observer first delivers a list.
    */
   private List<Domain> blockedItems = Collections.emptyList();

   private List<Domain> allowedItems = Collections.emptyList();

   /**
    * Search matches for each list; updateView rebuilds only the one for the tab on display.
    */
   private List<Domain> filteredBlocked = Collections.emptyList();
   private List<Domain> filteredAllowed = Collections.emptyList();
   private LogAdapter adapter;

   private HashMap viewCache;

  /**
   * The static accessors below give the anonymous listener classes plain reads and writes of the
   * private state, and refresh just runs updateView.
   */
  public static final int getAllowedPage(LogActivity activity) {
     return activity.allowedPage;
  }

  public static final int getBlockedPage(LogActivity activity) {
     return activity.blockedPage;
  }

  public static final boolean isShowingBlocked(LogActivity activity) {
     return activity.showingBlocked;
  }

  public static final void setAllowedItems(LogActivity activity, List list) {
     activity.allowedItems = list;
  }

  public static final void setAllowedPage(LogActivity activity, int page) {
     activity.allowedPage = page;
  }

  public static final void setBlockedItems(LogActivity activity, List list) {
     activity.blockedItems = list;
  }

  public static final void setBlockedPage(LogActivity activity, int page) {
     activity.blockedPage = page;
  }

  public static final void setShowingBlocked(LogActivity activity, boolean showing) {
     activity.showingBlocked = showing;
  }

  public static final void refresh(LogActivity activity) {
    activity.updateView();
  }

  /**
   * observeData runs first yet never meets a missing adapter. LiveData delivers values only once
   * the owner is at least started, which is after onCreate has run setupRecyclerView.
   */
  private final void init() {
    observeData();
    setupRecyclerView();
    setupListeners();
  }

  private final void setupListeners() {
    ((ImageButton) findCachedView(ResourceIds.log_btn_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        LogActivity.this.onBackPressed();
      }
    });
    ((ConstraintLayout) findCachedView(ResourceIds.log_tab_blocked)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Switching tab re-runs the filter for the chosen list but keeps its page counter.
        LogActivity.setShowingBlocked(LogActivity.this, true);
        LogActivity.refresh(LogActivity.this);
      }
    });
    ((ConstraintLayout) findCachedView(ResourceIds.log_tab_allowed)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        LogActivity.setShowingBlocked(LogActivity.this, false);
        LogActivity.refresh(LogActivity.this);
      }
    });
    ((ImageButton) findCachedView(ResourceIds.log_btn_clear)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Clearing the text fires the text watcher, which hides this button and refreshes the
        // list.
        EditText search = (EditText) findCachedView(ResourceIds.log_txt_search);
        search.getText().clear();
      }
    });
    ((EditText) findCachedView(ResourceIds.log_txt_search)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public final void onFocusChange(View view, boolean hasFocus) {
        // Focus swaps the container's background and the search icon between the active and normal
        // drawables.
        if (hasFocus) {
          ((ConstraintLayout)findCachedView(ResourceIds.log_search_container)).setBackgroundResource(R.color.white);
          ((ImageView)findCachedView(ResourceIds.log_img_search)).setImageResource(R.drawable.icon_search_active);
          ((ConstraintLayout)findCachedView(ResourceIds.log_search_container)).setBackgroundResource(R.drawable.bg_log_search_active);
        } else {
          ((ConstraintLayout)findCachedView(ResourceIds.log_search_container)).setBackgroundResource(R.color.bg_gradient_color_b);
          ((ImageView)findCachedView(ResourceIds.log_img_search)).setImageResource(R.drawable.icon_search);
          ((ConstraintLayout)findCachedView(ResourceIds.log_search_container)).setBackgroundResource(R.drawable.bg_log_search_normal);
        }

      }
    });
    ((EditText) findCachedView(ResourceIds.log_txt_search)).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        ImageButton clearButton;
        // Invisible keeps the button's space in the layout.
        int visibility = View.VISIBLE;
        // The clear button shows only while the box holds text. Emptying the box also refreshes,
        // so the full list returns.
        if (text.length() > 0) {
            clearButton = (ImageButton)LogActivity.this.findCachedView(ResourceIds.log_btn_clear);
        } else {
            clearButton = (ImageButton)LogActivity.this.findCachedView(ResourceIds.log_btn_clear);
            visibility = View.INVISIBLE;
        }

        clearButton.setVisibility(visibility);
        // Every change re-filters the current tab right away, on the UI thread.
        LogActivity.refresh(LogActivity.this);
      }
    });
    ((Button) this.findCachedView(ResourceIds.log_btn_show_more)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Only the visible tab's page grows; the other tab's counter stays as it was.
        if (LogActivity.isShowingBlocked(LogActivity.this)) {
          LogActivity activity = LogActivity.this;
          LogActivity.setBlockedPage(activity, LogActivity.getBlockedPage(activity) + 1);
        } else {
          LogActivity activity = LogActivity.this;
          LogActivity.setAllowedPage(activity, LogActivity.getAllowedPage(activity) + 1);
        }

        LogActivity.refresh(LogActivity.this);
      }
    });
  }
  
   private final void setupRecyclerView() {
     // LogAdapter is built with this activity; updateView fills it later through setItems.
     adapter = new LogAdapter(this);
     RecyclerView recyclerView = (RecyclerView)findCachedView(ResourceIds.log_recycler_view);
     // false keeps the items in normal order.
     recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
     recyclerView.setAdapter(adapter);
   }
  
   private final void observeData() {
       // Each delivered list replaces blockedItems as a whole and triggers a full redraw, so an
       // update to either list also rewrites both badges.
       getViewModel().getBlockedDomains().observe(this, new Observer() {
      public final void onBlockedItems(List data) {
            LogActivity.setBlockedItems(LogActivity.this, data);
            LogActivity.refresh(LogActivity.this);
         }

        @Override
        public void onChanged(Object data) {
            onBlockedItems((List) data);
        }
      });
      getViewModel().getAllowedDomains().observe(this, new Observer() {
      public final void onAllowedItems(List data) {
      LogActivity.setAllowedItems(LogActivity.this, data);
      LogActivity.refresh(LogActivity.this);
   }

   @Override
   public void onChanged(Object data) {
      this.onAllowedItems((List)data);
   }
});
   }
  
   private final void updateView() {
      // Both badges are rewritten on every call and count the full lists, not the search matches.
      TextView badge = (TextView)this.findCachedView(ResourceIds.log_txt_badge_blocked);
      badge.setText(String.valueOf(this.blockedItems.size()));
      badge = (TextView)this.findCachedView(ResourceIds.log_txt_badge_allowed);
      badge.setText(String.valueOf(this.allowedItems.size()));
      boolean hasItems;
      TextView label;
      // The two branches mirror each other. The active tab is styled at full alpha and the other
      // at half, then only the active list is filtered and paged.
      if (this.showingBlocked) {
         ((ConstraintLayout)this.findCachedView(ResourceIds.log_tab_blocked)).setBackgroundResource(R.drawable.bg_log_tag_active);
         ((ConstraintLayout)this.findCachedView(ResourceIds.log_tab_allowed)).setBackgroundResource(R.color.bg_header_blue);
         label = (TextView)this.findCachedView(ResourceIds.log_txt_tab_blocked);
         label.setAlpha(1.0F);
         label = (TextView)this.findCachedView(ResourceIds.log_txt_tab_allowed);
         label.setAlpha(0.5F);
         label = (TextView)this.findCachedView(ResourceIds.log_txt_badge_blocked);
         label.setAlpha(1.0F);
         label = (TextView)this.findCachedView(ResourceIds.log_txt_badge_allowed);
         label.setAlpha(0.5F);
         ((TextView)this.findCachedView(ResourceIds.log_txt_badge_blocked)).setBackgroundResource(R.drawable.bg_log_badge_active);
         ((TextView)this.findCachedView(ResourceIds.log_txt_badge_allowed)).setBackgroundResource(R.drawable.bg_log_badge_normal);
         // Matches are case-sensitive substrings of the domain name, with the search box read
         // again for each item. An empty search keeps every domain because indexOf of an empty
         // string returns 0. Searching "ads" keeps a name containing "ads" but not one containing
         // only "ADS".
         List<Domain> matches = new ArrayList<>();
         for (Domain domain : this.blockedItems) {
            EditText search = (EditText)this.findCachedView(ResourceIds.log_txt_search);
            String name = domain.getDomainName();
            if (name.indexOf(search.getText().toString()) != -1) {
               matches.add(domain);
            }
         }
         this.filteredBlocked = matches;
         Button showMore = (Button)this.findCachedView(ResourceIds.log_btn_show_more);
         // Each page shows five entries.
         showMore.setVisibility(this.blockedPage * 5 >= this.filteredBlocked.size() ? View.GONE : View.VISIBLE);
         // The list is capped at page × 5. With 12 matches, page 2 shows 10 entries and the button
         // stays visible. Page 3 shows all 12 and hides the button.
         this.adapter.setItems(this.filteredBlocked.subList(0, Math.min(this.blockedPage * 5, this.filteredBlocked.size())));
         // hasItems looks at all matches, not the shown slice. Since the page is at least 1, both
         // are empty together.
         hasItems = !this.filteredBlocked.isEmpty();
      } else {
         ((ConstraintLayout)this.findCachedView(ResourceIds.log_tab_blocked)).setBackgroundResource(R.color.bg_header_blue);
         ((ConstraintLayout)this.findCachedView(ResourceIds.log_tab_allowed)).setBackgroundResource(R.drawable.bg_log_tag_active);
         label = (TextView)this.findCachedView(ResourceIds.log_txt_tab_blocked);
         label.setAlpha(0.5F);
         label = (TextView)this.findCachedView(ResourceIds.log_txt_tab_allowed);
         label.setAlpha(1.0F);
         label = (TextView)this.findCachedView(ResourceIds.log_txt_badge_blocked);
         label.setAlpha(0.5F);
         label = (TextView)this.findCachedView(ResourceIds.log_txt_badge_allowed);
         label.setAlpha(1.0F);
         ((TextView)this.findCachedView(ResourceIds.log_txt_badge_allowed)).setTextColor(ContextCompat.getColor(this, R.color.white));
         ((TextView)this.findCachedView(ResourceIds.log_txt_badge_blocked)).setBackgroundResource(R.drawable.bg_log_badge_normal);
         ((TextView)this.findCachedView(ResourceIds.log_txt_badge_allowed)).setBackgroundResource(R.drawable.bg_log_badge_active);
         List<Domain> matches = new ArrayList<>();
         for (Domain domain : this.allowedItems) {
            EditText search = (EditText)this.findCachedView(ResourceIds.log_txt_search);
            String name = domain.getDomainName();
            if (name.indexOf(search.getText().toString()) != -1) {
               matches.add(domain);
            }
         }
         this.filteredAllowed = matches;
         Button showMore = (Button)this.findCachedView(ResourceIds.log_btn_show_more);
         // With no matches, 1 × 5 ≥ 0, so the show-more button is hidden and subList(0, 0) gives
         // the adapter an empty list.
         showMore.setVisibility(this.allowedPage * 5 >= this.filteredAllowed.size() ? View.GONE : View.VISIBLE);
         // subList returns a view backed by the matches list. Each call builds a fresh list, so a
         // later filter does not change a slice already handed over.
         this.adapter.setItems(this.filteredAllowed.subList(0, Math.min(this.allowedPage * 5, this.filteredAllowed.size())));
         hasItems = !this.filteredAllowed.isEmpty();
      }

      RecyclerView recyclerView = (RecyclerView)this.findCachedView(ResourceIds.log_recycler_view);
      TextView emptyNotify = (TextView)this.findCachedView(ResourceIds.log_recycler_empty_notify);
      // The recycler view and the notice trade places by visibility, and both keep their space in
      // the layout.
      if (hasItems) {
         recyclerView.setVisibility(View.VISIBLE);
         emptyNotify.setVisibility(View.INVISIBLE);
      } else {
         recyclerView.setVisibility(View.INVISIBLE);
         emptyNotify.setVisibility(View.VISIBLE);
      }

      String message;
      // The notice text depends on the unfiltered lists. With both lists empty it shows the
      // no-notifications string, while a search that matches nothing shows the notice with empty
      // text.
      if (this.blockedItems.isEmpty() && this.allowedItems.isEmpty()) {
         message = this.getString(R.string.you_have_no_new_notifications);
      } else {
         message = "";
      }

      emptyNotify.setText(message);
      // notifyDataSetChanged redraws every row after each setItems.
      this.adapter.notifyDataSetChanged();
   }

   /**
    * Looks views up once and keeps them in a HashMap built on first use. A null result from
    * findViewById is stored, but it reads back as a miss, so that id is searched again on each
    * call.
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

   /**
    * Reading the lazy value builds the view model on the first call, which comes from observeData
    * during onCreate.
    */
   public final DomainViewModel getViewModel() {
      return (DomainViewModel)this.viewModel.getValue();
   }
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     // The layout must be set before init, because every step in init looks views up by id.
     this.setContentView(R.layout.activity_log);
     this.init();
   }
}
