/*
 * Wires a TransitCodeActivity to its layout with Butter Knife: it finds each required view, casts
 * it into the activity's fields, and attaches click handlers that all forward to the activity's
 * single onViewClicked method. Views that carry a handler are also kept in this object's own
 * fields so that unbind can detach the listeners later. The binding runs once, in the constructor,
 * and must be undone once through unbind; a second unbind throws.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class TransitCodeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, and unbind uses null here
   * as its marker that bindings were already cleared.
   */
  private TransitCodeActivity target;

  /**
   * Each of these thirteen fields holds a view that received a click listener, so unbind can reach
   * it and detach that listener even for ll_real_name, which has no matching field on the
   * activity.
   */
  private View backView;
  private View llShowPupUpView;
  private View llPayView;
  private View rlCitychangeView;
  private View tvTransitCodeView;
  private View tvKaiTongCodeView;
  private View tvShuaMaChengCheView;
  private View qrCodeView;
  private View refrashCodeView;
  private View tvLingQianChangeView;
  private View tvToChoosePayMethodView;
  private View buluView;
  private View llRealNameView;

  /**
   * Binds against the window's decor view, so the whole content hierarchy is searched; this only
   * works after the activity has set its content view, otherwise the first required lookup throws.
   */
  public TransitCodeActivity_ViewBinding(TransitCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view in a fixed order; if any id is missing or has the wrong type, an exception
   * stops the constructor and the fields assigned before that point stay set on the target.
   */
  public TransitCodeActivity_ViewBinding(final TransitCodeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent, naming
    // both the field and the click method that needed the view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView fails with an exception naming the field if the layout declares this id with a type
    // that is not a LinearLayout.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // Every clickable view gets its own anonymous listener, but each calls the same
    // target.onViewClicked, so that method has to tell the views apart by the clicked view's id;
    // the debouncing base class drops a repeat click until its re-enable step has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_showPupUp, "field 'llShowPupUp' and method 'onViewClicked'");
    target.llShowPupUp = Utils.castView(view, R.id.ll_showPupUp, "field 'llShowPupUp'", LinearLayout.class);
    llShowPupUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so they are only stored on the
    // target and need no entry among this class's view fields.
    target.llNotKaiTong = Utils.findRequiredViewAsType(source, R.id.ll_NotKaiTong, "field 'llNotKaiTong'", LinearLayout.class);
    target.llKaiTong = Utils.findRequiredViewAsType(source, R.id.ll_KaiTong, "field 'llKaiTong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llShuamaChengche = Utils.findRequiredViewAsType(source, R.id.ll_shuama_chengche, "field 'llShuamaChengche'", LinearLayout.class);
    target.tvCitychange = Utils.findRequiredViewAsType(source, R.id.tv_citychange, "field 'tvCitychange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_citychange, "field 'rlCitychange' and method 'onViewClicked'");
    target.rlCitychange = Utils.castView(view, R.id.rl_citychange, "field 'rlCitychange'", RelativeLayout.class);
    rlCitychangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTransitCode, "field 'tvTransitCode' and method 'onViewClicked'");
    target.tvTransitCode = Utils.castView(view, R.id.tvTransitCode, "field 'tvTransitCode'", TextView.class);
    tvTransitCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKaiTongCode, "field 'tvKaiTongCode' and method 'onViewClicked'");
    target.tvKaiTongCode = Utils.castView(view, R.id.tvKaiTongCode, "field 'tvKaiTongCode'", TextView.class);
    tvKaiTongCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The checkbox is bound without a click handler; any reading or changing of its checked state
    // is left to the activity.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvShuaMaChengChe, "field 'tvShuaMaChengChe' and method 'onViewClicked'");
    target.tvShuaMaChengChe = Utils.castView(view, R.id.tvShuaMaChengChe, "field 'tvShuaMaChengChe'", TextView.class);
    tvShuaMaChengCheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The QR code image is clickable too and is routed through the same onViewClicked dispatcher
    // as the text and layout controls.
    view = Utils.findRequiredView(source, R.id.qrCode, "field 'qrCode' and method 'onViewClicked'");
    target.qrCode = Utils.castView(view, R.id.qrCode, "field 'qrCode'", ImageView.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // refrashCode is stored as a TextView and clicking it also goes to onViewClicked; the field
    // name is kept exactly as the layout id spells it.
    view = Utils.findRequiredView(source, R.id.refrashCode, "field 'refrashCode' and method 'onViewClicked'");
    target.refrashCode = Utils.castView(view, R.id.refrashCode, "field 'refrashCode'", TextView.class);
    refrashCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The activity field name uses underscores rather than camel case, so it must match exactly;
    // renaming either side breaks this assignment.
    target.ll_jiankangmyichang = Utils.findRequiredViewAsType(source, R.id.ll_jiankangmyichang, "field 'll_jiankangmyichang'", LinearLayout.class);
    target.payMethodImg = Utils.findRequiredViewAsType(source, R.id.payMethodImg, "field 'payMethodImg'", ImageView.class);
    target.payMethodContent = Utils.findRequiredViewAsType(source, R.id.payMethodContent, "field 'payMethodContent'", TextView.class);
    target.rlNotAvailPayMethod = Utils.findRequiredViewAsType(source, R.id.rl_notAvailPayMethod, "field 'rlNotAvailPayMethod'", LinearLayout.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.llAllView, "field 'llAllView'", LinearLayout.class);
    target.llGetQRCodeErr = Utils.findRequiredViewAsType(source, R.id.ll_GetQRCodeErr, "field 'llGetQRCodeErr'", LinearLayout.class);
    target.llQRCode = Utils.findRequiredViewAsType(source, R.id.llQRCode, "field 'llQRCode'", LinearLayout.class);
    target.tvCodeXieYi = Utils.findRequiredViewAsType(source, R.id.tvCodeXieYi, "field 'tvCodeXieYi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLingQianChange, "field 'tvLingQianChange' and method 'onViewClicked'");
    target.tvLingQianChange = Utils.castView(view, R.id.tvLingQianChange, "field 'tvLingQianChange'", TextView.class);
    tvLingQianChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToChoosePayMethod, "field 'tvToChoosePayMethod' and method 'onViewClicked'");
    target.tvToChoosePayMethod = Utils.castView(view, R.id.tvToChoosePayMethod, "field 'tvToChoosePayMethod'", TextView.class);
    tvToChoosePayMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here to the bulu lookup, plain views are bound for display only, such as the error icon
    // and text, the card type label and the banner container.
    target.rlNotChooseDSCard = Utils.findRequiredViewAsType(source, R.id.rl_notChooseDSCard, "field 'rlNotChooseDSCard'", LinearLayout.class);
    target.ivGetQRCodeErr = Utils.findRequiredViewAsType(source, R.id.ivGetQRCodeErr, "field 'ivGetQRCodeErr'", ImageView.class);
    target.tvGetQRCodeErr = Utils.findRequiredViewAsType(source, R.id.tvGetQRCodeErr, "field 'tvGetQRCodeErr'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    target.ll_refrashCodes = Utils.findRequiredViewAsType(source, R.id.ll_refrashCodes, "field 'll_refrashCodes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bulu, "field 'bulu' and method 'onViewClicked'");
    target.bulu = Utils.castView(view, R.id.bulu, "field 'bulu'", TextView.class);
    buluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ll_real_name is looked up only to attach a click handler; there is no activity field for it,
    // which is why unbind clears only the local reference.
    view = Utils.findRequiredView(source, R.id.ll_real_name, "method 'onViewClicked'");
    llRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Reads and clears the target before doing anything else, so a second call finds null and throws
   * instead of dereferencing fields that were already released.
   */
  @Override
  public void unbind() {
    TransitCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty-one view fields on the activity so it stops referring to the view tree
    // after unbinding; code in the activity that touches these fields afterwards gets null.
    target.back = null;
    target.llShowPupUp = null;
    target.llNotKaiTong = null;
    target.llKaiTong = null;
    target.llPay = null;
    target.llShuamaChengche = null;
    target.tvCitychange = null;
    target.rlCitychange = null;
    target.tvTransitCode = null;
    target.tvKaiTongCode = null;
    target.checkbox = null;
    target.tvShuaMaChengChe = null;
    target.qrCode = null;
    target.refrashCode = null;
    target.ll_jiankangmyichang = null;
    target.payMethodImg = null;
    target.payMethodContent = null;
    target.rlNotAvailPayMethod = null;
    target.llAllView = null;
    target.llGetQRCodeErr = null;
    target.llQRCode = null;
    target.tvCodeXieYi = null;
    target.tvLingQianChange = null;
    target.tvToChoosePayMethod = null;
    target.rlNotChooseDSCard = null;
    target.ivGetQRCodeErr = null;
    target.tvGetQRCodeErr = null;
    target.tvCardType = null;
    target.bannerContainer = null;
    target.ll_refrashCodes = null;
    target.bulu = null;

    // Each anonymous listener captures the target activity, so removing it breaks the path from a
    // surviving view back to the activity; the local reference is then dropped as well.
    backView.setOnClickListener(null);
    backView = null;
    llShowPupUpView.setOnClickListener(null);
    llShowPupUpView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
    rlCitychangeView.setOnClickListener(null);
    rlCitychangeView = null;
    tvTransitCodeView.setOnClickListener(null);
    tvTransitCodeView = null;
    tvKaiTongCodeView.setOnClickListener(null);
    tvKaiTongCodeView = null;
    tvShuaMaChengCheView.setOnClickListener(null);
    tvShuaMaChengCheView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    refrashCodeView.setOnClickListener(null);
    refrashCodeView = null;
    tvLingQianChangeView.setOnClickListener(null);
    tvLingQianChangeView = null;
    tvToChoosePayMethodView.setOnClickListener(null);
    tvToChoosePayMethodView = null;
    buluView.setOnClickListener(null);
    buluView = null;
    // The last of the thirteen listener views; together with the pairs above it, this matches
    // every setOnClickListener call made in the constructor.
    llRealNameView.setOnClickListener(null);
    llRealNameView = null;
  }
}
