package bh.gameiq.math.mathgameiq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: start screens and play their boards with touches, as a player does. */
class BanCo {
    /** Sound clips play, and the online check pings this machine, in place. */
    static void chuanBi() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        PlayGameActivity.lenhPing = "ping -c 1 127.0.0.1";
        PlayGameActivity.luongMang = Runnable::run;
    }

    /** Starts a screen with string extras given as name, value pairs, and lets it settle. */
    static <T extends Activity> T mo(Class<T> c, String... extras) {
        Intent it = new Intent();
        for (int i = 0; i < extras.length; i += 2) it.putExtra(extras[i], extras[i + 1]);
        T a = Robolectric.buildActivity(c, it).setup().get();
        cho(0);
        return a;
    }

    static void cho(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Intent moiMo(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static int anh(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    static int soLanQuangCao() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    /** The top row (operators and slots), or with so the bottom row (digit tiles). */
    static List<Image> hang(View v, boolean so) {
        return ReflectionHelpers.getField(v, so ? "mangAnh2" : "mangAnh1");
    }

    static boolean co(View v, String field) {
        return ReflectionHelpers.getField(v, field);
    }

    static int mau(Image o) {
        return o.bitmap.getPixel(o.bitmap.getWidth() / 2, o.bitmap.getHeight() / 2);
    }

    static void cham(View v, int action, Image o) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                o.x + o.bitmap.getWidth() / 2f, o.y + o.bitmap.getHeight() / 2f, 0));
    }

    /** Drops into each "?" slot a free tile that shows the character of chuoi at that place. */
    static void dien(View v, String chuoi) {
        List<Image> tren = hang(v, false), con = new ArrayList<>(hang(v, true));
        for (int i = 0; i < tren.size(); i++) {
            if (!tren.get(i).name.equals("?")) continue;
            String c = chuoi.substring(i, i + 1);
            Image t = con.stream().filter(x -> x.name.equals(c)).findFirst().get();
            con.remove(t);
            cham(v, MotionEvent.ACTION_DOWN, t);
            cham(v, MotionEvent.ACTION_UP, tren.get(i));
        }
    }

    /** chuoi with a 0 swapped into the first place of the divisor. */
    static String chiaKhong(String chuoi) {
        char[] c = chuoi.toCharArray();
        int khong = chuoi.indexOf('0'), chia = chuoi.indexOf('/') + 1;
        c[khong] = c[chia];
        c[chia] = '0';
        return new String(c);
    }

    /** Fills the board as the player guessed and checks it 500 ms later. */
    static void doan(View v, String chuoi) {
        dien(v, chuoi);
        cho(600);
    }
}
