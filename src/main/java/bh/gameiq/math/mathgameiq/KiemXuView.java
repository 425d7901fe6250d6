/*
 * Shows an arithmetic puzzle: a top row of operator tiles and empty slots built from phepToan, and
 * a bottom row of digit tiles built from phepSo, both sized in onSizeChanged to fit the view.
 * Touches drag a digit tile: cham picks it, ACTION_MOVE makes it follow the finger, and nha finds
 * the empty slot under the release point, which then takes the tile's image and name. Once no slot
 * is empty, a delayed check joins the slot names into a string, and xuLyHetGame evaluates it and
 * sets endGame and dapAn, which onDraw uses to show the sai or dung image. The next touch after a
 * correct answer starts PlayGameActivity with the level, the name, and ruby plus xu. setPhepSo and
 * setPhepToan must run before layout, and batTieng or tatTieng before the first touch, because the
 * sound players are created only there.
 */
package bh.gameiq.math.mathgameiq;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class KiemXuView extends View {
    private Context context;
    /**
     * Top row, one Image per character of the equation. Operator tiles keep their symbol as name;
     * slots are named "?" while empty and take a digit's name once filled, so the names alone
     * spell the answer.
     */
    private ArrayList<Image> mangAnh1 = new ArrayList<>();
    /**
     * Bottom row of digit tiles in the order of the digits in phepSo. Their x and y change as they
     * are dragged, and diemCham indexes into this list.
     */
    private ArrayList<Image> mangAnh2 = new ArrayList<>();
    /**
     * True while the result image is shown. Only the delayed check sets it, and the next
     * ACTION_DOWN clears it.
     */
    private boolean endGame = false;
    private Image sai, dung;
    /**
     * Result of the last check. It also gates the move to the next screen, so it is reset once
     * that screen is opened.
     */
    private boolean dapAn = false;
    boolean dapAn1;
    private Image anh;
    private String[] mangSo, mangPhepToan;
    private String phepToan, phepSo;
    /**
     * Blank bitmap at the current tile size. cham puts it back into a slot it empties.
     */
    private Bitmap trong;
    /**
     * name, ruby and level are only forwarded as extras to the next activity. ruby must parse as
     * an int there.
     */
    private String name;
    private String ruby;
    private int level;

    /**
     * Null until batTieng or tatTieng runs. ACTION_UP and the delayed check call start on them.
     */
    MediaPlayer mp3Dung, mp3Sai, mp3Cham;

    public KiemXuView(Context context) {
        super(context);
        this.context = context;
        play();
    }

    public KiemXuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        play();
    }

    public KiemXuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        play();
    }

    /**
     * Reward added to ruby when a correct answer moves on to the next screen.
     */
    private int xu;

    public void setXu(int xu) {
        this.xu = xu;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPhepToan(String phepToan) {
        this.phepToan = phepToan;
        // Splitting on the empty pattern gives one-character strings led by the prepended blank.
        // onSizeChanged shifts that blank out before building tiles.
        mangPhepToan = (" " + phepToan).split("");
    }

    public void setPhepSo(String phepSo) {
        this.phepSo = phepSo;
        // Same split as setPhepToan, for the digits that become draggable tiles.
        mangSo = (" " + phepSo).split("");
    }

    /**
     * Creates the three players from their own sound resources and redraws.
     */
    public void batTieng(){
        mp3Dung = MediaPlayer.create(getContext(), R.raw.dung);
        mp3Sai = MediaPlayer.create(getContext(), R.raw.sai);
        mp3Cham = MediaPlayer.create(getContext(), R.raw.cham);
        invalidate();
    }

    /**
     * Creates all three players from the one cam resource, so every sound event plays that
     * resource instead.
     */
    public void tatTieng(){
        mp3Dung = MediaPlayer.create(getContext(), R.raw.cam);
        mp3Sai = MediaPlayer.create(getContext(), R.raw.cam);
        mp3Cham = MediaPlayer.create(getContext(), R.raw.cam);
        invalidate();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRuby(String ruby) {
        this.ruby = ruby;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        InputStream file = null;
        // Each size change builds the board again, from the equation and its digits.
        setPhepSo(phepSo);
        setPhepToan(phepToan);
        // Cleared so that a second size change does not leave the old tiles in the lists beside
        // the new ones.
        mangAnh1.clear();
        mangAnh2.clear();

        // Xoa phan tu dau tien cua mang1
        for (int i = 0; i < mangSo.length - 1; i++)
            mangSo[i] = mangSo[i + 1];
        // After this shift the last element repeats its neighbour, which is why every loop below
        // stops at length - 1.
        for (int i = 0; i < mangPhepToan.length - 1; i++)
            mangPhepToan[i] = mangPhepToan[i + 1];

        try {
            file = context.getAssets().open("khongcogi.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This blank asset is decoded first only to read its aspect ratio. Every tile, operators
        // and digits alike, is scaled to that ratio.
        Bitmap bit = BitmapFactory.decodeStream(file);

        int chieuCao = 0;
        float x = 0, y = 0;
        float ty_le_dai_rong_anh = (float) bit.getHeight()
                / bit.getWidth();
        // dem divides the height, so tiles start at one third of h and shrink one step each time
        // the top row is too wide. The top row sits at h / 9.
        int dem = 3;
        y = h / 9;
        // Vong lap xac dinh chieu rong va chieu cao cua bitmap
        do {
            // Example: w = 1000, h = 600, a square asset and 5 top tiles. With dem 3 the tiles are
            // 200 wide and x = (1000 - 1000 - 50) / 2 = -25, so dem becomes 4. The tiles are then
            // 150 wide and x = (1000 - 750 - 50) / 2 = 100.
            chieuCao = h / dem;
            int chieuRong = (int) (chieuCao / ty_le_dai_rong_anh);
            // Left margin that centres n tiles of width chieuRong, each followed by a 10 px gap.
            // The arithmetic is in int and the result is only then stored in the float.
            x = (w - (mangPhepToan.length - 1) * chieuRong - (mangPhepToan.length - 1) * 10) / 2;
            if (x < 0) {
                dem++;
                continue;
            }

            // Dua bitmap da duoc scale vao khu trong
            trong = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
            //hang tren
            for (int i = 0; i < mangPhepToan.length - 1; i++) {
                if (mangPhepToan[i].equals("+")) {
                    try {
                        file = context.getAssets().open("cong.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    // Tile i starts at x + i * chieuRong + (i + 1) * 10. In the example above that
                    // is 110, 270, 430 and so on.
                    mangAnh1.add(new Image(i * chieuRong + x + (i + 1) * 10, y, "+", mBitmap));
                } else if (mangPhepToan[i].equals("-")) {
                    try {
                        file = context.getAssets().open("tru.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh1.add(new Image(i * chieuRong + x + (i + 1) * 10, y, "-", mBitmap));
                } else if (mangPhepToan[i].equals("*")) {
                    try {
                        file = context.getAssets().open("nhan.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh1.add(new Image(i * chieuRong + x + (i + 1) * 10, y, "*", mBitmap));
                } else if (mangPhepToan[i].equals("/")) {
                    try {
                        file = context.getAssets().open("chia.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh1.add(new Image(i * chieuRong + x + (i + 1) * 10, y, "/", mBitmap));
                } else if (mangPhepToan[i].equals("=")) {
                    try {
                        file = context.getAssets().open("bang.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh1.add(new Image(i * chieuRong + x + (i + 1) * 10, y, "=", mBitmap));
                } else {
                    try {
                        file = context.getAssets().open("khongcogi.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh1.add(new Image(i * chieuRong + x + (i + 1) * 10, y, "?", mBitmap));
                }
            }

            // The digit row is centred by its own count but uses the tile width chosen for the top
            // row, and this x is not checked again.
            x = (w - (mangSo.length - 1) * chieuRong - (mangSo.length - 1) * 10) / 2;
            // hang duoi cung
            for (int i = 0; i < mangSo.length - 1; i++) {
                if (mangSo[i].equals("0")) {
                    try {
                        file = context.getAssets().open("khong.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    // Digits sit at 5/9 of the height, below the top row.
                    mangAnh2.add(new Image(i * chieuRong + x + (i + 1) * 10, h * 5 / 9, "0", mBitmap));
                } else if (mangSo[i].equals("1")) {
                    try {
                        file = context.getAssets().open("mot.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh2.add(new Image(i * chieuRong + x + (i + 1) * 10, h * 5 / 9, "1", mBitmap));
                } else if (mangSo[i].equals("2")) {
                    try {
                        file = context.getAssets().open("hai.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh2.add(new Image(i * chieuRong + x + (i + 1) * 10, h * 5 / 9, "2", mBitmap));
                } else if (mangSo[i].equals("3")) {
                    try {
                        file = context.getAssets().open("ba.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh2.add(new Image(i * chieuRong + x + (i + 1) * 10, h * 5 / 9, "3", mBitmap));
                } else if (mangSo[i].equals("4")) {
                    try {
                        file = context.getAssets().open("bon.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh2.add(new Image(i * chieuRong + x + (i + 1) * 10, h * 5 / 9, "4", mBitmap));
                } else if (mangSo[i].equals("5")) {
                    try {
                        file = context.getAssets().open("nam.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh2.add(new Image(i * chieuRong + x + (i + 1) * 10, h * 5 / 9, "5", mBitmap));
                } else if (mangSo[i].equals("6")) {
                    try {
                        file = context.getAssets().open("sau.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh2.add(new Image(i * chieuRong + x + (i + 1) * 10, h * 5 / 9, "6", mBitmap));
                } else if (mangSo[i].equals("7")) {
                    try {
                        file = context.getAssets().open("bay.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh2.add(new Image(i * chieuRong + x + (i + 1) * 10, h * 5 / 9, "7", mBitmap));
                } else if (mangSo[i].equals("8")) {
                    try {
                        file = context.getAssets().open("tam.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh2.add(new Image(i * chieuRong + x + (i + 1) * 10, h * 5 / 9, "8", mBitmap));
                } else if (mangSo[i].equals("9")) {
                    try {
                        file = context.getAssets().open("chin.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bit = BitmapFactory.decodeStream(file);
                    Bitmap mBitmap = Bitmap.createScaledBitmap(bit, chieuRong, chieuCao, false);
                    mangAnh2.add(new Image(i * chieuRong + x + (i + 1) * 10, h * 5 / 9, "9", mBitmap));
                }
            }

            try {
                file = context.getAssets().open("sai.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            bit = BitmapFactory.decodeStream(file);
            // h wide and h / 3 high, centred across the view at the digit row's height. It is
            // drawn after the digits, so it covers them.
            Bitmap mBitmap = Bitmap.createScaledBitmap(bit, h, h / 3, false);
            sai = new Image((w - h) / 2, h * 5 / 9, "sai", mBitmap);

            try {
                file = context.getAssets().open("next.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            bit = BitmapFactory.decodeStream(file);
            mBitmap = Bitmap.createScaledBitmap(bit, h / 2, h / 3, false);
            // Half the width of sai, centred the same way.
            dung = new Image((w - h / 2) / 2, h * 5 / 9, "dung", mBitmap);
            // The only way out of the loop, reached once the top row fits.
            break;
        } while (true);
    }

    public void play() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Slots are drawn first and digits after, so a dragged or placed digit appears on top of
        // its slot. The result image is drawn last.
        for (int i = 0; i < mangAnh1.size(); i++)
            canvas.drawBitmap(mangAnh1.get(i).bitmap, mangAnh1.get(i).x,
                    mangAnh1.get(i).y, null);
        for (int i = 0; i < mangAnh2.size(); i++)
            canvas.drawBitmap(mangAnh2.get(i).bitmap, mangAnh2.get(i).x,
                    mangAnh2.get(i).y, null);
        if (endGame) {
            if (!dapAn) {
                canvas.drawBitmap(sai.bitmap, sai.x, sai.y,
                        null);

            } else {
                canvas.drawBitmap(dung.bitmap, dung.x, dung.y,
                        null);
            }
        }
        // Asking for another draw from inside onDraw keeps the view redrawing every frame.
        invalidate();
    }

    /**
     * Index of the held digit tile and of the target slot. -1 means none.
     */
    int diemCham = -1, diemNha = -1, keoRa = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on a filled slot empties it and also picks up the digit lying on it, so
                // a placed digit can be dragged away again.
                cham(event.getX(), event.getY());
                endGame = false;
                // dapAn is true only after a correct check, so this is the first touch after a
                // correct answer.
                if (dapAn) {
                    mp3Dung.stop();
                    Intent intent = new Intent(getContext(), PlayGameActivity.class);
                    intent.putExtra("lv", "" + level);
                    intent.putExtra("name", "" + name);
                    intent.putExtra("ruby", "" + (Integer.parseInt(ruby) + xu));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a context that is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    // Only this touch opens it and adds xu.
                    dapAn = false;
                }

                break;
            case MotionEvent.ACTION_UP:
                // Played on every release, whether or not a tile was held.
                mp3Cham.start();
                nha(event.getX(), event.getY());
                // The move needs both a held tile and an empty slot under the release. Otherwise
                // the tile stays wherever it was dropped.
                if (diemCham >= 0 && diemNha >= 0) {
                    mangAnh2.get(diemCham).x = mangAnh1.get(diemNha).x;
                    mangAnh2.get(diemCham).y = mangAnh1.get(diemNha).y;
                    // The slot copies the digit's image and name so that kq and the filled check
                    // see it. The tile itself also now sits exactly on the slot.
                    mangAnh1.get(diemNha).bitmap = mangAnh2.get(diemCham).bitmap;
                    mangAnh1.get(diemNha).name = mangAnh2.get(diemCham).name;
                }
                // Reset so that later moves and releases act on no tile until the next ACTION_DOWN
                // picks one.
                diemCham = -1;
                diemNha = -1;

                String kq = "";
                // kt counts non-empty slots. It equals the list size only when every slot is
                // filled.
                int kt = 0;
                for (int i = 0; i < mangAnh1.size(); i++) {
                    if (!mangAnh1.get(i).name.equals("?"))
                        kt++;
                    kq = kq + mangAnh1.get(i).name;
                }
                if (kt == mangAnh1.size()) {
                    // The check runs 500 ms later on the thread that created this Handler.
                    Handler handler = new Handler();
                    final String finalKq = kq;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            endGame = true;
                            // Sets dapAn again from the return value, which decides both the sound
                            // and the image.
                            dapAn = xuLyHetGame(finalKq);
                            if (dapAn) {
                                mp3Dung.start();
                            } else {
                                mp3Sai.start();
                            }
                            invalidate();
                        }
                    }, 500);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Places the tile so the finger is at its bottom centre, which keeps the tile
                // visible above the finger.
                if (diemCham >= 0) {
                    mangAnh2.get(diemCham).x = event.getX()
                            - mangAnh2.get(diemCham).bitmap.getWidth() / 2;
                    mangAnh2.get(diemCham).y = event.getY()
                            - mangAnh2.get(diemCham).bitmap.getHeight();
                    invalidate();
                }
                break;

        }
        return true;
    }

    /**
     * The last digit tile under the point becomes diemCham. In the top row, a filled slot under
     * the point is emptied, while operator tiles and empty slots are left alone.
     */
    private void cham(float x, float y) {
        for (int i = 0; i < mangAnh2.size(); i++) {
            if (x > mangAnh2.get(i).x
                    && x < mangAnh2.get(i).x
                    + mangAnh2.get(i).bitmap.getWidth()
                    && y > mangAnh2.get(i).y
                    && y < mangAnh2.get(i).y
                    + mangAnh2.get(i).bitmap.getHeight())
                diemCham = i;
        }
        for (int i = 0; i < mangAnh1.size(); i++) {
            if (x > mangAnh1.get(i).x
                    && x < mangAnh1.get(i).x
                    + mangAnh1.get(i).bitmap.getWidth()
                    && y > mangAnh1.get(i).y
                    && y < mangAnh1.get(i).y
                    + mangAnh1.get(i).bitmap.getHeight() && !mangAnh1.get(i).name.equals("?") &&
                    !mangAnh1.get(i).name.equals("+") && !mangAnh1.get(i).name.equals("-") &&
                    !mangAnh1.get(i).name.equals("*") && !mangAnh1.get(i).name.equals("/")
                    && !mangAnh1.get(i).name.equals("=")) {
                mangAnh1.get(i).bitmap = trong;
                mangAnh1.get(i).name = "?";
            }
        }
    }

    /**
     * Picks the last empty slot whose hit zone holds the point. The zone runs from the slot's
     * top-left corner across two tile widths and two tile heights.
     */
    private void nha(float x, float y) {
        for (int i = 0; i < mangAnh1.size(); i++) {
            // Example: a slot at x = 110 that is 150 wide accepts release x from 110 to 410. The
            // zone is this wide because the finger sits below the tile being dragged.
            if (x > mangAnh1.get(i).x
                    && (x - mangAnh1.get(i).bitmap.getWidth())
                    < mangAnh1.get(i).x
                    + mangAnh1.get(i).bitmap.getWidth()
                    && y > mangAnh1.get(i).y
                    && (y - mangAnh1.get(i).bitmap.getHeight())
                    < mangAnh1.get(i).y
                    + mangAnh1.get(i).bitmap.getHeight()
                    && mangAnh1.get(i).name.equals("?")) {
                diemNha = i;
            }
        }
    }

    /**
     * Kept in fields between calls. A later check overwrites them only when its string holds an
     * operator or an "=".
     */
    String phepToan1;
    int vtPhepToan1, vtBang1;

    private boolean xuLyHetGame(String kq) {
        String a1 = "", b1 = "", c1 = "";
        // The left shift drops the blank put before kq. After the shift the last slot repeats its
        // neighbour, so only indices below length - 1 are read.
        // Example: "12+3=15" gives a1 "12", b1 "3" and c1 "15".
        String[] mangKQ = (" " + kq).split("");
        //xoa phat tu dau mang
        for (int i = 0; i < mangKQ.length - 1; i++)
            mangKQ[i] = mangKQ[i + 1];

        //xac dinh vi tri phep toan va bang
        for (int i = 0; i < mangKQ.length - 1; i++) {
            // If several operator characters appear, the last one found sets phepToan1 and its
            // position.
            if (mangKQ[i].equals("+")) {
                phepToan1 = mangKQ[i];
                vtPhepToan1 = i;
            }
            if (mangKQ[i].equals("-")) {
                phepToan1 = mangKQ[i];
                vtPhepToan1 = i;
            }
            if (mangKQ[i].equals("*")) {
                phepToan1 = mangKQ[i];
                vtPhepToan1 = i;
            }
            if (mangKQ[i].equals("/")) {
                phepToan1 = mangKQ[i];
                vtPhepToan1 = i;
            }
            if (mangKQ[i].equals("=")) {
                vtBang1 = i;
            }

        }

        // a1 is every character before the operator, b1 every character between the operator and
        // "=", and c1 the rest.
        for (int i = 0; i < vtPhepToan1; i++) {
            a1 = a1 + mangKQ[i];
        }

        //Giai ma mang kêt quả
        for (int i = vtPhepToan1 + 1; i < vtBang1; i++) {
            b1 = b1 + mangKQ[i];
        }

        for (int i = vtBang1 + 1; i < mangKQ.length - 1; i++) {
            c1 = c1 + mangKQ[i];
        }
        // Compares the int result of a1 and b1 under the chosen operator with c1.
        if (phepToan1.equals("+")) {
            if (Integer.parseInt(a1) + Integer.parseInt(b1)
                    == Integer.parseInt(c1))
                dapAn = true;
            else
                dapAn = false;
        } else if (phepToan1.equals("-")) {
            if (Integer.parseInt(a1) - Integer.parseInt(b1)
                    == Integer.parseInt(c1))
                dapAn = true;
            else
                dapAn = false;
        } else if (phepToan1.equals("*")) {
            if (Integer.parseInt(a1) * Integer.parseInt(b1)
                    == Integer.parseInt(c1))
                dapAn = true;
            else
                dapAn = false;
        } else if (phepToan1.equals("/")) {
            // Integer division, so 7 / 2 = 3 counts as correct. b1 equal to 0 is a wrong answer.
            if (Integer.parseInt(b1) != 0 && Integer.parseInt(a1) / Integer.parseInt(b1)
                    == Integer.parseInt(c1))
                dapAn = true;
            else
                dapAn = false;
        }
        return dapAn;
    }
}
