/*
 * Binds the views of a user-info form layout into fields of SecondAccountTianUserInfoActivity and
 * routes clicks on nine of them to its onViewClicked(View). The constructor looks up each view by
 * id, casts it, stores it on the activity and, for clickable ones, also keeps the view here with a
 * debouncing listener. unbind() reverses this: it nulls every activity field and detaches every
 * listener it set. Binding must come first and unbind may run only once, because the target
 * reference doubles as the "still bound" flag.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class SecondAccountTianUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); null here means the bindings are
   * already gone.
   */
  private SecondAccountTianUserInfoActivity target;

  /**
   * This and the eight fields below keep each view that got a click listener, so unbind() can
   * remove exactly those listeners even after the activity's own fields are nulled.
   */
  private View view2131361935;

  private View view2131362173;

  private View view2131362172;

  private View view2131362174;

  private View view2131362284;

  private View view2131362049;

  private View view2131361981;

  private View view2131362478;

  private View view2131362479;

  /**
   * Searches the activity's window decor view, so the layout must already be set as content view
   * or the required-view lookups below throw.
   */
  public SecondAccountTianUserInfoActivity_ViewBinding(SecondAccountTianUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; all nine listeners call the same
   * onViewClicked(View), which must tell the clicked views apart by the View it receives.
   */
  public SecondAccountTianUserInfoActivity_ViewBinding(final SecondAccountTianUserInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is not
    // in the view tree, and castView throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361935 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call and are not kept in this
    // class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.oneLine = Utils.findRequiredViewAsType(source, R.id.one_line, "field 'oneLine'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.twoLine = Utils.findRequiredViewAsType(source, R.id.two_line, "field 'twoLine'", TextView.class);
    target.edIdcard = Utils.findRequiredViewAsType(source, R.id.ed_idcard, "field 'edIdcard'", EditText.class);
    target.llIdcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
    target.threeLine = Utils.findRequiredViewAsType(source, R.id.three_line, "field 'threeLine'", TextView.class);
    // These two TextViews are bound with click listeners, unlike the EditTexts around them, so
    // tapping them goes through onViewClicked rather than keyboard input.
    view = Utils.findRequiredView(source, R.id.ed_idcardvalitate_qian, "field 'edIdcardvalitateQian' and method 'onViewClicked'");
    target.edIdcardvalitateQian = Utils.castView(view, R.id.ed_idcardvalitate_qian, "field 'edIdcardvalitateQian'", TextView.class);
    view2131362173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_idcardvalitate_hou, "field 'edIdcardvalitateHou' and method 'onViewClicked'");
    target.edIdcardvalitateHou = Utils.castView(view, R.id.ed_idcardvalitate_hou, "field 'edIdcardvalitateHou'", TextView.class);
    view2131362172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llIdcardvalitate = Utils.findRequiredViewAsType(source, R.id.ll_idcardvalitate, "field 'llIdcardvalitate'", LinearLayout.class);
    target.fourLine = Utils.findRequiredViewAsType(source, R.id.four_line, "field 'fourLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_job, "field 'edJob' and method 'onViewClicked'");
    target.edJob = Utils.castView(view, R.id.ed_job, "field 'edJob'", TextView.class);
    view2131362174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llJob = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'llJob'", LinearLayout.class);
    target.fiveLine = Utils.findRequiredViewAsType(source, R.id.five_line, "field 'fiveLine'", TextView.class);
    target.edCardno = Utils.findRequiredViewAsType(source, R.id.ed_cardno, "field 'edCardno'", EditText.class);
    target.llCardno = Utils.findRequiredViewAsType(source, R.id.ll_cardno, "field 'llCardno'", LinearLayout.class);
    target.sixLine = Utils.findRequiredViewAsType(source, R.id.six_line, "field 'sixLine'", TextView.class);
    target.edUserphone = Utils.findRequiredViewAsType(source, R.id.ed_userphone, "field 'edUserphone'", EditText.class);
    target.llUserphone = Utils.findRequiredViewAsType(source, R.id.ll_userphone, "field 'llUserphone'", LinearLayout.class);
    target.sevenLine = Utils.findRequiredViewAsType(source, R.id.seven_line, "field 'sevenLine'", TextView.class);
    target.edUsersms = Utils.findRequiredViewAsType(source, R.id.ed_usersms, "field 'edUsersms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getSms, "field 'getSms' and method 'onViewClicked'");
    target.getSms = Utils.castView(view, R.id.getSms, "field 'getSms'", TextView.class);
    view2131362284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUsersms = Utils.findRequiredViewAsType(source, R.id.ll_usersms, "field 'llUsersms'", LinearLayout.class);
    // A CheckBox toggles its checked state before calling its click listener, so onViewClicked
    // already sees the new state.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view2131362049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCodeXieYi = Utils.findRequiredViewAsType(source, R.id.tvCodeXieYi, "field 'tvCodeXieYi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOpenAccount, "field 'btnOpenAccount' and method 'onViewClicked'");
    target.btnOpenAccount = Utils.castView(view, R.id.btnOpenAccount, "field 'btnOpenAccount'", Button.class);
    view2131361981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both sex image views share the single handler; choosing between them depends only on which
    // view is passed in.
    view = Utils.findRequiredView(source, R.id.iv_sex_nan, "field 'ivSexNan' and method 'onViewClicked'");
    target.ivSexNan = Utils.castView(view, R.id.iv_sex_nan, "field 'ivSexNan'", ImageView.class);
    view2131362478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sex_nv, "field 'ivSexNv' and method 'onViewClicked'");
    target.ivSexNv = Utils.castView(view, R.id.iv_sex_nv, "field 'ivSexNv'", ImageView.class);
    view2131362479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecondAccountTianUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so a second unbind() fails fast at the check above instead of
    // nulling fields again.
    this.target = null;

    // Dropping the activity's view references lets the views be collected once the activity is
    // done with them.
    target.back = null;
    target.title = null;
    target.edName = null;
    target.llName = null;
    target.oneLine = null;
    target.llSex = null;
    target.twoLine = null;
    target.edIdcard = null;
    target.llIdcard = null;
    target.threeLine = null;
    target.edIdcardvalitateQian = null;
    target.edIdcardvalitateHou = null;
    target.llIdcardvalitate = null;
    target.fourLine = null;
    target.edJob = null;
    target.llJob = null;
    target.fiveLine = null;
    target.edCardno = null;
    target.llCardno = null;
    target.sixLine = null;
    target.edUserphone = null;
    target.llUserphone = null;
    target.sevenLine = null;
    target.edUsersms = null;
    target.getSms = null;
    target.llUsersms = null;
    target.checkbox = null;
    target.tvCodeXieYi = null;
    target.btnOpenAccount = null;
    target.ivSexNan = null;
    target.ivSexNv = null;

    // Each listener captures the activity, so removing it breaks the view-to-activity link; the
    // held view fields are then cleared too.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131362173.setOnClickListener(null);
    view2131362173 = null;
    view2131362172.setOnClickListener(null);
    view2131362172 = null;
    view2131362174.setOnClickListener(null);
    view2131362174 = null;
    view2131362284.setOnClickListener(null);
    view2131362284 = null;
    view2131362049.setOnClickListener(null);
    view2131362049 = null;
    view2131361981.setOnClickListener(null);
    view2131361981 = null;
    view2131362478.setOnClickListener(null);
    view2131362478 = null;
    view2131362479.setOnClickListener(null);
    view2131362479 = null;
  }
}
