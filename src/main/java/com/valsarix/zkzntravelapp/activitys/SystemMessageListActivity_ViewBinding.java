/*
 * Binds SystemMessageListActivity's views by id into its fields and wires the back view to
 * onViewClicked. unbind clears every field and removes the click listener. The one-argument
 * constructor uses the activity's window decor view as the root for the lookups. Each required
 * lookup fails with the quoted field description if its id is missing or the view has the wrong
 * type.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsarix.zkzntravelapp.R;

public class SystemMessageListActivity_ViewBinding implements Unbinder {
  private SystemMessageListActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131361935;

  public SystemMessageListActivity_ViewBinding(SystemMessageListActivity target) {
    // The decor view is the root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageListActivity_ViewBinding(final SystemMessageListActivity target, View source) {
    this.target = target;

    View view;
    target.mLVMessagelist = Utils.findRequiredViewAsType(source, R.id.m_l_v_messagelist, "field 'mLVMessagelist'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131361935 = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the first one has been
    // handled, so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.llNoNetWork = Utils.findRequiredViewAsType(source, R.id.ll_no_newwork, "field 'llNoNetWork'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemMessageListActivity target = this.target;
    // A second unbind throws; the target is nulled first, so any later call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLVMessagelist = null;
    target.back = null;
    target.titleName = null;
    target.refreshlayout = null;
    target.llNoNetWork = null;
    target.llNoData = null;

    // Removing the listener stops the back view from still reaching the activity after unbind.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
  }
}
