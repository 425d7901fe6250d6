/*
 * Builds the full-screen main menu: it shows a banner ad, restores the sound setting stored in the
 * "loa" file, and wires image buttons that toggle sound, open the new-game and continue screens,
 * open store pages, or leave the app. The sound setting lives in three places that the toggle
 * keeps in step: the arr[0] flag, the icon on imLoa, and the saved file. At the same time mp3Cham
 * is swapped between two raw resources. Every menu click that plays a sound calls start() on
 * whichever player is current at that moment.
 */
package bh.gameiq.math.mathgameiq;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class MainActivity extends AppCompatActivity {
    ImageView imThoat, imLoa, imNewGame, imContinueGame, imMoreGame, imRate;
    MediaPlayer mp3Cham;

    private String adIdPrefix = "ca-app-pub-";
    private String publisherId = "XXXXXXXXXXXXXXXX";
    /**
     * Each ad unit id joins the shared prefix and publisher id with a unit suffix after a slash.
     */
    private String bannerAdUnitId = adIdPrefix + publisherId + "/XXXXXXXXXX";
    private String interstitialAdUnitId = adIdPrefix + publisherId +"/XXXXXXXXXX";
    private String rewardedAdUnitId = adIdPrefix + publisherId +"/XXXXXXXXXX";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //bo tieu de
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title and full-screen settings come before setContentView, because
        // requestWindowFeature is only accepted before content is added.
        setContentView(R.layout.activity_main);

        QuangCaoGoogle.CaiDatBanner(MainActivity.this,R.id.adsMain,bannerAdUnitId);

        //anh xa
        imThoat = findViewById(R.id.imThoat);
        imLoa = findViewById(R.id.imLoa);
        imRate = findViewById(R.id.imRate);

        //1 mo loa, 0 tat loa
        int kq = file.readData(getApplicationContext(),"loa").equals("")?1:Integer.parseInt(file.readData(getApplicationContext(),"loa").replace("\n",""));

        // readData appends "\n" to each line, so a stored "0" comes back as "0\n" and is stripped
        // before parsing. A missing or empty file reads as "" and gives kq = 1, sound on. Content
        // that is not a number makes parseInt throw. Writing the value back means a first launch
        // creates the file with "1". Both branches create a player, so mp3Cham is set before any
        // click handler runs.
        if(kq == 1) {
            mp3Cham = MediaPlayer.create(getApplicationContext(), R.raw.cham);//load sound
            imLoa.setImageResource(R.drawable.soundon);
            file.saveData(getApplicationContext(),"1","loa");//mo loa
        }
        else{
            mp3Cham = MediaPlayer.create(getApplicationContext(), R.raw.cam);//load sound
            imLoa.setImageResource(R.drawable.soundoff);
            file.saveData(getApplicationContext(),"0","loa");//tat loa
        }
        //mang co so phan tu la 1
        final int[] arr = new int[1];
        // A one-element array lets the anonymous listener below change the flag, since captured
        // locals must be effectively final.
        arr[0] = kq;

        //xu ly bat tat loa
        imLoa.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Flips arr[0] and the saved file together, so the next click and the next launch
                // agree. The click sound before is released.
                if(arr[0]==1){//neu dang mo thi tat
                    mp3Cham.release();
                    mp3Cham = MediaPlayer.create(getApplicationContext(), R.raw.cam);//load sound
                    imLoa.setImageResource(R.drawable.soundoff);
                    file.saveData(getApplicationContext(),"0","loa");//tat loa
                    arr[0] = 0;
                }
                else{//neu dang tat thi mo
                    mp3Cham.release();
                    mp3Cham = MediaPlayer.create(getApplicationContext(), R.raw.cham);//load sound
                    imLoa.setImageResource(R.drawable.soundon);
                    file.saveData(getApplicationContext(),"1","loa");//mo loa
                    arr[0] = 1;
                }
            }
        });

        //anh bat dau game moi
        imNewGame = findViewById(R.id.imNewGame);
        imNewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the current click sound before opening the name-entry screen.
                mp3Cham.start();
                Intent it = new Intent(MainActivity.this, NewGameActivity.class);
                startActivity(it);
            }
        });

        //anh tiep tuc choi
        imContinueGame = findViewById(R.id.imContinue);
        imContinueGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp3Cham.start();
                Intent nt = new Intent(MainActivity.this,ContinueGameActivity.class);
                startActivity(nt);
            }
        });

        imMoreGame = findViewById(R.id.imMoreGame);
        imMoreGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme opens the store app. If no activity handles it,
                    // ActivityNotFoundException falls back to the web page for the same developer
                    // id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=exampledeveloper")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=exampledeveloper")));
                }
            }
        });

        imRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store listing is looked up by this app's own package name, with the same
                // app-then-web fallback.
                String packageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        //xu ly thoat
        imThoat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to the home screen in a new task, then finishes this activity and
                // ends the process.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                System.exit(0);
                MainActivity.this.moveTaskToBack(true);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back from the menu acts like the exit button (home screen, finish, process exit) instead
        // of the default back navigation.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        System.exit(0);
        MainActivity.this.moveTaskToBack(true);
    }
}
