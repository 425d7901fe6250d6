/*
 * Lists saved player records: three stored strings for name, level and ruby are each split on "@@"
 * into index-aligned lists and handed to MyAdapter, which a one-column RecyclerView shows. The
 * screen also runs fullscreen with no title bar, sets up a banner and a full-screen ad through
 * QuangCaoGoogle, applies an asset font to three labels, and on back opens MainActivity.
 */
package bh.gameiq.math.mathgameiq;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class ContinueGameActivity extends AppCompatActivity {
    private String adIdPrefix="ca-app-pub-";
    private String adPublisherId="YOUR_PUBLISHER_ID";
    /**
     * Field initializers run top to bottom, so adIdPrefix and adPublisherId must stay declared
     * above the three ad unit IDs built from them.
     */
    private String bannerAdUnitId=adIdPrefix+adPublisherId+"/YOUR_BANNER_AD_UNIT_ID";
    private String fullScreenAdUnitId=adIdPrefix+adPublisherId+"/YOUR_FULLSCREEN_AD_UNIT_ID";
    private String thirdAdUnitId=adIdPrefix+adPublisherId+"/YOUR_THIRD_AD_UNIT_ID";
    RecyclerView mRecyclerView;
    MyAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    TextView lbName,lbLevel,lbPoin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_continue_game);
        //cal google admod
        QuangCaoGoogle.CaiDatBannerBe(this,R.id.adsCTN,bannerAdUnitId);
        QuangCaoGoogle.CaiDatFull(this,fullScreenAdUnitId);
        //load font chu
        Typeface type=Typeface.createFromAsset(getAssets(),"fonts/VNBAU.TTF");
        //chu ten
        lbName=findViewById(R.id.lbName);
        lbName.setTypeface(type);
        //chu level
        lbLevel=findViewById(R.id.lbLevel);
        lbLevel.setTypeface(type);
        //chu ruby
        lbPoin=findViewById(R.id.lbPoin);
        lbPoin.setTypeface(type);
        //xu ly danh sach luu tru
        String ten = file.readData(getApplicationContext(),"name");
        String cap = file.readData(getApplicationContext(),"level");
        String thu = file.readData(getApplicationContext(),"ruby");
        // Entry i of each array describes the same record, e.g. name "An@@Binh" with level "3@@7"
        // puts An at level 3. A stored empty string splits to one empty element, so it still
        // yields one row.
        String[] mangTen = ten.split("@@");
        String[] mangCap = cap.split("@@");
        String[] mangthu = thu.split("@@");
        final ArrayList<String> arrayTen = new ArrayList<String>(Arrays.asList(mangTen));
        final ArrayList<String> arrayCap = new ArrayList<String>(Arrays.asList(mangCap));
        final ArrayList<String> arrayThu = new ArrayList<String>(Arrays.asList(mangthu));
        //---------------------------------------------------
        mRecyclerView = findViewById(R.id.my_recycler_view1);
        mRecyclerView.setHasFixedSize(true);
        // single-column grid, laid out like a list
        mLayoutManager = new GridLayoutManager(this,1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // specify an adapter
        mAdapter = new MyAdapter(arrayTen,arrayCap,arrayThu,this);
        mRecyclerView.setAdapter(mAdapter);

    }
    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this screen; it opens MainActivity in place
        // of the default handling.
        Intent intent=new Intent(ContinueGameActivity.this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
