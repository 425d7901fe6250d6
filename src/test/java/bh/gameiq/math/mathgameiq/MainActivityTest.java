/*
 * Robolectric tests for the menu screen. They check that its buttons are visible, the screens they
 * start and the sound toggle saved in the "loa" file. They also check the store links, which fall
 * back to https pages when nothing handles the market scheme. Exit is checked through both the
 * exit button and back. A temporary SecurityManager records the System.exit status and throws, so
 * the test JVM keeps running.
 */
package bh.gameiq.math.mathgameiq;

import static bh.gameiq.math.mathgameiq.BanCo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        chuanBi();
    }

    @Test
    public void startsWithItsMenu() {
        MainActivity a = mo(MainActivity.class);
        for (int id : new int[]{R.id.imNewGame, R.id.imContinue, R.id.imMoreGame, R.id.imRate, R.id.imLoa, R.id.imThoat}) {
            View v = a.findViewById(id);
            // Each button must be shown and laid out with a non-zero size, not merely present in
            // the layout.
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }
        a.findViewById(R.id.imNewGame).performClick();
        assertEquals(NewGameActivity.class.getName(), moiMo(a).getComponent().getClassName());
        a.findViewById(R.id.imContinue).performClick();
        assertEquals(ContinueGameActivity.class.getName(), moiMo(a).getComponent().getClassName());
    }

    @Test
    public void soundButtonTurnsTheSavedSettingOffAndOn() {
        MainActivity a = mo(MainActivity.class);
        View loa = a.findViewById(R.id.imLoa);
        assertEquals(R.drawable.soundon, anh(loa));
        // The setting is stored as "1" or "0" followed by a newline, and a fresh start reads as
        // sound on.
        assertEquals("1\n", file.readData(a, "loa"));
        loa.performClick();
        assertEquals(R.drawable.soundoff, anh(loa));
        assertEquals("0\n", file.readData(a, "loa"));
        // A newly started menu reads the saved "0", so the setting outlives the screen that wrote
        // it.
        assertEquals(R.drawable.soundoff, anh(mo(MainActivity.class).findViewById(R.id.imLoa)));
        loa.performClick();
        assertEquals(R.drawable.soundon, anh(loa));
        assertEquals("1\n", file.readData(a, "loa"));
    }

    @Test
    public void moreGamesAndRateOpenTheStoreOrItsWebPage() throws Exception {
        MainActivity a = mo(MainActivity.class);
        a.findViewById(R.id.imMoreGame).performClick();
        assertEquals("market://developer?id=exampledeveloper", moiMo(a).getDataString());
        a.findViewById(R.id.imRate).performClick();
        Intent rate = moiMo(a);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=bh.gameiq.math.mathgameiq", rate.getDataString());

        // No store app, only a browser.
        shadowOf(a.getApplication()).checkActivities(true);
        // With checkActivities on, only intents that a registered activity resolves can start.
        // This made-up browser accepts https only, so the market links fail and the screen must
        // open the web URLs instead.
        ComponentName web = new ComponentName("trinh.duyet", "trinh.duyet.Web");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(web);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(web, https);
        a.findViewById(R.id.imMoreGame).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=exampledeveloper", moiMo(a).getDataString());
        a.findViewById(R.id.imRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=bh.gameiq.math.mathgameiq", moiMo(a).getDataString());
    }

    @Test
    @SuppressWarnings("removal") // System.exit is caught with a SecurityManager, so the test JVM goes on.
    public void exitAndBackGoHomeAndEndTheProcess() {
        // Runs the same checks for the exit button (true) and for system back (false).
        for (boolean nut : new boolean[]{true, false}) {
            MainActivity a = mo(MainActivity.class);
            // A one-element array lets the anonymous SecurityManager store the status; -1 means
            // System.exit was never called.
            int[] thoat = {-1};
            // checkPermission allows everything, including clearing the manager afterwards, so
            // that only checkExit changes behaviour.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    thoat[0] = status;
                    // Throwing stops System.exit. The exception leaves the click or back call and
                    // is ignored by the empty catch.
                    throw new SecurityException();
                }
            });
            try {
                if (nut) a.findViewById(R.id.imThoat).performClick();
                else a.onBackPressed();
            } catch (SecurityException e) {
            } finally {
                // The manager is cleared in finally, so later tests and the next loop pass run
                // without it.
                System.setSecurityManager(null);
            }
            // An exit must use status 0, finish the screen and start the home screen.
            assertEquals(0, thoat[0]);
            assertTrue(a.isFinishing());
            Intent home = moiMo(a);
            assertEquals(Intent.ACTION_MAIN, home.getAction());
            assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        }
    }
}
