/*
 * Reads the player's state from the launching intent's string extras, builds a random equation
 * whose operator and operand ranges depend on lv, and hands it to a KiemXuView along with its
 * digits shuffled by chon. It sets up a banner and a full-screen ad through QuangCaoGoogle, and
 * turns sound on or off from the loa extra. The back arrow and the back key both start
 * PlayGameActivity with lv, name and ruby as strings, using FLAG_ACTIVITY_NEW_TASK.
 */
package bh.gameiq.math.mathgameiq;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class KiemXuActivity extends AppCompatActivity {
    /**
     * lv, ruby and name are kept as fields so both back handlers can send them on.
     */
    int lv,ruby;
    String name;
    ImageView imBackKiem;
    private String adPrefix = "ca-app-pub-";
    private String publisherId = "YOUR_PUBLISHER_ID";
    private String bannerAdUnit = adPrefix + publisherId + "/YOUR_BANNER_AD_UNIT";
    private String fullAdUnit = adPrefix + publisherId + "/YOUR_FULL_AD_UNIT";
    private String extraAdUnit = adPrefix + publisherId + "/YOUR_EXTRA_AD_UNIT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_kiem_xu);
        QuangCaoGoogle.CaiDatBannerBe(this, R.id.adsKX, bannerAdUnit);
        QuangCaoGoogle.CaiDatFull(this, fullAdUnit);
        imBackKiem = findViewById(R.id.imBackKiem);
        String chuoi;
        // The extras arrive as strings. parseInt throws if any of lv, level, ruby, xu or loa is
        // absent or not a number. lv chooses the equation and is the level the view returns to
        // after a right answer.
        lv = Integer.parseInt(getIntent().getStringExtra("lv"));
        int level=Integer.parseInt(getIntent().getStringExtra("level"));
        name = getIntent().getStringExtra("name");
        ruby = Integer.parseInt(getIntent().getStringExtra("ruby"));
        int xu = Integer.parseInt(getIntent().getStringExtra("xu"));
        int tieng=Integer.parseInt(getIntent().getStringExtra("loa"));
        int a, b, c;
        Random random = new Random();
        // Each band fixes the operator and the operand ranges; lv below 2, including 0 or a
        // negative value, gets this first band. Bands cycle through add, subtract, multiply and
        // divide up to lv 94, then go multiply, divide, add, subtract from lv 95 on.
        if (lv < 2) {
            // nextInt(n) + k gives k to k+n-1; here a is 1 to 4 and b is 1 to 3, e.g. "3+2=5".
            a = random.nextInt(4) + 1;
            b = random.nextInt(3) + 1;
            c = a + b;
            chuoi = a + "+" + b + "=" + (c);
        } else if (lv < 3) {
            // Subtraction picks the answer c and b first and sets a = c + b, so the result is
            // never negative: c 2 and b 3 give "5-3=2".
            c = random.nextInt(4) + 1;
            b = random.nextInt(3) + 1;
            a = c + b;
            chuoi = a + "-" + b + "=" + (c);
        } else if (lv < 4) {
            a = random.nextInt(2) + 1;
            b = random.nextInt(2) + 1;
            c = a * b;
            chuoi = a + "*" + b + "=" + (c);
        } else if (lv < 5) {
            // Division likewise sets a = c * b, so it divides exactly: c 2 and b 2 give "4/2=2".
            c = random.nextInt(2) + 1;
            b = random.nextInt(2) + 1;
            a = c * b;
            chuoi = a + "/" + b + "=" + (c);
        } else if (lv < 7) {
            a = random.nextInt(4) + 5;
            b = random.nextInt(4) + 5;
            c = a + b;
            chuoi = a + "+" + b + "=" + (c);
        } else if (lv < 9) {
            c = random.nextInt(4) + 5;
            b = random.nextInt(4) + 4;
            a = c + b;
            chuoi = a + "-" + b + "=" + (c);
        } else if (lv < 11) {
            a = random.nextInt(6) + 3;
            b = random.nextInt(5) + 4;
            c = a * b;
            chuoi = a + "*" + b + "=" + (c);
        } else if (lv < 13) {
            c = random.nextInt(6) + 3;
            b = random.nextInt(5) + 4;
            a = c * b;
            chuoi = a + "/" + b + "=" + (c);
        } else if (lv < 16) {
            // From here operands reach two digits, e.g. a 57 and b 6 give "57+6=63".
            a = random.nextInt(80) + 10;
            b = random.nextInt(8) + 1;
            c = a + b;
            chuoi = a + "+" + b + "=" + (c);
        } else if (lv < 19) {
            c = random.nextInt(80) + 10;
            b = random.nextInt(8) + 1;
            a = c + b;
            chuoi = a + "-" + b + "=" + (c);
        } else if (lv < 22) {
            a = random.nextInt(9) + 10;
            b = random.nextInt(2) + 2;
            c = a * b;
            chuoi = a + "*" + b + "=" + (c);
        } else if (lv < 25) {
            c = random.nextInt(9) + 10;
            b = random.nextInt(2) + 2;
            a = c * b;
            chuoi = a + "/" + b + "=" + (c);
        } else if (lv < 29) {
            a = random.nextInt(38) + 10;
            b = random.nextInt(38) + 10;
            c = a + b;
            chuoi = a + "+" + b + "=" + (c);
        } else if (lv < 33) {
            c = random.nextInt(38) + 10;
            b = random.nextInt(38) + 10;
            a = c + b;
            chuoi = a + "-" + b + "=" + (c);
        } else if (lv < 37) {
            a = random.nextInt(88) + 10;
            b = random.nextInt(8) + 2;
            c = a * b;
            chuoi = a + "*" + b + "=" + (c);
        } else if (lv < 41) {
            c = random.nextInt(88) + 10;
            b = random.nextInt(8) + 2;
            a = c * b;
            chuoi = a + "/" + b + "=" + (c);
        } else if (lv < 46) {
            a = random.nextInt(49) + 50;
            b = random.nextInt(49) + 50;
            c = a + b;
            chuoi = a + "+" + b + "=" + (c);
        } else if (lv < 51) {
            c = random.nextInt(49) + 50;
            b = random.nextInt(49) + 50;
            a = c + b;
            chuoi = a + "-" + b + "=" + (c);
        } else if (lv < 56) {
            a = random.nextInt(21) + 10;
            b = random.nextInt(21) + 10;
            c = a * b;
            chuoi = a + "*" + b + "=" + (c);
        } else if (lv < 61) {
            c = random.nextInt(21) + 10;
            b = random.nextInt(21) + 10;
            a = c * b;
            chuoi = a + "/" + b + "=" + (c);
        } else if (lv < 67) {
            a = random.nextInt(800) + 100;
            b = random.nextInt(89) + 10;
            c = a + b;
            chuoi = a + "+" + b + "=" + (c);
        } else if (lv < 73) {
            c = random.nextInt(800) + 100;
            b = random.nextInt(89) + 10;
            a = c + b;
            chuoi = a + "-" + b + "=" + (c);
        } else if (lv < 79) {
            a = random.nextInt(899) + 100;
            b = random.nextInt(8) + 1;
            c = a * b;
            chuoi = a + "*" + b + "=" + (c);
        } else if (lv < 95) {
            // This division band covers lv 79 to 94; c is 100 to 998 and b is 1 to 8, so a reaches
            // 7984.
            c = random.nextInt(899) + 100;
            b = random.nextInt(8) + 1;
            a = c * b;
            chuoi = a + "/" + b + "=" + (c);
        } else if (lv < 101) {
            a = random.nextInt(67) + 32;
            b = random.nextInt(67) + 32;
            c = a * b;
            chuoi = a + "*" + b + "=" + (c);
        } else if (lv < 107) {
            c = random.nextInt(67) + 32;
            b = random.nextInt(67) + 32;
            a = c * b;
            chuoi = a + "/" + b + "=" + (c);
        } else if (lv < 114) {
            a = random.nextInt(399) + 100;
            b = random.nextInt(399) + 100;
            c = a + b;
            chuoi = a + "+" + b + "=" + (c);
        } else {
            // Every lv of 114 and above gets this subtraction, with c and b from 100 to 498.
            c = random.nextInt(399) + 100;
            b = random.nextInt(399) + 100;
            a = c + b;
            chuoi = a + "-" + b + "=" + (c);
        }
        // The view receives the equation, its digits in random order from chon, and the player
        // state; ruby is passed as a string.
        final KiemXuView xuView=findViewById(R.id.xv);
        xuView.setPhepToan(chuoi);
        xuView.setPhepSo(chon(chuoi));
        xuView.setLevel(lv);
        xuView.setName(name);
        xuView.setXu(xu);
        xuView.setRuby(""+ruby);
        // loa equal to 1 turns sound on; any other value turns it off.
        if(tieng==1)
        {
            xuView.batTieng();
        }
        else
        {
            xuView.tatTieng();

        }
        // Starts PlayGameActivity with the three values as strings, the same form in which this
        // activity reads its own extras.
        imBackKiem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(KiemXuActivity.this,PlayGameActivity.class);
                intent.putExtra("lv",""+lv);
                intent.putExtra("name",""+name);
                intent.putExtra("ruby",""+ruby);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
    /**
     * The shuffle runs before the filter, so where the operators fell does not matter, and
     * repeated digits are all kept. Example: "12+3=15" has five digits and may give "51213".
     */
    public String chon(String chuoi) {
        String xong = "";
        ArrayList<String> myList = new ArrayList<String>(Arrays.asList(chuoi.split("")));
        Collections.shuffle(myList);
        for (int i = 0; i < myList.size(); i++) {
            if (!myList.get(i).equals("+") && !myList.get(i).equals("-") && !myList.get(i).equals("*")
                    && !myList.get(i).equals("/")&& !myList.get(i).equals("="))
                xong = xong + myList.get(i);
        }
        // xong la cac chu so da tron, bo het cac dau
        return xong;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish this activity here;
        // it only starts PlayGameActivity.
        Intent intent = new Intent(KiemXuActivity.this,PlayGameActivity.class);
        intent.putExtra("lv",""+lv);
        intent.putExtra("name",""+name);
        intent.putExtra("ruby",""+ruby);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
