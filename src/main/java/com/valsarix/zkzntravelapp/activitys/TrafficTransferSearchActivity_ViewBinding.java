/*
 * Attaches the activity's layout views to its fields and connects their click handling. The
 * constructor looks up each required view by resource id, casts it to the field's widget type and
 * assigns it to the activity. For each clickable view it also installs a debouncing listener that
 * forwards the click to the activity's single onViewClicked(View) method. The binder keeps its own
 * reference to every view that got a listener, so unbind() can detach those listeners after
 * clearing the activity's fields. Construction must happen after the activity's content view
 * exists, and unbind() may be called only once.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class TrafficTransferSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as the sign that bindings
   * were already cleared.
   */
  private TrafficTransferSearchActivity target;

  /**
   * Each viewXxx field holds the raw View that received a click listener. It is kept apart from
   * the activity's typed fields so unbind() can still reach the view after those fields are
   * nulled.
   */
  private View viewEditDestination;

  private View viewIvChange;

  private View viewIvSearch;

  private View viewLlTransit;

  private View viewLlCycle;

  private View viewLlWalk;

  private View viewLlCar;

  private View viewMylocation;

  private View viewTvHomeAddress;

  private View viewTvCompanyAddress;

  private View viewIvModifyHome;

  private View viewIvModifyCompany;

  private View viewBack;

  private View viewLlShuamaRiding;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window. If called
   * before setContentView, the required ids are absent and the first lookup throws.
   */
  public TrafficTransferSearchActivity_ViewBinding(TrafficTransferSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains every bound id. Each lookup below fails at once rather
   * than leaving an activity field null.
   */
  public TrafficTransferSearchActivity_ViewBinding(final TrafficTransferSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing. The description string
    // is used only in that error message and names both the field and the click method that depend
    // on this id.
    view = Utils.findRequiredView(source, R.id.edit_destination, "field 'mEndPoint' and method 'onViewClicked'");
    // castView checks the runtime type. An EditText with this id would pass, because EditText
    // extends TextView, but an ImageView would throw an error naming field 'mEndPoint'.
    target.mEndPoint = Utils.castView(view, R.id.edit_destination, "field 'mEndPoint'", TextView.class);
    viewEditDestination = view;
    // Every clickable view shares the one onViewClicked(View) handler, so the activity must branch
    // on v.getId(). The debouncing listener drops a click that arrives before an earlier accepted
    // click has been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    viewIvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon and label for this travel mode get no listener; in this binder only ll_transit
    // forwards taps for the mode to onViewClicked. The cycle, walk and car groups below follow the
    // same pattern.
    target.ivTransit = Utils.findRequiredViewAsType(source, R.id.iv_transit, "field 'ivTransit'", ImageView.class);
    target.tvTransit = Utils.findRequiredViewAsType(source, R.id.tv_transit, "field 'tvTransit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transit, "field 'llTransit' and method 'onViewClicked'");
    target.llTransit = Utils.castView(view, R.id.ll_transit, "field 'llTransit'", LinearLayout.class);
    viewLlTransit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCycle = Utils.findRequiredViewAsType(source, R.id.iv_cycle, "field 'ivCycle'", ImageView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cycle, "field 'llCycle' and method 'onViewClicked'");
    target.llCycle = Utils.castView(view, R.id.ll_cycle, "field 'llCycle'", LinearLayout.class);
    viewLlCycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWalk = Utils.findRequiredViewAsType(source, R.id.iv_walk, "field 'ivWalk'", ImageView.class);
    target.tvWalk = Utils.findRequiredViewAsType(source, R.id.tv_walk, "field 'tvWalk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_walk, "field 'llWalk' and method 'onViewClicked'");
    target.llWalk = Utils.castView(view, R.id.ll_walk, "field 'llWalk'", LinearLayout.class);
    viewLlWalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car, "field 'llCar' and method 'onViewClicked'");
    target.llCar = Utils.castView(view, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    viewLlCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The start-point field is bound to the id mylocation, while the end point uses
    // edit_destination. Both are clickable TextViews rather than editable inputs in this binder.
    view = Utils.findRequiredView(source, R.id.mylocation, "field 'mStartPoint' and method 'onViewClicked'");
    target.mStartPoint = Utils.castView(view, R.id.mylocation, "field 'mStartPoint'", TextView.class);
    viewMylocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_address, "field 'tvhomeAddress' and method 'onViewClicked'");
    target.tvhomeAddress = Utils.castView(view, R.id.tv_home_address, "field 'tvhomeAddress'", TextView.class);
    viewTvHomeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_address, "field 'tvcompanyAddress' and method 'onViewClicked'");
    target.tvcompanyAddress = Utils.castView(view, R.id.tv_company_address, "field 'tvcompanyAddress'", TextView.class);
    viewTvCompanyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // recycler_record is bound without a click listener, so nothing here routes its taps to
    // onViewClicked.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_modify_home, "field 'modifyHome' and method 'onViewClicked'");
    target.modifyHome = Utils.castView(view, R.id.iv_modify_home, "field 'modifyHome'", ImageView.class);
    viewIvModifyHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify_company, "field 'modifyCompany' and method 'onViewClicked'");
    target.modifyCompany = Utils.castView(view, R.id.iv_modify_company, "field 'modifyCompany'", ImageView.class);
    viewIvModifyCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // recyclerTransit is looked up as a ListView, so the widget with id recycler_transit must be a
    // ListView or a subclass of it, or castView throws.
    target.recyclerTransit = Utils.findRequiredViewAsType(source, R.id.recycler_transit, "field 'recyclerTransit'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shuamaRiding, "field 'llShuamaRiding' and method 'onViewClicked'");
    target.llShuamaRiding = Utils.castView(view, R.id.ll_shuamaRiding, "field 'llShuamaRiding'", LinearLayout.class);
    viewLlShuamaRiding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrafficTransferSearchActivity target = this.target;
    // Nulling target first makes a second unbind() throw at once, instead of failing on the
    // already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they no longer point into this layout after
    // unbinding.
    target.mEndPoint = null;
    target.ivChange = null;
    target.ivSearch = null;
    target.ivTransit = null;
    target.tvTransit = null;
    target.llTransit = null;
    target.ivCycle = null;
    target.tvCycle = null;
    target.llCycle = null;
    target.ivWalk = null;
    target.tvWalk = null;
    target.llWalk = null;
    target.ivCar = null;
    target.tvCar = null;
    target.llCar = null;
    target.mStartPoint = null;
    target.tvhomeAddress = null;
    target.tvcompanyAddress = null;
    target.recycler = null;
    target.modifyHome = null;
    target.modifyCompany = null;
    target.recyclerTransit = null;
    target.back = null;
    target.llShuamaRiding = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable after unbind(), and nulling the binder's fields releases the views
    // themselves.
    viewEditDestination.setOnClickListener(null);
    viewEditDestination = null;
    viewIvChange.setOnClickListener(null);
    viewIvChange = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewLlTransit.setOnClickListener(null);
    viewLlTransit = null;
    viewLlCycle.setOnClickListener(null);
    viewLlCycle = null;
    viewLlWalk.setOnClickListener(null);
    viewLlWalk = null;
    viewLlCar.setOnClickListener(null);
    viewLlCar = null;
    viewMylocation.setOnClickListener(null);
    viewMylocation = null;
    viewTvHomeAddress.setOnClickListener(null);
    viewTvHomeAddress = null;
    viewTvCompanyAddress.setOnClickListener(null);
    viewTvCompanyAddress = null;
    viewIvModifyHome.setOnClickListener(null);
    viewIvModifyHome = null;
    viewIvModifyCompany.setOnClickListener(null);
    viewIvModifyCompany = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlShuamaRiding.setOnClickListener(null);
    viewLlShuamaRiding = null;
  }
}
