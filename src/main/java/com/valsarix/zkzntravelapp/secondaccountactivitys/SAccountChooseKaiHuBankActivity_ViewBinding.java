/*
 * Links SAccountChooseKaiHuBankActivity's titleName, LView and back fields to views in a layout,
 * and makes a click on back call onViewClicked. The back view is also kept in a field of its own,
 * so unbind can remove its listener after clearing the activity's fields.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class SAccountChooseKaiHuBankActivity_ViewBinding implements Unbinder {
  private SAccountChooseKaiHuBankActivity target;

  private View view2131361935;

  public SAccountChooseKaiHuBankActivity_ViewBinding(SAccountChooseKaiHuBankActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SAccountChooseKaiHuBankActivity_ViewBinding(final SAccountChooseKaiHuBankActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.LView = Utils.findRequiredViewAsType(source, R.id.LView, "field 'LView'", ListView.class);
    // back is first found as a plain View and then cast to LinearLayout, so one reference both
    // fills the field and holds the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131361935 = view;
    // A debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SAccountChooseKaiHuBankActivity target = this.target;
    // target also serves as a flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.LView = null;
    target.back = null;

    view2131361935.setOnClickListener(null);
    view2131361935 = null;
  }
}
