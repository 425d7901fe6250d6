/*
 * Collects a player name and starts PlayGameActivity at level "1" with "0" as the ruby extra. It
 * plays the click sound chosen from the "loa" setting. The player made in onCreate is released in
 * onDestroy.
 */
package bh.gameiq.math.mathgameiq;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

public class NewGameActivity extends AppCompatActivity {
    EditText edtName;
    ImageView imConfirm;
    private MediaPlayer mp3Cham;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_game);

        //1 mo loa, 0 tat loa
        int kq = file.readData(getApplicationContext(), "loa").equals("")?0:Integer.parseInt(file.readData(getApplicationContext(), "loa").replace("\n",""));

        // A missing or empty "loa" file defaults to 0 here, and the value is written back either
        // way.
        if(kq == 1) {
            mp3Cham = MediaPlayer.create(getApplicationContext(), R.raw.cham);//load sound
            file.saveData(getApplicationContext(),"1","loa");//mo loa
        }
        else{
            mp3Cham = MediaPlayer.create(getApplicationContext(), R.raw.cam);//load sound
            file.saveData(getApplicationContext(),"0","loa");//tat loa
        }

        edtName = findViewById(R.id.edtName);
        // Loads the font from the app's assets folder so the name field uses it.
        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/VNBAU.TTF");
        edtName.setTypeface(type);

        imConfirm = findViewById(R.id.imConfirm);
        imConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name;
                // An empty field becomes "no name", so the name extra is never empty.
                if(edtName.getText().toString().equals("")){
                    name = "no name";
                }
                else
                    name = edtName.getText().toString();

                mp3Cham.start();

                Intent it = new Intent(NewGameActivity.this, PlayGameActivity.class);
                // The extras are strings under the same keys MyAdapter sends: "lv", "name" and
                // "ruby".
                it.putExtra("lv","1");
                it.putExtra("name",name);
                it.putExtra("ruby","0");


                startActivity(it);
            }
        });




    }
    @Override
    protected void onDestroy() {
        // Frees the player created in onCreate, so no click may play after this point.
        mp3Cham.release();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Back opens the main menu as a new activity with FLAG_ACTIVITY_NEW_TASK, instead of
        // simply finishing this screen.
        Intent intent = new Intent(NewGameActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
