/*
 * Robolectric tests for the level screen. They cover its GameView board, the help dialog opened by
 * imPhao with its view hv, and the ruby dialog opened by imCong. They also cover the online check
 * set up through lenhPing and luongMang, the rewarded ad, the sound toggle and back. giai solves
 * the board and touches it to leave. moThem opens the ruby dialog, and capNam clicks its fifth
 * level button. Answer checks, ad results and the online result only land once cho idles the main
 * looper.
 */
package bh.gameiq.math.mathgameiq;

import static bh.gameiq.math.mathgameiq.BanCo.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayGameActivityTest {
    @Before
    public void setUp() {
        chuanBi();
    }

    private static PlayGameActivity choi(String lv, String ruby) {
        return mo(PlayGameActivity.class, "lv", lv, "name", "An", "ruby", ruby);
    }

    private static String ruby(PlayGameActivity a) {
        return ((TextView) a.findViewById(R.id.tvRuby2)).getText().toString();
    }

    private static Dialog moGoiY(PlayGameActivity a) {
        a.findViewById(R.id.imPhao).performClick();
        cho(0);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * doan waits 600 ms, long enough for the check. The touch on the first top cell then leaves
     * the solved board.
     */
    private static Intent giai(PlayGameActivity a) {
        GameView gv = a.findViewById(R.id.gv);
        doan(gv, a.chuoi);
        cham(gv, MotionEvent.ACTION_DOWN, hang(gv, false).get(0));
        return moiMo(a);
    }

    private static Dialog moThem(PlayGameActivity a) {
        a.findViewById(R.id.imCong).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static Intent capNam(PlayGameActivity a) {
        moThem(a).findViewById(R.id.nam).performClick();
        return moiMo(a);
    }

    @Test
    public void boardHasACellPerCharacterAndSolvingItOpensTheNextLevelOnce() {
        PlayGameActivity a = choi("1", "3");
        GameView gv = a.findViewById(R.id.gv);
        String chuoi = a.chuoi;
        // The board is laid out again one pixel shorter, and its rows must still match chuoi after
        // that size change.
        gv.layout(gv.getLeft(), gv.getTop(), gv.getRight(), gv.getBottom() - 1);
        List<Image> tren = hang(gv, false);
        assertEquals(chuoi.length(), tren.size());
        StringBuilder so = new StringBuilder();
        for (int i = 0; i < chuoi.length(); i++) {
            char c = chuoi.charAt(i);
            // Digits become "?" slots in the top row, while operators and "=" show as themselves.
            assertEquals(Character.isDigit(c) ? "?" : "" + c, tren.get(i).name);
            if (Character.isDigit(c)) so.append(c);
        }
        StringBuilder duoi = new StringBuilder();
        for (Image o : hang(gv, true)) duoi.append(o.name);
        // The bottom row holds the same digits as the equation in some order, so both are compared
        // sorted.
        assertEquals(so.chars().sorted().boxed().toList(), duoi.chars().sorted().boxed().toList());

        dien(gv, chuoi);
        // The answer is checked 500 ms after the last drop. It is not yet checked at 400 ms and is
        // done by 600.
        cho(400);
        assertFalse(co(gv, "endGame"));
        cho(200);
        assertTrue(co(gv, "endGame"));
        assertTrue(co(gv, "dapAn"));
        cham(gv, MotionEvent.ACTION_DOWN, tren.get(0));
        Intent next = moiMo(a);
        assertEquals(PlayGameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("lv"));
        assertEquals("An", next.getStringExtra("name"));
        // A solve adds 1 ruby, so 3 becomes 4. Level 2 is not a multiple of five, so no
        // interstitial is logged.
        assertEquals("4", next.getStringExtra("ruby"));
        assertEquals(0, soLanQuangCao());
        // A second touch starts nothing, so one solve opens exactly one next level.
        cham(gv, MotionEvent.ACTION_DOWN, tren.get(0));
        assertNull(moiMo(a));
    }

    @Test
    public void wrongArrangementShowsWrongAndTheNextTouchStartsNothing() {
        PlayGameActivity a = choi("1", "0");
        GameView gv = a.findViewById(R.id.gv);
        // "a+b=c" played as "c+b=a": c = a + b is larger than a.
        String c = a.chuoi;
        doan(gv, c.charAt(4) + c.substring(1, 4) + c.charAt(0));
        // Swapping the outer digits leaves the board ended but marked wrong. A touch afterwards
        // starts no screen.
        assertTrue(co(gv, "endGame"));
        assertFalse(co(gv, "dapAn"));
        cham(gv, MotionEvent.ACTION_DOWN, hang(gv, false).get(0));
        assertNull(moiMo(a));
    }

    @Test
    public void touchingAPlacedDigitEmptiesItsSlotAndPicksTheTileUp() {
        GameView gv = choi("1", "0").findViewById(R.id.gv);
        Image o = hang(gv, false).get(0), t = hang(gv, true).get(0);
        // Dropping tile t on slot o gives the slot t's name. Touching the slot again sets it back
        // to "?" and picks t up for dragging.
        cham(gv, MotionEvent.ACTION_DOWN, t);
        cham(gv, MotionEvent.ACTION_UP, o);
        assertEquals(t.name, o.name);
        cham(gv, MotionEvent.ACTION_DOWN, o);
        assertEquals("?", o.name);
        gv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 200, 0));
        // The move event drags the held tile so that its centre sits at x = 100, within one pixel.
        assertEquals(100 - t.bitmap.getWidth() / 2, t.x, 1);
    }

    @Test
    public void zeroDivisorIsAWrongAnswer() {
        PlayGameActivity a = choi("40", "0");
        while (!a.chuoi.contains("0")) a = choi("40", "0");
        GameView gv = a.findViewById(R.id.gv);
        doan(gv, chiaKhong(a.chuoi));
        assertTrue(co(gv, "endGame"));
        assertFalse(co(gv, "dapAn"));
    }

    @Test
    public void solvingLevelFourShowsTheFullScreenAdAsLevelFiveOpens() {
        PlayGameActivity a = choi("4", "0");
        // Solving level 4 opens level 5 and logs exactly one interstitial show.
        assertEquals("5", giai(a).getStringExtra("lv"));
        assertEquals(1, soLanQuangCao());
    }

    @Test
    public void onlineOpensTheRubyDialogFromBothButtons() {
        PlayGameActivity a = choi("1", "0");
        assertEquals(R.drawable.them, anh(a.findViewById(R.id.imCong)));
        Dialog d2 = moThem(a);
        assertTrue(d2.isShowing());
        d2.findViewById(R.id.imBackDaiLoc2).performClick();
        assertFalse(d2.isShowing());
        View cong = moGoiY(a).findViewById(R.id.imCongDaiLoc1);
        assertEquals(R.drawable.them, anh(cong));
        cong.performClick();
        // The help dialog's plus button shows the same ruby dialog object again instead of a new
        // one.
        assertSame(d2, ShadowDialog.getLatestDialog());
        assertTrue(d2.isShowing());
    }

    @Test
    public void theScreenDoesNotWaitForTheOnlineCheck() throws Exception {
        // A real thread pool with a two-second command keeps the check running, so the screen must
        // be up before it ends, with no image on imCong yet.
        ExecutorService luong = Executors.newCachedThreadPool();
        PlayGameActivity.luongMang = luong;
        PlayGameActivity.lenhPing = "sleep 2";
        ImageView cong = choi("1", "0").findViewById(R.id.imCong);
        assertNull(cong.getDrawable());
        luong.shutdown();
        assertTrue(luong.awaitTermination(10, TimeUnit.SECONDS));
        // The image appears only after the main looper runs, even when the pool has finished.
        cho(0);
        assertEquals(R.drawable.them, anh(cong));
    }

    @Test
    public void withoutAPingProgramTheScreenIsOfflineAndOpensNothing() {
        // A ping program that does not exist fails the check. Both plus buttons then show
        // nointernet and open no dialog.
        PlayGameActivity.lenhPing = "/khong/co/ping -c 1 127.0.0.1";
        PlayGameActivity a = choi("1", "0");
        assertEquals(R.drawable.nointernet, anh(a.findViewById(R.id.imCong)));
        a.findViewById(R.id.imCong).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        Dialog goiY = moGoiY(a);
        View cong = goiY.findViewById(R.id.imCongDaiLoc1);
        assertEquals(R.drawable.nointernet, anh(cong));
        cong.performClick();
        assertSame(goiY, ShadowDialog.getLatestDialog());
    }

    @Test
    public void levelButtonsOpenBonusLevelsInTheirBands() {
        PlayGameActivity a = choi("23", "7");
        Dialog d2 = moThem(a);
        int[] nut = {R.id.mot, R.id.hai, R.id.ba, R.id.bon, R.id.nam};
        // Button k opens a bonus level from 4k to 4k+3 when started from lv 23. The button adds xu
        // 5 and loa 0 and passes lv, name and ruby through unchanged.
        for (int k = 0; k < nut.length; k++) {
            d2.findViewById(nut[k]).performClick();
            Intent it = moiMo(a);
            assertEquals(KiemXuActivity.class.getName(), it.getComponent().getClassName());
            int level = Integer.parseInt(it.getStringExtra("level"));
            assertTrue(level >= 4 * k && level < 4 * k + 4);
            assertEquals("23", it.getStringExtra("lv"));
            assertEquals("An", it.getStringExtra("name"));
            assertEquals("7", it.getStringExtra("ruby"));
            assertEquals("5", it.getStringExtra("xu"));
            assertEquals("0", it.getStringExtra("loa"));
        }
        // Only one interstitial show is logged across all five openings.
        assertEquals(1, soLanQuangCao());
        // From lv 4 the fifth button gives bonus level 0, so the bands depend on lv.
        assertEquals("0", capNam(choi("4", "0")).getStringExtra("level"));
    }

    @Test
    public void helpDialogRevealsADigitForTenRuby() {
        PlayGameActivity a = choi("1", "15");
        Dialog goiY = moGoiY(a);
        // The help view is laid out again at a new size, and it must still have one cell per
        // character.
        a.hv.layout(a.hv.getLeft(), a.hv.getTop(), a.hv.getRight(), a.hv.getBottom() - 1);
        assertEquals("15", ((TextView) goiY.findViewById(R.id.tvRubyDaiLoc1)).getText().toString());
        List<Image> o = hang(a.hv, false);
        assertEquals(a.chuoi.length(), o.size());
        Image so = o.get(0), so2 = o.get(o.size() - 1);
        assertEquals(a.chuoi.substring(0, 1), so.name);
        int up = mau(so);
        // Hidden help cells share one colour that no bottom tile has, and the first cell already
        // holds its real character.
        assertEquals(up, mau(so2));
        GameView gv = a.findViewById(R.id.gv);
        for (Image t : hang(gv, true)) assertNotEquals(up, mau(t));

        // Tapping a hidden cell shows it in the colour of the bottom tile with the same digit and
        // costs 10 ruby. Here 15 becomes 5, which is saved as "5@@" followed by a newline.
        cham(a.hv, MotionEvent.ACTION_UP, so);
        Image cungSo = hang(gv, true).stream().filter(t -> t.name.equals(so.name)).findFirst().get();
        assertEquals(mau(cungSo), mau(so));
        assertEquals("5", a.hv.getRuby());
        assertEquals("5@@\n", file.readData(a, "ruby"));
        // With 5 ruby left, which is under 10, a second tap reveals nothing and costs nothing.
        cham(a.hv, MotionEvent.ACTION_UP, so2);
        assertEquals(up, mau(so2));
        assertEquals("5", a.hv.getRuby());

        goiY.findViewById(R.id.imBackDaiLoc1).performClick();
        cho(0);
        assertFalse(goiY.isShowing());
        // Closing the dialog copies the help view's ruby to the screen's counter.
        assertEquals("5", ruby(a));
    }

    @Test
    public void rubySpentOnHelpIsTheScreensRuby() {
        PlayGameActivity a = choi("1", "25");
        Dialog goiY = moGoiY(a);
        cham(a.hv, MotionEvent.ACTION_UP, hang(a.hv, false).get(0));
        goiY.cancel();
        cho(0);
        assertEquals("15", ruby(a));
        // After 10 of the 25 ruby are spent, the bonus level receives 15 and a solve then passes
        // on 16.
        assertEquals("15", capNam(a).getStringExtra("ruby"));
        assertEquals("16", giai(a).getStringExtra("ruby"));
    }

    @Test
    public void rewardedAdAddsFiftyRubyEverywhere() {
        PlayGameActivity a = choi("1", "0");
        View sau = moThem(a).findViewById(R.id.sau);
        assertEquals(View.VISIBLE, sau.getVisibility());
        sau.performClick();
        // show hides the button at once, but the reward arrives only after the looper runs. Ruby
        // then goes from 0 to 50 and the button shows again.
        assertEquals(View.INVISIBLE, sau.getVisibility());
        assertEquals("show ca-app-pub-YOUR_PUBLISHER_ID/YOUR_EXTRA_AD_UNIT_ID",
                ShadowLog.getLogsForTag("RewardedVideoAd").get(0).msg);
        assertEquals("0", ruby(a));
        cho(0);
        assertEquals("50", ruby(a));
        assertEquals(View.VISIBLE, sau.getVisibility());

        Dialog goiY = moGoiY(a);
        assertEquals("50", a.hv.getRuby());
        cham(a.hv, MotionEvent.ACTION_UP, hang(a.hv, false).get(0));
        // The help view starts from the rewarded 50, one reveal leaves 40, and a solve then passes
        // on 41.
        assertEquals("40", a.hv.getRuby());
        goiY.cancel();
        cho(0);
        assertEquals("40", ruby(a));
        assertEquals("41", giai(a).getStringExtra("ruby"));
    }

    @Test
    public void soundButtonFollowsEachTapAndReachesTheBonusLevel() {
        ActivityController<PlayGameActivity> c = Robolectric.buildActivity(PlayGameActivity.class,
                new Intent().putExtra("lv", "1").putExtra("name", "An").putExtra("ruby", "0")).setup();
        PlayGameActivity a = c.get();
        View loa = a.findViewById(R.id.imLoa2);
        assertEquals(R.drawable.soundoff, anh(loa));
        MediaPlayer cu = a.mp3Cham;
        loa.performClick();
        // Each tap releases the old mp3Cham player, which reaches state END. It also flips the
        // image and the saved "loa" value, and the bonus level receives the new value.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(cu).getState());
        assertEquals(R.drawable.soundon, anh(loa));
        assertEquals("1\n", file.readData(a, "loa"));
        assertEquals("1", capNam(a).getStringExtra("loa"));
        cu = a.mp3Cham;
        loa.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(cu).getState());
        assertEquals(R.drawable.soundoff, anh(loa));
        assertEquals("0\n", file.readData(a, "loa"));
        assertEquals("0", capNam(a).getStringExtra("loa"));
        c.destroy();
        // Destroying the screen also releases the player that is current at that point.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.mp3Cham).getState());
    }

    @Test
    public void backOpensTheMenu() {
        PlayGameActivity a = choi("1", "0");
        a.findViewById(R.id.imBack2).performClick();
        assertEquals(MainActivity.class.getName(), moiMo(a).getComponent().getClassName());
        // System back also leads to the menu, like the imBack2 button.
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), moiMo(a).getComponent().getClassName());
    }
}
