/*
 * Binds the payment screen's title and order list into LhNFCPayMentActivity and routes taps on the
 * iv_back view to its no-argument onClick.
 */
package com.valsarix.zkzntravelapp.nfc.yw.lh;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class LhNFCPayMentActivity_ViewBinding implements Unbinder {
  private LhNFCPayMentActivity target;

  private View ivBackView;

  public LhNFCPayMentActivity_ViewBinding(LhNFCPayMentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LhNFCPayMentActivity_ViewBinding(final LhNFCPayMentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
    // iv_back is bound only for its click and has no field on the activity; ivBackView keeps it so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LhNFCPayMentActivity target = this.target;
    // Throws when unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvOrder = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
