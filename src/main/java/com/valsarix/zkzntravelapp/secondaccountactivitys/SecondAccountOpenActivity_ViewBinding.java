/*
 * Binds SecondAccountOpenActivity's back image, title container and btnToWriteOpenUserInfo button
 * to its fields, and sends clicks on the back image and the button to the activity's
 * onViewClicked. Binding must happen once the layout is in place, and unbind may be called only
 * once.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class SecondAccountOpenActivity_ViewBinding implements Unbinder {
  private SecondAccountOpenActivity target;

  private View view2131361935;

  private View view2131361992;

  public SecondAccountOpenActivity_ViewBinding(SecondAccountOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondAccountOpenActivity_ViewBinding(final SecondAccountOpenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // Here back is an ImageView, so a layout that uses another widget type for this id fails the
    // cast at bind time.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.includetitle = Utils.findRequiredViewAsType(source, R.id.includetitle, "field 'includetitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnToWriteOpenUserInfo, "field 'btnToWriteOpenUserInfo' and method 'onViewClicked'");
    target.btnToWriteOpenUserInfo = Utils.castView(view, R.id.btnToWriteOpenUserInfo, "field 'btnToWriteOpenUserInfo'", Button.class);
    view2131361992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecondAccountOpenActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.includetitle = null;
    target.btnToWriteOpenUserInfo = null;

    // Both stored click views are detached, so their listeners no longer reach the activity.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131361992.setOnClickListener(null);
    view2131361992 = null;
  }
}
