/*
 * Robolectric tests for the bonus board screen. kiemXu opens it for a given lv with fixed extras.
 * The tests then read the KiemXuView's equation phepToan through reflection and fill its slots
 * with BanCo helpers. They check the view's dapAn and endGame flags and the Intent started back to
 * PlayGameActivity.
 */
package bh.gameiq.math.mathgameiq;

import static bh.gameiq.math.mathgameiq.BanCo.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KiemXuActivityTest {
    @Before
    public void setUp() {
        chuanBi();
    }

    private static KiemXuActivity kiemXu(String lv) {
        // Ruby 10 plus xu 5 makes the 15 expected after a solve. Only lv changes between tests,
        // and it alone picks the kind of equation checked here.
        return mo(KiemXuActivity.class, "lv", lv, "level", "7", "name", "An", "ruby", "10", "xu", "5", "loa", "1");
    }

    private static String phepToan(KiemXuView xv) {
        return ReflectionHelpers.getField(xv, "phepToan");
    }

    @Test
    public void solvingTheBonusBoardReturnsToTheLevelWithTheXuOnce() {
        KiemXuActivity a = kiemXu("1");
        KiemXuView xv = a.findViewById(R.id.xv);
        String chuoi = phepToan(xv);
        List<Image> tren = hang(xv, false);
        assertEquals(chuoi.length(), tren.size());
        // The bottom row has exactly one tile per digit, because operators and "=" stay in the top
        // row.
        assertEquals(chuoi.replaceAll("[^0-9]", "").length(), hang(xv, true).size());
        doan(xv, chuoi);
        assertTrue(co(xv, "dapAn"));
        // Once the board is solved, a touch on the top row returns to the level. The second touch
        // starts nothing, so the xu is paid once.
        cham(xv, MotionEvent.ACTION_DOWN, tren.get(0));
        Intent it = moiMo(a);
        assertEquals(PlayGameActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("1 An 15", it.getStringExtra("lv") + " " + it.getStringExtra("name") + " " + it.getStringExtra("ruby"));
        cham(xv, MotionEvent.ACTION_DOWN, tren.get(0));
        assertNull(moiMo(a));
    }

    @Test
    public void subtractionBandsBuildTrueEquationsWithoutNegatives() {
        for (String lv : new String[]{"17", "70"}) {
            KiemXuView xv = kiemXu(lv).findViewById(R.id.xv);
            String chuoi = phepToan(xv);
            // From lv 17 and lv 70 the equation must be one subtraction, and it must still be true
            // when filled in as given.
            assertTrue(chuoi, chuoi.matches("\\d+-\\d+=\\d+"));
            doan(xv, chuoi);
            assertTrue(co(xv, "dapAn"));
        }
    }

    @Test
    public void zeroDivisorIsAWrongAnswer() {
        KiemXuView xv = kiemXu("40").findViewById(R.id.xv);
        while (!phepToan(xv).contains("0")) xv = kiemXu("40").findViewById(R.id.xv);
        doan(xv, chiaKhong(phepToan(xv)));
        // A zero divisor ends the board as a wrong answer instead of failing.
        assertTrue(co(xv, "endGame"));
        assertFalse(co(xv, "dapAn"));
    }

    @Test
    public void backReturnsToThePlayScreen() {
        KiemXuActivity a = kiemXu("12");
        a.findViewById(R.id.imBackKiem).performClick();
        Intent it = moiMo(a);
        assertEquals(PlayGameActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("12 An 10", it.getStringExtra("lv") + " " + it.getStringExtra("name") + " " + it.getStringExtra("ruby"));
        // The on-screen back button and system back both return to the same lv with ruby
        // unchanged.
        a.onBackPressed();
        assertEquals("12", moiMo(a).getStringExtra("lv"));
    }
}
