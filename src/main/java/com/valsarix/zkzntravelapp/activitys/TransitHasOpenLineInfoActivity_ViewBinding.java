/*
 * Binds the views of the open-line details screen to the activity's fields and wires the back
 * control's click to the activity's onViewClicked(). The constructor looks up each view by
 * resource id under a root view, casts it to the declared widget type and stores it directly into
 * the target's fields. The back view is also kept here so that unbind() can remove its listener
 * later. unbind() clears the target's fields and that listener, and it may be called only once per
 * binding.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class TransitHasOpenLineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to mean the bindings were
   * already cleared.
   */
  private TransitHasOpenLineInfoActivity target;

  /**
   * Kept separately from target.back so unbind() can still detach the click listener after the
   * activity's field has been nulled.
   */
  private View viewBack;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required views are not found and construction fails.
   */
  public TransitHasOpenLineInfoActivity_ViewBinding(TransitHasOpenLineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransitHasOpenLineInfoActivity_ViewBinding(final TransitHasOpenLineInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // Clicks go through ButterKnife's debouncing listener, which drops a tap that arrives while
    // another click is still being dispatched, then calls the no-argument onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each remaining view is found and cast in one call; a missing id or a view of a different
    // widget class fails here instead of later in the activity.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_lineName, "field 'tvLineName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.startPoint = Utils.findRequiredViewAsType(source, R.id.startPoint, "field 'startPoint'", TextView.class);
    target.endPoint = Utils.findRequiredViewAsType(source, R.id.endPoint, "field 'endPoint'", TextView.class);
    target.tvTimeSummer = Utils.findRequiredViewAsType(source, R.id.tv_time_summer, "field 'tvTimeSummer'", TextView.class);
    target.tvShouSummer = Utils.findRequiredViewAsType(source, R.id.tv_shou_summer, "field 'tvShouSummer'", TextView.class);
    target.tvMoSummer = Utils.findRequiredViewAsType(source, R.id.tv_mo_summer, "field 'tvMoSummer'", TextView.class);
    target.tvTimeWinner = Utils.findRequiredViewAsType(source, R.id.tv_time_winner, "field 'tvTimeWinner'", TextView.class);
    target.tvShouWinner = Utils.findRequiredViewAsType(source, R.id.tv_shou_winner, "field 'tvShouWinner'", TextView.class);
    target.tvMoWinner = Utils.findRequiredViewAsType(source, R.id.tv_mo_winner, "field 'tvMoWinner'", TextView.class);
    target.tvFacheInterval = Utils.findRequiredViewAsType(source, R.id.tv_fache_interval, "field 'tvFacheInterval'", TextView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    target.tvStationNumber = Utils.findRequiredViewAsType(source, R.id.tv_station_number, "field 'tvStationNumber'", TextView.class);
    target.tvStationsum = Utils.findRequiredViewAsType(source, R.id.tv_stationsum, "field 'tvStationsum'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // The list and the no-data, content, empty and no-network containers are bound without
    // listeners; showing or hiding them is left to the activity.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llLvNoData = Utils.findRequiredViewAsType(source, R.id.ll_lvNoData, "field 'llLvNoData'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.llNoNetWork = Utils.findRequiredViewAsType(source, R.id.ll_noNetWork, "field 'llNoNetWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before anything else, so a second unbind() reaches
    // the null check and throws IllegalStateException.
    TransitHasOpenLineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null, so any activity code that
    // touches these views after unbind() sees null references.
    target.back = null;
    target.titleName = null;
    target.tvLineName = null;
    target.tvPrice = null;
    target.startPoint = null;
    target.endPoint = null;
    target.tvTimeSummer = null;
    target.tvShouSummer = null;
    target.tvMoSummer = null;
    target.tvTimeWinner = null;
    target.tvShouWinner = null;
    target.tvMoWinner = null;
    target.tvFacheInterval = null;
    target.tvInterval = null;
    target.tvStationNumber = null;
    target.tvStationsum = null;
    target.tvRule = null;
    target.lv = null;
    target.tvType = null;
    target.llLvNoData = null;
    target.llContent = null;
    target.rlEmpty = null;
    target.llNoNetWork = null;

    // The listener is removed before the reference is dropped, so the back view no longer holds
    // the anonymous listener, which captures the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
