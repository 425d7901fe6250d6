/*
 * Runs one equation puzzle: the upper row shows a template string with its operators and '=' drawn
 * and every other character as a blank cell, and a lower row shows a draggable image tile for each
 * digit of a second string. The caller sets the template, digits, level, name and ruby, and calls
 * batTieng or tatTieng, before layout; onSizeChanged then sizes and places every image. Dragging
 * tiles onto blank cells fills them; once none is blank, xuLyHetGame parses the row, onDraw shows
 * the matching overlay, and a tap after a correct answer opens PlayGameActivity for the next
 * level.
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
import android.view.SurfaceHolder;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GameView extends View{
	/**
	 * Index of the last '=' in the string checked by xuLyHetGame.
	 */
	int vtBang1;

	/**
	 * Index of the last operator in that string; both indices keep their values between checks.
	 */
	int vtPhepToan1;
	private SurfaceHolder holder;
	private GameLoopThread gameLoopThread;
	/**
	 * Blank cell image scaled to the current cell size; cham puts it back into any cell it clears.
	 */
	private Bitmap trong;
	private Image anh,dung,sai;
	private String[] mangPhepToan;
	private String[] mangSo;
	/**
	 * Equation row, one Image per template character; a cell named "?" is still empty.
	 */
	private ArrayList <Image> mangAnh1 = new ArrayList<Image>();
	/**
	 * Digit tiles, one per digit character of phepSo; tiles get moved but never removed.
	 */
	private ArrayList <Image> mangAnh2 = new ArrayList<Image>();
	/**
	 * endGame makes onDraw show the result overlay; dapAn holds the last check and, when true,
	 * lets the next tap advance a level.
	 */
	private boolean endGame = false;
	private boolean dapAn = false;
	/**
	 * Index in mangAnh2 of the tile being dragged, or -1 when none is held.
	 */
	int diemCham = -1;
	/**
	 * Index in mangAnh1 of the blank cell under the release point, or -1.
	 */
	int diemNha = -1;
	int keoRa = -1;

	private int level;
	MediaPlayer mp3Cham;
	private Context context;

	public void setLevel(int level) {
		this.level = level;
	}

	public void setPhepToan(String phepToan) {
		this.phepToan = phepToan;
		// Splits into one-character strings; element 0 is the added blank, which onSizeChanged
		// shifts out.
		mangPhepToan = (" " + phepToan).split("");
	}
	public void setPhepSo(String phepSo) {
		this.phepSo = phepSo;
		mangSo =  (" " + phepSo).split("");
	}
	MediaPlayer mp3Dung,mp3Sai;
	/**
	 * Releases the previous players first, then loads one player each for a correct answer, a
	 * wrong answer and a tile drop.
	 */
	public void batTieng(){
		giaiPhong();
		mp3Dung = MediaPlayer.create(getContext(), R.raw.dung);
		mp3Sai = MediaPlayer.create(getContext(), R.raw.sai);
		mp3Cham= MediaPlayer.create(getContext(),R.raw.cham);
		invalidate();
	}
	public void tatTieng(){
		giaiPhong();
		// All three slots load the cam resource, so the start and stop calls in onTouchEvent still
		// have a player to act on.
		mp3Dung = MediaPlayer.create(getContext(), R.raw.cam);
		mp3Sai= MediaPlayer.create(getContext(), R.raw.cam);
		mp3Cham= MediaPlayer.create(getContext(),R.raw.cam);
		invalidate();
	}
	// giai phong cac mp3 cua lan batTieng hay tatTieng truoc
	private void giaiPhong(){
		// Only mp3Dung is checked because batTieng and tatTieng always set all three players
		// together.
		if(mp3Dung!=null){
			mp3Dung.release();
			mp3Sai.release();
			mp3Cham.release();
		}
	}
	private String phepSo;
	private String phepToan;
	private String name,ruby;
	public void setName(String name){
		this.name=name;
	}
	public void setRuby(String ruby){
		this.ruby=ruby;
	}
	public GameView(Context context){
		super(context);
		this.context=context;
		play();
	}
	public GameView(Context context,AttributeSet set) {
		super(context,set);
		this.context=context;
		play();
	}
	public GameView(Context context,AttributeSet set,int defStyle) {
		super(context,set,defStyle);
		this.context=context;
		play();
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		InputStream file = null;
		// Each size change builds the board again, from the equation and its digits.
		setPhepSo(phepSo);
		setPhepToan(phepToan);
		// Both rows are rebuilt from scratch, dropping Images sized for the old dimensions.
		mangAnh1.clear();
		mangAnh2.clear();
		// setPhepSo and setPhepToan must run before the first layout. The shift drops element 0,
		// the blank they put before the characters, and the loops below stop at length-1:
		// " 1+2=3" as [" ","1","+","2","=","3"] leaves 5 usable cells.
		for(int i=0;i<mangSo.length-1;i++){
			mangSo[i] = mangSo[i+1];
		}
		for(int i=0;i<mangPhepToan.length-1;i++){
			mangPhepToan[i] = mangPhepToan[i+1];
		}
		try {
			file = context.getAssets().open("khongcogi.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap  bit = BitmapFactory.decodeStream(file);
		// Every cell and tile is scaled to the blank image's shape, so all of them share one width
		// and height.
		float aspectRatio = (float)bit.getHeight()/bit.getWidth();
		int cao,rong,dem=3;
		float vt,y = h/9;
		// Tries cell heights h/3, h/4, h/5 and so on until the equation row fits the width with a
		// 10 px gap before each cell. E.g. w=1000, h=900, square images, 5 cells: h/3=300 needs
		// 1550 px, h/4=225 needs 1175, h/5=180 needs 950, so vt=25 and cells start at x=35, 225,
		// 415, 605, 795.
		while(true){
			cao = h/dem++;
			rong = (int)(cao/aspectRatio);
			// The left margin centres the row; (w - row width)/2 is integer division, rounded
			// before it becomes a float.
			vt = (w-((mangPhepToan.length-1)*rong + (mangPhepToan.length-1)*10))/2;
			if(vt<0){
				continue;
			}
			trong = Bitmap.createScaledBitmap(bit, rong, cao, false);
			Bitmap mBitmap;
			// Operators keep their own image and name; every other character, digits included,
			// becomes a blank cell named "?" for the player to fill.
			for(int i=0; i<mangPhepToan.length-1 ;i++){
				if((mangPhepToan[i]).equals("+")){
					try {
						file = context.getAssets().open("cong.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh1.add(new Image(rong*i + vt + (i+1)*10,y,"+",mBitmap));
				}else if(mangPhepToan[i].equals("-")){
					try {
						file = context.getAssets().open("tru.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh1.add(new Image(rong*i + vt + (i+1)*10,y,"-",mBitmap));
				}else if(mangPhepToan[i].equals("*")){
					try {
						file = context.getAssets().open("nhan.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh1.add(new Image(rong*i + vt + (i+1)*10,y,"*",mBitmap));
				}else if(mangPhepToan[i].equals("/")){
					try {
						file = context.getAssets().open("chia.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh1.add(new Image(rong*i + vt + (i+1)*10,y,"/",mBitmap));
				}else if(mangPhepToan[i].equals("=")){
					try {
						file = context.getAssets().open("bang.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh1.add(new Image(rong*i + vt + (i+1)*10,y,"=",mBitmap));
				}
				else {
					try {
						file = context.getAssets().open("khongcogi.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh1.add(new Image(rong*i + vt + (i+1)*10,y,"?",mBitmap));
				}
			}
			//cap nhat vi tri cho so
			vt = (w-((mangSo.length-1)*rong + (mangSo.length-1)*10))/2;
			// Only 0 to 9 get a tile; any other character adds nothing but still uses up its slot
			// i, leaving a gap in the row.
			for(int i=0;i<mangSo.length-1;i++){
				if((mangSo[i]).equals("0")){
					try {
						file = context.getAssets().open("khong.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh2.add(new Image(rong*i + vt + (i+1)*10,h*5/9,"0",mBitmap));
				}else if((mangSo[i]).equals("1")){
					try {
						file = context.getAssets().open("mot.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh2.add(new Image(rong*i + vt + (i+1)*10,h*5/9,"1",mBitmap));
				}else if((mangSo[i]).equals("2")){
					try {
						file = context.getAssets().open("hai.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh2.add(new Image(rong*i + vt + (i+1)*10,h*5/9,"2",mBitmap));
				}else if((mangSo[i]).equals("3")){
					try {
						file = context.getAssets().open("ba.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh2.add(new Image(rong*i + vt + (i+1)*10,h*5/9,"3",mBitmap));
				}else if((mangSo[i]).equals("4")){
					try {
						file = context.getAssets().open("bon.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh2.add(new Image(rong*i + vt + (i+1)*10,h*5/9,"4",mBitmap));
				}else if((mangSo[i]).equals("5")){
					try {
						file = context.getAssets().open("nam.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh2.add(new Image(rong*i + vt + (i+1)*10,h*5/9,"5",mBitmap));
				}else if((mangSo[i]).equals("6")){
					try {
						file = context.getAssets().open("sau.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh2.add(new Image(rong*i + vt + (i+1)*10,h*5/9,"6",mBitmap));
				}else if((mangSo[i]).equals("7")){
					try {
						file = context.getAssets().open("bay.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh2.add(new Image(rong*i + vt + (i+1)*10,h*5/9,"7",mBitmap));
				}else if((mangSo[i]).equals("8")){
					try {
						file = context.getAssets().open("tam.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh2.add(new Image(rong*i + vt + (i+1)*10,h*5/9,"8",mBitmap));
				}else if((mangSo[i]).equals("9")){
					try {
						file = context.getAssets().open("chin.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
					bit = BitmapFactory.decodeStream(file);
					mBitmap = Bitmap.createScaledBitmap(bit, rong, cao, false);
					mangAnh2.add(new Image(rong*i + vt + (i+1)*10,h*5/9,"9",mBitmap));
				}
				
			}
			
			//LUU AN SAI
			try {
				file = context.getAssets().open("sai.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
			bit = BitmapFactory.decodeStream(file);
			// The wrong-answer overlay is h wide and h/3 tall, centred horizontally at the digit
			// row's height.
			mBitmap = Bitmap.createScaledBitmap(bit, h, h/3, false);
			sai = new Image((w-h)/2, h*5/9, "sai", mBitmap);
			//DUNG ANH CHIEN THANG
			try {
				file = context.getAssets().open("next.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
			bit = BitmapFactory.decodeStream(file);
			// The correct-answer overlay is h/2 wide and h/3 tall, centred the same way.
			mBitmap = Bitmap.createScaledBitmap(bit, h/2, h/3, false);
			dung = new Image((w-h/2)/2, h*5/9, "dung",mBitmap );
			// One fitting pass is enough; the loop repeats only through continue when the row is
			// too wide.
			break;
		}

	}
	public void play() {
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The equation row is drawn first and the tiles after, so a tile dropped on a cell is
		// drawn over it.
		for (int i = 0; i < mangAnh1.size(); i++) {
			canvas.drawBitmap(mangAnh1.get(i).bitmap, mangAnh1.get(i).x,
					mangAnh1.get(i).y, null);
		}
		for (int i = 0; i < mangAnh2.size(); i++) {
			canvas.drawBitmap(mangAnh2.get(i).bitmap, mangAnh2.get(i).x,
					mangAnh2.get(i).y, null);
		}
		if (endGame) {
			if (dapAn == false) {
				canvas.drawBitmap(sai.bitmap, sai.x, sai.y, null);
			} else {
				canvas.drawBitmap(dung.bitmap, dung.x, dung.y, null);
			}
		}
		// Requesting a redraw from inside onDraw keeps the view redrawing every frame.
		invalidate();
	}
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		final String finalKq;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // A tap on a placed digit hits both the cell and the tile snapped onto it, so cham
                // clears the cell and picks the tile up in one touch.
                this.cham(event.getX(), event.getY());
                // Any touch hides the result overlay.
                endGame = false;
                if (dapAn == true) {
                    // dapAn true means the last check passed, so this tap advances. E.g. level 4
                    // with ruby "10" sends lv "5" and ruby "14", and since 5 % 5 == 0 a
                    // full-screen ad is shown.
                    mp3Dung.stop();
                    Intent intent = new Intent(getContext(), PlayGameActivity.class);
                    intent.putExtra("lv", "" + (this.level + 1));
                    intent.putExtra("name", "" + this.name);
                    // ruby must hold an integer string here, or parseInt throws.
                    intent.putExtra("ruby", "" + (Integer.parseInt(ruby) + this.level));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    // Only this touch opens the next level.
                    dapAn = false;
                    if ((this.level + 1) % 5 == 0) {
                        QuangCaoGoogle.FullQuangCao();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (diemCham >= 0) {
                    // Keeps the tile's horizontal centre and bottom edge at the finger.
                    mangAnh2.get(diemCham).x = event.getX()
                            - mangAnh2.get(diemCham).bitmap.getWidth() / 2;
                    mangAnh2.get(diemCham).y = event.getY()
                            - mangAnh2.get(diemCham).bitmap.getHeight();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // mp3Cham is set only by batTieng or tatTieng, so one of them must run before the
                // first release.
                mp3Cham.start();
                // rang buoc 2 nha
                this.nha(event.getX(), event.getY());
                if (diemCham >= 0 && diemNha >= 0) {
                    // The tile is snapped onto the cell and the cell takes its image and name, so
                    // the check below reads the digit from mangAnh1.
                    mangAnh2.get(diemCham).x = mangAnh1.get(diemNha).x;
                    mangAnh2.get(diemCham).y = mangAnh1.get(diemNha).y;
                    mangAnh1.get(diemNha).bitmap = mangAnh2.get(diemCham).bitmap;
                    mangAnh1.get(diemNha).name = mangAnh2.get(diemCham).name;
                }
                // lay lai gia tri
                diemCham = -1;
                diemNha = -1;

                // kq joins every cell name in order and kt counts the filled ones; the check runs
                // only once no "?" is left.
                String kq = "";
                int kt = 0;
                for (int i = 0; i < mangAnh1.size(); i++) {
                    // kiem tra va xu ly het game

                    if (mangAnh1.get(i).name.equals("?") == false) {
                        kt++;
                    }
                    kq = kq + mangAnh1.get(i).name;
                }
                finalKq = kq;
                if (kt == mangAnh1.size()) {
                    // The Handler belongs to the UI thread that delivers touch events, so run()
                    // updates the view there half a second after the last drop.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            endGame = true;
                            dapAn = xuLyHetGame(finalKq);
                            if (dapAn == true) {
                                mp3Dung.start();
                            } else {
                                mp3Sai.start();
                            }
                            invalidate();
                        }
                    }, 500);
                }

                break;
        }
        // Returning true for ACTION_DOWN is what makes Android send the later MOVE and UP events
        // of the gesture to this view.
        return true;
    }

	// kiem tra cham vao da cham vao chu it o chua //chua cach trang dang trong
	// hoac ?
	private void cham(float x, float y) {
		// Picks the tile under the point; the loop does not stop at a match, so among overlapping
		// tiles the last in mangAnh2 wins.
		for (int i = 0; i < mangAnh2.size(); i++) {
			if ((x > mangAnh2.get(i).x)
					&& (x < mangAnh2.get(i).x + mangAnh2.get(i).bitmap.getWidth())
					&& (y > mangAnh2.get(i).y)
					&& (y < mangAnh2.get(i).y + mangAnh2.get(i).bitmap.getHeight())) {
				diemCham = i;
			}
		}
		// A filled cell under the point goes back to a blank "?"; operator cells are never
		// cleared.
		for (int i = 0; i < mangAnh1.size(); i++) {
			if ((x > mangAnh1.get(i).x)
					&& (x < mangAnh1.get(i).x + mangAnh1.get(i).bitmap.getWidth())
					&& (y > mangAnh1.get(i).y)
					&& (y < mangAnh1.get(i).y + mangAnh1.get(i).bitmap.getHeight())) {
				if (mangAnh1.get(i).name.equals("?") == false &&mangAnh1.get(i).name.equals("+") == false
						&&mangAnh1.get(i).name.equals("-") == false &&mangAnh1.get(i).name.equals("*") == false
						&&mangAnh1.get(i).name.equals("/") == false &&mangAnh1.get(i).name.equals("=") == false) {
					mangAnh1.get(i).bitmap = trong;
					mangAnh1.get(i).name = "?";
				}
			}
		}
	}

	// kiem tra mangAnh1 name=? va xet diem nha

	private void nha(float x, float y) {
		// The hit area runs from the cell's top-left to twice its width and height, since x -
		// width < x0 + width means x < x0 + 2*width. E.g. cells at x=35 and 225, both 180 wide: a
		// release at x=250 lies in both areas, and the later blank cell, index 1, is chosen.
		for (int i = 0; i < mangAnh1.size(); i++) {
			if ((x > mangAnh1.get(i).x)&& (x-mangAnh1.get(i).bitmap.getWidth() < mangAnh1.get(i).x+ mangAnh1.get(i).bitmap.getWidth())
					&& (y >mangAnh1.get(i).y&& y - mangAnh1.get(i).bitmap.getHeight() <mangAnh1.get(i).y + mangAnh1.get(i).bitmap.getHeight()))
			{
				if (mangAnh1.get(i).name.equals("?") == true) {
					diemNha = i;
				}
			}
		}
	}
	String phepToan1;
	private boolean xuLyHetGame(String kq) {
		String a1 = "", b1 = "", c1 = "";
		// kq is the filled row, e.g. "12+7=19".
		String[] mangKQ = (" " + kq).split("");
		// A leading blank, dropped by the same shift as in onSizeChanged.
		for(int i=0;i<mangKQ.length-1;i++){
			mangKQ[i]=mangKQ[i+1];
		}
		// Records the index of the last operator and the last '=', so "12+7=19" gives
		// vtPhepToan1=2 and vtBang1=4, then a1="12", b1="7", c1="19", and 12+7 equals 19.
		for (int i = 0; i < mangKQ.length-1; i++) {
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
		// Each part must be a non-empty number for parseInt below; an empty part, such as from an
		// operator in the first cell, throws NumberFormatException.
		for (int i = 0; i < vtPhepToan1; i++) {
			a1 += mangKQ[i];
		}
		for (int i = vtPhepToan1+1; i < vtBang1; i++) {
			b1 += mangKQ[i];
		}
		for (int i = vtBang1+1; i < mangKQ.length-1; i++) {
			c1 += mangKQ[i];
		}
		
		if (phepToan1.equals("+")) {
			if (Integer.parseInt(a1) + Integer.parseInt(b1) == Integer.parseInt(c1)) {
				dapAn = true;
			} else {
				dapAn = false;
			}
		}else if (phepToan1.equals("-")) {
			if (Integer.parseInt(a1) - Integer.parseInt(b1) == Integer.parseInt(c1)) {
				dapAn = true;
			} else {
				dapAn = false;
			}
		}else if (phepToan1.equals("*")) {
			if (Integer.parseInt(a1) * Integer.parseInt(b1) == Integer.parseInt(c1)) {
				dapAn = true;
			} else {
				dapAn = false;
			}
		}else if (phepToan1.equals("/")) {
			// Integer division truncates, so 7/2=3 counts as correct. A b1 of 0 is a wrong answer.
			if (Integer.parseInt(b1) != 0 && Integer.parseInt(a1) / Integer.parseInt(b1) == Integer.parseInt(c1)) {
				dapAn = true;
			} else {
				dapAn = false;
			}
		}
		// The result is both stored in dapAn and returned; the caller stores it again.
		return dapAn;
	}
}
