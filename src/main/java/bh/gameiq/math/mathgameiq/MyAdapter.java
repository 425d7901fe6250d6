/*
 * Binds three parallel string lists into rows of a RecyclerView, and each row opens
 * PlayGameActivity with that row's values as extras. The constructor reads the "loa" sound setting
 * once to choose the click sound shared by every row.
 */
package bh.gameiq.math.mathgameiq;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{
    /**
     * The three lists are read at the same position, so they must stay aligned. The size of mTen
     * decides the row count.
     */
    private ArrayList<String> mTen,mCap,mThu;
    MediaPlayer mp3Cham;
    Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvName;
        public TextView tvLevel;
        public TextView tvPoin;
        public LinearLayout llnen;

        public ViewHolder(View itemView){
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvLevel = itemView.findViewById(R.id.tvLevel);
            tvPoin = itemView.findViewById(R.id.tvPoin);
            llnen = itemView.findViewById(R.id.llnen);
        }
    }
    public MyAdapter(ArrayList<String> arrayTen,ArrayList<String> arrayCap, ArrayList<String> arrayThu,Context context){
        this.mTen = arrayTen;
        this.mCap = arrayCap;
        this.mThu = arrayThu;
        this.context = context;

        //1 mo loa, 0 tat loa
        int kq = file.readData(context, "loa").equals("")?0:Integer.parseInt(file.readData(context, "loa").replace("\n",""));

        // Unlike the main menu, a missing or empty "loa" file defaults here to 0, which loads the
        // cam resource and saves "0".
        if(kq == 1) {
            mp3Cham = MediaPlayer.create(context, R.raw.cham);//load sound
            file.saveData(context,"1","loa");//mo loa
        }
        else{
            mp3Cham = MediaPlayer.create(context, R.raw.cam);//load sound
            file.saveData(context,"0","loa");//tat loa
        }
    }
    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view,parent,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
        // Rows are recycled, so both branches set the background. Odd positions get a translucent
        // tint and even ones are cleared, which gives alternating stripes.
        if(position%2==1){
            holder.llnen.setBackgroundColor(Color.parseColor("#333d220d"));
        }
        else {
            holder.llnen.setBackgroundColor(Color.TRANSPARENT);
        }
        //gan du lieu tu mang vao
        holder.tvName.setText(mTen.get(position));
        holder.tvLevel.setText(mCap.get(position));
        holder.tvPoin.setText(mThu.get(position));
        holder.llnen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp3Cham.start();
                Intent it = new Intent(context, PlayGameActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because context may be a non-Activity context,
                // and startActivity from such a context requires a new task.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("lv",mCap.get(position));
                it.putExtra("name",mTen.get(position));
                it.putExtra("ruby",mThu.get(position));
                context.startActivity(it);
                // The level string is parsed as an int. Levels 5, 10, 15 and so on also call
                // QuangCaoGoogle.FullQuangCao: for "10", 10 % 5 == 0.
                if(Integer.parseInt(mCap.get(position))%5==0){
                    QuangCaoGoogle.FullQuangCao();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Shows one row fewer than mTen has entries. With four names, only positions 0 to 2 are
        // bound.
        return mTen.size()-1;
    }
}
