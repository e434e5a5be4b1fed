/*
 * Fills the recharge success layout from Intent extras in onCreate: the card number, the prior
 * balance, the amount and the order id. It runs initView, then initClick, and only then sets the
 * order id, the current time, the pay type with the amount, and the balance row. Unlike a screen
 * that routes elsewhere, no path here starts another activity.
 */
package com.valsarix.zkzntravelapp.bluetooth;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Recharge result screen that returns to the caller: back, the done button and any key only finish it.
 */
public class CompleteDeviceActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout ly_complete,ly_order_id,ly_trading_time,ly_balance;
	private TextView tv_complete,tv_card_id,tv_order_id,tv_pay_type,tv_balance,tv_trading_time;

	private ImageView back;
	private TextView rechargesuc_btn;

	String CardBalance;

	String out_trade_no,cardAsn;

	Map dataMap;

	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechargesuccess);

		getIntent().getStringExtra("resultInfo");
		cardAsn = getIntent().getStringExtra("cardAsn");
		CardBalance = getIntent().getStringExtra("CardBalance");
		out_trade_no = getIntent().getStringExtra("out_trade_no");
		orderId = getIntent().getStringExtra("orderid");
		initView();
		initClick();

		tv_order_id.setText(orderId);

		// Shows the moment this screen was created in yyyy-MM-dd HH:mm:ss form, not a time taken
		// from the extras.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Date curDate = new Date();
		String dateStr = formatter.format(curDate);
		tv_trading_time.setText(dateStr);

		// Entered for every cardAsn except "", null included. out_trade_no must parse as a double
		// or onCreate throws; "20" shows 充值成功20.0元.
		if (!"".equals(cardAsn)){
			tv_pay_type.setText("支付宝");
			Double chonzhiMoney = Double.valueOf(out_trade_no);
			tv_complete.setText("充值成功"+chonzhiMoney+"元");
			tv_card_id.setText(cardAsn+"" );
		}

		// A null or empty CardBalance hides ly_balance. Otherwise, with CardBalance "3" and
		// out_trade_no "20", the row reads 23.0元.
		if ("".equals(CardBalance) || CardBalance ==null){
			ly_balance.setVisibility(View.GONE);
		}else{
			Double chonzhiMoney = Double.valueOf(out_trade_no);
			Double cardBalance = Double.valueOf(CardBalance);
			tv_balance.setText((chonzhiMoney+cardBalance)+"元");
		}

	}

	private void initClick() {
		back.setOnClickListener(this);
		// rechargesuc_btn closes the screen as back does.
		rechargesuc_btn.setOnClickListener(this);
		
	}


	/**
	 * Must precede initClick and the text setting in onCreate, which both depend on these lookups.
	 */
	protected void initView() {
		back = (ImageView) findViewById(R.id.iv_back);
		rechargesuc_btn = (TextView) findViewById(R.id.tv_rechargesuc_btn);
		tv_complete = (TextView) findViewById(R.id.tv_complete);
		tv_card_id = (TextView) findViewById(R.id.tv_card_id);
		tv_order_id = (TextView) findViewById(R.id.tv_order_id);
		tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		tv_trading_time = (TextView) findViewById(R.id.tv_trading_time);

		ly_complete = (LinearLayout) findViewById(R.id.ly_complete);
		ly_order_id = (LinearLayout) findViewById(R.id.ly_order_id);
		ly_trading_time = (LinearLayout) findViewById(R.id.ly_trading_time);
		ly_balance = (LinearLayout) findViewById(R.id.ly_balance);

	}

	
	@Override
	public void onClick(View v) {
		// Only the back icon and rechargesuc_btn are registered, and both just finish; the default
		// branch does nothing.
		switch (v.getId()) {
		case R.id.tv_rechargesuc_btn:
		case R.id.iv_back:
			Log.i("tag", "onClick: 点击返回");
			finish();
			break;

		default:
			break;
		}
	}


	/**
	 * Any key press finishes the screen first, then the event still goes to super.onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		finish();
		return super.onKeyDown(keyCode, event);
	}

}
