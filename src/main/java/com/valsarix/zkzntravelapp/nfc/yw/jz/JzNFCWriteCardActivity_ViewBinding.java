/*
 * ButterKnife view binding: the constructor finds each view by id and stores it in the activity,
 * and unbind clears those fields again. The one-argument form searches the window's decor view.
 */
package com.valsarix.zkzntravelapp.nfc.yw.jz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

/**
 * Binds the three views of JzNFCWriteCardActivity on activity_nfc_write_card.
 */
public class JzNFCWriteCardActivity_ViewBinding implements Unbinder {
  private JzNFCWriteCardActivity target;

  public JzNFCWriteCardActivity_ViewBinding(JzNFCWriteCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JzNFCWriteCardActivity_ViewBinding(JzNFCWriteCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout change fails at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.tv_card_prompt, "field 'txtNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    JzNFCWriteCardActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.txtNotice = null;
  }
}
