/*
 * Wires DSCardListActivity's views: each field is found in the source view, cast to its declared
 * type and assigned, and the back view gets a debounced click listener that calls
 * target.onViewClicked(). unbind() undoes this by clearing every field and the listener; a second
 * call throws.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsarix.zkzntravelapp.R;

public class DSCardListActivity_ViewBinding implements Unbinder {
  private DSCardListActivity target;

  private View view2131361935;

  /**
   * The single-argument form searches the activity's decor view, i.e. its whole window.
   */
  public DSCardListActivity_ViewBinding(DSCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DSCardListActivity_ViewBinding(final DSCardListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    // Kept so unbind can remove the listener from the same view later.
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.RView = Utils.findRequiredViewAsType(source, R.id.RView, "field 'RView'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.llNoNetWork = Utils.findRequiredViewAsType(source, R.id.ll_noNetWork, "field 'llNoNetWork'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DSCardListActivity target = this.target;
    // Clearing target marks the binding as spent, so a second unbind fails with
    // IllegalStateException instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.RView = null;
    target.smartrefresh = null;
    target.llNoData = null;
    target.llNoNetWork = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
  }
}
