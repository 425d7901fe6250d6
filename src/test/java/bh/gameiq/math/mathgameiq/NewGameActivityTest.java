/*
 * Robolectric tests for the new-game screen. Confirm must start PlayGameActivity at level 1 with
 * ruby 0 and the typed name, and back must open the menu.
 */
package bh.gameiq.math.mathgameiq;

import static bh.gameiq.math.mathgameiq.BanCo.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewGameActivityTest {
    @Before
    public void setUp() {
        chuanBi();
    }

    @Test
    public void confirmStartsLevelOneWithTheTypedNameOrNoName() {
        NewGameActivity a = mo(NewGameActivity.class);
        EditText ten = a.findViewById(R.id.edtName);
        ten.setText("Lan");
        a.findViewById(R.id.imConfirm).performClick();
        Intent it = moiMo(a);
        assertEquals(PlayGameActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("1", it.getStringExtra("lv"));
        assertEquals("Lan", it.getStringExtra("name"));
        assertEquals("0", it.getStringExtra("ruby"));
        // With the name field empty, the name extra is sent as "no name" instead of an empty
        // string.
        ten.setText("");
        a.findViewById(R.id.imConfirm).performClick();
        assertEquals("no name", moiMo(a).getStringExtra("name"));
    }

    @Test
    public void backOpensTheMenu() {
        NewGameActivity a = mo(NewGameActivity.class);
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), moiMo(a).getComponent().getClassName());
    }
}
