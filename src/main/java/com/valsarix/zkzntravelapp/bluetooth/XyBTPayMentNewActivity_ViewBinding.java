/*
 * Binds XyBTPayMentNewActivity's title text, order list and back icon from a view tree with
 * ButterKnife helpers, routing back icon clicks through a DebouncingOnClickListener to
 * target.onClick. unbind nulls the two view fields and the back icon's listener, and throws
 * IllegalStateException on a second call.
 */
package com.valsarix.zkzntravelapp.bluetooth;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class XyBTPayMentNewActivity_ViewBinding implements Unbinder {
  private XyBTPayMentNewActivity target;

  private View view7f0a0274;

  public XyBTPayMentNewActivity_ViewBinding(XyBTPayMentNewActivity target) {
    // Looks views up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public XyBTPayMentNewActivity_ViewBinding(final XyBTPayMentNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
    // A missing iv_back makes findRequiredView throw. The view is held in a field only so unbind
    // can clear its listener.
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
    XyBTPayMentNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvOrder = null;

    // Clearing the listener releases the view's hold on the activity through the anonymous click
    // class.
    view7f0a0274.setOnClickListener(null);
    view7f0a0274 = null;
  }
}
