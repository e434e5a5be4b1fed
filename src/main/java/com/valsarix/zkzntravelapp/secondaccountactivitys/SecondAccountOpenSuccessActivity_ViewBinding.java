/*
 * Connects SecondAccountOpenSuccessActivity's layout to the activity. It stores seven views in the
 * fields that onCreate and the click handler use, and wires back, finish and toSeeQuan to
 * onViewClicked through debounced listeners. Every lookup is required, so the layout must contain
 * each id with the expected widget type or construction throws. unbind undoes this once, clearing
 * the fields and the three listeners.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class SecondAccountOpenSuccessActivity_ViewBinding implements Unbinder {
  private SecondAccountOpenSuccessActivity target;

  private View view2131361935;

  private View view2131362227;

  private View view2131363750;

  /**
   * Searching from the decor view covers the content set in onCreate, so ButterKnife.bind(this)
   * there must come after setContentView.
   */
  public SecondAccountOpenSuccessActivity_ViewBinding(SecondAccountOpenSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondAccountOpenSuccessActivity_ViewBinding(final SecondAccountOpenSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The finish TextView is stored in the field named finish. onViewClicked compares ids, so the
    // clash between this field name and Activity.finish() does not affect dispatch.
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    view2131362227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.llOpenAccountSuccess = Utils.findRequiredViewAsType(source, R.id.llOpenAccountSuccess, "field 'llOpenAccountSuccess'", LinearLayout.class);
    // tvQuanSum and llSongQuan are the two views onCreate updates from the ticketNum extra, so
    // they must be bound before that code runs.
    target.tvQuanSum = Utils.findRequiredViewAsType(source, R.id.tvQuanSum, "field 'tvQuanSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toSeeQuan, "field 'toSeeQuan' and method 'onViewClicked'");
    target.toSeeQuan = Utils.castView(view, R.id.toSeeQuan, "field 'toSeeQuan'", TextView.class);
    view2131363750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSongQuan = Utils.findRequiredViewAsType(source, R.id.llSongQuan, "field 'llSongQuan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecondAccountOpenSuccessActivity target = this.target;
    // unbind is single-use: target is nulled before clearing, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.finish = null;
    target.title = null;
    target.llOpenAccountSuccess = null;
    target.tvQuanSum = null;
    target.toSeeQuan = null;
    target.llSongQuan = null;

    // Detaching the listeners keeps each view from reaching the activity through its anonymous
    // handler after unbinding.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131362227.setOnClickListener(null);
    view2131362227 = null;
    view2131363750.setOnClickListener(null);
    view2131363750 = null;
  }
}
