/*
 * Connects LoginBindAccountActivity to its layout. The constructor looks up each required view in
 * source by id, casts it to the field's type and assigns it to the activity. For getSms,
 * login_btn, back and iv_imgcode it also attaches a DebouncingOnClickListener whose doClick
 * forwards the clicked view to onViewClicked. Those four views are kept in fields so unbind can
 * detach their listeners. unbind clears every field it set and throws if called a second time.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class LoginBindAccountActivity_ViewBinding implements Unbinder {
    private LoginBindAccountActivity target;

    private View view2131362284;
    private View view2131363226;
    private View view2131361935;
    private View view2131362459;

    public LoginBindAccountActivity_ViewBinding(LoginBindAccountActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginBindAccountActivity_ViewBinding(final LoginBindAccountActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the id is missing from source or the view has
        // another type.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'editPhone'", EditText.class);
        target.editSms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'editSms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getSms, "field 'getSms' and method 'onViewClicked'");
        target.getSms = Utils.castView(view, R.id.getSms, "field 'getSms'", TextView.class);
        // Kept only so unbind can remove this listener later.
        view2131362284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", RadioButton.class);
        view2131363226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view2131361935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_imgcode, "field 'ivImgcode' and method 'onViewClicked'");
        target.ivImgcode = Utils.castView(view, R.id.iv_imgcode, "field 'ivImgcode'", ImageView.class);
        view2131362459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editImgCode = Utils.findRequiredViewAsType(source, R.id.editImgCode, "field 'editImgCode'", EditText.class);
    }

    @Override
    public void unbind() {
        LoginBindAccountActivity target = this.target;
        // target is nulled on the first call, so this check turns a second unbind into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editSms = null;
        target.getSms = null;
        target.loginBtn = null;
        target.back = null;
        target.ivImgcode = null;
        target.editImgCode = null;

        // Clearing each listener drops its reference to target, so the views no longer reach the
        // activity.
        view2131362284.setOnClickListener(null);
        view2131362284 = null;
        view2131363226.setOnClickListener(null);
        view2131363226 = null;
        view2131361935.setOnClickListener(null);
        view2131361935 = null;
        view2131362459.setOnClickListener(null);
        view2131362459 = null;
    }
}
