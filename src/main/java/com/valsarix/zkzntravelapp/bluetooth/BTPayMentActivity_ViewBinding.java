/*
 * Binds BTPayMentActivity's title text, order list and back icon from its view tree using
 * ButterKnife helpers. Clicks on the back icon reach target.onClick through a
 * DebouncingOnClickListener. unbind clears the activity's view fields and the back icon's
 * listener, and it can run only once: a second call throws IllegalStateException.
 */
package com.valsarix.zkzntravelapp.bluetooth;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class BTPayMentActivity_ViewBinding implements Unbinder {
  private BTPayMentActivity target;

  private View view7f0a0274;

  public BTPayMentActivity_ViewBinding(BTPayMentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BTPayMentActivity_ViewBinding(final BTPayMentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
    // findRequiredView throws if iv_back is missing from the layout; the view is kept in a field
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a0274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BTPayMentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvOrder = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0a0274.setOnClickListener(null);
    view7f0a0274 = null;
  }
}
