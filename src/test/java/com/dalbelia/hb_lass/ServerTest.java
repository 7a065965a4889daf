package com.dalbelia.hb_lass;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.vm.WebViewActivity;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the API stand-in: a fresh stand-in on a free port for
 * each test, the app pointed at it through hb_lass.server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    protected ApiServer server;
    private final StringBuffer console = new StringBuffer();
    private PrintStream out;

    @Before
    public void startServer() throws Exception {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.append((char) b);
                out.write(b);
            }
        }, true));
        server = ApiServer.start(0);
        System.setProperty("hb_lass.server", server.origin);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("hb_lass.server");
        System.setOut(out);
    }

    /** Points the app at a port where nothing answers, so that its requests fail, or back at the stand-in. */
    protected void online(boolean online) {
        System.setProperty("hb_lass.server", online ? server.origin : "http://127.0.0.1:1");
    }

    /** The code the stand-in last printed on a console line starting with the prefix (captcha, SMS). */
    protected String printedCode(String prefix) {
        String text = console.toString();
        int line = text.lastIndexOf(prefix);
        if (line < 0) throw new AssertionError("nothing printed for " + prefix);
        int end = text.indexOf('\n', line);
        return text.substring(text.lastIndexOf(' ', end) + 1, end).trim();
    }

    /** Logs the seeded account in as the app does, saving its token. */
    protected String login() {
        String token = server.login(PHONE, PASSWORD);
        SpUtils.saveToken(token);
        return token;
    }

    /** Opens the WebViewActivity the intent starts and returns the stand-in's page that its WebView loaded. */
    protected String webPage(Intent intent) throws IOException {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return servedPage(page.findViewById(R.id.webview));
    }

    /** The HTML page that the stand-in serves at the URL the WebView loaded, which must be at its origin. */
    protected String servedPage(WebView web) throws IOException {
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.origin + "/"));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals("text/html; charset=utf-8", connection.getContentType());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Idles the main looper until the condition holds (image loads and Alipay run on other threads). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger drag on a pull-to-refresh layout (down, dy > 0, refreshes; up loads more), then the replies. */
    protected void drag(View layout, float dy) {
        float from = layout.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, 10, action == MotionEvent.ACTION_DOWN ? from : from + dy, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Waits until every request the app has sent is answered and the main looper has handled the replies. */
    protected void settle() {
        try {
            Field field = OkhttpUtil.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            long end = System.currentTimeMillis() + 10000;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                if (client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0) {
                    shadowOf(Looper.getMainLooper()).idle();
                    if (client.dispatcher().runningCallsCount() == 0) return;
                }
                Thread.sleep(10);
            } while (System.currentTimeMillis() < end);
            throw new AssertionError("the app's requests were not answered in time");
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
