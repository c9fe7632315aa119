/*
 * Runs a tile-placing puzzle round. The level's reference picture and 24 fragment images are
 * loaded from assets into hidden target slots, and each press of the deal button picks a random
 * fragment still in the pool and slides it onto the board as a draggable tile. Dropping a tile
 * inside a window around its slot's screen position reveals the slot and calls NX1. A drop outside
 * that window arms a one-shot timer whose handler puts the fragment back in the pool. Every Timer
 * task only posts a message to a Handler built on the main thread in onCreate, so all view changes
 * run there. The counter app.SUMMAK and the level are kept in SharedPreferences: enlarging the
 * picture costs one, and filling all 24 slots adds one and moves on, while a 12-step clock can end
 * the round first.
 */
package pers.note.photoalbum;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PlayActivity4 extends Activity implements SoundPool.OnLoadCompleteListener {

    /**
     * Cap on sounds the SoundPool will play at once; the click sound is the only one loaded.
     */
    final int MAX_STREAMS = 5;
    /**
     * One Intent reused for every navigation; each use calls setClass first, so only the latest
     * target counts.
     */
    private final Intent i = new Intent();
    SharedPreferences settings;
    private MyApplication app;
    /**
     * Timer for the enlarged-picture period; a new one is made on each paid enlargement, and hd or
     * a second tap cancels it.
     */
    private Timer mTimer;
    /**
     * Timer for a missed drop; only one is armed at a time because the touch listeners check CR
     * before making it.
     */
    private Timer mTimerA;
    /**
     * Handlers are made in onCreate on the main thread, so their handleMessage bodies run there
     * and may touch views.
     */
    private Handler hd;
    private Handler hda;
    private Handler hdb;
    private Handler hdc;
    private Handler hdd;
    /**
     * Latest task handed to each Timer; a fresh instance is stored before every schedule call.
     */
    public TimerTask TimerTask;
    public TimerTask TimerTaskA;
    public TimerTask TimerTaskB;
    public TimerTask TimerTaskC;
    public TimerTask TimerTaskD;
    /**
     * Made with the instance and used only by NX1 once every slot is filled, to delay the move to
     * the next screen.
     */
    public Timer mTimerB = new Timer();
    /**
     * Made with the instance; the first deal schedules on it and hdc swaps in a new Timer on every
     * tick.
     */
    public Timer mTimerC = new Timer();
    /**
     * Made by NX1 for the 200 ms background flash and cancelled by hdd when the flash ends.
     */
    public Timer mTimerD;
    private int soundIdPlace;  //Звуки нажатия
    private SoundPool sp;
    /**
     * Pool of fragment numbers not yet on the board; a deal removes one and hda puts a returned
     * one back.
     */
    private final ArrayList<Integer> ListH1 = new ArrayList<>();
    private int npozicx = 0; // позиция экрана по X
    private int npozicy = 0; // позиция экрана по У
    /**
     * Offset from the touch point to the tile's top-left, taken at ACTION_DOWN, so dragging keeps
     * the grab point under the finger.
     */
    private float dX = 0;
    private float dY = 0;
    /**
     * RLn is the draggable tile for fragment n; RL is the board container that the final level-end
     * branch hides.
     */
    RelativeLayout RL, RL1, RL2, RL3, RL4, RL5, RL6, RL7, RL8, RL9, RL10, RL11, RL12, RL13, RL14, RL15,
            RL16, RL17, RL18, RL19, RL20, RL21, RL22, RL23, RL24;
    /**
     * Background whose colour NX1 flashes and hdd restores.
     */
    LinearLayout LDL;
    /**
     * Set only by a tap on LF; hd resizes LF with it, and hd only runs after such a tap has set
     * it.
     */
    RelativeLayout.LayoutParams param;
    RelativeLayout RAL1, RAL2, RAL3, RAL4, RAL5, RAL6, RAL7, RAL8, RAL9, RAL10, RAL11, RAL12, RAL13, RAL14,
            RAL15, RAL16, RAL17, RAL18, RAL19, RAL20, RAL21, RAL22, RAL23, RAL24;
    /**
     * IMn sits inside tile RLn and receives the decoded bitmap when fragment n is dealt.
     */
    ImageView IM1, IM2, IM3, IM4, IM5, IM6, IM7, IM8, IM9, IM10, IM11, IM12, IM13, IM14, IM15, IM16, IM17,
            IM18, IM19, IM20, IM21, IM22, IM23, IM24;  //Фрагменты

    /**
     * LFK deals a fragment; LFK1 is shown in its place while a tile is out; LF frames the
     * reference picture that a tap enlarges.
     */
    RelativeLayout LFK, LFK1, LF;
    /**
     * Target slots: IMRn shows fragment n and stays hidden until that tile lands; NX1 treats the
     * round as won when all 24 are shown.
     */
    ImageView IMR1, IMR2, IMR3, IMR4, IMR5, IMR6, IMR7, IMR8, IMR9, IMR10, IMR11, IMR12, IMR13, IMR14, IMR15,
            IMR16, IMR17, IMR18, IMR19, IMR20, IMR21, IMR22, IMR23, IMR24;  // Showed
    /**
     * image1 shows the reference picture and image2 the clock face.
     */
    ImageView image1, image2, image3;
    /**
     * namefile is the suffix of every fragment asset name and namef the reference picture asset;
     * both are chosen from Levelpic.
     */
    String namefile = "";
    String namef = "";
    TextView SUMM; //Summary MONEY
    /**
     * Maps index j to fragment number j + 1, so pimage[SKK - 1] equals SKK.
     */
    int [] pimage;
    /**
     * Level from preferences: 1 to 5 pick an asset set, and 6 or more makes the deal button end
     * the game.
     */
    int Levelpic = 0;
    /**
     * True while the picture is enlarged; a tap on LF toggles on this flag.
     */
    private boolean bt0 = false;
    /**
     * Number (1 to 24) of the fragment most recently dealt; hda uses it to know which tile to hide
     * and return.
     */
    private int SKK = 0;
    /**
     * Count kept equal to ListH1.size(): both start at 24, and each add or remove pairs with a +1
     * or −1, so it is a valid bound for the random index.
     */
    private int skz = 24;
    /**
     * Clock step from 0 to 12; NX1 sets it to 15 so that hdc matches no step, shows no new face
     * and schedules no further tick.
     */
    private int clockcontrol = 0;
    /**
     * True while a miss timer is pending, so further misses do not start another one; hda and NX1
     * clear it.
     */
    private boolean CR = false;
    /**
     * Candidate rotation angles for fragment 1, indexed by the random value kept in rot.
     */
    int [] rotselect;
    /**
     * Last fragment bitmap decoded; if an asset fails to open, the previous bitmap is reused.
     */
    Bitmap bitmap = null;
    /**
     * Drop tolerances read from integer resources on every ACTION_UP; fx bounds x, fy and fy1 give
     * the upper and lower edges of the y window.
     */
    int fx = 0;
    int fx1 = 0;
    int fy = 0;
    int fy1 = 0;
    /**
     * Two-element buffer filled by getLocationOnScreen with x at [0] and y at [1].
     */
    int[] Spozic = new int[2];
    /**
     * Holds a random index while a fragment is dealt, then the rotation angle of tile 1, which
     * LFK2 steps by 90.
     */
    int rot = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the manifest's application class to be MyApplication, or it throws
        // ClassCastException.
        app = (MyApplication) getApplicationContext();
        settings = getSharedPreferences(app.Preferences, MODE_PRIVATE);
        setContentView(R.layout.play_activity_a);
        // LoadPref must run before the checks below, because they read the values it loads and −1
        // marks a key that was never saved.
        LoadPref();
        // Tasks made up front; each is replaced again before it is scheduled, since a TimerTask
        // can be scheduled only once.
        TimerTask = new MTimerTask();
        TimerTaskB = new MTimerTaskB();
        TimerTaskC = new MTimerTaskC();
        // A negative counter means no saved value, which is treated as a first run: counter 5 and
        // level 1. On a fresh install, Summak −1 becomes 5 and levelpic3 −1 becomes 1.
        if (app.SUMMAK < 0) {
            app.SUMMAK = 5;
            SaveData();
            Levelpic = 1;
            SaveLevel();
        }
        // Covers a missing level while a counter exists; this is not reached on a first run,
        // because the block above already set the level to 1.
        if(Levelpic < 0){
            Levelpic = 1;
            SaveLevel();
        }
        // The counter is capped at 5, so a stored 7 is saved back as 5.
        if (app.SUMMAK > 5) {
            app.SUMMAK = 5;
            SaveData();
        }
        SUMM = findViewById(R.id.SUMM);
        // SUMM always shows app.SUMMAK as an integer string; PF_Click parses it back.
        SUMM.setText(String.valueOf(app.SUMMAK));
        image2 = findViewById(R.id.AP4);
        image3 = findViewById(R.id.nphoto);
        LF = findViewById(R.id.LF);
        LFK = findViewById(R.id.LFK);
        LFK1 = findViewById(R.id.LFK1);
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

        // Game usage with sonification content, so the system treats the click as a short UI
        // sound.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        sp = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(MAX_STREAMS)
                .build();
        // onLoadComplete does nothing, so registering it here has no effect on play.
        sp.setOnLoadCompleteListener(this);
        try {
            // The returned id is used by NX1 to play the sound. If the asset cannot be opened, the
            // error is only logged and soundIdPlace keeps its field value.
            AssetFileDescriptor afd = getAssets().openFd("zvuka.mp3");
            soundIdPlace = sp.load(afd, 1);
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Identity table: index j holds j + 1.
        pimage = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24};
        // Level to asset set. For example, level 3 picks fragments ending "bc.jpg" and the
        // reference picture "picr3.jpg"; any other level leaves both names unchanged.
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
        // If the reference picture cannot be opened, the error is only printed and image1 keeps
        // its layout content.
        try {
            InputStream ims = getAssets().open(namef);
            Drawable d = Drawable.createFromStream(ims, null);
            image1.setImageDrawable(d);
            ims.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Fills slot j + 1 from "frag" + (j + 1) + namefile; for level 1 and j = 0 that is
        // "frag1ba.jpg" into IMR1. A failure on one asset is printed and the loop goes on.
        for (int j = 0; j < 24; j++) {
            try {
                InputStream ims = getAssets().open("frag" + pimage[j] + namefile);
                Drawable d = Drawable.createFromStream(ims, null);
                if (j == 0) IMR1.setImageDrawable(d);
                if (j == 1) IMR2.setImageDrawable(d);
                if (j == 2) IMR3.setImageDrawable(d);
                if (j == 3) IMR4.setImageDrawable(d);
                if (j == 4) IMR5.setImageDrawable(d);
                if (j == 5) IMR6.setImageDrawable(d);
                if (j == 6) IMR7.setImageDrawable(d);
                if (j == 7) IMR8.setImageDrawable(d);
                if (j == 8) IMR9.setImageDrawable(d);
                if (j == 9) IMR10.setImageDrawable(d);
                if (j == 10) IMR11.setImageDrawable(d);
                if (j == 11) IMR12.setImageDrawable(d);
                if (j == 12) IMR13.setImageDrawable(d);
                if (j == 13) IMR14.setImageDrawable(d);
                if (j == 14) IMR15.setImageDrawable(d);
                if (j == 15) IMR16.setImageDrawable(d);
                if (j == 16) IMR17.setImageDrawable(d);
                if (j == 17) IMR18.setImageDrawable(d);
                if (j == 18) IMR19.setImageDrawable(d);
                if (j == 19) IMR20.setImageDrawable(d);
                if (j == 20) IMR21.setImageDrawable(d);
                if (j == 21) IMR22.setImageDrawable(d);
                if (j == 22) IMR23.setImageDrawable(d);
                if (j == 23) IMR24.setImageDrawable(d);
                // The stream is closed only on success; an exception skips this line.
                ims.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Pool holds 1 through 24, matching skz = 24.
        for (int i = 1; i < 25; i++) {
            ListH1.add(i);
        }
        // End of the enlarged-picture period: restores LF to the wh × whh size and ends the zoom
        // timer; it uses the param made by the tap that started the zoom.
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
        // Miss timeout: the dealt fragment goes back to the pool, dealing is enabled again, a
        // one-button dialog is shown and the tile is hidden.
        hda = new Handler() {
            public void handleMessage(Message msg) {
                LFK.setClickable(true);
                LFK.setVisibility(View.VISIBLE);
                LFK1.setVisibility(View.GONE);
                // The fragment returns at the end of the list; the position does not matter,
                // because deals pick at random.
                ListH1.add(SKK);
                // Keeps skz equal to the pool size after the add.
                skz = skz + 1;
                ContextThemeWrapper ctw = new ContextThemeWrapper( PlayActivity4.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
                AlertDialog.Builder adb = new AlertDialog.Builder(ctw);
                String title; // Заголовок
                String message; // Текст сообщения
                // Any language value other than "RU" gets the English strings.
                if (app.SelectLanguage.equals("RU")) {
                    message = PlayActivity4.this.getString(R.string.RU5);
                    title = PlayActivity4.this.getString(R.string.RU13);
                } else {
                    message = PlayActivity4.this.getString(R.string.ENG2);
                    title = PlayActivity4.this.getString(R.string.ENG13);
                }
                adb.setTitle(title);
                adb.setMessage(message);
                adb.setPositiveButton("Ok", (dialog, id) -> {
                });
                adb.show();
                // Hides only the tile of the fragment held in SKK; the tile's dragged position is
                // not reset here.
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
                // Lets the next miss arm a new timer.
                CR = false;
                if (mTimerA != null) {
                    mTimerA.cancel();
                }
            }
        };
        // Round won: adds one to the counter, saves it, opens ViewPagerActivity and closes this
        // screen.
        hdb = new Handler() {
            public void handleMessage(Message msg) {
                if (mTimerB != null) {
                    mTimerB.cancel();
                }
                app.SUMMAK = app.SUMMAK + 1;
                SaveData();
                i.setClass(PlayActivity4.this, ViewPagerActivity.class);
                startActivity(i);
                finish();
            }
        };
        // Ends the background flash started by NX1 by setting the colour back to color21.
        hdd = new Handler() {
            public void handleMessage(Message msg) {
                if (mTimerD != null) {
                    mTimerD.cancel();
                }
                LDL.setBackgroundResource(R.color.color21);
            }
        };
        // Clock tick. The old mTimerC is cancelled here, on the main thread like every LFK click,
        // so a click never schedules on a cancelled Timer. A cancelled java.util.Timer throws
        // IllegalStateException on schedule, so a new Timer is made. A
        // TimerTask can also be scheduled only once, so a new task is made too. Steps 1 to 11 each
        // show their face and schedule the next step after app.timeimageD. Step 12 ends the round:
        // 12 × timeimageD in all, e.g. 12 × 5000 ms = one minute.
        hdc = new Handler() {
            public void handleMessage(Message msg) {
                if (mTimerC != null) {
                    mTimerC.cancel();
                }
                // Replacing the Timer after cancel is needed, because a cancelled Timer rejects
                // any later schedule.
                mTimerC = new Timer();
                TimerTaskC = new MTimerTaskC();
                // Steps through the faces: after three ticks clockcontrol is 3 and clok3 is shown.
                // From 13 upward, including the 15 that NX1 sets, no branch matches.
                clockcontrol = clockcontrol + 1;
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
                // The last face schedules nothing, so the tick chain stops here.
                if (clockcontrol == 12) {
                    app.loadBitmap(R.drawable.clok12, image2);
                    String title; // Кнопка ОК
                    String message; // Текст сообщения
                    String button_cancel; //Кнопка отмена
                    ContextThemeWrapper ctw = new ContextThemeWrapper(PlayActivity4.this,
                            android.R.style.Theme_DeviceDefault_Light_NoActionBar);
                    AlertDialog.Builder adb = new AlertDialog.Builder(ctw);
                    adb.setTitle("Game over");
                    // The dialog cannot be dismissed without a button: the positive one recreates
                    // the activity, which starts the round again with clockcontrol back at 0, and
                    // the negative one finishes it.
                    adb.setCancelable(false);
                    adb.setIcon(R.mipmap.dum);
                    if (app.SelectLanguage.equals("RU")) {
                        message = PlayActivity4.this.getString(R.string.RU6);
                        title = PlayActivity4.this.getString(R.string.RU15);
                        button_cancel = PlayActivity4.this.getString(R.string.RU7);
                    } else {
                        message = PlayActivity4.this.getString(R.string.ENG6);
                        title = PlayActivity4.this.getString(R.string.ENG15);
                        button_cancel = PlayActivity4.this.getString(R.string.ENG7);
                    }
                    adb.setMessage(message);
                    adb.setPositiveButton(title, (dialog, id) -> recreate());
                    adb.setNegativeButton(button_cancel, (dialog, id) -> PlayActivity4.this.finish());
                    adb.show();
                }
            }
        };
        // Drag and drop for tile 1. DOWN records the target slot's screen position and the grab
        // offset, MOVE follows the finger, and UP tests the drop window.
        RL1.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Shows tile 1's current rotation as a long toast on every press.
                    showToast(String.valueOf(IM1.getRotation()));
                    // Position of slot IMR1 on screen, compared at UP with the tile's
                    // parent-relative getX and getY.
                    IMR1.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    // Raw coordinates are screen-based, so adding this offset during MOVE puts the
                    // tile where the finger holds it.
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Zero duration makes the tile jump to the new position at once rather than
                    // ease toward it.
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    // Density 4.5 selects the XX and YY tolerance resources; any other density
                    // uses the plain set.
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    // Window test using non-short-circuit & (all terms evaluated). For example,
                    // with npozicx 300 and fx 40, x must be in [260, 340); with npozicy 500, fy 60
                    // and fy1 10, y must be in [440, 490).
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        // Inside the window, tile 1 is placed only with rotation 0. At any other
                        // angle nothing happens and no miss timer starts, so the player turns it
                        // with LFK2 and drags again.
                        if (IM1.getRotation() == 0) {
                            IMR1.setVisibility(View.VISIBLE);
                            RL1.setVisibility(View.GONE);
                            NX1();
                        }
                    } else {
                        // A miss arms the return timer only when none is pending; it fires after
                        // app.timeimageA ms and runs hda.
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    // Returning false for other actions leaves them unconsumed.
                    return false;
            }
            // Consuming DOWN is what makes the view deliver the following MOVE and UP events to
            // this listener.
            return true;
        });
        // Tile 2 uses the same drag and window test as tile 1 against slot IMR2, with no rotation
        // check or toast, so any drop in the window places it.
        RL2.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR2.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    // A hit makes slot IMR2 visible and hides the tile; NX1 then handles the
                    // sound, the flash and the win check.
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR2.setVisibility(View.VISIBLE);
                        RL2.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 3, target slot IMR3; same drop rule as tile 2.
        RL3.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR3.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR3.setVisibility(View.VISIBLE);
                        RL3.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 4, target slot IMR4; same drop rule as tile 2.
        RL4.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR4.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR4.setVisibility(View.VISIBLE);
                        RL4.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 5, target slot IMR5; same drop rule as tile 2.
        RL5.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR5.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR5.setVisibility(View.VISIBLE);
                        RL5.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 6, target slot IMR6; same drop rule as tile 2.
        RL6.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR6.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR6.setVisibility(View.VISIBLE);
                        RL6.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 7, target slot IMR7; same drop rule as tile 2.
        RL7.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR7.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR7.setVisibility(View.VISIBLE);
                        RL7.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 8, target slot IMR8; same drop rule as tile 2.
        RL8.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR8.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR8.setVisibility(View.VISIBLE);
                        RL8.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 9, target slot IMR9; same drop rule as tile 2.
        RL9.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR9.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR9.setVisibility(View.VISIBLE);
                        RL9.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 10, target slot IMR10; same drop rule as tile 2.
        RL10.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR10.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR10.setVisibility(View.VISIBLE);
                        RL10.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 11, target slot IMR11; same drop rule as tile 2.
        RL11.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR11.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR11.setVisibility(View.VISIBLE);
                        RL11.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 12, target slot IMR12; same drop rule as tile 2.
        RL12.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR12.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR12.setVisibility(View.VISIBLE);
                        RL12.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 13, target slot IMR13; same drop rule as tile 2.
        RL13.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR13.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR13.setVisibility(View.VISIBLE);
                        RL13.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 14, target slot IMR14; same drop rule as tile 2.
        RL14.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR14.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR14.setVisibility(View.VISIBLE);
                        RL14.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 15, target slot IMR15; same drop rule as tile 2.
        RL15.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR15.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR15.setVisibility(View.VISIBLE);
                        RL15.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 16, target slot IMR16; same drop rule as tile 2.
        RL16.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR16.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR16.setVisibility(View.VISIBLE);
                        RL16.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 17, target slot IMR17; same drop rule as tile 2.
        RL17.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR17.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR17.setVisibility(View.VISIBLE);
                        RL17.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 18, target slot IMR18; same drop rule as tile 2.
        RL18.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR18.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR18.setVisibility(View.VISIBLE);
                        RL18.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 19, target slot IMR19; same drop rule as tile 2.
        RL19.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR19.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR19.setVisibility(View.VISIBLE);
                        RL19.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 20, target slot IMR20; same drop rule as tile 2.
        RL20.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR20.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR20.setVisibility(View.VISIBLE);
                        RL20.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 21, target slot IMR21; same drop rule as tile 2.
        RL21.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR21.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR21.setVisibility(View.VISIBLE);
                        RL21.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 22, target slot IMR22; same drop rule as tile 2.
        RL22.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR22.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR22.setVisibility(View.VISIBLE);
                        RL22.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 23, target slot IMR23; same drop rule as tile 2.
        RL23.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR23.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR23.setVisibility(View.VISIBLE);
                        RL23.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        // Tile 24, target slot IMR24; same drop rule as tile 2. This is the last listener set up
        // in onCreate.
        RL24.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    IMR24.getLocationOnScreen(Spozic);
                    npozicx = Spozic[0];
                    npozicy = Spozic[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                    break;
                case MotionEvent.ACTION_UP:
                    float ix = view.getX();
                    float iy = view.getY();
                    if (app.density == 4.5) {
                        fx = getResources().getInteger(R.integer.poznXX1);
                        fx1 = getResources().getInteger(R.integer.poznXX1a);
                        fy = getResources().getInteger(R.integer.poznYY1);
                        fy1 = getResources().getInteger(R.integer.poznYY1a);
                    } else {
                        fx = getResources().getInteger(R.integer.poznX1);
                        fx1 = getResources().getInteger(R.integer.poznX1a);
                        fy = getResources().getInteger(R.integer.poznY1);
                        fy1 = getResources().getInteger(R.integer.poznY1a);
                    }
                    if (ix >= (npozicx - fx) & ix < npozicx + fx & iy >= (npozicy - fy) & iy < (npozicy - fy1)) {
                        IMR24.setVisibility(View.VISIBLE);
                        RL24.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!(CR)) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Every start, including a return from another screen, shows the blank clok0 face without
     * changing clockcontrol, so the next tick draws the face for the step reached.
     */
    @Override
    protected void onStart() {
        super.onStart();
        app.loadBitmap(R.drawable.clok0, image2);
    }


    /**
     * Click handler shared by several views and dispatched on the view id; LF, LFK, AP1 and LFK2
     * are handled, and other ids do nothing.
     */
    public void PF_Click(View v) {
        if (v.getId() == R.id.LF) {
            // A fresh full-size params object on each tap; both branches then overwrite its width
            // and height.
            param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Toggle: a tap while not enlarged tries to enlarge, and a tap while enlarged shrinks
            // at once.
            if (!(bt0)) {
                bt0 = true;
                // The counter is read back from the shown text, which this class always sets from
                // app.SUMMAK.
                app.SUMMAK = Integer.parseInt(String.valueOf(SUMM.getText()));
                // At zero nothing is enlarged and bt0 is cleared so the next tap tries again; the
                // dialog's only button leaves for AdsActivity and finishes this screen.
                if (app.SUMMAK == 0) {
                    bt0 = false;
                    String message; // Текст сообщения
                    String button_ads; // Кнопка перехода к рекламе
                    ContextThemeWrapper ctw = new ContextThemeWrapper( PlayActivity4.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
                    AlertDialog.Builder adb = new AlertDialog.Builder(ctw);
                    adb.setIcon(R.mipmap.mone);
                    if (app.SelectLanguage.equals("RU")) {
                        message = PlayActivity4.this.getString(R.string.RU2);
                        button_ads = PlayActivity4.this.getString(R.string.RU11);
                        adb.setTitle("Предупреждение!");
                    } else {
                        message = PlayActivity4.this.getString(R.string.ENG2);
                        button_ads = PlayActivity4.this.getString(R.string.ENG11);
                        adb.setTitle("Warning!");
                    }
                    adb.setMessage(message);
                    adb.setPositiveButton(button_ads, (dialog, id) -> {
                        i.setClass(PlayActivity4.this, AdsActivity.class);
                        startActivity(i);
                        finish();
                    });
                    adb.show();
                } else {
                    // Paid enlargement: hd shrinks the picture after app.timeimage ms, and the
                    // counter drops by one, for example from 3 to 2, which is saved and shown.
                    mTimer = new Timer();
                    TimerTask = new MTimerTask();
                    mTimer.schedule(TimerTask, app.timeimage);
                    param.width = (int) getResources().getDimension(R.dimen.whbigx);
                    param.height = (int) getResources().getDimension(R.dimen.whbighx);
                    LF .setLayoutParams(param);
                    app.SUMMAK = app.SUMMAK - 1;
                    SaveData();
                    SUMM.setText(String.valueOf(app.SUMMAK));
                }
            } else {
                // An early second tap shrinks at once and cancels the pending timer; the spent
                // unit is not given back.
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
            // Levels up to 5 deal a fragment; a level of 6 or more takes the end-of-game branch
            // below.
            if(Levelpic < 6) {
                // Each deal starts a clock tick after app.timeimageD ms; hdc then keeps the chain
                // going by itself.
                TimerTaskC = new MTimerTaskC();
                mTimerC.schedule(TimerTaskC, app.timeimageD);
                // While a tile is out, the deal button is hidden behind LFK1; NX1 or hda shows it
                // again, so only one tile is out at a time.
                LFK.setVisibility(View.GONE);
                LFK1.setVisibility(View.VISIBLE);
                if(ListH1.size() !=0) {
                    // Index in [0, skz); with 24 left it is 0 to 23, and it is always a valid
                    // ListH1 index because skz equals the list size. Both Random objects are
                    // seeded from the same clock time.
                    int position = new Random(System.currentTimeMillis()).nextInt(skz);
                    SKK = ListH1.get(position);
                    // Since the list is not empty, skz is above zero and the pick is always
                    // removed.
                    if (skz > 0) {
                        ListH1.remove(position);
                        skz = skz - 1;
                    }
                        // Index 0, 1 or 2, which selects 90, 180 or 270 degrees from rotselect.
                        rot = new Random(System.currentTimeMillis()).nextInt(3);
                        rotselect = new int [] {90,180,270,360};

                InputStream istr = null;
                // The dealt fragment slides in.
                Animation rightToLeft = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
                rightToLeft.setAnimationListener(new Animation.AnimationListener() {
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
                // Overrides the duration defined in the animation resource with one second.
                rightToLeft.setDuration(1000);
                        try {
                            // Asset name of the dealt fragment; for SKK 7 on level 2 that is
                            // "frag7bb.jpg".
                            istr = getAssets().open("frag" + pimage[SKK - 1] + namefile);
                            bitmap = BitmapFactory.decodeStream(istr);
                            istr.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        // Only tile 1 is dealt turned: the index becomes an angle, for example 1
                        // gives 180, and the tile must be turned back to 0 with LFK2 before it can
                        // be placed.
                        if (SKK == 1){
                            rot = rotselect[rot];
                            IM1.setRotation(rot);
                            IM1.setImageBitmap(bitmap);
                            RL1.setVisibility(View.VISIBLE);
                            RL1.startAnimation(rightToLeft);
                        }
                            // All the other fragments are dealt unrotated, shown and slid in the
                            // same way.
                            if (SKK == 2) {
                                IM2.setImageBitmap(bitmap);
                                RL2.setVisibility(View.VISIBLE);
                                RL2.startAnimation(rightToLeft);
                            }
                            if (SKK == 3) {
                                IM3.setImageBitmap(bitmap);
                                RL3.setVisibility(View.VISIBLE);
                                RL3.startAnimation(rightToLeft);
                            }
                            if (SKK == 4) {
                                IM4.setImageBitmap(bitmap);
                                RL4.setVisibility(View.VISIBLE);
                                RL4.startAnimation(rightToLeft);
                            }
                                if (SKK == 5) {
                                    IM5.setImageBitmap(bitmap);
                                    RL5.setVisibility(View.VISIBLE);
                                    RL5.startAnimation(rightToLeft);
                                }
                            if (SKK == 6) {
                                IM6.setImageBitmap(bitmap);
                                RL6.setVisibility(View.VISIBLE);
                                RL6.startAnimation(rightToLeft);
                            }
                        if (SKK == 7){
                            IM7.setImageBitmap(bitmap);
                            RL7.setVisibility(View.VISIBLE);
                            RL7.startAnimation(rightToLeft);
                        }
                            if (SKK == 8) {
                                IM8.setImageBitmap(bitmap);
                                RL8.setVisibility(View.VISIBLE);
                                RL8.startAnimation(rightToLeft);
                            }
                            if (SKK == 9) {
                                IM9.setImageBitmap(bitmap);
                                RL9.setVisibility(View.VISIBLE);
                                RL9.startAnimation(rightToLeft);
                            }
                            if (SKK == 10) {
                                IM10.setImageBitmap(bitmap);
                                RL10.setVisibility(View.VISIBLE);
                                RL10.startAnimation(rightToLeft);
                            }
                                if (SKK == 11) {
                                    IM11.setImageBitmap(bitmap);
                                    RL11.setVisibility(View.VISIBLE);
                                    RL11.startAnimation(rightToLeft);
                                }
                            if (SKK == 12) {
                                IM12.setImageBitmap(bitmap);
                                RL12.setVisibility(View.VISIBLE);
                                RL12.startAnimation(rightToLeft);
                                }
                        if (SKK == 13){
                            IM13.setImageBitmap(bitmap);
                            RL13.setVisibility(View.VISIBLE);
                            RL13.startAnimation(rightToLeft);
                        }
                            if (SKK == 13) {
                                IM13.setImageBitmap(bitmap);
                                RL13.setVisibility(View.VISIBLE);
                                RL13.startAnimation(rightToLeft);
                            }
                            if (SKK == 14) {
                                IM14.setImageBitmap(bitmap);
                                RL14.setVisibility(View.VISIBLE);
                                RL14.startAnimation(rightToLeft);
                            }
                            if (SKK == 15) {
                                IM15.setImageBitmap(bitmap);
                                RL15.setVisibility(View.VISIBLE);
                                RL15.startAnimation(rightToLeft);
                            }
                                if (SKK == 16) {
                                    IM16.setImageBitmap(bitmap);
                                    RL16.setVisibility(View.VISIBLE);
                                    RL16.startAnimation(rightToLeft);
                                }
                            if (SKK == 17) {
                                IM17.setImageBitmap(bitmap);
                                RL17.setVisibility(View.VISIBLE);
                                RL17.startAnimation(rightToLeft);
                                }
                        if (SKK == 18){
                            IM18.setImageBitmap(bitmap);
                            RL18.setVisibility(View.VISIBLE);
                            RL18.startAnimation(rightToLeft);
                        }
                            if (SKK == 19) {
                                IM19.setImageBitmap(bitmap);
                                RL19.setVisibility(View.VISIBLE);
                                RL19.startAnimation(rightToLeft);
                            }
                            if (SKK == 20) {
                                IM20.setImageBitmap(bitmap);
                                RL20.setVisibility(View.VISIBLE);
                                RL20.startAnimation(rightToLeft);
                            }
                            if (SKK == 21) {
                                IM21.setImageBitmap(bitmap);
                                RL21.setVisibility(View.VISIBLE);
                                RL21.startAnimation(rightToLeft);
                            }
                                if (SKK == 22) {
                                    IM22.setImageBitmap(bitmap);
                                    RL22.setVisibility(View.VISIBLE);
                                    RL22.startAnimation(rightToLeft);
                                }
                            if (SKK == 23) {
                                IM23.setImageBitmap(bitmap);
                                RL23.setVisibility(View.VISIBLE);
                                RL23.startAnimation(rightToLeft);
                                }
                        if (SKK == 24) {
                            IM24.setImageBitmap(bitmap);
                            RL24.setVisibility(View.VISIBLE);
                            RL24.startAnimation(rightToLeft);
                        }
                }
            }else{
                // Final branch: hides the board, resets the counter to 5 and the level to 1 in
                // preferences, and shows a dialog that cannot be cancelled and whose button
                // finishes the screen.
                LF.setVisibility(View.GONE);
                LFK.setVisibility(View.GONE);
                RL.setVisibility(View.GONE);
                app.SUMMAK = 5;
                SaveData();
                Levelpic = 1;
                SaveLevel();
                String message; // Текст сообщения
                ContextThemeWrapper ctw = new ContextThemeWrapper(PlayActivity4.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
                AlertDialog.Builder adb = new AlertDialog.Builder(ctw);
                adb.setTitle("GAME OVER");
                adb.setCancelable(false);
                adb.setIcon(R.mipmap.hok);
                if (app.SelectLanguage.equals("RU")) {
                    message = PlayActivity4.this.getString(R.string.RU4);
                } else {
                    message = PlayActivity4.this.getString(R.string.ENG4);
                }
                adb.setMessage(message);
                adb.setPositiveButton("Ok", (dialog, id) -> finish());
                adb.show();
            }
        }
        // Restart from level 1 after confirmation: the level is saved before recreate, so the new
        // instance loads level 1; the negative button only closes the dialog.
        if (v.getId() == R.id.AP1) {
            String title; // Кнопка ОК
            String message; // Текст сообщения
            String button_cancel; //Кнопка отмена
            ContextThemeWrapper ctw = new ContextThemeWrapper(PlayActivity4.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
            AlertDialog.Builder adb = new AlertDialog.Builder(ctw);
            adb.setIcon(R.mipmap.slideshow);
            if (app.SelectLanguage.equals("RU")) {
                message = PlayActivity4.this.getString(R.string.RU3);
                title = PlayActivity4.this.getString(R.string.RU12);
                button_cancel = PlayActivity4.this.getString(R.string.RU16);
                adb.setTitle("В начало игры");
            } else {
                message = PlayActivity4.this.getString(R.string.ENG3);
                title = PlayActivity4.this.getString(R.string.ENG12);
                button_cancel = PlayActivity4.this.getString(R.string.ENG16);
                adb.setTitle("To the beginning of the game");
            }
            adb.setMessage(message);
            adb.setPositiveButton(title, (dialog, id) -> {
                Levelpic = 1;
                SaveLevel();
                recreate();
            });
            adb.setNegativeButton(button_cancel, (dialog, id) -> {
            });
            adb.show();
        }
        // Turns tile 1 by 90 degrees per press and wraps at 360: 270 plus 90 gives 360, which
        // becomes 0, the only angle its drop accepts.
        if (v.getId() == R.id.LFK2) {
                rot += 90;
                if (rot >= 360) {
                    rot = 0;
                }
                IM1.setRotation(rot);
        }
    }
    /**
     * Called after every successful drop. It flashes the background for 200 ms, plays the click,
     * cancels any pending miss timer, shows the deal button again and checks whether the round is
     * won.
     */
    private void NX1() {
        mTimerD = new Timer();
        TimerTaskD = new MTimerTaskD();
        mTimerD.schedule(TimerTaskD, 200);
        CR = false;
        LFK.setVisibility(View.VISIBLE);
        LFK1.setVisibility(View.GONE);
        LDL.setBackgroundResource(R.color.color5);
        // Volumes come from app.aleft and app.arite, with priority 1, no loop and normal rate.
        sp.play(soundIdPlace, app.aleft, app.arite, 1, 0, 1f);
        if (mTimerA != null) {
            mTimerA.cancel();
        }
        // isShown needs the slot and all its ancestors to be visible, so the round counts as won
        // only when all 24 slots are shown on screen.
        if ((IMR1.isShown()) & (IMR2.isShown()) & (IMR3.isShown()) & (IMR4.isShown()) & (IMR5.isShown()) & (IMR6.isShown()) & (IMR7.isShown()) & (IMR8.isShown())
                & (IMR9.isShown()) & (IMR10.isShown()) & (IMR11.isShown()) & (IMR12.isShown())
                & (IMR13.isShown()) & (IMR14.isShown()) & (IMR15.isShown()) & (IMR16.isShown())
                & (IMR17.isShown()) & (IMR18.isShown()) & (IMR19.isShown()) & (IMR20.isShown())
                & (IMR21.isShown()) & (IMR22.isShown()) & (IMR23.isShown()) & (IMR24.isShown())) {
            TimerTaskB = new MTimerTaskB();
            // hdb runs after app.timeimageB ms, adds one to the counter and leaves; setting
            // clockcontrol to 15 stops any further clock step, so the round cannot end in a game
            // over.
            mTimerB.schedule(TimerTaskB, app.timeimageB);
            clockcontrol = 15;
        }
    }

    /**
     * −1 is the default for a missing key; onCreate treats it as a first run.
     */
    private void LoadPref() {
        app.SUMMAK = settings.getInt("Summak", -1);
        Levelpic = settings.getInt("levelpic3", -1);

    }
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    private void SaveData() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Summak", app.SUMMAK);
        editor.apply();
    }

    /**
     * Stores the current level under the same key LoadPref reads.
     */
    private void SaveLevel() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("levelpic3", Levelpic);
        editor.apply();
    }

    /**
     * Cancels every Timer so none posts to a handler after the screen is gone, then frees the
     * SoundPool; no sound can be played after release.
     */
    @Override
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
     * Back always goes to SelectLevel and finishes this screen; the method returns false for every
     * key, marking none as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            i.setClass(this, SelectLevel.class);
            startActivity(i);
            finish();
        }
        return false;
    }

    /**
     * Long-duration toast; it is used only by tile 1's ACTION_DOWN.
     */
    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    }

    /**
     * Runs on the Timer's own thread and only posts a message. hdc was created on the main thread
     * in onCreate, so the view work in it runs there. hdc cancels the timer and replaces it.
     */
    private class MTimerTaskC extends TimerTask {
        public void run() {
            new Thread(() -> hdc.sendEmptyMessage(1)).start();
        }
    }

    /**
     * Scheduled by NX1 for 200 ms after a drop; hdd ends the background flash.
     */
    private class MTimerTaskD extends TimerTask {
        public void run() {
            new Thread(() -> hdd.sendEmptyMessage(1)).start();
        }
    }

    /**
     * Scheduled by NX1 once all slots are shown; hdb ends the round and moves on.
     */
    private class MTimerTaskB extends TimerTask {
        public void run() {
            new Thread(() -> hdb.sendEmptyMessage(1)).start();
        }
    }

    /**
     * Scheduled by a missed drop; hda returns the fragment to the pool.
     */
    private class MTimerTaskA extends TimerTask {
        public void run() {
            new Thread(() -> hda.sendEmptyMessage(1)).start();
        }
    }

    /**
     * Scheduled by a paid tap on LF; hd shrinks the picture again.
     */
    private class MTimerTask extends TimerTask {
        public void run() {
            new Thread(() ->
                    hd.sendEmptyMessage(1)
            ).start();
        }
    }
}
