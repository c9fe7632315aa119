/*
 * Runs a timed picture puzzle: a click on LFK deals one of 24 fragments at random, the player
 * drags it onto its cell, and when all 24 cells are shown a credit is awarded and
 * ViewPagerActivity opens. Credits and the picture number are kept in SharedPreferences, and
 * spending a credit enlarges the full picture for a while. Five java.util.Timer objects drive the
 * delays; each task starts a thread that only posts to a Handler, so every view change runs on the
 * main thread. A clock advances one face per tick from the first deal and ends the game at the
 * twelfth tick, unless completion pushes its counter past that range. A fragment dropped in the
 * wrong place goes back to the pool after a delay, and the shared fields SKK, ListH1 and skz rely
 * on only one fragment being out at a time.
 */
package pers.note.photoalbum;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is also its own SoundPool load listener, but that callback is empty, so NX1 plays
 * the sample by id without waiting for a load-complete signal.
 */
@SuppressWarnings("ALL")
public class PlayActivity3 extends Activity implements SoundPool.OnLoadCompleteListener{
	/**
	 * Preferences file named by app.Preferences; this class stores the credit count under "Summak"
	 * and the picture number under "levelpic3" in it.
	 */
	SharedPreferences settings;
	/**
	 * Shows the credit count; PF_Click parses this text back into app.SUMMAK, so the label must
	 * always hold a plain integer that matches the stored value.
	 */
	TextView SUMM;
	/**
	 * IMR1 to IMR24 are the board cells, filled with their fragments in onCreate; a cell counts as
	 * solved once it is shown, which NX1 tests. IM1 to IM24 hold the dealt bitmap inside the
	 * draggable containers RL1 to RL24. image1 holds the full picture and image2 the clock face.
	 */
	ImageView image1, image2, image3, IMR1, IMR2, IMR3, IMR4, IMR5, IMR6, IMR7, IMR8, IMR9, IMR10, IMR11, IMR12, IMR13, IMR14, IMR15, IMR16, IMR17, IMR18, IMR19, IMR20, IMR21, IMR22, IMR23, IMR24,
	IM1, IM2, IM3, IM4, IM5, IM6, IM7, IM8, IM9, IM10, IM11, IM12, IM13, IM14, IM15, IM16, IM17, IM18, IM19, IM20, IM21, IM22, IM23, IM24;
	/**
	 * LF frames the preview that PF_Click enlarges, LFK deals a fragment and LFK1 takes its place
	 * while a fragment is out. RL1 to RL24 are the draggable containers, one per fragment number,
	 * and RL is hidden when the final-picture branch ends the game.
	 */
	RelativeLayout LF, LFK, LFK1, LFK2, RL, RL1, RL2, RL3, RL4, RL5, RL6, RL7, RL8, RL9, RL10, RL11, RL12, RL13, RL14, RL15, RL16, RL17, RL18, RL19, RL20, RL21, RL22, RL23, RL24, RAL1, RAL2, RAL3, RAL4, RAL5, RAL6, RAL7, RAL8, RAL9, RAL10, RAL11, RAL12, RAL13, RAL14, RAL15, RAL16, RAL17, RAL18, RAL19, RAL20, RAL21, RAL22, RAL23, RAL24;
	/**
	 * Background that NX1 flashes to color5 after a correct drop and that hdd sets back to
	 * color21.
	 */
	LinearLayout LDL;
	private MyApplication app;
	/**
	 * A single Intent reused for every screen change; each use calls setClass, which replaces the
	 * target before startActivity.
	 */
	private final Intent i = new Intent();
	/**
	 * Pool of fragment numbers that may still be dealt. It starts as 1 to 24, loses one entry per
	 * deal and gets the entry back from hda when a dropped fragment is returned.
	 */
	private final ArrayList<Integer> ListH1 = new ArrayList<>();
	/**
	 * Screen position of the target cell, written on ACTION_DOWN and read on ACTION_UP by the same
	 * drag listener.
	 */
	private int npozicx = 0, npozicy = 0;
	/**
	 * Offset from the touch point to the dragged view's position, so the view keeps the spot where
	 * it was grabbed instead of jumping under the finger.
	 */
	private float dX = 0, dY = 0;
	/**
	 * Asset name parts: namefile is the suffix that follows "frag" and the fragment number, namef
	 * is the full picture; only Levelpic values 1 to 5 assign them in onCreate.
	 */
	String namefile = "", namef = "";
	/**
	 * Picture number read from and written to "levelpic3"; PF_Click treats 6 or more as the end of
	 * the game.
	 */
	int Levelpic = 0;
	/**
	 * True while the preview is enlarged, so the next LF click shrinks it instead of spending
	 * another credit.
	 */
	private boolean bt0 = false;
	/**
	 * Number, 1 to 24, of the fragment dealt last; hda uses it to hide that fragment's container
	 * and put the number back in the pool.
	 */
	private int SKK = 0;
	/**
	 * Count kept equal to ListH1.size() and used as the bound for the random pick in PF_Click.
	 */
	private int skz = 24;
	/**
	 * Maps list position to asset number; it is the identity, so pimage[SKK - 1] equals SKK and
	 * pimage[i1] equals i1 + 1.
	 */
	int[] pimage;
	/**
	 * Made on each LF click and reused by hd to shrink LF back, so hd can only run after a click
	 * has set it.
	 */
	RelativeLayout.LayoutParams param;
	/**
	 * Clock ticks so far: 1 to 11 show the next face and reschedule, 12 ends the game, and NX1
	 * sets 15 on completion so the following tick matches no branch and the chain stops.
	 */
	private int clockcontrol = 0;
	/**
	 * mTimer ends the preview, mTimerA returns a misplaced fragment and mTimerD ends the placement
	 * flash; each is built anew right before it is scheduled, since a cancelled Timer takes no
	 * further tasks.
	 */
	private Timer mTimer, mTimerA, mTimerD;
	/**
	 * Holds the delay between completing the board and leaving for ViewPagerActivity; hdb cancels
	 * it once that delay has run.
	 */
	public Timer mTimerB = new Timer();
	/**
	 * Clock timer; hdc swaps in a new instance on every tick, and LFK clicks schedule on whichever
	 * instance is current at that moment.
	 */
	public Timer mTimerC = new Timer();
	/**
	 * The tasks made in onCreate are never scheduled; every call site that schedules builds a
	 * fresh task first and stores it here.
	 */
	public TimerTask TimerTask, TimerTaskA, TimerTaskB, TimerTaskC, TimerTaskD;
	/**
	 * Each handler is created inside onCreate on the main thread, so its handleMessage runs there;
	 * timer threads only post empty messages to it.
	 */
	private Handler hd, hda, hdb, hdc, hdd;
	/**
	 * True while a misplaced fragment waits for hda; it keeps further misses from starting a
	 * second return timer, and NX1 or hda clears it.
	 */
	private boolean CR = false;
	/**
	 * Fragment bitmap decoded by the last deal; an IOException while reading leaves the previous
	 * value here.
	 */
	Bitmap bitmap = null;
//////////////////////////////SOUND////////////////////////////////////////////////
	private SoundPool sp;
	/**
	 * Most sounds the pool plays at the same time.
	 */
	final int MAX_STREAMS = 5;
	/**
	 * Drop tolerances read from integer resources on every ACTION_UP; fx bounds the horizontal
	 * window and fy with fy1 bound the vertical window in each listener's test.
	 */
	int fx = 0, fx1 = 0, fy = 0, fy1 = 0;
	/**
	 * Shared output array for getLocationOnScreen: index 0 receives x and index 1 receives y of
	 * the target cell.
	 */
	int[] Spozic = new int[2];
	/**
	 * Sample id returned by SoundPool.load; NX1 passes it to play.
	 */
	private int soundIdPlace;

