/*
 * Binds the write-card screen's back control, prompt text, title, recharge panel and progress page
 * to XcNFCWriteCardActivity. Taps on the back control go to onViewClicked along with the tapped
 * view. unbind nulls those fields, removes the listener and throws if the bindings are already
 * cleared.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class XcNFCWriteCardActivity_ViewBinding implements Unbinder {
  private XcNFCWriteCardActivity target;

  private View viewBack;

  public XcNFCWriteCardActivity_ViewBinding(XcNFCWriteCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XcNFCWriteCardActivity_ViewBinding(final XcNFCWriteCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'onViewClicked'");
    // The back view is fetched once and then cast to LinearLayout, so one lookup feeds both the
    // field and the listener. A view of any other type fails here.
    target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.tv_card_prompt, "field 'txtNotice'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.flTickeCardRecharge = Utils.findRequiredViewAsType(source, R.id.fl_ticke_card_recharge, "field 'flTickeCardRecharge'", RelativeLayout.class);
    target.llProgressPage = Utils.findRequiredViewAsType(source, R.id.ll_progress_page, "field 'llProgressPage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XcNFCWriteCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtNotice = null;
    target.titleName = null;
    target.flTickeCardRecharge = null;
    target.llProgressPage = null;

    // viewBack still points at the same view as the now-null ivBack, which is why the listener can
    // be detached after the fields are cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
