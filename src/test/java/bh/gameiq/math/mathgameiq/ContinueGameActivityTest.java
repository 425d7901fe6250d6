/*
 * Robolectric tests for the saved-games list. Each test saves players by starting PlayGameActivity
 * with their extras, then opens ContinueGameActivity. It then reads rows from its RecyclerView or
 * clicks a row and inspects the Intent that was started. The tests also cover back, and how many
 * interstitial shows are logged for each level.
 */
package bh.gameiq.math.mathgameiq;

import static bh.gameiq.math.mathgameiq.BanCo.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContinueGameActivityTest {
    @Before
    public void setUp() {
        chuanBi();
    }

    private static void choi(String name, String lv, String ruby) {
        mo(PlayGameActivity.class, "lv", lv, "name", name, "ruby", ruby);
    }

    /**
     * Joins a row's name, level and ruby texts with spaces, so a row reads like "An 2 1". The
     * holder exists only for rows that are laid out.
     */
    private static String dong(RecyclerView rv, int i) {
        MyAdapter.ViewHolder h = (MyAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(i);
        return h.tvName.getText() + " " + h.tvLevel.getText() + " " + h.tvPoin.getText();
    }

    @Test
    public void listsEachSavedPlayerOnceNewestFirst() {
        choi("An", "1", "0");
        choi("Binh", "3", "5");
        // An is saved a second time with level 2 and ruby 1. The list must show An once, with
        // these later values, above Binh.
        choi("An", "2", "1");
        RecyclerView rv = mo(ContinueGameActivity.class).findViewById(R.id.my_recycler_view1);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("An 2 1", dong(rv, 0));
        assertEquals("Binh 3 5", dong(rv, 1));
    }

    @Test
    public void listIsEmptyWithNothingSaved() {
        RecyclerView rv = mo(ContinueGameActivity.class).findViewById(R.id.my_recycler_view1);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void tappingARowPlaysItsLevelWithTheAdOnMultiplesOfFive() {
        choi("An", "3", "7");
        choi("Binh", "5", "20");
        ContinueGameActivity a = mo(ContinueGameActivity.class);
        RecyclerView rv = a.findViewById(R.id.my_recycler_view1);
        ((MyAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(1)).llnen.performClick();
        // Row 1 is An, who was saved first. Level 3 starts with no ad, while Binh's level 5, a
        // multiple of five, logs one show.
        Intent it = moiMo(a);
        assertEquals(PlayGameActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("3 An 7", it.getStringExtra("lv") + " " + it.getStringExtra("name") + " " + it.getStringExtra("ruby"));
        assertEquals(0, soLanQuangCao());
        ((MyAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(0)).llnen.performClick();
        it = moiMo(a);
        assertEquals("5 Binh 20", it.getStringExtra("lv") + " " + it.getStringExtra("name") + " " + it.getStringExtra("ruby"));
        // soLanQuangCao counts log lines under the InterstitialAd tag, and one is written for each
        // show.
        assertEquals(1, soLanQuangCao());
    }

    @Test
    public void backOpensTheMenu() {
        ContinueGameActivity a = mo(ContinueGameActivity.class);
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), moiMo(a).getComponent().getClassName());
    }
}