	/**
	 * Loads saved state, binds views, loads picture assets, creates the five handlers and attaches
	 * one drag listener per fragment. All timers start from user input later, so the handlers
	 * exist before any task can post to them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MyApplication carries state shared with other screens: credits, language, density, the
		// delays, the sound volumes and the bitmap loader.
		app = ((MyApplication) this.getApplicationContext());
		// Must be set before LoadPref, which reads from it.
		settings = getSharedPreferences(app.Preferences, Context.MODE_PRIVATE);
		setContentView(R.layout.play_activity_a);
		// Fills app.SUMMAK and Levelpic, using -1 for a missing key; the checks that follow repair
		// both values.
		LoadPref();
		TimerTask = new MTimerTask();
		TimerTaskB = new MTimerTaskB();
		TimerTaskC = new MTimerTaskC();
		// LoadPref returns -1 for keys never written. So a negative credit count marks a first
		// start, and 5 credits and picture 1 are stored.
		if (app.SUMMAK < 0) {
			app.SUMMAK = 5;
			SaveData();
			Levelpic = 1;
			SaveLevel();
		}
		// A saved credit count with no saved picture number still starts on picture 1.
		if (Levelpic < 0) {
			Levelpic = 1;
			SaveLevel();
		}
		// Caps credits at 5; a bonus from hdb that went above 5 is trimmed and saved on the next
		// start.
		if (app.SUMMAK > 5) {
			app.SUMMAK = 5;
			SaveData();
		}
		// The label shows the credit count after the repairs above, so PF_Click reads a value in
		// range.
		SUMM = findViewById(R.id.SUMM);
		SUMM.setText(String.valueOf(app.SUMMAK));
		image2 = findViewById(R.id.AP4);
		image3 = findViewById(R.id.nphoto);
		LF = findViewById(R.id.LF);
		LFK = findViewById(R.id.LFK);
		LFK1 = findViewById(R.id.LFK1);
		LFK2 = findViewById(R.id.LFK2);
		LDL = findViewById(R.id.LDL);
		RL = findViewById(R.id.APR);
		RL1 = findViewById(R.id.APR1);
		RL2 = findViewById(R.id.APR2);
		RL3 = findViewById(R.id.APR3);
		RL4 = findViewById(R.id.APR4);
		RL5 = findViewById(R.id.APR5);
		RL6 = findViewById(R.id.APR6);
		RL7 = findViewById(R.id.APR7);
		RL8 = findViewById(R.id.APR8);
		RL9 = findViewById(R.id.APR9);
		RL10 = findViewById(R.id.APR10);
		RL11 = findViewById(R.id.APR11);
		RL12 = findViewById(R.id.APR12);
		RL13 = findViewById(R.id.APR13);
		RL14 = findViewById(R.id.APR14);
		RL15 = findViewById(R.id.APR15);
		RL16 = findViewById(R.id.APR16);
		RL17 = findViewById(R.id.APR17);
		RL18 = findViewById(R.id.APR18);
		RL19 = findViewById(R.id.APR19);
		RL20 = findViewById(R.id.APR20);
		RL21 = findViewById(R.id.APR21);
		RL22 = findViewById(R.id.APR22);
		RL23 = findViewById(R.id.APR23);
		RL24 = findViewById(R.id.APR24);
		RAL1 = findViewById(R.id.RAB1);
		RAL2 = findViewById(R.id.RAB2);
		RAL3 = findViewById(R.id.RAB3);
		RAL4 = findViewById(R.id.RAB4);
		RAL5 = findViewById(R.id.RAB5);
		RAL6 = findViewById(R.id.RAB6);
		RAL7 = findViewById(R.id.RAC1);
		RAL8 = findViewById(R.id.RAC2);
		RAL9 = findViewById(R.id.RAC3);
		RAL10 = findViewById(R.id.RAC4);
		RAL11 = findViewById(R.id.RAC5);
		RAL12 = findViewById(R.id.RAC6);
		RAL13 = findViewById(R.id.RAD1);
		RAL14 = findViewById(R.id.RAD2);
		RAL15 = findViewById(R.id.RAD3);
		RAL16 = findViewById(R.id.RAD4);
		RAL17 = findViewById(R.id.RAD5);
		RAL18 = findViewById(R.id.RAD6);
		RAL19 = findViewById(R.id.RAH1);
		RAL20 = findViewById(R.id.RAH2);
		RAL21 = findViewById(R.id.RAH3);
		RAL22 = findViewById(R.id.RAH4);
		RAL23 = findViewById(R.id.RAH5);
		RAL24 = findViewById(R.id.RAH6);
		IMR1 = findViewById(R.id.IMB1);
		IMR2 = findViewById(R.id.IMB2);
		IMR3 = findViewById(R.id.IMB3);
		IMR4 = findViewById(R.id.IMB4);
		IMR5 = findViewById(R.id.IMB5);
		IMR6 = findViewById(R.id.IMB6);
		IMR7 = findViewById(R.id.IMC1);
		IMR8 = findViewById(R.id.IMC2);
		IMR9 = findViewById(R.id.IMC3);
		IMR10 = findViewById(R.id.IMC4);
		IMR11 = findViewById(R.id.IMC5);
		IMR12 = findViewById(R.id.IMC6);
		IMR13 = findViewById(R.id.IMD1);
		IMR14 = findViewById(R.id.IMD2);
		IMR15 = findViewById(R.id.IMD3);
		IMR16 = findViewById(R.id.IMD4);
		IMR17 = findViewById(R.id.IMD5);
		IMR18 = findViewById(R.id.IMD6);
		IMR19 = findViewById(R.id.IMH1);
		IMR20 = findViewById(R.id.IMH2);
		IMR21 = findViewById(R.id.IMH3);
		IMR22 = findViewById(R.id.IMH4);
		IMR23 = findViewById(R.id.IMH5);
		IMR24 = findViewById(R.id.IMH6);
		IM1 = findViewById(R.id.IM1);
		IM2 = findViewById(R.id.IM2);
		IM3 = findViewById(R.id.IM3);
		IM4 = findViewById(R.id.IM4);
		IM5 = findViewById(R.id.IM5);
		IM6 = findViewById(R.id.IM6);
		IM7 = findViewById(R.id.IM7);
		IM8 = findViewById(R.id.IM8);
		IM9 = findViewById(R.id.IM9);
		IM10 = findViewById(R.id.IM10);
		IM11 = findViewById(R.id.IM11);
		IM12 = findViewById(R.id.IM12);
		IM13 = findViewById(R.id.IM13);
		IM14 = findViewById(R.id.IM14);
		IM15 = findViewById(R.id.IM15);
		IM16 = findViewById(R.id.IM16);
		IM17 = findViewById(R.id.IM17);
		IM18 = findViewById(R.id.IM18);
		IM19 = findViewById(R.id.IM19);
		IM20 = findViewById(R.id.IM20);
		IM21 = findViewById(R.id.IM21);
		IM22 = findViewById(R.id.IM22);
		IM23 = findViewById(R.id.IM23);
		IM24 = findViewById(R.id.IM24);
		image1 = findViewById(R.id.photo);
		// LFK2 starts hidden; nothing in this class shows it again.
		LFK2.setVisibility(View.GONE);
		// Game usage with sonification content suits short effects; the pool mixes up to
		// MAX_STREAMS of them.
		AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
		SoundPool.Builder builder= new SoundPool.Builder().setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);
		sp = builder.build();
		sp.setOnLoadCompleteListener(this);
		try {
			// The sample is loaded once here. A missing asset is only logged, and soundIdPlace
			// stays 0.
			AssetFileDescriptor afd = getAssets().openFd("zvuka.mp3");
			soundIdPlace = sp.load(afd,1);
			afd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Identity table read when building fragment asset names here and in PF_Click.
		pimage = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24};
		// Chooses asset names by picture; for example, Levelpic 2 gives the full picture
		// "picr2.jpg" and fragments "frag1bb.jpg" to "frag24bb.jpg".
		if (Levelpic == 1) {
			namefile = "ba.jpg";
			namef = "picr1.jpg";
		}
		if (Levelpic == 2) {
			namefile = "bb.jpg";
			namef = "picr2.jpg";
		}
		if (Levelpic == 3) {
			namefile = "bc.jpg";
			namef = "picr3.jpg";
		}
		if (Levelpic == 4) {
			namefile = "bf.jpg";
			namef = "picr4.jpg";
		}
		if (Levelpic == 5) {
			namefile = "be.jpg";
			namef = "picr5.jpg";
		}
		// A failed open is only logged, and image1 keeps whatever the layout gave it.
		try {
			InputStream istr = getAssets().open(namef);
			Drawable draw = Drawable.createFromStream(istr, null);
			image1.setImageDrawable(draw);
			istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Fills board cell IMR(i1 + 1) with asset "frag" + (i1 + 1) + namefile; for example, i1 =
		// 0 on picture 1 opens "frag1ba.jpg" into IMR1. A failed asset only skips that cell and
		// the loop goes on.
		for (int i1 = 0; i1 < 24; i1++) {
			try {
				InputStream istr = getAssets().open("frag" + pimage[i1] + namefile);
				Drawable draw = Drawable.createFromStream(istr, null);
				if (i1 == 0)
					IMR1.setImageDrawable(draw);
				if (i1 == 1)
					IMR2.setImageDrawable(draw);
				if (i1 == 2)
					IMR3.setImageDrawable(draw);
				if (i1 == 3)
					IMR4.setImageDrawable(draw);
				if (i1 == 4)
					IMR5.setImageDrawable(draw);
				if (i1 == 5)
					IMR6.setImageDrawable(draw);
				if (i1 == 6)
					IMR7.setImageDrawable(draw);
				if (i1 == 7)
					IMR8.setImageDrawable(draw);
				if (i1 == 8)
					IMR9.setImageDrawable(draw);
				if (i1 == 9)
					IMR10.setImageDrawable(draw);
				if (i1 == 10)
					IMR11.setImageDrawable(draw);
				if (i1 == 11)
					IMR12.setImageDrawable(draw);
				if (i1 == 12)
					IMR13.setImageDrawable(draw);
				if (i1 == 13)
					IMR14.setImageDrawable(draw);
				if (i1 == 14)
					IMR15.setImageDrawable(draw);
				if (i1 == 15)
					IMR16.setImageDrawable(draw);
				if (i1 == 16)
					IMR17.setImageDrawable(draw);
				if (i1 == 17)
					IMR18.setImageDrawable(draw);
				if (i1 == 18)
					IMR19.setImageDrawable(draw);
				if (i1 == 19)
					IMR20.setImageDrawable(draw);
				if (i1 == 20)
					IMR21.setImageDrawable(draw);
				if (i1 == 21)
					IMR22.setImageDrawable(draw);
				if (i1 == 22)
					IMR23.setImageDrawable(draw);
				if (i1 == 23)
					IMR24.setImageDrawable(draw);
				istr.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Starts the pool full with 1 to 24, which matches the initial skz of 24.
		for (int i1 = 1; i1 <= 24; i1++)
			ListH1.add(i1);
		// Runs app.timeimage after a credit is spent: shrinks LF to its normal wh by whh size and
		// clears bt0, so the next LF click spends again.
		hd = new Handler() {
			public void handleMessage(Message msg) {
				bt0 = false;
				param.width = (int) getResources().getDimension(R.dimen.wh);
				param.height = (int) getResources().getDimension(R.dimen.whh);
				LF.setLayoutParams(param);
				if (mTimer != null) {
					mTimer.cancel();
				}
			}
		};
		// Runs app.timeimageA after a miss: shows dealing again, puts fragment SKK back in the
		// pool, tells the player and hides that fragment's container.
		hda = new Handler() {
			public void handleMessage(Message msg) {
				// LFK is made clickable again in case it was disabled; the deal and the return
				// both toggle only its visibility otherwise.
				LFK.setClickable(true);
				LFK.setVisibility(View.VISIBLE);
				LFK1.setVisibility(View.GONE);
				// Adding SKK back while raising skz keeps skz equal to ListH1.size(), so the
				// returned fragment can be dealt again.
				ListH1.add(SKK);
				skz++;
				ContextThemeWrapper cw = new ContextThemeWrapper(PlayActivity3.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
				AlertDialog.Builder ab = new AlertDialog.Builder(cw);
				ab.setTitle(app.SelectLanguage.equals("RU") ? getString(R.string.RU13) : getString(R.string.ENG13));
				ab.setMessage(app.SelectLanguage.equals("RU") ? getString(R.string.RU5) : getString(R.string.ENG2)).setPositiveButton("Ok", (arg0, arg1) -> {
				});
				ab.show();
				// Hides only the container of the fragment dealt last, which is the one still out
				// because dealing was blocked until now.
				if (SKK == 1) RL1.setVisibility(View.GONE);
				if (SKK == 2) RL2.setVisibility(View.GONE);
				if (SKK == 3) RL3.setVisibility(View.GONE);
				if (SKK == 4) RL4.setVisibility(View.GONE);
				if (SKK == 5) RL5.setVisibility(View.GONE);
				if (SKK == 6) RL6.setVisibility(View.GONE);
				if (SKK == 7) RL7.setVisibility(View.GONE);
				if (SKK == 8) RL8.setVisibility(View.GONE);
				if (SKK == 9) RL9.setVisibility(View.GONE);
				if (SKK == 10) RL10.setVisibility(View.GONE);
				if (SKK == 11) RL11.setVisibility(View.GONE);
				if (SKK == 12) RL12.setVisibility(View.GONE);
				if (SKK == 13) RL13.setVisibility(View.GONE);
				if (SKK == 14) RL14.setVisibility(View.GONE);
				if (SKK == 15) RL15.setVisibility(View.GONE);
				if (SKK == 16) RL16.setVisibility(View.GONE);
				if (SKK == 17) RL17.setVisibility(View.GONE);
				if (SKK == 18) RL18.setVisibility(View.GONE);
				if (SKK == 19) RL19.setVisibility(View.GONE);
				if (SKK == 20) RL20.setVisibility(View.GONE);
				if (SKK == 21) RL21.setVisibility(View.GONE);
				if (SKK == 22) RL22.setVisibility(View.GONE);
				if (SKK == 23) RL23.setVisibility(View.GONE);
				if (SKK == 24) RL24.setVisibility(View.GONE);
				// Clearing CR lets the next miss start a new return timer.
				CR = false;
				if (mTimerA != null) {
					mTimerA.cancel();
				}
			}
		};
		// Runs app.timeimageB after the board is complete: awards one credit, saves it and moves
		// to ViewPagerActivity, finishing this screen.
		hdb = new Handler() {
			public void handleMessage(Message msg) {
				if (mTimerB != null) {
					mTimerB.cancel();
				}
				app.SUMMAK++;
				SaveData();
				i.setClass(PlayActivity3.this, ViewPagerActivity.class);
				startActivity(i);
				finish();
			}
		};
		// Ends the flash that NX1 started 200 ms earlier by setting LDL back to color21.
		hdd = new Handler() {
			public void handleMessage(Message msg) {
				if (mTimerD != null) {
					mTimerD.cancel();
				}
				LDL.setBackgroundResource(R.color.color21);
			}
		};
		// Clock tick, first scheduled by a deal and then by the previous tick, each app.timeimageD
		// apart. Twelve ticks span twelve delays; if app.timeimageD were 5000 ms, the game-over
		// dialog would show about 60 s after the first deal.
		hdc = new Handler() {
			public void handleMessage(Message msg) {
				// A cancelled java.util.Timer rejects new tasks. mTimerC is cancelled here, on the
				// main thread like every LFK click, so a click never schedules on a cancelled
				// Timer, and a fresh Timer and a fresh task are made on every tick; a TimerTask can
				// also be scheduled only once.
				if (mTimerC != null){
					mTimerC.cancel();}
				mTimerC = new Timer();
				TimerTaskC = new MTimerTaskC();
				// Counts this tick; a count past 12, such as 16 after NX1 set 15, matches no
				// branch below, so nothing is rescheduled and the clock stops.
				clockcontrol++;
				if (clockcontrol == 1) {
					app.loadBitmap(R.drawable.clok1, image2);
					mTimerC.schedule(TimerTaskC, app.timeimageD);
				}
				if (clockcontrol == 2) {
					app.loadBitmap(R.drawable.clok2, image2);
					mTimerC.schedule(TimerTaskC, app.timeimageD);
				}
				if (clockcontrol == 3) {
					app.loadBitmap(R.drawable.clok3, image2);
					mTimerC.schedule(TimerTaskC, app.timeimageD);
				}
				if (clockcontrol == 4) {
					app.loadBitmap(R.drawable.clok4, image2);
					mTimerC.schedule(TimerTaskC, app.timeimageD);
				}
				if (clockcontrol == 5) {
					app.loadBitmap(R.drawable.clok5, image2);
					mTimerC.schedule(TimerTaskC, app.timeimageD);
				}
				if (clockcontrol == 6) {
					app.loadBitmap(R.drawable.clok6, image2);
					mTimerC.schedule(TimerTaskC, app.timeimageD);
				}
				if (clockcontrol == 7) {
					app.loadBitmap(R.drawable.clok7, image2);
					mTimerC.schedule(TimerTaskC, app.timeimageD);
				}
				if (clockcontrol == 8) {
					app.loadBitmap(R.drawable.clok8, image2);
					mTimerC.schedule(TimerTaskC, app.timeimageD);
				}
				if (clockcontrol == 9) {
					app.loadBitmap(R.drawable.clok9, image2);
					mTimerC.schedule(TimerTaskC, app.timeimageD);
				}
				if (clockcontrol == 10) {
					app.loadBitmap(R.drawable.clok10, image2);
					mTimerC.schedule(TimerTaskC, app.timeimageD);
				}
				if (clockcontrol == 11) {
					app.loadBitmap(R.drawable.clok11, image2);
					mTimerC.schedule(TimerTaskC, app.timeimageD);
				}
				// Twelfth tick: shows the last face, schedules nothing more, and opens a
				// non-cancelable dialog whose buttons either rebuild the activity through
				// recreate, restarting from the saved values, or leave.
				if (clockcontrol == 12) {
					app.loadBitmap(R.drawable.clok12, image2);
					ContextThemeWrapper cw = new ContextThemeWrapper(PlayActivity3.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
					AlertDialog.Builder ab = new AlertDialog.Builder(cw);
					ab.setTitle("Game over").setCancelable(false).setIcon(R.mipmap.dum).setMessage(app.SelectLanguage.equals("RU") ? getString(R.string.RU6) : getString(R.string.ENG6));
					ab.setPositiveButton(app.SelectLanguage.equals("RU") ? getString(R.string.RU15) : getString(R.string.ENG15), (arg0, arg1) -> recreate());
					ab.setNegativeButton(app.SelectLanguage.equals("RU") ? getString(R.string.RU7) : getString(R.string.ENG7), (arg0, arg1) -> finish());
					ab.show();
				}
			}
		};
///////////////////////////////////////////////////////////// параметры перемещения вьюшек IMR..//////////////////////////////////////////////////////////////////////////////////////////////////// 								
		RL1.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The cell's screen position is read on every touch, so it reflects the layout
					// at the moment of dragging.
					IMR1.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					// Grip offset; for example, a view at 100 touched at raw 130 gives dX = -30,
					// so a move to raw 200 places the view at 170.
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					// Zero duration makes the animator jump straight to the finger on each move
					// event.
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					// Only an exact density of 4.5 selects the XX/YY tolerance set; every other
					// density uses the plain set.
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					// Accepts x in [npozicx - fx, npozicx + fx) and y in [npozicy - fy, npozicy -
					// fy1), comparing the container's parent-relative position with the cell's
					// screen position. With npozicx 300, fx 40, npozicy 500, fy 60 and fy1 10, x
					// from 260 to below 340 and y from 440 to below 490 count as a hit.
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						// A hit shows the board cell and removes the dragged copy; NX1 then
						// re-enables dealing, flashes, plays the sound and checks for completion.
						IMR1.setVisibility(View.VISIBLE);
						RL1.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				// Actions other than down, move and up are not consumed.
				default:
					return false;
			}
			// Consuming ACTION_DOWN is what keeps the move and up events coming to this listener.
			return true;
		});
		// Fragment 2: same grab, follow and drop test as fragment 1, checked against cell IMR2.
		RL2.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR2.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					// As for fragment 1, a drop inside the window places the piece; any other drop
					// arms the shared return timer once.
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR2.setVisibility(View.VISIBLE);
						RL2.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 3, measured against IMR3; it writes the same shared position fields, which
		// works because only one fragment is out at a time.
		RL3.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR3.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR3.setVisibility(View.VISIBLE);
						RL3.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 4, measured against IMR4.
		RL4.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR4.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR4.setVisibility(View.VISIBLE);
						RL4.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 5, measured against IMR5.
		RL5.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR5.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR5.setVisibility(View.VISIBLE);
						RL5.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 6, measured against IMR6; a deal that picks position 5 from the full pool shows
		// this container.
		RL6.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR6.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR6.setVisibility(View.VISIBLE);
						RL6.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 7, measured against IMR7.
		RL7.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR7.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR7.setVisibility(View.VISIBLE);
						RL7.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 8, measured against IMR8.
		RL8.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR8.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR8.setVisibility(View.VISIBLE);
						RL8.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 9, measured against IMR9.
		RL9.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR9.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR9.setVisibility(View.VISIBLE);
						RL9.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 10, measured against IMR10.
		RL10.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR10.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR10.setVisibility(View.VISIBLE);
						RL10.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 11, measured against IMR11.
		RL11.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR11.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR11.setVisibility(View.VISIBLE);
						RL11.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 12, measured against IMR12.
		RL12.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR12.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR12.setVisibility(View.VISIBLE);
						RL12.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 13, measured against IMR13.
		RL13.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR13.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR13.setVisibility(View.VISIBLE);
						RL13.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 14, measured against IMR14.
		RL14.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR14.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR14.setVisibility(View.VISIBLE);
						RL14.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 15, measured against IMR15.
		RL15.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR15.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR15.setVisibility(View.VISIBLE);
						RL15.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 16, measured against IMR16.
		RL16.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR16.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR16.setVisibility(View.VISIBLE);
						RL16.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 17, measured against IMR17.
		RL17.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR17.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR17.setVisibility(View.VISIBLE);
						RL17.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 18, measured against IMR18.
		RL18.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR18.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR18.setVisibility(View.VISIBLE);
						RL18.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 19, measured against IMR19.
		RL19.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR19.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR19.setVisibility(View.VISIBLE);
						RL19.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 20, measured against IMR20.
		RL20.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR20.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR20.setVisibility(View.VISIBLE);
						RL20.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 21, measured against IMR21.
		RL21.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR21.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR21.setVisibility(View.VISIBLE);
						RL21.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 22, measured against IMR22.
		RL22.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR22.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR22.setVisibility(View.VISIBLE);
						RL22.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 23, measured against IMR23.
		RL23.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR23.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR23.setVisibility(View.VISIBLE);
						RL23.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
		// Fragment 24, measured against IMR24; a hit here, like any other, can complete the board
		// if the other 23 cells are already shown.
		RL24.setOnTouchListener((View1, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					IMR24.getLocationOnScreen(Spozic);
					npozicx = Spozic[0];
					npozicy = Spozic[1];
					dX = View1.getX() - event.getRawX();
					dY = View1.getY() - event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					View1.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
					break;
				case MotionEvent.ACTION_UP:
					float x = View1.getX();
					float y = View1.getY();
					if(app.density == 4.5) {
						fx = getResources().getInteger(R.integer.poznXX1);
						fx1 = getResources().getInteger(R.integer.poznXX1a);
						fy = getResources().getInteger(R.integer.poznYY1);
						fy1 = getResources().getInteger(R.integer.poznYY1a);
					}else{
						fx = getResources().getInteger(R.integer.poznX1);
						fx1 = getResources().getInteger(R.integer.poznX1a);
						fy = getResources().getInteger(R.integer.poznY1);
						fy1 = getResources().getInteger(R.integer.poznY1a);
					}
					if (x < npozicx + fx & x >= npozicx - fx & y >= npozicy - fy & y < npozicy - fy1) {
						IMR24.setVisibility(View.VISIBLE);
						RL24.setVisibility(View.GONE);
						NX1();
					} else if (!CR) {
						mTimerA = new Timer();
						TimerTaskA = new MTimerTaskA();
						mTimerA.schedule(TimerTaskA, app.timeimageA);
						CR = true;
					}
					break;
				default:
					return false;
			}
			return true;
		});
///////////////////////////////////// параметры перемещения вьюшек IMR.. конец///////////////////////////////////////////////////////////////////////////////	

	}

	/**
	 * Adds nothing beyond the base behavior.
	 */
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Shows the first clock face on every start, including a return from another screen, while
	 * clockcontrol keeps its count.
	 */
	protected void onStart() {
		super.onStart();
		app.loadBitmap(R.drawable.clok0, image2);
	}

