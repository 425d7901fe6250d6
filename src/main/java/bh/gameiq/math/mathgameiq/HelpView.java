/*
 * Shows an equation as a row of equal-sized image tiles, one per character, where each operator
 * gets its own image and every other character shares one image until tapped. The host sets the
 * equation, player name, level, ruby count, both TextViews and the sound mode before the view is
 * laid out, drawn or touched. onSizeChanged builds the tile list, onDraw paints it and writes the
 * ruby count into both TextViews. A finger lift on a digit tile, with at least 10 ruby, swaps in
 * that digit's image, takes 10 ruby and stores the new count through save, which merges it into
 * the name, level and ruby lists kept by file.
 */
package bh.gameiq.math.mathgameiq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class HelpView extends View {
    /**
     * Kept from the constructor and used to open assets and to pass to file.readData and
     * file.saveData.
     */
    private Context context;
    /**
     * The equation text; mangPhepToan holds it as one-character strings, rebuilt by setPhepToan
     * and shifted in onSizeChanged.
     */
    private String phepToan;
    private String[] mangPhepToan;
    /**
     * Width and height in pixels of every tile, set in onSizeChanged; nha scales revealed digit
     * images to this same size so they replace a tile exactly.
     */
    private int rong, cao;
    /**
     * Scratch bitmaps and stream used by nha while loading a digit image; onSizeChanged uses its
     * own locals instead.
     */
    Bitmap mBitmap = null;
    InputStream imageStream = null;
    Bitmap bit = null;
    private Bitmap trong;
    private MediaPlayer mp3Cham,mp3Sai;
    /**
     * Tiles in the order of the equation's characters; drawing, hit testing and the digit swap all
     * index into it.
     */
    private ArrayList<Image> mangAnh1 = new ArrayList<>();
    private Image anh;
    /**
     * ruby holds the count as a decimal string; nha parses it on each tap and writes back the
     * reduced value.
     */
    private String name, level, ruby;
    /**
     * Both receive the ruby text on every draw, so both must be set before the first onDraw.
     */
    private TextView tv, tvnen;

    /**
     * The three standard View constructors; each only keeps the context.
     */
    public HelpView(Context context) {
        super(context);
        this.context = context;
    }

    public HelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HelpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Returns the count after any deductions made by taps so far.
     */
    public String getRuby() {
        return ruby;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRuby(String ruby) {
        this.ruby = ruby;
    }

    public void setTv(TextView tv) {
        this.tv = tv;
    }

    public void setTvNen(TextView tv) {
        this.tvnen = tv;
    }

    /**
     * Splits the space-padded text into one-character strings.
     */
    public void setPhepToan(String phepToan) {
        this.phepToan = phepToan;
        this.mangPhepToan = (" " + phepToan).split("");
    }

    /**
     * One of batTieng or tatTieng must run before the first tap, since nha calls start() on both
     * players without a null check. Each call releases the players of the call before it and
     * creates new ones.
     */
    public void batTieng() {
        giaiPhong();
        mp3Cham = MediaPlayer.create(getContext(), R.raw.cham);
        mp3Sai = MediaPlayer.create(getContext(), R.raw.sai);
        invalidate();
    }
    public void tatTieng() {
        giaiPhong();
        // Sound off still creates both players, from R.raw.cam, so nha can call start() the same
        // way in either mode.
        mp3Cham = MediaPlayer.create(getContext(), R.raw.cam);
        mp3Sai = MediaPlayer.create(getContext(), R.raw.cam);
        invalidate();
    }
    // giải phóng mp3 của lần batTieng hay tatTieng trước
    private void giaiPhong() {
        // Both players are created together, so a non-null mp3Cham is taken to mean mp3Sai is set
        // as well.
        if (mp3Cham != null) {
            mp3Cham.release();
            mp3Sai.release();
        }
    }
    /**
     * Builds one tile per character, sized so that the whole row fits the view width. Every size
     * change builds mangAnh1 again from phepToan.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilding the array here gives a fresh, unshifted copy on each resize; shifting an
        // array that was already shifted would drop a real character.
        setPhepToan(phepToan);
        // Cleared so a resize replaces the tiles instead of adding a second row.
        mangAnh1.clear();
        // dời mảng lên 1 để bỏ khoảng trắng mà setPhepToan thêm vào đầu
        InputStream file = null;
        // Each entry moves one place left; the last entry stays duplicated and is ignored, because
        // every loop below stops at length-1.
        for (int i = 0; i < mangPhepToan.length - 1; i++) {
            mangPhepToan[i] = mangPhepToan[i + 1];
        }
        try {
            file = context.getAssets().open("khongcogi.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The blank image sets the aspect ratio for all tiles; every other image is scaled to the
        // same rong by cao regardless of its own shape.
        Bitmap bit = BitmapFactory.decodeStream(file);
        float aspectRatio = (float) bit.getHeight() / bit.getWidth();
        // Tries tile heights h, h/2, h/3 and so on until n tiles plus n 10-pixel gaps fit in w,
        // where n is length-1. Example: w 1000, h 300, a square image and 5 tiles: dem 1 gives
        // 300-pixel tiles and margin (1000-1500-50)/2 < 0; dem 2 gives 150 and (1000-750-50)/2 =
        // 100, so the loop stops.
        int dem = 0;
        do {
            dem++;
            cao = h / dem; // đếm lên mấy 1 2 3 4 5  boi chu cao
            rong = (int) (cao / aspectRatio); // tu do sugr ty le ra rong
        } while ((w - (mangPhepToan.length - 1) * rong - (mangPhepToan.length - 1) * 10) / 2 < 0);
        // vt is the left margin, computed in int arithmetic before it becomes a float; y centres
        // the row vertically. With the numbers above, vt is 100 and y is (300-150)/2 = 75.
        float vt = (w - (mangPhepToan.length - 1) * rong - (mangPhepToan.length - 1) * 10) / 2;
        float y = (h - cao) / 2;
        // tạo bức ảnh trống
        trong = Bitmap.createScaledBitmap(bit, rong, cao, false);
        for (int i = 0; i < mangPhepToan.length - 1; i++) {
            Bitmap mBitmap;
            // Each operator gets its own image and keeps the operator as its name.
            if (mangPhepToan[i].equals("+")) {
                try {
                    file = context.getAssets().open("cong.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bit = BitmapFactory.decodeStream(file);
                mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                // Tile i starts at vt + i*rong + (i+1)*10, so each tile has a 10-pixel gap on its
                // left; with the numbers above, x runs 110, 270, 430, 590, 750.
                mangAnh1.add(new Image(vt + i * rong + (i + 1) * 10, y, "+", mBitmap));
            } else if (mangPhepToan[i].equals("-")) {
                try {
                    file = context.getAssets().open("tru.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bit = BitmapFactory.decodeStream(file);
                mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                mangAnh1.add(new Image(vt + i * rong + (i + 1) * 10, y, "-", mBitmap));
            } else if (mangPhepToan[i].equals("*")) {
                try {
                    file = context.getAssets().open("nhan.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bit = BitmapFactory.decodeStream(file);
                mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                mangAnh1.add(new Image(vt + i * rong + (i + 1) * 10, y, "*", mBitmap));
            } else if (mangPhepToan[i].equals("/")) {
                try {
                    file = context.getAssets().open("chia.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bit = BitmapFactory.decodeStream(file);
                mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                mangAnh1.add(new Image(vt + i * rong + (i + 1) * 10, y, "/", mBitmap));
            } else if (mangPhepToan[i].equals("=")) {
                try {
                    file = context.getAssets().open("bang.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bit = BitmapFactory.decodeStream(file);
                mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                mangAnh1.add(new Image(vt + i * rong + (i + 1) * 10, y, "=", mBitmap));
            } else {
                try {
                    file = context.getAssets().open("matrb.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bit = BitmapFactory.decodeStream(file);
                mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                mangAnh1.add(new Image(vt + i * rong + (i + 1) * 10, y, mangPhepToan[i], mBitmap));
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text views are refreshed from ruby here, so the invalidate after each tap is what
        // shows a new count.
        tv.setText(ruby);
        tvnen.setText(ruby);
        // Tiles are drawn in list order at the positions set in onSizeChanged.
        for (int i = 0; i < mangAnh1.size(); i++) {
            canvas.drawBitmap(mangAnh1.get(i).bitmap, mangAnh1.get(i).x, mangAnh1.get(i).y, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift acts, so a tap counts once; returning true for every action,
        // ACTION_DOWN included, keeps the gesture's later events coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                nha(event.getX(), event.getY());
                // Redraws so a swapped tile and the new ruby text appear.
                invalidate();
                break;

            default:
                break;
        }

        return true;
    }

    private void nha(float x, float y) {
        for (int i = 0; i < mangAnh1.size(); i++) {
            // Hit test with strict bounds, so a touch exactly on a tile edge misses. Tiles are all
            // rong wide and spaced rong plus 10 apart, so at most one tile matches.
            if ((x > mangAnh1.get(i).x) && (x < (mangAnh1.get(i).x + mangAnh1.get(i).bitmap.getWidth())) && (y > mangAnh1.get(i).y) && (y < (mangAnh1.get(i).y + mangAnh1.get(i).bitmap.getHeight())))
            {
                // parseInt throws if ruby is unset or not a number. Example: with ruby "25", a tap
                // on the tile named "4" saves 15 and sets ruby to "15"; the next digit tap leaves
                // "5", and after that taps play mp3Sai and change nothing.
                if(Integer.parseInt(ruby)>=10) {
                    // The cham sound plays for any tile hit while ruby is at least 10, operators
                    // included, but only the digit branches below charge.
                    mp3Cham.start();
                    // Each digit branch differs only in its asset: load it, scale it to the tile
                    // size, replace the tile's bitmap, then store and keep ruby minus 10.
                    if (mangAnh1.get(i).name.equals("0")) {
                        try {
                            imageStream = context.getAssets().open("khong.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bit = BitmapFactory.decodeStream(imageStream);
                        mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                        mangAnh1.get(i).bitmap = mBitmap;
                        // save receives the reduced value before ruby itself is updated on the
                        // next line, so the stored and in-memory counts agree.
                        save(name, level, "" + (Integer.parseInt(ruby) - 10));
                        ruby = "" + (Integer.parseInt(ruby) - 10);
                    }
                    else if (mangAnh1.get(i).name.equals("1")) {
                        try {
                            imageStream = context.getAssets().open("mot.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bit = BitmapFactory.decodeStream(imageStream);
                        mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                        mangAnh1.get(i).bitmap = mBitmap;
                        save(name, level, "" + (Integer.parseInt(ruby) - 10));
                        ruby = "" + (Integer.parseInt(ruby) - 10);
                    }
                    else if (mangAnh1.get(i).name.equals("2")) {
                        try {
                            imageStream = context.getAssets().open("hai.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bit = BitmapFactory.decodeStream(imageStream);
                        mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                        mangAnh1.get(i).bitmap = mBitmap;
                        save(name, level, "" + (Integer.parseInt(ruby) - 10));
                        ruby = "" + (Integer.parseInt(ruby) - 10);
                    }
                    else if (mangAnh1.get(i).name.equals("3")) {
                        try {
                            imageStream = context.getAssets().open("ba.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bit = BitmapFactory.decodeStream(imageStream);
                        mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                        mangAnh1.get(i).bitmap = mBitmap;
                        save(name, level, "" + (Integer.parseInt(ruby) - 10));
                        ruby = "" + (Integer.parseInt(ruby) - 10);
                    }
                    else if (mangAnh1.get(i).name.equals("4")) {
                        try {
                            imageStream = context.getAssets().open("bon.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bit = BitmapFactory.decodeStream(imageStream);
                        mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                        mangAnh1.get(i).bitmap = mBitmap;
                        save(name, level, "" + (Integer.parseInt(ruby) - 10));
                        ruby = "" + (Integer.parseInt(ruby) - 10);
                    }
                    else if (mangAnh1.get(i).name.equals("5")) {
                        try {
                            imageStream = context.getAssets().open("nam.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bit = BitmapFactory.decodeStream(imageStream);
                        mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                        mangAnh1.get(i).bitmap = mBitmap;
                        save(name, level, "" + (Integer.parseInt(ruby) - 10));
                        ruby = "" + (Integer.parseInt(ruby) - 10);
                    }
                    else if (mangAnh1.get(i).name.equals("6")) {
                        try {
                            imageStream = context.getAssets().open("sau.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bit = BitmapFactory.decodeStream(imageStream);
                        mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                        mangAnh1.get(i).bitmap = mBitmap;
                        save(name, level, "" + (Integer.parseInt(ruby) - 10));
                        ruby = "" + (Integer.parseInt(ruby) - 10);
                    }
                    else if (mangAnh1.get(i).name.equals("7")) {
                        try {
                            imageStream = context.getAssets().open("bay.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bit = BitmapFactory.decodeStream(imageStream);
                        mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                        mangAnh1.get(i).bitmap = mBitmap;
                        save(name, level, "" + (Integer.parseInt(ruby) - 10));
                        ruby = "" + (Integer.parseInt(ruby) - 10);
                    }
                    else if (mangAnh1.get(i).name.equals("8")) {
                        try {
                            imageStream = context.getAssets().open("tam.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bit = BitmapFactory.decodeStream(imageStream);
                        mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                        mangAnh1.get(i).bitmap = mBitmap;
                        save(name, level, "" + (Integer.parseInt(ruby) - 10));
                        ruby = "" + (Integer.parseInt(ruby) - 10);
                    }
                    else if (mangAnh1.get(i).name.equals("9")) {
                        try {
                            imageStream = context.getAssets().open("chin.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bit = BitmapFactory.decodeStream(imageStream);
                        mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
                        mangAnh1.get(i).bitmap = mBitmap;
                        save(name, level, "" + (Integer.parseInt(ruby) - 10));
                        ruby = "" + (Integer.parseInt(ruby) - 10);
                    }
                }
                else
                {
                    // Reached only when the ruby count is below 10.
                    mp3Sai.start();
                }
            }
        }
    }
    /**
     * Merges one player's name, level and ruby into three "@@"-separated lists read through
     * file.readData and writes them back, with this player's entry first. The three lists are
     * matched by position, so they must hold the same number of entries; otherwise a remove below
     * can run past the end of a shorter list.
     */
    public void save(String name, String lv,String ruby)
    {
        // The new value goes in front and line breaks from the stored text are removed, so the new
        // entry sits at index 0 of each list.
        name = name+"@@"+file.readData(context,"name").replace("\n","");
        lv = lv+"@@"+file.readData(context,"level").replace("\n","");
        ruby = ruby+"@@"+file.readData(context,"ruby").replace("\n","");
        //truyen name sang lv va ruby vi chung co  insex gan nhau
        String[] mangTen = name.split("@@");
        String[] mangCap = lv.split("@@");
        String[] mangthu = ruby.split("@@");
        //tao array moi lawm de de su dung
        ArrayList<String> arrayTen = new ArrayList<>(Arrays.asList(mangTen));
        ArrayList<String> arrayCap = new ArrayList<>(Arrays.asList(mangCap));
        ArrayList<String> arrayThu = new ArrayList<>(Arrays.asList(mangthu));
        // For each name, later entries with the same name are removed from all three lists at the
        // same index; since the new entry is first, it replaces the older one. Example: stored
        // names "P@@Q@@", levels "3@@5@@", rubies "40@@20@@" and save("Q","5","10") give "Q@@P@@",
        // "5@@3@@", "10@@40@@".
        for (int  i = 0;i<arrayTen.size();i++)
        {
            for (int j=i+1;j<arrayTen.size();j++)
            {
                // xoa phan tu trung ten cung cap va ruby cua no
                if(arrayTen.get(i).equals(arrayTen.get(j)))
                {
                    arrayTen.remove(j);
                    arrayThu.remove(j);
                    arrayCap.remove(j);
                }
            }
        }
        name = "";
        lv = "";
        ruby="";
        // Every entry, the last included, is followed by "@@"; split drops the trailing empty
        // piece when the text is read back.
        for (int i=0;i<arrayTen.size();i++)
        {
            name = name+arrayTen.get(i)+"@@";
            lv = lv+arrayCap.get(i)+"@@";
            ruby = ruby+arrayThu.get(i)+"@@";
            //ghi vi vacng no bang nhau
        }
        // Written back under the same three keys they were read from.
        file.saveData(context, name, "name");
        file.saveData(context, lv, "level");
        file.saveData(context, ruby, "ruby");
    }
}
