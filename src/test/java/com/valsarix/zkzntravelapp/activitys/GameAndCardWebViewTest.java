/*
 * Checks the game and period-card web screens by reading the URL the smtt WebView's underlying
 * platform view last loaded. The helpers `loadedUrl`, `visit` and `pressBack` are package-level
 * static so WebViewTest imports them. `visit` fills the shadow's history so the back key has
 * somewhere to go; a test can then check that back first walks the history and only then leaves
 * the screen.
 */
package com.valsarix.zkzntravelapp.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.valsarix.zkzntravelapp.AppTestSupport;
import com.valsarix.zkzntravelapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameAndCardWebViewTest extends AppTestSupport {

    static String loadedUrl(Activity a) {
        // getView() unwraps the smtt WebView to the android.webkit.WebView that Robolectric's
        // ShadowWebView records loads for.
        return shadowOf(((WebView) a.findViewById(R.id.webView)).getView()).getLastLoadedUrl();
    }

    /** The page goes on to another page (the engine's history: the loaded page, then this one). */
    static void visit(Activity a, String url) {
        ShadowWebView view = shadowOf(((WebView) a.findViewById(R.id.webView)).getView());
        // Two entries are pushed, the current page and then the new one, so the history holds two
        // pages. The first back goes back and the second finishes the screen.
        view.pushEntryToHistory(view.getLastLoadedUrl());
        view.pushEntryToHistory(url);
    }

    /** The back key, as the device sends it. */
    static void pressBack(Activity a) {
        // Sends a down and then an up, so the screen receives the key whichever of the two events
        // it handles.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static <T extends Activity> T start(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent(context(), type).putExtra(key, value)).setup().get();
    }

    @Test
    public void gameScreenShowsTheGamePageAndBackWalksItsHistory() {
        // The game URL is passed under "s" and loaded as given.
        GameWebViewActivity game = start(GameWebViewActivity.class, "s", "https://www.transit-app.example:9024/game/2048.html");
        assertEquals("https://www.transit-app.example:9024/game/2048.html", loadedUrl(game));
        // the page went on to a second page: back returns to the first, then leaves
        visit(game, "https://www.transit-app.example:9024/game/level2.html");
        pressBack(game);
        assertTrue(!game.isFinishing());
        pressBack(game);
        assertTrue(game.isFinishing());

        // the router's 游戏 tile sends no page: the game home
        assertEquals("https://api.example:9020/zkcx_api/index.html", loadedUrl(start(GameWebViewActivity.class, "item", "游戏")));
    }

    @Test
    public void cardScreenShowsThePageOfItsItem() {
        login("U10001", "t1");
        context().getSharedPreferences("locaiton", Context.MODE_PRIVATE).edit().putString("cityCode", "411200").commit();
        // The month card page carries the login id, the ticket, the stored city code and
        // loginTerminal=1 in its query.
        MonthWeekWebViewActivity month = start(MonthWeekWebViewActivity.class, "item", "月卡");
        assertEquals("公交月卡", ((TextView) month.findViewById(R.id.title_name)).getText().toString());
        assertEquals("https://api.example:9020/modular/card/month/openCard.html?loginId=U10001&ticket=t1&cityCode=411200&loginTerminal=1",
                loadedUrl(month));
        // Week and frequency cards differ only in the folder of openCard.html.
        assertTrue(loadedUrl(start(MonthWeekWebViewActivity.class, "item", "周卡")).startsWith("https://api.example:9020/modular/card/week/openCard.html?"));
        assertTrue(loadedUrl(start(MonthWeekWebViewActivity.class, "item", "次卡")).startsWith("https://api.example:9020/modular/card/frequency/openCard.html?"));
    }
}
