/*
 * Binds the write card screen's back view, title and notice text into LhNFCWriteCardActivity, and
 * forwards taps on the back view, with the tapped view, to onViewClicked.
 */
package com.valsarix.zkzntravelapp.nfc.yw.lh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class LhNFCWriteCardActivity_ViewBinding implements Unbinder {
  private LhNFCWriteCardActivity target;

  private View backView;

  public LhNFCWriteCardActivity_ViewBinding(LhNFCWriteCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LhNFCWriteCardActivity_ViewBinding(final LhNFCWriteCardActivity target, View source) {
    this.target = target;

    View view;
    // back is both the ivBack field, cast to LinearLayout, and a click target; backView keeps the
    // raw view so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.back, "field 'ivBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    // The tv_card_prompt view is stored as txtNotice.
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.tv_card_prompt, "field 'txtNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    LhNFCWriteCardActivity target = this.target;
    // Throws when an earlier unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.txtNotice = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
