/*
 * Binds the title text and order list of the payment screen and forwards taps on the back view to
 * the activity's no-argument onClick, undoing all of it on unbind.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class SmxNFCPayMentActivity_ViewBinding implements Unbinder {
  private SmxNFCPayMentActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View backView;

  public SmxNFCPayMentActivity_ViewBinding(SmxNFCPayMentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmxNFCPayMentActivity_ViewBinding(final SmxNFCPayMentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops taps that come right after an accepted one, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SmxNFCPayMentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvOrder = null;

    // Removing the listener drops the anonymous class, which captures the activity, from the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
