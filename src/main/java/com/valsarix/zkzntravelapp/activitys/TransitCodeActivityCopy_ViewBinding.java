/*
 * Attaches the views of the transit-code activity's layout to its fields and connects their click
 * handling. For each id, the constructor finds the view, checks and casts it to the field's widget
 * type, and assigns it to the activity. A clickable view also gets a debouncing listener that
 * routes its click to the activity's single onViewClicked(View). The binder keeps every view that
 * received a listener, so unbind() can clear the activity's fields and then detach those
 * listeners. Construction must follow creation of the content view, and unbind() can run only
 * once.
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

public class TransitCodeActivityCopy_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind(); a null value means the bindings are gone.
   */
  private TransitCodeActivityCopy target;

  /**
   * These viewXxx fields are kept only so unbind() can remove the click listeners. They hold the
   * same objects as the matching activity fields but survive the nulling of those fields.
   */
  private View viewBack;

  private View viewLlShowPupUp;

  private View viewLlPay;

  private View viewRlCitychange;

  private View viewTvTransitCode;

  private View viewTvKaiTongCode;

  private View viewTvShuaMaChengChe;

  private View viewQrCode;

  private View viewRefrashCode;

  private View viewTvLingQianChange;

  private View viewTvToChoosePayMethod;

  /**
   * Searches the whole window through its decor view. The activity's content view must already be
   * set, or the first required lookup throws IllegalStateException.
   */
  public TransitCodeActivityCopy_ViewBinding(TransitCodeActivityCopy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id bound below. A missing id or a wrong widget type throws during
   * construction, so a partly bound activity is never returned.
   */
  public TransitCodeActivityCopy_ViewBinding(final TransitCodeActivityCopy target, View source) {
    this.target = target;

    View view;
    // The description passed to findRequiredView appears only in the exception for a missing id.
    // It names the field and the click method that need the id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // Here back must be a LinearLayout. If the layout put an ImageView under R.id.back, castView
    // would throw an error naming field 'back'.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // Every listener calls the same onViewClicked(View), so the activity tells the sources apart
    // by the clicked view's id. Rapid repeat clicks may be dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_showPupUp, "field 'llShowPupUp' and method 'onViewClicked'");
    target.llShowPupUp = Utils.castView(view, R.id.ll_showPupUp, "field 'llShowPupUp'", LinearLayout.class);
    viewLlShowPupUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llNotKaiTong and llKaiTong are bound for display only, with no listener.
    target.llNotKaiTong = Utils.findRequiredViewAsType(source, R.id.ll_NotKaiTong, "field 'llNotKaiTong'", LinearLayout.class);
    target.llKaiTong = Utils.findRequiredViewAsType(source, R.id.ll_KaiTong, "field 'llKaiTong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    viewLlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only bindings such as this one are assigned straight from findRequiredViewAsType,
    // which combines the lookup and the type check.
    target.llShuamaChengche = Utils.findRequiredViewAsType(source, R.id.ll_shuama_chengche, "field 'llShuamaChengche'", LinearLayout.class);
    // tvCitychange only displays text; taps are taken by its sibling rl_citychange, which has the
    // listener.
    target.tvCitychange = Utils.findRequiredViewAsType(source, R.id.tv_citychange, "field 'tvCitychange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_citychange, "field 'rlCitychange' and method 'onViewClicked'");
    target.rlCitychange = Utils.castView(view, R.id.rl_citychange, "field 'rlCitychange'", RelativeLayout.class);
    viewRlCitychange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTransitCode, "field 'tvTransitCode' and method 'onViewClicked'");
    target.tvTransitCode = Utils.castView(view, R.id.tvTransitCode, "field 'tvTransitCode'", TextView.class);
    viewTvTransitCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKaiTongCode, "field 'tvKaiTongCode' and method 'onViewClicked'");
    target.tvKaiTongCode = Utils.castView(view, R.id.tvKaiTongCode, "field 'tvKaiTongCode'", TextView.class);
    viewTvKaiTongCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // checkbox has no click listener in this binder, so toggling it never reaches onViewClicked.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvShuaMaChengChe, "field 'tvShuaMaChengChe' and method 'onViewClicked'");
    target.tvShuaMaChengChe = Utils.castView(view, R.id.tvShuaMaChengChe, "field 'tvShuaMaChengChe'", TextView.class);
    viewTvShuaMaChengChe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrCode, "field 'qrCode' and method 'onViewClicked'");
    target.qrCode = Utils.castView(view, R.id.qrCode, "field 'qrCode'", ImageView.class);
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refrashCode, "field 'refrashCode' and method 'onViewClicked'");
    target.refrashCode = Utils.castView(view, R.id.refrashCode, "field 'refrashCode'", TextView.class);
    viewRefrashCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This run of views is display-only, so none of them gets an entry among the binder's viewXxx
    // fields, and unbind() only nulls them on the activity.
    target.payMethodImg = Utils.findRequiredViewAsType(source, R.id.payMethodImg, "field 'payMethodImg'", ImageView.class);
    target.payMethodContent = Utils.findRequiredViewAsType(source, R.id.payMethodContent, "field 'payMethodContent'", TextView.class);
    // rl_notAvailPayMethod and rl_notChooseDSCard are cast to LinearLayout despite their rl_
    // prefix, so the layout must declare them as LinearLayouts.
    target.rlNotAvailPayMethod = Utils.findRequiredViewAsType(source, R.id.rl_notAvailPayMethod, "field 'rlNotAvailPayMethod'", LinearLayout.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.llAllView, "field 'llAllView'", LinearLayout.class);
    target.llGetQRCodeErr = Utils.findRequiredViewAsType(source, R.id.ll_GetQRCodeErr, "field 'llGetQRCodeErr'", LinearLayout.class);
    target.llQRCode = Utils.findRequiredViewAsType(source, R.id.llQRCode, "field 'llQRCode'", LinearLayout.class);
    target.tvCodeXieYi = Utils.findRequiredViewAsType(source, R.id.tvCodeXieYi, "field 'tvCodeXieYi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLingQianChange, "field 'tvLingQianChange' and method 'onViewClicked'");
    target.tvLingQianChange = Utils.castView(view, R.id.tvLingQianChange, "field 'tvLingQianChange'", TextView.class);
    viewTvLingQianChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToChoosePayMethod, "field 'tvToChoosePayMethod' and method 'onViewClicked'");
    target.tvToChoosePayMethod = Utils.castView(view, R.id.tvToChoosePayMethod, "field 'tvToChoosePayMethod'", TextView.class);
    viewTvToChoosePayMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNotChooseDSCard = Utils.findRequiredViewAsType(source, R.id.rl_notChooseDSCard, "field 'rlNotChooseDSCard'", LinearLayout.class);
    target.ivGetQRCodeErr = Utils.findRequiredViewAsType(source, R.id.ivGetQRCodeErr, "field 'ivGetQRCodeErr'", ImageView.class);
    target.tvGetQRCodeErr = Utils.findRequiredViewAsType(source, R.id.tvGetQRCodeErr, "field 'tvGetQRCodeErr'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    // bannerContainer is bound as a FrameLayout, so the widget with this id must be a FrameLayout
    // or a subclass of it.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TransitCodeActivityCopy target = this.target;
    // Reading and nulling target first makes a repeated unbind() fail with IllegalStateException
    // before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the activity, so it no longer holds views from
    // this layout.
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

    // The anonymous listeners hold the final target. Setting each listener to null breaks the link
    // from the views back to the activity, and nulling the binder's own fields releases the views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlShowPupUp.setOnClickListener(null);
    viewLlShowPupUp = null;
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;
    viewRlCitychange.setOnClickListener(null);
    viewRlCitychange = null;
    viewTvTransitCode.setOnClickListener(null);
    viewTvTransitCode = null;
    viewTvKaiTongCode.setOnClickListener(null);
    viewTvKaiTongCode = null;
    viewTvShuaMaChengChe.setOnClickListener(null);
    viewTvShuaMaChengChe = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewRefrashCode.setOnClickListener(null);
    viewRefrashCode = null;
    viewTvLingQianChange.setOnClickListener(null);
    viewTvLingQianChange = null;
    viewTvToChoosePayMethod.setOnClickListener(null);
    viewTvToChoosePayMethod = null;
  }
}
