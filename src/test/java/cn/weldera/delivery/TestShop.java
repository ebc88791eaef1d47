package cn.weldera.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import shopstub.ShopServer;

/** Runs the shop stand-in for the tests and waits for the app's answers from it. */
public final class TestShop {
    private static ShopServer server;

    public static ShopServer start() throws Exception {
        if (server == null) server = ShopServer.start();
        return server;
    }

    public static void stop() throws Exception {
        if (server != null) server.shutdown();
        server = null;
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
