/*
 * Tests the more-apps screen: a three-column grid starts with 18 bundled apps. A catalog fetched
 * over HTTP replaces that list, and only on the UI thread. A tap opens the app's store listing, or
 * its web page when no store app is there. Back asks before exiting. JsonFetcher is also run
 * against a loopback HttpServer for good, malformed, error and unreachable responses.
 */
package com.ms.sunsetphotoframes;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreAppsTest extends RobolectricSupport {

    static void tap(MoreApps screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView).performClick();
    }

    @Test
    public void theBundledAppsStayWithNoNetworkAndATapOpensTheStore() throws Exception {
        MoreApps screen = start(MoreApps.class);
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Gives the background fetch time to end before idling. With no catalog reachable, online
        // stays false and the bundled list stays.
        Thread.sleep(500);
        idle();
        assertFalse(screen.online);
        assertEquals(18, grid.getAdapter().getItemCount());

        tap(screen, 0);

        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ms.beachphotoframes", store.getDataString());
    }

    /**
     * The handler factory can be installed only once per JVM. It reads the port from this static
     * field each time a connection opens, so it needs no captured value.
     */
    static int catalogPort;

    @Test
    public void aCatalogOfMoreThanOneAppReplacesTheListOnTheUiThread() throws Exception {
        // Builds {"Apps":[...]} with 18 entries, where entry N has icon "iconN.png" and package
        // "com.example.appN".
        StringBuilder catalog = new StringBuilder("{\"Apps\":[");
        for (int i = 0; i < 18; i++) {
            catalog.append(i == 0 ? "" : ",").append("{\"appimage\":\"icon" + i + ".png\",\"apppackage\":\"com.example.app" + i + "\"}");
        }
        // Port 0 lets the system pick a free port, read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve(server, "/apps.json", 200, catalog.append("]}").toString());
        server.start();
        catalogPort = server.getAddress().getPort();
        // The screen's fixed https catalog address is answered by this loopback server (for the
        // rest of the run: a later fetch finds it stopped, as with no network).
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Only https is rerouted; returning null for every other protocol keeps the
                // default handlers. So this inner http URL does not come back to the handler.
                // getFile keeps the path and the query.
                return new URL("http://127.0.0.1:" + catalogPort + url.getFile()).openConnection();
            }
        });
        // The task's background part runs at once; right after it, the list still holds the
        // bundled apps.
        int[] firstIconAfterFetch = new int[1];
        // Runs the task's background part at once inside start. It then records the first icon
        // before the result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(fetch -> {
            fetch.run();
            firstIconAfterFetch[0] = MoreApps.apps.get(0).getResId();
        });
        try {
            MoreApps screen = start(MoreApps.class);

            // Right after the fetch the list still holds the bundled first icon, so the swap
            // happens later on the UI thread.
            assertEquals(R.drawable.icon_1, firstIconAfterFetch[0]);
            assertTrue(screen.online);
            assertEquals(18, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            // Item 5 now opens com.example.app5, which shows the catalog replaced the list.
            tap(screen, 5);
            assertEquals("market://details?id=com.example.app5", shadowOf(screen).getNextStartedActivity().getDataString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withNoStoreAppTheTapOpensTheStoreWebPage() {
        String page = "https://play.google.com/store/apps/details?id=com.ms.birthdayphotoframes";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web page resolves. With checkActivities on, Robolectric throws for an intent
        // that nothing resolves, so the store intent fails and the tap falls back to the page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(app).checkActivities(true);
        MoreApps screen = start(MoreApps.class);

        tap(screen, 10);

        assertEquals(page, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeLeavingAndCancelCloses() {
        MoreApps screen = start(MoreApps.class);

        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message must match exactly, including the two spaces before the question mark.
        assertEquals("Do You Want to Exit  ?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void jsonFetcherReturnsTheServedJsonAndThrowsOnBadJsonAnErrorOrNoServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve(server, "/apps.json", 200, "{\"Apps\":[{\"appimage\":\"a.png\",\"apppackage\":\"com.a\"},{\"appimage\":\"b.png\",\"apppackage\":\"com.b\"}]}");
        serve(server, "/bad.json", 200, "<html>not json</html>");
        serve(server, "/gone.json", 404, "{}");
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("com.b", JsonFetcher.getJson(base + "/apps.json").getJSONArray("Apps").getJSONObject(1).getString("apppackage"));
            // A 200 reply whose body is HTML fails in the JSON parse.
            assertThrows(JSONException.class, () -> JsonFetcher.getJson(base + "/bad.json"));
            // A 404 throws IOException before the body is read.
            assertThrows(IOException.class, () -> JsonFetcher.getJson(base + "/gone.json"));
        } finally {
            server.stop(0);
        }
        // The server is stopped, so the connection fails with IOException.
        assertThrows(IOException.class, () -> JsonFetcher.getJson(base + "/apps.json"));
    }

    static void serve(HttpServer server, String path, int status, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            // The length sent is the UTF-8 byte count, not the character count.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}
