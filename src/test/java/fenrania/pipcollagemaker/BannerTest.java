/*
 * Checks the start screen's more-apps banner, the exit popup that shows the same banner, and the
 * popup's two buttons, against a server started before each test and stopped after it. Background
 * tasks run inline and open drains the main looper, so a screen's banner is filled in by the time
 * open returns. Each test sets which app counts as installed and whether the service answers, then
 * checks rows with assertRows, store intents with assertOpens and the taps the server recorded.
 */
package fenrania.pipcollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import fenrania.onlineicon.Java_Grid_Utils;
import standin.StandInServer;

/** Jobs 1, 9, 10: the more-apps banner of the start screen and the exit popup, and the exit popup's buttons. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // A fresh server for each test; tearDown stops whichever one this field holds at the end,
        // so a test that restarts the server must store the new one here.
        server = StandInServer.start();
        // Static state outlives an activity (and a test): each test starts as a new process.
        Java_Grid_Utils.load = false;
        // With this executor an AsyncTask's background work runs at once on the calling thread and
        // its result is posted to the main looper, which open then drains.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // views are laid out with real widths.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertOpens(Activity from, String pkg) {
        // Takes the next started intent off the screen's queue, so a second call sees the next
        // start, not the same one again.
        Intent market = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // A tap on a row and a tap on its install button must both open the store page of that
        // package.
        assertEquals(Uri.parse("market://details?id=" + pkg), market.getData());
    }

    /** Installs the middle app of the server's list (less this app), so its row is left out. */
    private static void installMiddleApp() {
        PackageInfo installed = new PackageInfo();
        // Of the apps the server lists besides this one, this package is the middle one; once
        // installed, its row must not appear, which leaves two rows.
        installed.packageName = "com.example.facechanger";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    }

    /** The grid takes the width setDynamicWidth gave it, and each row shows its own app's name. */
    private static View[] assertRows(GridView grid, String... titles) {
        assertEquals(titles.length, grid.getAdapter().getCount());
        assertTrue(grid.getLayoutParams().width > 0);
        assertEquals(grid.getLayoutParams().width, grid.getWidth());
        View[] rows = new View[titles.length];
        for (int i = 0; i < titles.length; i++) {
            rows[i] = grid.getChildAt(i);
            assertEquals(titles[i], ((TextView) rows[i].findViewById(R.id.title)).getText().toString());
            assertTrue(rows[i].findViewById(R.id.btn_install).getWidth() > 0);
        }
        return rows;
    }

    @Test
    public void onlineStartScreenShowsNotInstalledAppsAndCountsTaps() throws Exception {
        installMiddleApp();
        Neev_StartPip start = open(Neev_StartPip.class, null);
        assertEquals(View.VISIBLE, start.findViewById(R.id.add_scroll).getVisibility());
        View[] rows = assertRows((GridView) start.findViewById(R.id.gridViewapps), "Photo Blender", "Text Art");
        // Each icon is its own app's, from the server (addUrl1icon + package + ".png").
        int[] colours = new int[rows.length];
        for (int r = 0; r < rows.length; r++) {
            ImageView icon = (ImageView) rows[r].findViewById(R.id.icon);
            // Icons come from an image loader off the main thread: this waits up to 200 x 50 ms =
            // 10 s per icon, draining the looper each time so a delivered bitmap reaches the view.
            for (int i = 0; i < 200 && !(icon.getDrawable() instanceof BitmapDrawable); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(icon.getWidth() > 0);
            // A single pixel at (24, 24) identifies the icon; the two expected colours differ, so
            // a swapped or repeated icon fails.
            colours[r] = ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24);
        }
        assertEquals(0xFFE53935, colours[0]);
        assertEquals(0xFFFB8C00, colours[1]);

        // Each tap must both open the store and be reported to the server, in tap order.
        rows[0].performClick();
        assertOpens(start, "com.example.photoblender");
        rows[1].findViewById(R.id.btn_install).performClick();
        assertOpens(start, "com.example.textart");
        List<String[]> clicks = server.clicks();
        assertEquals(2, clicks.size());
        assertEquals(Arrays.asList("com.example.photoblender", "fenrania.pipcollagemaker", "icon"), Arrays.asList(clicks.get(0)));
        assertEquals(Arrays.asList("com.example.textart", "fenrania.pipcollagemaker", "icon"), Arrays.asList(clicks.get(1)));
    }

    /** Points the app's HTTP at a closed port: the banner service does not answer. */
    private void serviceDown() throws Exception {
        server.stop();
        // Bound to port 0, the socket gets a free loopback port and is closed on leaving the try,
        // so the proxy set here points at a port nothing listens on and every connection fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
    }

    @Test
    public void bannerLoadedOnceStaysWhenTheServiceLaterDoesNotAnswer() throws Exception {
        installMiddleApp();
        open(Neev_StartPip.class, null);
        serviceDown();
        // Built after the service went down, the popup can only show the rows the start screen
        // loaded before.
        Neev_Exit_Popup popup = open(Neev_Exit_Popup.class, null);
        assertRows((GridView) popup.findViewById(R.id.gridViewapps), "Photo Blender", "Text Art");
    }

    @Test
    public void bannerShowsOnceTheServiceAnswersAfterAFirstFailure() throws Exception {
        serviceDown();
        open(Neev_StartPip.class, null);
        // The new server goes into the field so that tearDown stops it.
        server = StandInServer.start();
        installMiddleApp();
        // A second start screen asks again and now shows the rows, so the earlier failure is not
        // kept.
        assertRows((GridView) open(Neev_StartPip.class, null).findViewById(R.id.gridViewapps), "Photo Blender", "Text Art");
    }

    @Test
    public void offlineStartScreenHidesTheBannerAndAsksForInternet() {
        // No active network: the start screen must not even ask the service.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Neev_StartPip start = open(Neev_StartPip.class, null);
        assertEquals(View.GONE, start.findViewById(R.id.add_scroll).getVisibility());
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheExitPopupWhoseYesGoesHomeAndNoGoesBack() {
        installMiddleApp();
        Neev_StartPip start = open(Neev_StartPip.class, null);
        // Back does not simply close the start screen; it must start the exit popup.
        start.onBackPressed();
        Intent exit = shadowOf(start).getNextStartedActivity();
        assertEquals(Neev_Exit_Popup.class.getName(), exit.getComponent().getClassName());

        Neev_Exit_Popup popup = open(Neev_Exit_Popup.class, exit);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.add_scroll).getVisibility());
        assertRows((GridView) popup.findViewById(R.id.gridViewapps), "Photo Blender", "Text Art");

        popup.findViewById(R.id.No).performClick();
        assertEquals(Neev_StartPip.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());

        popup.findViewById(R.id.yes).performClick();
        Intent home = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(popup.isFinishing());
    }
}
