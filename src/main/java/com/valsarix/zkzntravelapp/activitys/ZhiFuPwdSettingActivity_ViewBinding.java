/*
 * Connects the password-setting activity to its layout. The password input, title, hint and back
 * views are found by id and stored in the activity's fields. Taps on the back view call
 * onViewClicked. unbind clears those fields and the listener once, and any later call throws.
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

public class ZhiFuPwdSettingActivity_ViewBinding implements Unbinder {
  private ZhiFuPwdSettingActivity target;

  private View backView;

  public ZhiFuPwdSettingActivity_ViewBinding(ZhiFuPwdSettingActivity target) {
    // Uses the decor view as the lookup root, which only finds the views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public ZhiFuPwdSettingActivity_ViewBinding(final ZhiFuPwdSettingActivity target, View source) {
    this.target = target;

    View view;
    target.etPay = Utils.findRequiredViewAsType(source, R.id.et_pay, "field 'etPay'", PayPwdEditText.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener filters rapid repeated taps before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhiFuPwdSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the check above and throws.
    this.target = null;

    target.etPay = null;
    target.titleName = null;
    target.back = null;
    target.tvHint = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
