package cn.weldera.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import shopstub.ShopServer;

/** Runs the shop stand-in for the tests and waits for the app's answers from it. */
public final class TestShop {
    private static ShopServer server;
    private static MockWebServer fixed;

    public static ShopServer start() throws Exception {
        if (server == null) server = ShopServer.start();
        return server;
    }

    public static void answerAll(int code, String body) throws Exception {
        answerAll(code, body, new CountDownLatch(0));
    }

    /** In the shop's place, answers every request with this status and body once the latch is open. */
    public static void answerAll(final int code, final String body, final CountDownLatch open) throws Exception {
        stop();
        fixed = new MockWebServer();
        ShopServer.listen(fixed, new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                open.await();
                return new MockResponse().setResponseCode(code).setBody(body);
            }
        });
    }

    public static void stop() throws Exception {
        if (server != null) server.shutdown();
        if (fixed != null) fixed.shutdown();
        server = null;
        fixed = null;
    }

    /** Runs the main looper until the condition holds (OkHttp answers on its own threads). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
