/*
 * Shows the signed-in user's city cards in a list and opens a detail screen when a card is tapped.
 * The cards are reloaded from the server each time the screen resumes. The adapter is bound once
 * in onCreate to the shared cards list, and the network callback refills that same list in place
 * so the adapter sees the new rows. Requests are tagged with the activity so that onDestroy can
 * cancel any still in flight.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的卡包:用户已领取的地市卡
 */
public class CardBagsActivity extends BaseActivity {

    public static final String TAG = "CardBagsActivity";
    ListView lvCards;
    View llNoData;
    /**
     * Backing rows for the adapter. The list is cleared and refilled rather than replaced, because
     * the SimpleAdapter keeps a reference to this exact list.
     */
    List<Map<String, Object>> cards = new ArrayList<>();
    SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_bags);
        ((TextView) findViewById(R.id.title_name)).setText("我的卡包");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llNoData = findViewById(R.id.llNoData);
        lvCards = (ListView) findViewById(R.id.lvCards);
        // Each row map's "cardName" and "cardBalance" values go to the two text views in
        // item_card_bags, matched by their position in the two arrays.
        adapter = new SimpleAdapter(this, cards, R.layout.item_card_bags,
                new String[]{"cardName", "cardBalance"}, new int[]{R.id.tv_card_name, R.id.tvCardBalance});
        lvCards.setAdapter(adapter);
        lvCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The card's "id" is passed as text through string concatenation, so a missing id
                // becomes the string "null".
                startActivity(new Intent(CardBagsActivity.this, CardBagsDSInfoActivity.class)
                        .putExtra("id", cards.get(position).get("id") + ""));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate also refreshes the list when the user returns
        // from the detail screen.
        getCardList();
    }

    private void getCardList() {
        OkGo.<String>post("https://api.example:9020/zkcx_api/rideCard/getUserCardList")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess: " + response.body());
                        // The reply is parsed into an untyped map, so "code" must arrive as a JSON
                        // string. A numeric code would become Double text such as "0.0", match
                        // neither "000" nor "109", and fall through to the toast branch.
                        Map<String, Object> map = new Gson().fromJson(response.body(), Map.class);
                        String code = String.valueOf(map.get("code"));
                        String msg = String.valueOf(map.get("msg"));
                        if (code.equals("000")) {
                            Map<String, Object> result = (Map<String, Object>) map.get("result");
                            cards.clear();
                            // Replaces the old rows with result.dsCard. The empty-state view is
                            // then shown only when that list is empty, and hidden otherwise.
                            cards.addAll((List<Map<String, Object>>) result.get("dsCard"));
                            adapter.notifyDataSetChanged();
                            llNoData.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if (code.equals("109")) {
                            // Code 109 hands the server message to Utils.getDeviceAuth instead of
                            // showing it as a toast.
                            Utils.getDeviceAuth(CardBagsActivity.this, msg);
                        } else {
                            Toast.makeText(CardBagsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(CardBagsActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests tagged with this activity so their callbacks no longer run
        // against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
