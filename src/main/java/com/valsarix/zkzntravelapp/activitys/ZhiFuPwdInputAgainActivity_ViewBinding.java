/*
 * Binds the views of the repeat-entry password screen to the activity's fields and sends taps on
 * the back view to onViewClicked. unbind reverses every binding. Views are looked up under a root
 * view, so the activity's layout must already be set when this is constructed.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.views.PayPwdEditText;

public class ZhiFuPwdInputAgainActivity_ViewBinding implements Unbinder {
  private ZhiFuPwdInputAgainActivity target;

  private View backView;

  public ZhiFuPwdInputAgainActivity_ViewBinding(ZhiFuPwdInputAgainActivity target) {
    // The window's decor view is the lookup root, so this only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ZhiFuPwdInputAgainActivity_ViewBinding(final ZhiFuPwdInputAgainActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    // Kept so unbind can still remove the click listener after the target's fields are cleared.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.etPay = Utils.findRequiredViewAsType(source, R.id.et_pay, "field 'etPay'", PayPwdEditText.class);
  }

  @Override
  public void unbind() {
    ZhiFuPwdInputAgainActivity target = this.target;
    // target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.tvHint = null;
    target.etPay = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
