/*
 * Connects ChangeTiXianActivity's view fields to the views in its layout and routes clicks on four
 * of them to the activity's onViewClicked. The constructor looks up each view by id and fails if a
 * required one is missing. It keeps the clickable views so unbind can detach their listeners.
 * unbind clears every bound field on the activity and may run only once.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class ChangeTiXianActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private ChangeTiXianActivity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the activity's
   * fields are nulled.
   */
  private View viewBack;
  private View viewEdit;
  private View viewTiXian;
  private View viewAllInTo;

  public ChangeTiXianActivity_ViewBinding(ChangeTiXianActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeTiXianActivity_ViewBinding(final ChangeTiXianActivity target, View source) {
    this.target = target;

    // One debouncing listener is shared by all four clickable views and drops rapid repeat clicks.
    // It passes the clicked view along so onViewClicked can switch on its id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(click);
    // findRequiredViewAsType combines lookup and type check for views that need no click listener.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llCanTiXian = Utils.findRequiredViewAsType(source, R.id.llCanTiXian, "field 'llCanTiXian'", LinearLayout.class);
    target.tvTotalJinE = Utils.findRequiredViewAsType(source, R.id.tvTotalJinE, "field 'tvTotalJinE'", TextView.class);
    target.editShuRuJinE = Utils.findRequiredViewAsType(source, R.id.editShuRuJinE, "field 'editShuRuJinE'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(click);
    target.aliyAccount = Utils.findRequiredViewAsType(source, R.id.aliyAccount, "field 'aliyAccount'", TextView.class);
    target.RealName = Utils.findRequiredViewAsType(source, R.id.RealName, "field 'RealName'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    target.tvTiXian = Utils.findRequiredViewAsType(source, R.id.tvTiXian, "field 'tvTiXian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTiXian, "field 'btnTiXian' and method 'onViewClicked'");
    target.btnTiXian = Utils.castView(view, R.id.btnTiXian, "field 'btnTiXian'", Button.class);
    viewTiXian = view;
    view.setOnClickListener(click);
    target.tvAllCanTiXian = Utils.findRequiredViewAsType(source, R.id.tvAllCanTiXian, "field 'tvAllCanTiXian'", TextView.class);
    target.rlCount = Utils.findRequiredViewAsType(source, R.id.rlCount, "field 'rlCount'", RelativeLayout.class);
    target.llTiXian = Utils.findRequiredViewAsType(source, R.id.llTiXian, "field 'llTiXian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.TvAllInTo, "field 'TvAllInTo' and method 'onViewClicked'");
    target.TvAllInTo = Utils.castView(view, R.id.TvAllInTo, "field 'TvAllInTo'", TextView.class);
    viewAllInTo = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    ChangeTiXianActivity target = this.target;
    // A second call to unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.llCanTiXian = null;
    target.tvTotalJinE = null;
    target.editShuRuJinE = null;
    target.tvEdit = null;
    target.aliyAccount = null;
    target.RealName = null;
    target.tvLine = null;
    target.tvTiXian = null;
    target.btnTiXian = null;
    target.tvAllCanTiXian = null;
    target.rlCount = null;
    target.llTiXian = null;
    target.TvAllInTo = null;

    // Listeners are removed through the stored view references, which remain valid after the
    // activity's fields are nulled above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewTiXian.setOnClickListener(null);
    viewTiXian = null;
    viewAllInTo.setOnClickListener(null);
    viewAllInTo = null;
  }
}
