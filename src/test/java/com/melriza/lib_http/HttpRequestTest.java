/*
 * Exercises HttpRequest's entry points against the test server. Each test passes parallel key and
 * value arrays together with the shared callBack, which records every reply string and whether it
 * ran on the main looper. reply waits for the first recorded reply and parses it with GsonUtil, so
 * tests can read recode and msg as JSON. The tests cover the loading dialog around RequestData,
 * query building for GET, the no-network and failed-transport replies, escaping in failure
 * messages, and how NeedLoginAndVer handles replies it cannot read.
 */
package com.melriza.lib_http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.melriza.AppTestBase;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_http.http.ViseHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class HttpRequestTest extends AppTestBase {

    /**
     * Both lists grow together, one entry per callback, so index 0 of each belongs to the same
     * reply.
     */
    private final List<String> replies = new ArrayList<>();
    private final List<Boolean> onMainThread = new ArrayList<>();

    private final HttpRequest.CallBackJson callBack = data -> {
        replies.add(data);
        onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
    };

    /**
     * Only the first reply is parsed, so a test that expects a second reply clears the list first.
     */
    private JsonObject reply() {
        waitUntil(() -> !replies.isEmpty());
        return GsonUtil.gson().fromJson(replies.get(0), JsonObject.class);
    }

    @Test
    public void postSendsItsParamsAndAnswersOnTheMainThreadThenClosesTheLoadingDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpRequest.RequestData(activity, HttpRequest.POST, API_URL.CenterDetail,
                new String[]{"buzType", "titleId"}, new String[]{API_URL.NewCenter_type, "1103"}, callBack);
        // RequestData shows the dialog synchronously, so it is already the latest dialog before
        // any reply arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertTrue(loading.isShowing());

        JsonObject reply = reply();
        assertEquals(Error_Tip.SUCCESS, reply.get("recode").getAsString());
        assertTrue(reply.getAsJsonArray("result").get(0).getAsJsonObject().get("title").getAsString().startsWith("中心开展"));
        // There is exactly one callback and it ran on the main thread. By now the dialog has been
        // dismissed.
        assertEquals(List.of(true), onMainThread);
        assertFalse(loading.isShowing());
    }

    @Test
    public void getSendsItsParamsInTheQueryAndSkipsEmptyKeys() {
        // page 1 of 7 rows of a column of 10 articles: the last 3; the empty key is not sent
        HttpRequest.RequestDataNofresh(app(), HttpRequest.GET, API_URL.CenterDynamic,
                new String[]{"buzType", "parentViewItemId", "pagenum", "pagerows", ""},
                new String[]{API_URL.NewCenter_type, API_URL.NewsCenter_A, "1", "7", "x"}, callBack);
        // With 7 rows per page and 10 articles in the column, page 1 holds 10 − 7 = 3 rows, so the
        // first page is page 0.
        JsonObject reply = reply();
        assertEquals(Error_Tip.SUCCESS, reply.get("recode").getAsString());
        JsonObject news = reply.getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonObject("news");
        assertEquals(10, news.get("total").getAsInt());
        assertEquals(3, news.getAsJsonArray("newsList").size());
        assertEquals(List.of(true), onMainThread);
    }

    @Test
    public void noNetworkAnswers2222WithoutARequestAndAFailedTransportAnswers7777() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored for the second half of the test.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        HttpRequest.RequestData(app(), HttpRequest.POST, API_URL.CenterDetail,
                new String[]{"titleId"}, new String[]{"1101"}, callBack);
        // answered at once, before any network thread could run
        assertEquals(1, replies.size());
        // The reply is already recorded, so reply() returns without waiting.
        assertEquals(Error_Tip.Net_error, reply().get("recode").getAsString());
        assertEquals("网络不可用,请检查网络设置", reply().get("msg").getAsString());

        shadowOf(manager).setActiveNetworkInfo(online);
        replies.clear();
        int closedPort;
        // Opening a socket on port 0 takes a free port, and closing it at once leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points every later request at the closed port. The transport failure comes back to the
        // callback as Error_Tip.Fail rather than as an exception.
        ViseHttp.CONFIG().baseUrl("http://127.0.0.1:" + closedPort + "/");
        HttpRequest.RequestDataNofresh(app(), HttpRequest.POST, API_URL.CenterDetail,
                new String[]{"titleId"}, new String[]{"1101"}, callBack);
        assertEquals(Error_Tip.Fail, reply().get("recode").getAsString());
    }

    /** A failure whose message holds quotes (a server address typed with a space) still reaches the caller as JSON that parses. */
    @Test
    public void aFailureMessageWithQuotesStillParses() {
        // The space makes the address invalid, and the resulting message quotes it. The callback's
        // JSON must escape those quotes to parse.
        ViseHttp.CONFIG().baseUrl("http://127.0.0.1 /");
        HttpRequest.RequestDataNofresh(app(), HttpRequest.POST, API_URL.CenterDetail,
                new String[]{"titleId"}, new String[]{"1101"}, callBack);
        JsonObject reply = reply();
        assertEquals(Error_Tip.Fail, reply.get("recode").getAsString());
        assertTrue(reply.get("msg").getAsString(), reply.get("msg").getAsString().contains("\"127.0.0.1 \""));
    }

    /** A login-only call answered with an empty body, an HTML page or JSON without recode: the dialog closes, a toast says why, no callback. */
    @Test
    public void unreadableLoginOnlyRepliesCloseTheDialogAndToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each case pairs a reply body with its toast. Empty and HTML bodies give the app's own
        // error text, and JSON without recode shows its msg.
        String[][] cases = {{"", "网路错误【7】"}, {"<html><body>502 Bad Gateway</body></html>", "网路错误【7】"},
                {"{\"msg\":\"系统维护中\"}", "系统维护中"}};
        for (String[] c : cases) {
            answerEveryCall(c[0]);
            HttpRequest.NeedLoginAndVer(activity, HttpRequest.POST, API_URL.FundInfo,
                    new String[]{"userId"}, new String[]{"x"}, callBack);
            Dialog loading = ShadowDialog.getLatestDialog();
            // The dialog closing shows that the reply was handled, even though no callback runs.
            waitUntil(() -> !loading.isShowing());
            assertEquals(c[1], latestToast());
        }
        assertTrue(replies.isEmpty());
    }
}
