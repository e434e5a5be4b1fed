/*
 * Binds the views of EditFunctionActivity's layout to the activity's fields, and sends clicks on
 * 14 of those views to the activity's single onViewClicked method. The two-argument constructor
 * finds each view by id under a root view and checks that it has the declared type. The
 * one-argument form uses the window's decor view as that root, so it only works after the activity
 * has set its content view. Each clickable view is also kept in a field here, so that unbind can
 * later remove its listener. unbind clears every bound field and listener, and it may run only
 * once per binding.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.views.MyGridView;

public class EditFunctionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Being null is also how unbind detects a second
   * call.
   */
  private EditFunctionActivity target;

  /**
   * This and the 13 view fields below hold the clickable views only so unbind can remove their
   * listeners later. None of them is read anywhere else.
   */
  private View view2131362193;

  private View view2131362197;

  private View view2131363503;

  private View view2131363525;

  private View view2131363543;

  private View view2131363499;

  private View view2131363534;

  private View view2131363506;

  private View view2131363522;

  private View view2131363497;

  private View view2131363504;

  private View view2131363530;

  private View view2131363544;

  private View view2131363514;

  /**
   * Uses the decor view as the search root, so the layout's views must already be attached to the
   * window when this runs.
   */
  public EditFunctionActivity_ViewBinding(EditFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is found, cast and stored in the activity's field before its listener is set. A
   * missing id or a wrong type stops the constructor at that view, so the later fields stay unset.
   */
  public EditFunctionActivity_ViewBinding(final EditFunctionActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error that findRequiredView throws when the id is
    // missing from the layout under source.
    view = Utils.findRequiredView(source, R.id.edit_back, "field 'mEditBack' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout. The same view object is then kept
    // below for unbind.
    target.mEditBack = Utils.castView(view, R.id.edit_back, "field 'mEditBack'", LinearLayout.class);
    view2131362193 = view;
    // Passes the clicked view itself, so onViewClicked must tell the views apart by id. All 14
    // listeners call that same method, and the debouncing base class drops a click that follows
    // too closely on another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'mEditTv' and method 'onViewClicked'");
    target.mEditTv = Utils.castView(view, R.id.edit_tv, "field 'mEditTv'", TextView.class);
    view2131362197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step. It is used for views
    // that get a field but no click listener.
    target.mTopRelative = Utils.findRequiredViewAsType(source, R.id.top_relative, "field 'mTopRelative'", RelativeLayout.class);
    target.mGridMy = Utils.findRequiredViewAsType(source, R.id.grid_my, "field 'mGridMy'", MyGridView.class);
    // Each icon is bound only as a field, while the row after it (here rlErwerma) also gets a
    // click listener. Taps on the icon therefore reach onViewClicked only through its parent row.
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_erwerma, "field 'rlErwerma' and method 'onViewClicked'");
    target.rlErwerma = Utils.castView(view, R.id.rl_erwerma, "field 'rlErwerma'", RelativeLayout.class);
    view2131363503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivRouteCondition = Utils.findRequiredViewAsType(source, R.id.iv_route_condition, "field 'ivRouteCondition'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_route_condition, "field 'rlRouteCondition' and method 'onViewClicked'");
    target.rlRouteCondition = Utils.castView(view, R.id.rl_route_condition, "field 'rlRouteCondition'", RelativeLayout.class);
    view2131363525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivWalk = Utils.findRequiredViewAsType(source, R.id.iv_walk, "field 'ivWalk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_walk, "field 'rlWalk' and method 'onViewClicked'");
    target.rlWalk = Utils.castView(view, R.id.rl_walk, "field 'rlWalk'", RelativeLayout.class);
    view2131363543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCycler = Utils.findRequiredViewAsType(source, R.id.iv_cycler, "field 'ivCycler'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_cycle, "field 'rlCycle' and method 'onViewClicked'");
    target.rlCycle = Utils.castView(view, R.id.rl_cycle, "field 'rlCycle'", RelativeLayout.class);
    view2131363499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTransit = Utils.findRequiredViewAsType(source, R.id.iv_transit, "field 'ivTransit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_transit, "field 'rlTransit' and method 'onViewClicked'");
    target.rlTransit = Utils.castView(view, R.id.rl_transit, "field 'rlTransit'", RelativeLayout.class);
    view2131363534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_guide, "field 'rlGuide' and method 'onViewClicked'");
    target.rlGuide = Utils.castView(view, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    view2131363506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPlane = Utils.findRequiredViewAsType(source, R.id.iv_plane, "field 'ivPlane'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_plane, "field 'rlPlane' and method 'onViewClicked'");
    target.rlPlane = Utils.castView(view, R.id.rl_plane, "field 'rlPlane'", RelativeLayout.class);
    view2131363522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    view2131363497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // editJourneyTransit is bound without a listener, so unbind nulls this field but has no view
    // field of its own to clear for it.
    target.editJourneyTransit = Utils.findRequiredViewAsType(source, R.id.edit_journey_transit, "field 'editJourneyTransit'", LinearLayout.class);
    target.ivFinefood = Utils.findRequiredViewAsType(source, R.id.iv_finefood, "field 'ivFinefood'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_finefood, "field 'rlFinefood' and method 'onViewClicked'");
    target.rlFinefood = Utils.castView(view, R.id.rl_finefood, "field 'rlFinefood'", RelativeLayout.class);
    view2131363504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTakeout = Utils.findRequiredViewAsType(source, R.id.iv_takeout, "field 'ivTakeout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_takeout, "field 'rlTakeout' and method 'onViewClicked'");
    target.rlTakeout = Utils.castView(view, R.id.rl_takeout, "field 'rlTakeout'", RelativeLayout.class);
    view2131363530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivWinehouse = Utils.findRequiredViewAsType(source, R.id.iv_winehouse, "field 'ivWinehouse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_winehouse, "field 'rlWinehouse' and method 'onViewClicked'");
    target.rlWinehouse = Utils.castView(view, R.id.rl_winehouse, "field 'rlWinehouse'", RelativeLayout.class);
    view2131363544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMovie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'ivMovie'", ImageView.class);
    // The activity field is spelled rlmovie in lower case, and every assignment here and in unbind
    // uses that exact name.
    view = Utils.findRequiredView(source, R.id.rl_movie, "field 'rlmovie' and method 'onViewClicked'");
    target.rlmovie = Utils.castView(view, R.id.rl_movie, "field 'rlmovie'", RelativeLayout.class);
    view2131363514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases the activity's view references and the listeners that capture it, so the views no
   * longer keep the activity reachable.
   */
  @Override
  public void unbind() {
    EditFunctionActivity target = this.target;
    // A second call throws rather than passing silently, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step. If a later step throws, a repeat call still fails
    // fast at the check above.
    this.target = null;

    // Nulls all 29 bound fields. Code in the activity that runs after unbind must therefore not
    // touch these views.
    target.mEditBack = null;
    target.mEditTv = null;
    target.mTopRelative = null;
    target.mGridMy = null;
    target.ivErweima = null;
    target.rlErwerma = null;
    target.ivRouteCondition = null;
    target.rlRouteCondition = null;
    target.ivWalk = null;
    target.rlWalk = null;
    target.ivCycler = null;
    target.rlCycle = null;
    target.ivTransit = null;
    target.rlTransit = null;
    target.ivCar = null;
    target.rlGuide = null;
    target.ivPlane = null;
    target.rlPlane = null;
    target.ivCompany = null;
    target.rlCompany = null;
    target.editJourneyTransit = null;
    target.ivFinefood = null;
    target.rlFinefood = null;
    target.ivTakeout = null;
    target.rlTakeout = null;
    target.ivWinehouse = null;
    target.rlWinehouse = null;
    target.ivMovie = null;
    target.rlmovie = null;

    // The listener is removed before the reference is dropped. Otherwise the view would keep a
    // listener that still captures the old activity.
    view2131362193.setOnClickListener(null);
    view2131362193 = null;
    view2131362197.setOnClickListener(null);
    view2131362197 = null;
    view2131363503.setOnClickListener(null);
    view2131363503 = null;
    view2131363525.setOnClickListener(null);
    view2131363525 = null;
    view2131363543.setOnClickListener(null);
    view2131363543 = null;
    view2131363499.setOnClickListener(null);
    view2131363499 = null;
    view2131363534.setOnClickListener(null);
    view2131363534 = null;
    view2131363506.setOnClickListener(null);
    view2131363506 = null;
    view2131363522.setOnClickListener(null);
    view2131363522 = null;
    view2131363497.setOnClickListener(null);
    view2131363497 = null;
    view2131363504.setOnClickListener(null);
    view2131363504 = null;
    view2131363530.setOnClickListener(null);
    view2131363530 = null;
    view2131363544.setOnClickListener(null);
    view2131363544 = null;
    view2131363514.setOnClickListener(null);
    view2131363514 = null;
  }
}