	/**
	 * Handles clicks on LF (preview), LFK (deal) and AP1 (restart), told apart by view id.
	 */
	public void PF_Click(View v) {
		if (v.getId() == R.id.LF) {
			// New params on each click; the MATCH_PARENT sizes are replaced by the resource sizes
			// below before LF uses them.
			param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			if (!bt0) {
				bt0 = true;
				// Credits are read from the label rather than from preferences, so the label and
				// the stored value must agree.
				app.SUMMAK = Integer.parseInt(String.valueOf(SUMM.getText()));
				// With no credits the preview stays closed and the dialog offers AdsActivity; bt0
				// is cleared so a later click is checked again.
				if (app.SUMMAK == 0) {
					bt0 = false;
					ContextThemeWrapper cw = new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
					AlertDialog.Builder builder = new AlertDialog.Builder(cw);
					builder.setIcon(R.mipmap.mone);
					if (app.SelectLanguage.equals("RU")) {
						builder.setTitle("Предупреждение!");
						builder.setMessage(getString(R.string.RU2));
						builder.setPositiveButton(getString(R.string.RU11), (dialog, which) -> {

							i.setClass(PlayActivity3.this, AdsActivity.class);
							startActivity(i);
							finish();
						});
					} else {
						builder.setTitle("Warning!");
						builder.setMessage(getString(R.string.ENG2));
						builder.setPositiveButton(getString(R.string.ENG11), (dialog, which) -> {

							i.setClass(PlayActivity3.this, AdsActivity.class);
							startActivity(i);
							finish();
						});
					}
					builder.show();
				} else {
					// Starts the preview: schedules hd after app.timeimage, enlarges LF to whbigx
					// by whbighx and charges one credit; for example, 3 credits become 2, saved
					// and shown.
					mTimer = new Timer();
					TimerTask = new MTimerTask();
					mTimer.schedule(TimerTask, app.timeimage);
					param.width = (int) getResources().getDimension(R.dimen.whbigx);
					param.height = (int) getResources().getDimension(R.dimen.whbighx);
					LF.setLayoutParams(param);
					app.SUMMAK--;
					SaveData();
					SUMM.setText(String.valueOf(app.SUMMAK));
				}
			} else {
				// A second click during the preview closes it at once, and cancelling mTimer keeps
				// hd from running later.
				bt0 = false;
				param.width = (int) getResources().getDimension(R.dimen.wh);
				param.height = (int) getResources().getDimension(R.dimen.whh);
				LF.setLayoutParams(param);
				if (mTimer != null) {
					mTimer.cancel();
				}
			}
		}
		if (v.getId() == R.id.LFK) {
			// Pictures 1 to 5 are playable; 6 or more goes to the final branch.
			if (Levelpic < 6) {
				// Every deal schedules a clock tick, so the first deal is what starts the clock.
				TimerTaskC = new MTimerTaskC();
				mTimerC.schedule(TimerTaskC, app.timeimageD);
				// Hiding LFK blocks another deal until NX1 or hda shows it again, which keeps one
				// fragment out at a time with SKK naming it.
				LFK.setVisibility(View.GONE);
				LFK1.setVisibility(View.VISIBLE);
				// With an empty pool nothing is dealt, though the tick and the LFK swap above have
				// already happened.
				if (ListH1.size() != 0) {
					// Picks a position in ListH1 from 0 to skz - 1. skz is kept equal to
					// ListH1.size(). The removal below is matched by the decrement beside it, and
					// hda adds one back together with the returned fragment. With the full pool of
					// 24, rnd = 5 gives SKK = 6. nextInt needs skz above zero.
					int rnd = new Random(System.currentTimeMillis()).nextInt(skz);
					SKK = ListH1.get(rnd);
					if (skz > 0) {
						ListH1.remove(rnd);
						skz--;
					}
					// The listener attached below has empty callbacks; nothing waits for the
					// animation to end.
					final Animation animation = AnimationUtils.loadAnimation(PlayActivity3.this, R.anim.right_to_left);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					// Replaces the duration from the animation resource with one second.
					animation.setDuration(1000);
					try {
						// Since pimage[SKK - 1] is SKK, fragment 6 opens "frag6" followed by
						// namefile; the bitmap is decoded fresh on each deal.
						InputStream istr1 = getAssets().open("frag" + pimage[SKK - 1] + namefile);
						bitmap = BitmapFactory.decodeStream(istr1);
						istr1.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Puts the bitmap into fragment SKK's container, shows it and slides it in;
					// its drag listener takes over from here.
					if (SKK == 1) {
						IM1.setImageBitmap(bitmap);
						RL1.setVisibility(View.VISIBLE);
						RL1.startAnimation(animation);
					}
					if (SKK == 2) {
						IM2.setImageBitmap(bitmap);
						RL2.setVisibility(View.VISIBLE);
						RL2.startAnimation(animation);
					}
					if (SKK == 3) {
						IM3.setImageBitmap(bitmap);
						RL3.setVisibility(View.VISIBLE);
						RL3.startAnimation(animation);
					}
					if (SKK == 4) {
						IM4.setImageBitmap(bitmap);
						RL4.setVisibility(View.VISIBLE);
						RL4.startAnimation(animation);
					}
					if (SKK == 5) {
						IM5.setImageBitmap(bitmap);
						RL5.setVisibility(View.VISIBLE);
						RL5.startAnimation(animation);
					}
					if (SKK == 6) {
						IM6.setImageBitmap(bitmap);
						RL6.setVisibility(View.VISIBLE);
						RL6.startAnimation(animation);
					}
					if (SKK == 7) {
						IM7.setImageBitmap(bitmap);
						RL7.setVisibility(View.VISIBLE);
						RL7.startAnimation(animation);
					}
					if (SKK == 8) {
						IM8.setImageBitmap(bitmap);
						RL8.setVisibility(View.VISIBLE);
						RL8.startAnimation(animation);
					}
					if (SKK == 9) {
						IM9.setImageBitmap(bitmap);
						RL9.setVisibility(View.VISIBLE);
						RL9.startAnimation(animation);
					}
					if (SKK == 10) {
						IM10.setImageBitmap(bitmap);
						RL10.setVisibility(View.VISIBLE);
						RL10.startAnimation(animation);
					}
					if (SKK == 11) {
						IM11.setImageBitmap(bitmap);
						RL11.setVisibility(View.VISIBLE);
						RL11.startAnimation(animation);
					}
					if (SKK == 12) {
						IM12.setImageBitmap(bitmap);
						RL12.setVisibility(View.VISIBLE);
						RL12.startAnimation(animation);
					}
					if (SKK == 13) {
						IM13.setImageBitmap(bitmap);
						RL13.setVisibility(View.VISIBLE);
						RL13.startAnimation(animation);
					}
					if (SKK == 14) {
						IM14.setImageBitmap(bitmap);
						RL14.setVisibility(View.VISIBLE);
						RL14.startAnimation(animation);
					}
					if (SKK == 15) {
						IM15.setImageBitmap(bitmap);
						RL15.setVisibility(View.VISIBLE);
						RL15.startAnimation(animation);
					}
					if (SKK == 16) {
						IM16.setImageBitmap(bitmap);
						RL16.setVisibility(View.VISIBLE);
						RL16.startAnimation(animation);
					}
					if (SKK == 17) {
						IM17.setImageBitmap(bitmap);
						RL17.setVisibility(View.VISIBLE);
						RL17.startAnimation(animation);
					}
					if (SKK == 18) {
						IM18.setImageBitmap(bitmap);
						RL18.setVisibility(View.VISIBLE);
						RL18.startAnimation(animation);
					}
					if (SKK == 19) {
						IM19.setImageBitmap(bitmap);
						RL19.setVisibility(View.VISIBLE);
						RL19.startAnimation(animation);
					}
					if (SKK == 20) {
						IM20.setImageBitmap(bitmap);
						RL20.setVisibility(View.VISIBLE);
						RL20.startAnimation(animation);
					}
					if (SKK == 21) {
						IM21.setImageBitmap(bitmap);
						RL21.setVisibility(View.VISIBLE);
						RL21.startAnimation(animation);
					}
					if (SKK == 22) {
						IM22.setImageBitmap(bitmap);
						RL22.setVisibility(View.VISIBLE);
						RL22.startAnimation(animation);
					}
					if (SKK == 23) {
						IM23.setImageBitmap(bitmap);
						RL23.setVisibility(View.VISIBLE);
						RL23.startAnimation(animation);
					}
					if (SKK == 24) {
						IM24.setImageBitmap(bitmap);
						RL24.setVisibility(View.VISIBLE);
						RL24.startAnimation(animation);
					}
				}
			} else {
				// Final-picture branch: hides the play area, resets to 5 credits and picture 1,
				// saves both, and leaves after the player confirms the dialog.
				LF.setVisibility(View.GONE);
				LFK.setVisibility(View.GONE);
				RL.setVisibility(View.GONE);
				app.SUMMAK = 5;
				SaveData();
				Levelpic = 1;
				SaveLevel();
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
						android.R.style.Theme_DeviceDefault_Light_NoActionBar)).setTitle("GAME OVER").setCancelable(false)
						.setIcon(R.mipmap.hok);
				builder.setMessage(app.SelectLanguage.equals("RU") ? getString(R.string.RU4) : getString(R.string.ENG4));
				builder.setPositiveButton("Ok", (arg0, arg1) -> finish());
				builder.show();
			}
		}
///////////////////////////////////RESTART///////////////////////////////////////////////////////////////////////////////		
		if (v.getId() == R.id.AP1) {
			ContextThemeWrapper cw = new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
			AlertDialog.Builder ab = new AlertDialog.Builder(cw).setIcon(R.mipmap.slideshow);
			if (app.SelectLanguage.equals("RU")) {
				ab.setTitle("В начало игры");
				ab.setMessage(getString(R.string.RU3));
				ab.setPositiveButton(getString(R.string.RU12), (arg0, arg1) -> {
					Levelpic = 1;
					SaveLevel();
					recreate();
				}).setNegativeButton(getString(R.string.RU16), (arg0, arg1) -> {
				});
			} else {
				ab.setTitle("To the beginning of the game");
				ab.setMessage(getString(R.string.ENG3));
				ab.setPositiveButton(getString(R.string.ENG12), (arg0, arg1) -> {
					Levelpic = 1;
					SaveLevel();
					recreate();
				}).setNegativeButton(getString(R.string.ENG16), (arg0, arg1) -> {
				});
			}
			ab.show();
		}
	}

	/**
	 * Runs after each correct drop: re-enables dealing, flashes LDL for 200 ms, plays the sample,
	 * cancels a pending return and checks for completion.
	 */
	private void NX1() {
		mTimerD = new Timer();
		TimerTaskD = new MTimerTaskD();
		mTimerD.schedule(TimerTaskD, 200);
		// Clearing CR here matches the cancel of mTimerA below, so the next miss can arm a new
		// return.
		CR = false;
		LFK.setVisibility(View.VISIBLE);
		LFK1.setVisibility(View.GONE);
		LDL.setBackgroundResource(R.color.color5);
		// Volumes come from app.aleft and app.arite, with priority 1, no loop and normal rate.
		sp.play(soundIdPlace, app.aleft, app.arite, 1, 0, 1f);
		// A hit during a pending return cancels it, so hda does not pull back a fragment that has
		// just been placed.
		if (mTimerA != null) {
			mTimerA.cancel();
		}
		// isShown is true only when a cell and all its ancestors are visible, so this holds once
		// all 24 cells are shown; the non-short-circuit & evaluates every call, which has no
		// further effect.
		if (IMR1.isShown() & IMR2.isShown() & IMR3.isShown() & IMR4.isShown() & IMR5.isShown() & IMR6.isShown()
				& IMR7.isShown() & IMR8.isShown() & IMR9.isShown() & IMR10.isShown() & IMR11.isShown()
				& IMR12.isShown() & IMR13.isShown() & IMR14.isShown() & IMR15.isShown() & IMR16.isShown()
				& IMR17.isShown() & IMR18.isShown() & IMR19.isShown() & IMR20.isShown() & IMR21.isShown()
				& IMR22.isShown() & IMR23.isShown() & IMR24.isShown()) {
			// Schedules hdb after app.timeimageB and sets clockcontrol to 15, so the next clock
			// tick stops the clock instead of ending the game.
			TimerTaskB = new MTimerTaskB();
			mTimerB.schedule(TimerTaskB, app.timeimageB);
			clockcontrol = 15;
		}
	}

	/**
	 * Missing keys read as -1, which onCreate treats as a first start or a missing picture number.
	 */
	private void LoadPref() {
		app.SUMMAK = settings.getInt("Summak", -1);
		Levelpic = settings.getInt("levelpic3", -1);
	}

	/**
	 * apply writes to disk in the background, but reads through the same preferences already see
	 * the new value.
	 */
	private void SaveData() {
		SharedPreferences.Editor ed = settings.edit();
		ed.putInt("Summak", app.SUMMAK);
		ed.apply();
	}

	/**
	 * Same pattern as SaveData, for the picture number.
	 */
	private void SaveLevel() {
		SharedPreferences.Editor ed = settings.edit();
		ed.putInt("levelpic3", Levelpic);
		ed.apply();
	}

	/**
	 * Cancels every timer so no task posts to the handlers after the activity is gone, then frees
	 * the SoundPool. mTimer, mTimerA and mTimerD stay null until first use and are skipped.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (mTimer != null) {
			mTimer.cancel();
		}
		if (mTimerA != null) {
			mTimerA.cancel();
		}
		if (mTimerB != null) {
			mTimerB.cancel();
		}
		if (mTimerC != null) {
			mTimerC.cancel();
		}
		if (mTimerD != null) {
			mTimerD.cancel();
		}
		sp.release();
	}

	/**
	 * Back opens SelectLevel and finishes this screen; returning false for every key leaves each
	 * event to the default handling as well.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				i.setClass(PlayActivity3.this, SelectLevel.class);
				startActivity(i);
				finish();
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * Empty; playback in NX1 does not depend on load completion.
	 */
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
	}

	/**
	 * Posts to hdb; like the other tasks, it starts a short thread only to send the message, and
	 * the handler runs the work on the main thread.
	 */
	private class MTimerTaskB extends TimerTask {
		public void run() {
			new Thread(() -> hdb.sendEmptyMessage(1)).start();
		}
	}

	/**
	 * Posts to hd, which ends the preview.
	 */
	private class MTimerTask extends TimerTask {
		public void run() {
			new Thread(() -> hd.sendEmptyMessage(1)).start();
		}
	}

	/**
	 * Posts to hda, which returns the misplaced fragment.
	 */
	private class MTimerTaskA extends TimerTask {
		public void run() {
			new Thread(() -> hda.sendEmptyMessage(1)).start();
		}
	}

	/**
	 * Posts to hdd, which ends the placement flash.
	 */
	private class MTimerTaskD extends TimerTask {
		public void run() {
			new Thread(() -> hdd.sendEmptyMessage(1)).start();
		}
	}

	/**
	 * Posts to hdc, which advances the clock.
	 */
	private class MTimerTaskC extends  TimerTask{
		public void run() {
			// hdc cancels mTimerC, which stops its thread, and replaces it before scheduling
			// again.
			new Thread(() -> hdc.sendEmptyMessage(1)).start();
		}
	}
}
