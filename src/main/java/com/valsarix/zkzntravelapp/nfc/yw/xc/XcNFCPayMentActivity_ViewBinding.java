/*
 * Binds the payment screen's title and order list to XcNFCPayMentActivity and sends taps on the
 * back icon to its onClick. unbind clears those fields and the listener, and throws if it is
 * called twice.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xc;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class XcNFCPayMentActivity_ViewBinding implements Unbinder {
  private XcNFCPayMentActivity target;

  private View viewIvBack;

  public XcNFCPayMentActivity_ViewBinding(XcNFCPayMentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XcNFCPayMentActivity_ViewBinding(final XcNFCPayMentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
    // The back icon has no matching field in the activity, so this saved reference is the only way
    // unbind can reach it to remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    XcNFCPayMentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvOrder = null;

    // Detaching the listener releases the anonymous class's hold on target after the fields have
    // been nulled.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
