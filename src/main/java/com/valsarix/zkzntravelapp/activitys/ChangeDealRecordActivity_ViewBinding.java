/*
 * Binds the views of ChangeDealRecordActivity to its fields and sends taps on the back view to its
 * no-argument onViewClicked, then undoes this in unbind. The constructor looks up every view by id
 * under one source view and casts it to the field's type, so the layout must contain each id with
 * a matching widget class. Only the back view is kept here, because it is the only one with a
 * listener that unbind must detach. unbind may run once; afterwards every bound field on the
 * activity is null.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsarix.zkzntravelapp.R;

public class ChangeDealRecordActivity_ViewBinding implements Unbinder {
  private ChangeDealRecordActivity target;

  /**
   * Holds the back view after binding so unbind can remove its click listener; views that only
   * fill activity fields need no such reference.
   */
  private View view2131361935;

  @UiThread
  public ChangeDealRecordActivity_ViewBinding(ChangeDealRecordActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeDealRecordActivity_ViewBinding(final ChangeDealRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131361935 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvDealinfo = Utils.findRequiredViewAsType(source, R.id.tvDealinfo, "field 'tvDealinfo'", TextView.class);
    target.lldealInfo = Utils.findRequiredViewAsType(source, R.id.lldealInfo, "field 'lldealInfo'", LinearLayout.class);
    target.rView = Utils.findRequiredViewAsType(source, R.id.rView, "field 'rView'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.tvAddPrice = Utils.findRequiredViewAsType(source, R.id.tvAddPrice, "field 'tvAddPrice'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.llNoNetWork = Utils.findRequiredViewAsType(source, R.id.ll_noNetWork, "field 'llNoNetWork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDealRecordActivity target = this.target;
    // A second unbind fails here, so the owner must call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped before the fields are cleared, so this object no longer
    // keeps the activity reachable.
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.tvDealinfo = null;
    target.lldealInfo = null;
    target.rView = null;
    target.totalPrice = null;
    target.tvAddPrice = null;
    target.refreshLayout = null;
    target.llNoData = null;
    target.llNoNetWork = null;

    // The anonymous listener captured target, so detaching it stops the back view from holding the
    // activity after unbind.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
  }
}
