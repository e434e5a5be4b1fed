/*
 * Connects SettingActivity's view fields and click handling to its inflated layout, and undoes
 * that on unbind. The constructor looks up each id under the source view and stores it in the
 * activity's field after a type check. It also keeps its own reference to each clickable view and
 * attaches a debounced listener that forwards to onViewClicked. unbind clears the activity's
 * fields and every listener it set, and it may be called only once.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsarix.zkzntravelapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private SettingActivity target;

    /**
     * These references to the clickable views let unbind remove their listeners even after the
     * activity's fields are nulled. The ll_logoff view is referenced only here.
     */
    private View llUserInfoView;
    private View llSafesettingView;
    private View llAboutUsView;
    private View rlClearcacheView;
    private View exitLoginView;
    private View backView;
    private View llLogoffView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. Its message uses the quoted
        // text to name the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
        // castView throws if the view found is not a LinearLayout, again naming the field in the
        // message.
        target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
        llUserInfoView = view;
        // DebouncingOnClickListener ignores further clicks on any such listener until a runnable
        // it posts to the main thread has run. A quick double tap therefore opens one screen or
        // popup, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_safesetting, "field 'llSafesetting' and method 'onViewClicked'");
        target.llSafesetting = Utils.castView(view, R.id.ll_safesetting, "field 'llSafesetting'", LinearLayout.class);
        llSafesettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
        target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
        llAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // cacheSum and titleName get no listener, so no view reference is stored for them, and
        // unbind only clears the field.
        target.cacheSum = Utils.findRequiredViewAsType(source, R.id.cacheSum, "field 'cacheSum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_clearcache, "field 'rlClearcache' and method 'onViewClicked'");
        target.rlClearcache = Utils.castView(view, R.id.rl_clearcache, "field 'rlClearcache'", LinearLayout.class);
        rlClearcacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exitLogin, "field 'exitLogin' and method 'onViewClicked'");
        target.exitLogin = Utils.castView(view, R.id.exitLogin, "field 'exitLogin'", Button.class);
        exitLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        // This row binds only the click method; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ll_logoff, "method 'onViewClicked'");
        llLogoffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llUserInfo = null;
        target.llSafesetting = null;
        target.llAboutUs = null;
        target.cacheSum = null;
        target.rlClearcache = null;
        target.exitLogin = null;
        target.back = null;
        target.titleName = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold it.
        llUserInfoView.setOnClickListener(null);
        llUserInfoView = null;
        llSafesettingView.setOnClickListener(null);
        llSafesettingView = null;
        llAboutUsView.setOnClickListener(null);
        llAboutUsView = null;
        rlClearcacheView.setOnClickListener(null);
        rlClearcacheView = null;
        exitLoginView.setOnClickListener(null);
        exitLoginView = null;
        backView.setOnClickListener(null);
        backView = null;
        llLogoffView.setOnClickListener(null);
        llLogoffView = null;
    }
}
