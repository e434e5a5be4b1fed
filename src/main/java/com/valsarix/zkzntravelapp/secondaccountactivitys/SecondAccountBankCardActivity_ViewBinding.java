/*
 * Links SecondAccountBankCardActivity's rView, back and title fields to views in a layout, and
 * makes a click on back call the activity's no-argument onViewClicked. back is also kept here so
 * unbind can detach its listener after the activity's fields are cleared.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class SecondAccountBankCardActivity_ViewBinding implements Unbinder {
  private SecondAccountBankCardActivity target;

  private View view2131361935;

  public SecondAccountBankCardActivity_ViewBinding(SecondAccountBankCardActivity target) {
    // Without a source view, lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SecondAccountBankCardActivity_ViewBinding(final SecondAccountBankCardActivity target,
      View source) {
    this.target = target;

    View view;
    // The RecyclerView is found and typed in one step because it needs no listener.
    target.rView = Utils.findRequiredViewAsType(source, R.id.rView, "field 'rView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SecondAccountBankCardActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rView = null;
    target.back = null;
    target.title = null;

    view2131361935.setOnClickListener(null);
    view2131361935 = null;
  }
}
