/*
 * Binds the detail views of an unpaid-order screen into WeddingCeleOrderInfoActivity's fields.
 * Clicks on the back row and the pay button are forwarded to the activity's onViewClicked(View).
 * The constructor looks up all twelve views once and throws immediately if the layout lacks any of
 * them or one has the wrong class. unbind nulls the twelve fields and detaches both listeners, and
 * it may run only once.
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

public class WeddingCeleOrderInfoActivity_ViewBinding implements Unbinder {
    private WeddingCeleOrderInfoActivity target;

    /**
     * Only the back row and pay button are retained, since they alone have listeners to clear in
     * unbind.
     */
    private View backView;
    private View btnToPayView;


    /**
     * The decor view is the search root, so this constructor must run after the activity has set
     * its content view.
     */
    public WeddingCeleOrderInfoActivity_ViewBinding(WeddingCeleOrderInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    /**
     * The target is stored before any lookup so that unbind can later reach the activity's fields
     * through it.
     */
    public WeddingCeleOrderInfoActivity_ViewBinding(final WeddingCeleOrderInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        this.backView = view;
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are simply found and cast, with no listener and no retained handle.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvStartPoint = Utils.findRequiredViewAsType(source, R.id.tvStartPoint, "field 'tvStartPoint'", TextView.class);
        target.tvEndPoint = Utils.findRequiredViewAsType(source, R.id.tvEndPoint, "field 'tvEndPoint'", TextView.class);
        target.jineTv = Utils.findRequiredViewAsType(source, R.id.jine_tv, "field 'jineTv'", TextView.class);
        target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnToPay, "field 'btnToPay' and method 'onViewClicked'");
        this.btnToPayView = view;
        target.btnToPay = Utils.castView(view, R.id.btnToPay, "field 'btnToPay'", Button.class);
        // The pay button shares onViewClicked with the back row, and the handler distinguishes
        // them by the view passed in. The debounce drops a quick second tap on pay.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
        target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tvContacts, "field 'tvContacts'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvPersonSum = Utils.findRequiredViewAsType(source, R.id.tvPersonSum, "field 'tvPersonSum'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    }

    @Override
    public void unbind() {
        WeddingCeleOrderInfoActivity target = this.target;
        // Clearing this.target right after the check makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity cannot keep using views after unbinding.
        target.back = null;
        target.titleName = null;
        target.tvStartPoint = null;
        target.tvEndPoint = null;
        target.jineTv = null;
        target.jine = null;
        target.btnToPay = null;
        target.tvPayStatus = null;
        target.tvContacts = null;
        target.tvPhone = null;
        target.tvPersonSum = null;
        target.tvCreateTime = null;

        // Detaching the listeners drops the views' references to the activity captured by the
        // anonymous listeners.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.btnToPayView.setOnClickListener(null);
        this.btnToPayView = null;
    }
}
