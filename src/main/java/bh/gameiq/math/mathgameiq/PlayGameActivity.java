/*
 * Sets up one round of the math game from the level, name and ruby count passed in as string
 * extras, records the player in stored lists, and builds a random equation whose operator and
 * operand ranges depend on the level. GameView gets that equation and its shuffled digits. A help
 * dialog built around HelpView and a ruby dialog work with the main screen: the ruby dialog offers
 * a rewarded video or one of five options that open KiemXuActivity with a level drawn from a band.
 * Network checks run off the UI thread through kiemTraMang, and their callbacks are dropped once
 * daHuy is set. The stored "loa" value chooses the sound state and the click sound, and the sound
 * button switches both.
 */
package bh.gameiq.math.mathgameiq;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlayGameActivity extends AppCompatActivity implements RewardedVideoAdListener {
    ImageView imLoa, imCong, imPhao, imBack2;
    GameView gameView;
    HelpView hv;
    TextView tvLevel2, tvName2, tvRuby2;
    /**
     * lv and ruby are parsed from the intent extras in onCreate. ruby is later replaced when the
     * help dialog is cancelled and when a video reward arrives.
     */
    int lv, ruby;
    String name;
    /**
     * The equation as text, for example "3+2=5". GameView and HelpView both receive it, and chon
     * derives the digit pool from it.
     */
    String chuoi;
    MediaPlayer mp3Cham;
    private AlertDialog alertDialog, alertDialog2;
    /**
     * The rewarded-video option inside the ruby dialog. It hides itself when clicked and is shown
     * again by onRewardedVideoAdLoaded.
     */
    LinearLayout sau;
    /**
     * Instance field initializers run in the order they are declared, so adUnitPrefix and
     * publisherId are already set when the three unit IDs are joined from them.
     */
    private String adUnitPrefix = "ca-app-pub-", publisherId = "YOUR_PUBLISHER_ID",
            bannerAdUnitId = adUnitPrefix + publisherId + "/YOUR_BANNER_AD_UNIT_ID",
            fullscreenAdUnitId = adUnitPrefix + publisherId + "/YOUR_FULLSCREEN_AD_UNIT_ID",
            extraAdUnitId = adUnitPrefix + publisherId + "/YOUR_EXTRA_AD_UNIT_ID";
    private RewardedVideoAd rewardedVideoAd;
    // The command isOnline runs. A run or a test on another host points it at that host, e.g.
    // "ping -c 1 127.0.0.1".
    static String lenhPing = "/system/bin/ping -c 1 8.8.8.8";
    // The threads isOnline runs on, so the UI thread never waits for the ping. A test may run it
    // in place.
    static Executor luongMang = Executors.newCachedThreadPool();
    /**
     * Set in onDestroy and read inside the runOnUiThread block of kiemTraMang, so it is written
     * and read only on the UI thread.
     */
    boolean daHuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_game);
        QuangCaoGoogle.CaiDatBannerBe(this, R.id.adsPlay, bannerAdUnitId);
        QuangCaoGoogle.CaiDatFull(this, fullscreenAdUnitId);
        // The listener is registered before the first load, so the load, close and reward
        // callbacks below reach this activity.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        imLoa = findViewById(R.id.imLoa2);
        imCong = findViewById(R.id.imCong);
        imPhao = findViewById(R.id.imPhao);
        imBack2 = findViewById(R.id.imBack2);
        // The ping result arrives later on the UI thread. Until then imCong keeps whatever image
        // the layout gives it.
        kiemTraMang(new KhiCoMang() {
            @Override
            public void ketQua(boolean online) {
                if (online) {
                    imCong.setImageResource(R.drawable.them);
                } else imCong.setImageResource(R.drawable.nointernet);
            }
        });
        tvLevel2 = findViewById(R.id.tvLevel2);
        tvName2 = findViewById(R.id.tvName2);
        tvRuby2 = findViewById(R.id.tvRuby2);
        // Integer.parseInt throws NumberFormatException if the "lv" or "ruby" extra is missing or
        // not a whole number, so callers must always pass both as digit strings.
        lv = Integer.parseInt(getIntent().getStringExtra("lv"));
        name = getIntent().getStringExtra("name");
        ruby = Integer.parseInt(getIntent().getStringExtra("ruby"));
        int k;
        // An empty stored value counts as 0. Otherwise line breaks are stripped before parsing.
        // Only 1 later means sound on, and any other number takes the sound-off branch.
        if (file.readData(getApplicationContext(), "loa").equals(""))
            k = 0;
        else
            k = Integer.parseInt(file.readData(getApplicationContext(), "loa").replace("\n", ""));
        tvRuby2.setText(ruby + "");
        tvLevel2.setText(lv + "");
        tvName2.setText(name + "");
        // Runs every time the screen opens, so the current name, level and ruby always become the
        // first stored entry.
        save(name, lv + "", ruby + "");
        //Phép toán
        Random random = new Random();
        // The first branch whose bound exceeds lv wins, so lv 0 or below also lands here.
        // nextInt(n)+m yields m to m+n-1, so a is 1..4, b is 1..3 and c is 2..7. In the
        // subtraction and division branches c and b are drawn first and a is derived, so a-b=c
        // never goes negative and a/b divides exactly. Example: lv 12 falls in the lv<13 branch
        // with c=5 and b=7, giving a=35 and "35/7=5".
        if (lv < 2) {
            int a = random.nextInt(4) + 1;
            int b = random.nextInt(3) + 1;
            int c = a + b;
            chuoi = a + "+" + b + "=" + c;
        } else if (lv < 3) {
            int c = random.nextInt(4) + 1;
            int b = random.nextInt(3) + 1;
            int a = c + b;
            chuoi = a + "-" + b + "=" + c;
        } else if (lv < 4) {
            // Levels 3 only: both factors are 1 or 2, so the product is at most 4.
            int a = random.nextInt(2) + 1;
            int b = random.nextInt(2) + 1;
            int c = a * b;
            chuoi = a + "*" + b + "=" + c;
        } else if (lv < 5) {
            int c = random.nextInt(2) + 1;
            int b = random.nextInt(2) + 1;
            int a = c * b;
            chuoi = a + "/" + b + "=" + c;
        }
        else if (lv < 7) {
            int a = random.nextInt(4) + 5;
            int b = random.nextInt(4) + 5;
            int c = a + b;
            chuoi = a + "+" + b + "=" + c;
        } else if (lv < 9) {
            int c = random.nextInt(4) + 5;
            int b = random.nextInt(4) + 4;
            int a = c + b;
            chuoi = a + "-" + b + "=" + c;
        } else if (lv < 11) {
            int a = random.nextInt(6) + 3;
            int b = random.nextInt(5) + 4;
            int c = a * b;
            chuoi = a + "*" + b + "=" + c;
        } else if (lv < 13) {
            int c = random.nextInt(6) + 3;
            int b = random.nextInt(5) + 4;
            int a = c * b;
            chuoi = a + "/" + b + "=" + c;
        } else if (lv < 16) {
            int a = random.nextInt(80) + 10;
            int b = random.nextInt(8) + 1;
            int c = a + b;
            chuoi = a + "+" + b + "=" + c;
        } else if (lv < 19) {
            int c = random.nextInt(80) + 10;
            int b = random.nextInt(8) + 1;
            int a = c + b;
            chuoi = a + "-" + b + "=" + c;
        } else if (lv < 22) {
            int a = random.nextInt(9) + 10;
            int b = random.nextInt(2) + 2;
            int c = a * b;
            chuoi = a + "*" + b + "=" + c;
        } else if (lv < 25) {
            int c = random.nextInt(9) + 10;
            int b = random.nextInt(2) + 2;
            int a = c * b;
            chuoi = a + "/" + b + "=" + c;
        } else if (lv < 29) {
            int a = random.nextInt(38) + 10;
            int b = random.nextInt(38) + 10;
            int c = a + b;
            chuoi = a + "+" + b + "=" + c;
        } else if (lv < 33) {
            int c = random.nextInt(38) + 10;
            int b = random.nextInt(38) + 10;
            int a = c + b;
            chuoi = a + "-" + b + "=" + c;
        } else if (lv < 37) {
            int a = random.nextInt(88) + 10;
            int b = random.nextInt(8) + 2;
            int c = a * b;
            chuoi = a + "*" + b + "=" + c;
        } else if (lv < 41) {
            int c = random.nextInt(88) + 10;
            int b = random.nextInt(8) + 2;
            int a = c * b;
            chuoi = a + "/" + b + "=" + c;
        } else if (lv < 46) {
            int a = random.nextInt(49) + 50;
            int b = random.nextInt(49) + 50;
            int c = a + b;
            chuoi = a + "+" + b + "=" + c;
        } else if (lv < 51) {
            int c = random.nextInt(49) + 50;
            int b = random.nextInt(49) + 50;
            int a = c + b;
            chuoi = a + "-" + b + "=" + c;
        } else if (lv < 56) {
            int a = random.nextInt(21) + 10;
            int b = random.nextInt(21) + 10;
            int c = a * b;
            chuoi = a + "*" + b + "=" + c;
        } else if (lv < 61) {
            int c = random.nextInt(21) + 10;
            int b = random.nextInt(21) + 10;
            int a = c * b;
            chuoi = a + "/" + b + "=" + c;
        }
        else if (lv < 67) {
            int a = random.nextInt(800) + 100;
            int b = random.nextInt(89) + 10;
            int c = a + b;
            chuoi = a + "+" + b + "=" + c;
        } else if (lv < 73) {
            int c = random.nextInt(800) + 100;
            int b = random.nextInt(89) + 10;
            int a = c + b;
            chuoi = a + "-" + b + "=" + c;
        } else if (lv < 79) {
            int a = random.nextInt(899) + 100;
            int b = random.nextInt(8) + 1;
            int c = a * b;
            chuoi = a + "*" + b + "=" + c;
        } else if (lv < 95) {
            int c = random.nextInt(899) + 100;
            int b = random.nextInt(8) + 1;
            int a = c * b;
            chuoi = a + "/" + b + "=" + c;
        } else if (lv < 101) {
            int a = random.nextInt(67) + 32;
            int b = random.nextInt(67) + 32;
            int c = a * b;
            chuoi = a + "*" + b + "=" + c;
        } else if (lv < 107) {
            int c = random.nextInt(67) + 32;
            int b = random.nextInt(67) + 32;
            int a = c * b;
            chuoi = a + "/" + b + "=" + c;
        } else if (lv < 114) {
            int a = random.nextInt(399) + 100;
            int b = random.nextInt(399) + 100;
            int c = a + b;
            chuoi = a + "+" + b + "=" + c;
        } else {
            int c = random.nextInt(399) + 100;
            int b = random.nextInt(399) + 100;
            int a = c + b;
            chuoi = a + "-" + b + "=" + c;
        }
        gameView = findViewById(R.id.gv);
        gameView.setPhepToan(chuoi);
        // The digit pool comes from the same chuoi passed just above, so GameView gets exactly the
        // digits of that equation.
        gameView.setPhepSo(chon(chuoi));
        gameView.setLevel(lv);
        gameView.setName(name);
        gameView.setRuby(ruby + "");
        // The ruby dialog from layout dailoc2. It is shown by moThem only after a ping succeeds.
        alertDialog2 = new AlertDialog.Builder(this).create();
        View dialogView2 = getLayoutInflater().inflate(R.layout.dailoc2, null);
        sau = dialogView2.findViewById(R.id.sau);
        // A one-element array, so the anonymous listeners can read a value the sound button later
        // changes. It starts from the stored number read into k.
        int[] loaKiemXu = {k};
        sau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding first stops repeated clicks. If no ad is loaded, the option stays hidden
                // until the next loaded callback.
                sau.setVisibility(View.INVISIBLE);
                if (rewardedVideoAd.isLoaded())
                    rewardedVideoAd.show();
            }
        });
        LinearLayout nam = dialogView2.findViewById(R.id.nam);
        nam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mp3Cham is assigned further down in onCreate. That is enough because this
                // handler only runs on a later click.
                mp3Cham.start();
                Random random = new Random();
                int level;
                // The guard is needed because for lv below 5, lv/5 is 0 and Random.nextInt(0)
                // throws IllegalArgumentException.
                if (lv < 5)
                    level = 0;
                else
                    level = random.nextInt(lv / 5) + lv / 5 * 4;
                Intent intent = new Intent(PlayGameActivity.this, KiemXuActivity.class);
                intent.putExtra("lv", lv + "");
                intent.putExtra("name", name + "");
                intent.putExtra("ruby", ruby + "");
                intent.putExtra("level", level + "");
                intent.putExtra("xu", "5");
                // Passes on the current sound setting, which the sound button keeps updating.
                intent.putExtra("loa", loaKiemXu[0] + "");
                // This screen is not finished here, so it stays behind the new activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                QuangCaoGoogle.FullQuangCao();
            }
        });
        LinearLayout bon = dialogView2.findViewById(R.id.bon);
        bon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp3Cham.start();
                Random random = new Random();
                int level;
                if (lv < 5)
                    level = 0;
                else
                    level = random.nextInt(lv / 5) + lv / 5 * 3;
                Intent intent = new Intent(PlayGameActivity.this, KiemXuActivity.class);
                intent.putExtra("lv", lv + "");
                intent.putExtra("name", name + "");
                intent.putExtra("ruby", ruby + "");
                intent.putExtra("level", level + "");
                intent.putExtra("xu", "5");
                intent.putExtra("loa", loaKiemXu[0] + "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                QuangCaoGoogle.FullQuangCao();
            }
        });
        LinearLayout ba = dialogView2.findViewById(R.id.ba);
        ba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp3Cham.start();
                Random random = new Random();
                int level;
                if (lv < 5)
                    level = 0;
                else
                    level = random.nextInt(lv / 5) + lv / 5 * 2;
                Intent intent = new Intent(PlayGameActivity.this, KiemXuActivity.class);
                intent.putExtra("lv", lv + "");
                intent.putExtra("name", name + "");
                intent.putExtra("ruby", ruby + "");
                intent.putExtra("level", level + "");
                intent.putExtra("xu", "5");
                intent.putExtra("loa", loaKiemXu[0] + "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                QuangCaoGoogle.FullQuangCao();
            }
        });
        LinearLayout hai = dialogView2.findViewById(R.id.hai);
        hai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp3Cham.start();
                Random random = new Random();
                int level;
                if (lv < 5)
                    level = 0;
                else
                    level = random.nextInt(lv / 5) + lv / 5 * 1;
                Intent intent = new Intent(PlayGameActivity.this, KiemXuActivity.class);
                intent.putExtra("lv", lv + "");
                intent.putExtra("name", name + "");
                intent.putExtra("ruby", ruby + "");
                intent.putExtra("level", level + "");
                intent.putExtra("xu", "5");
                intent.putExtra("loa", loaKiemXu[0] + "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                QuangCaoGoogle.FullQuangCao();
            }
        });
        LinearLayout mot = dialogView2.findViewById(R.id.mot);
        mot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp3Cham.start();
                Random random = new Random();
                int level;
                if (lv < 5)
                    level = 0;
                else
                    level = random.nextInt(lv / 5) + lv / 5 * 0;
                Intent intent = new Intent(PlayGameActivity.this, KiemXuActivity.class);
                intent.putExtra("lv", lv + "");
                intent.putExtra("name", name + "");
                intent.putExtra("ruby", ruby + "");
                intent.putExtra("level", level + "");
                intent.putExtra("xu", "5");
                intent.putExtra("loa", loaKiemXu[0] + "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                QuangCaoGoogle.FullQuangCao();
            }
        });
        ImageView imBackDaiLoc2 = dialogView2.findViewById(R.id.imBackDaiLoc2);
        imBackDaiLoc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp3Cham.start();
                // Cancelling only closes the ruby dialog. The rubies change through onRewarded,
                // not here.
                alertDialog2.cancel();
            }
        });
        alertDialog2.setView(dialogView2);
        // The help dialog from layout dailoc. HelpView is given the same equation, name, level and
        // ruby as GameView, and also receives the dialog's ruby text and the main screen's ruby
        // text.
        alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.dailoc, null);
        hv = dialogView.findViewById(R.id.hv);
        hv.setPhepToan(chuoi);
        hv.setName(name);
        hv.setLevel(lv + "");
        hv.setRuby(ruby + "");
        TextView tvRubyDaiLoc1 = dialogView.findViewById(R.id.tvRubyDaiLoc1);
        tvRubyDaiLoc1.setText(hv.getRuby());
        hv.setTv(tvRubyDaiLoc1);
        hv.setTvNen(tvRuby2);
        ImageView imCongDaiLoc1 = dialogView.findViewById(R.id.imCongDaiLoc1);
        // A separate ping decides the icon on the help dialog's "+" button.
        kiemTraMang(new KhiCoMang() {
            @Override
            public void ketQua(boolean online) {
                if (online) {
                    imCongDaiLoc1.setImageResource(R.drawable.them);
                } else imCongDaiLoc1.setImageResource(R.drawable.nointernet);
            }
        });
        // Both "+" icons open the ruby dialog when the screen is online.
        final KhiCoMang moThem = new KhiCoMang() {
            @Override
            public void ketQua(boolean online) {
                if (online) {
                    mp3Cham.start();
                    alertDialog2.show();
                }
            }
        };
        // Each click runs a fresh ping, so the ruby dialog opens only if the ping succeeds at that
        // moment and only after it returns. An offline click does nothing.
        imCongDaiLoc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kiemTraMang(moThem);
            }
        });
        ImageView imBackDaiLoc1 = dialogView.findViewById(R.id.imBackDaiLoc1);
        imBackDaiLoc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp3Cham.start();
                alertDialog.cancel();
            }
        });
        // Both the back icon and any other cancel of the help dialog make the ruby left in hv
        // the screen's ruby: the display, the field and GameView.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                tvRuby2.setText(hv.getRuby());
                // Throws NumberFormatException if HelpView ever holds a ruby that is not a whole
                // number.
                ruby = Integer.parseInt(hv.getRuby());
                gameView.setRuby(hv.getRuby());
            }
        });
        alertDialog.setView(dialogView);
        // The stored value is rewritten as "1" or "0", and the k assignments leave k as 0 or 1 as
        // well, so any stored value other than 1 is saved back as "0".
        if (k == 1) {
            mp3Cham = MediaPlayer.create(getApplicationContext(), R.raw.cham);
            imLoa.setImageResource(R.drawable.soundon);
            file.saveData(getApplicationContext(), "1", "loa");
            gameView.batTieng();
            hv.batTieng();
            k = 1;
        } else {
            mp3Cham = MediaPlayer.create(getApplicationContext(), R.raw.cam);
            imLoa.setImageResource(R.drawable.soundoff);
            file.saveData(getApplicationContext(), "0", "loa");
            gameView.tatTieng();
            hv.tatTieng();
            k = 0;
        }
        // This is a separate toggle state for the sound button. The handler also updates
        // loaKiemXu so the dialog buttons pass the current setting on.
        int[] trangThaiLoa = {k};
        imLoa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trangThaiLoa only ever switches between 0 and 1, and each click writes the new
                // state to storage, GameView, HelpView and loaKiemXu together.
                if (trangThaiLoa[0] == 1) {
                    imLoa.setImageResource(R.drawable.soundoff);
                    file.saveData(getApplicationContext(), "0", "loa");
                    gameView.tatTieng();
                    hv.tatTieng();
                    // The click sound is replaced with R.raw.cam while sound is off and with
                    // R.raw.cham while it is on, and the one before is released. Every later
                    // mp3Cham.start() uses whichever player was set last.
                    mp3Cham.release();
                    mp3Cham = MediaPlayer.create(getApplicationContext(), R.raw.cam);
                    trangThaiLoa[0] = 0;
                    loaKiemXu[0] = 0;
                } else {
                    imLoa.setImageResource(R.drawable.soundon);
                    file.saveData(getApplicationContext(), "1", "loa");
                    gameView.batTieng();
                    hv.batTieng();
                    mp3Cham.release();
                    mp3Cham = MediaPlayer.create(getApplicationContext(), R.raw.cham);
                    trangThaiLoa[0] = 1;
                    loaKiemXu[0] = 1;
                }
            }
        });
        imPhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp3Cham.start();
                // The help dialog is built once in onCreate and reused, so HelpView keeps its
                // state between openings.
                alertDialog.show();
            }
        });
        imCong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ping-gated path as the help dialog's "+" icon.
                kiemTraMang(moThem);
            }
        });
        imBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp3Cham.start();
                // Behaves like onBackPressed, and this screen is not finished here either.
                Intent intent = new Intent(PlayGameActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    // Shuffles the characters of the equation and keeps only the digits
    public String chon(String chuoi) {
        // Example: "3+2=5" splits into single characters, is shuffled to, say, "=", "5", "+", "3",
        // "2", and keeps "532". The result always has as many characters as the equation has
        // digits. None of the generated numbers are negative, so "-" never stands for a sign.
        String xong = "";
        ArrayList<String> myList = new ArrayList<String>(Arrays.asList(chuoi.split("")));
        Collections.shuffle(myList);
        for (int i = 0; i < myList.size(); i++) {
            if (!myList.get(i).equals("+") && !myList.get(i).equals("-") && !myList.get(i).equals("*") && !myList.get(i).equals("/") && !myList.get(i).equals("="))
                xong += myList.get(i);
        }
        return xong;
    }

    public void save(String name, String lv, String ruby) {
        String ten = name + "@@" + file.readData(getApplicationContext(), "name").replace("\n", "");
        String cap = lv + "@@" + file.readData(getApplicationContext(), "level").replace("\n", "");
        String thu = ruby + "@@" + file.readData(getApplicationContext(), "ruby").replace("\n", "");
        // String.split drops trailing empty strings, so the trailing "@@" of stored text and an
        // empty stored value add no blank entries.
        String[] mangTen = ten.split("@@");
        String[] mangCap = cap.split("@@");
        String[] mangthu = thu.split("@@");
        ArrayList<String> arrayTen = new ArrayList<>(Arrays.asList(mangTen));
        ArrayList<String> arrayCap = new ArrayList<>(Arrays.asList(mangCap));
        ArrayList<String> arrayThu = new ArrayList<>(Arrays.asList(mangthu));
        for (int i = 0; i < arrayTen.size(); i++) {
            for (int j = i + 1; j < arrayTen.size(); j++) {
                // Removal in all three lists uses the index from the name list, so the three
                // stored lists must hold the same number of entries, or remove and get go out of
                // range.
                if (arrayTen.get(i).equals(arrayTen.get(j))) {
                    arrayTen.remove(j);
                    arrayThu.remove(j);
                    arrayCap.remove(j);
                }
            }
        }
        ten = "";
        cap = "";
        thu = "";
        for (int i = 0; i < arrayTen.size(); i++) {
            ten += arrayTen.get(i) + "@@";
            cap += arrayCap.get(i) + "@@";
            thu += arrayThu.get(i) + "@@";
        }
        Log.d("name", ten);
        file.saveData(getApplicationContext(), ten, "name");
        file.saveData(getApplicationContext(), cap, "level");
        file.saveData(getApplicationContext(), thu, "ruby");
    }

    /**
     * Blocks until the ping process exits, so it is run from luongMang through kiemTraMang rather
     * than on the UI thread. Exit code 0 means online. Any other code, an IOException from
     * starting the process, or an interrupt while waiting all give false.
     */
    public boolean isOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec(lenhPing);
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The callback that kiemTraMang calls on the UI thread with the result of isOnline.
     */
    interface KhiCoMang {
        void ketQua(boolean online);
    }

    /**
     * Runs isOnline on luongMang and hands its answer to khi on the UI thread, unless this screen
     * has been destroyed by then.
     */
    void kiemTraMang(final KhiCoMang khi) {
        luongMang.execute(new Runnable() {
            @Override
            public void run() {
                final boolean online = isOnline();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callbacks change views and open dialogs, so a result that arrives
                        // after onDestroy is dropped.
                        if (!daHuy)
                            khi.ketQua(online);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, which would finish this screen: it opens
        // MainActivity and leaves this activity in place.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The reward option appears only after an ad has loaded, matching the isLoaded check in
        // its click handler.
        sau.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Each closed video starts loading the next one, which shows sau again once it is ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // This adds 50 rubies to what hv holds, which may have been spent in an open help dialog,
        // and gives the sum to the field, the display, GameView and hv. It is not written to
        // storage here.
        ruby = Integer.parseInt(hv.getRuby()) + 50;
        tvRuby2.setText(ruby + "");
        gameView.setRuby(ruby + "");
        hv.setRuby(ruby + "");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    private void loadRewardedVideoAd() {
        // Uses extraAdUnitId. onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad reports the
        // outcome.
        rewardedVideoAd.loadAd(extraAdUnitId, new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        // The ad is resumed before super.onResume and paused before super.onPause, following the
        // activity lifecycle.
        rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad and the click sound are released before the activity is destroyed, and a ping
        // that ends later changes nothing.
        rewardedVideoAd.destroy(this);
        mp3Cham.release();
        daHuy = true;
        super.onDestroy();
    }
}
