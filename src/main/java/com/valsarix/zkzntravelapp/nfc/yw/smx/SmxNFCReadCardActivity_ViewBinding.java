/*
 * Assigns five view fields of SmxNFCReadCardActivity by id when constructed and sets them back to
 * null in unbind; no listeners are attached here. The one-argument constructor searches the
 * activity's decor view, so the content view must already be set.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

/**
 * Binds the views of SmxNFCReadCardActivity; its listeners are set by the activity.
 */
public class SmxNFCReadCardActivity_ViewBinding implements Unbinder {
  private SmxNFCReadCardActivity target;

  public SmxNFCReadCardActivity_ViewBinding(SmxNFCReadCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmxNFCReadCardActivity_ViewBinding(SmxNFCReadCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.ivNfc = Utils.findRequiredViewAsType(source, R.id.iv_nfc, "field 'ivNfc'", ImageView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SmxNFCReadCardActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCard = null;
    target.ivNfc = null;
    target.tvPayment = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
