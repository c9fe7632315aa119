/*
 * Runs a picture puzzle of twelve fragments. The player deals one random fragment at a time by
 * tapping LFK, drags it and drops it on its place, while a twelve-step clock counts toward a loss.
 * onCreate reads the saved app.SUMMAK counter and level from SharedPreferences, loads the level's
 * whole picture and its twelve fragments from assets, and wires one drag handler to each holder
 * RL1 to RL12. A drop inside the tolerance box of the matching IMR view reveals that view and
 * calls NX1, which plays a sound and reenables dealing; once all twelve IMR views are shown, NX1
 * schedules the move to ViewPagerActivity, which also adds one to the counter. A drop elsewhere
 * starts, once per piece, a timeout that puts the piece back into ListH1. Every delay uses a
 * java.util.Timer whose task starts a thread that sends a message to a Handler created on the main
 * thread, so all view changes run there.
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
 * Registered as the SoundPool load listener in onCreate. Its callback is empty, so playback in NX1
 * does not wait for the load to finish.
 */
public class PlayActivity1 extends Activity implements SoundPool.OnLoadCompleteListener {
    /**
     * One Intent reused for every navigation. setClass retargets it before each startActivity, to
     * ViewPagerActivity, AdsActivity or SelectLevel.
     */
    private final Intent i = new Intent();
    /**
     * Layout params for LF. PF_Click creates them anew on every LF tap, and hd reuses them to
     * shrink LF back. hd only runs after PF_Click has set them.
     */
    RelativeLayout.LayoutParams param;
    /**
     * LF shows the whole picture and is enlarged by a tap. LFK deals the next fragment and is
     * hidden while a fragment is in play, with LFK1 shown in its place.
     */
    RelativeLayout LF, LFK, LFK1, LFK2;
    /**
     * LDL's background flashes color5 on each correct drop and returns to color21 200 ms later
     * through hdd.
     */
    LinearLayout LDL;
    /**
     * mTimer carries the preview timeout. Its task field is replaced before every schedule,
     * because a TimerTask can be scheduled only once.
     */
    public Timer mTimer;
    public TimerTask TimerTask;
    /**
     * TimerTaskB ends a solved puzzle and TimerTaskC advances the clock. Both are recreated before
     * each schedule.
     */
    public TimerTask  TimerTaskB, TimerTaskC;
    /**
     * Created in onCreate on the main thread, so handleMessage runs there and may touch views.
     * Each handler is reached only from its matching timer task.
     */
    private Handler hd,hdb,hdc;
    /**
     * mTimerA times the timeout after a missed drop, and mTimerD times the background flash. Both
     * get a new Timer object on every use.
     */
    private Timer mTimerA, mTimerD;
    public TimerTask TimerTaskA, TimerTaskD;
    private Handler hda, hdd;
    /**
     * Numbers of the fragments not yet dealt, 1 to 12 at the start. A number is removed when its
     * piece is dealt, and hda appends it again when that piece timed out.
     */
    private final ArrayList<Integer> ListH1 = new ArrayList<>();
    /**
     * Maps a fragment number to the number in its asset name. It is filled with 1 to 12 in order,
     * so fragment n uses file n.
     */
    int [] pimage;
    /**
     * Screen position of the top-left corner of the target IMR view of the piece being dragged. It
     * is captured on ACTION_DOWN and used as the reference point of the hit test on ACTION_UP.
     */
    private int npozicx = 0, npozicy = 0;
    /**
     * Offset from the finger to the dragged view's position, captured on ACTION_DOWN. ACTION_MOVE
     * keeps this gap, so the view does not jump its corner to the finger.
     */
    private float dX = 0, dY = 0;
    /**
     * RL1 to RL12 hold the draggable copy of each fragment. Only the dealt one is made visible,
     * and it is hidden again when placed or when its timeout fires.
     */
    RelativeLayout RL1, RL2, RL3, RL4, RL5, RL6, RL7, RL8, RL9, RL10, RL11, RL12;
    /**
     * RL wraps the play area and is hidden when the game ends after the last level.
     */
    RelativeLayout RL, RAL1, RAL2, RAL3, RAL4, RAL5, RAL6, RAL7, RAL8, RAL9, RAL10, RAL11, RAL12;
    /**
     * Shows app.SUMMAK. PF_Click reads the count back from this text, so it must always hold a
     * plain integer.
     */
    TextView SUMM;
    ImageView image1;


    /**
     * namefile is the level suffix of the fragment assets, and namef is the whole picture.
     * onCreate sets both from Levelpic, and they stay empty for values outside 1 to 10.
     */
    String namefile = "", namef = "";

    /**
     * Current level, read from preferences. Values 1 to 10 pick a picture. At 11 or more, a tap on
     * LFK ends the game instead of dealing.
     */
    int Levelpic = 0;
    /**
     * bt0 is true while the preview is enlarged. CR is true while a miss timeout is pending, so
     * repeated misses of the same piece start only one timer.
     */
    private boolean bt0 = false, CR;
    /**
     * SKK is the number of the dealt fragment, 1 to 12. skz mirrors ListH1.size() and bounds the
     * random pick. clockcontrol counts clock ticks: 12 loses the game, and NX1 sets it to 15 on a
     * win so the tick chain stops.
     */
    private int SKK=0, skz=12, clockcontrol=0;
    /**
     * Hit-test tolerances compared against pixel positions. They are reloaded from integer
     * resources on every drop.
     */
    int fx = 0, fx1 = 0, fy = 0, fy1 = 0;

    /**
     * Created with the activity, so the first clock tick and the win timer can be scheduled
     * without a null check. hdc replaces mTimerC on every tick.
     */
    public Timer mTimerB = new Timer(), mTimerC = new Timer();
    private MyApplication app;
    /**
     * Preferences file named by app.Preferences, holding the keys Summak and levelpic1.
     */
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object carries state shared across screens: SUMMAK, the selected
        // language, the timing values, the stereo volumes and the screen density.
        app=((MyApplication) getApplicationContext());
        settings = getSharedPreferences(app.Preferences, MODE_PRIVATE);
        setContentView(R.layout.play_activity);
        // LoadPref must run before the checks below, which turn its -1 defaults into starting
        // values.
        LoadPref();
        // Initial tasks. Every schedule call below first creates a new instance, since a TimerTask
        // can run on a Timer only once.
        TimerTask = new MTimerTask();
        TimerTaskB = new MTimerTaskB();
        TimerTaskC = new MTimerTaskC();
        // First start: no saved values yet
        if (app.SUMMAK < 0) {
            app.SUMMAK = 5;
            SaveData();
            Levelpic = 1;
            SaveLevel();
        }
        // A count was saved but no level was: start at level 1.
        if (Levelpic < 0) {
            Levelpic = 1;
            SaveLevel();
        }
        // Caps the count at 5, the same value that a first start and a finished game set.
        if (app.SUMMAK > 5) {
            app.SUMMAK = 5;
            SaveData();
        }
        // The counter is shown before any view logic runs, so PF_Click can parse it back on the
        // first tap.
        SUMM=findViewById(R.id.SUMM);
        SUMM.setText(String.valueOf(app.SUMMAK));
        // image2 shows the clock face: clok0 from onStart, then clok1 to clok12 from hdc.
        image2 = findViewById(R.id.AP4);
        LF= findViewById(R.id.LF);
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
        RAL1 =  findViewById(R.id.RAL1);
        RAL2 =  findViewById(R.id.RAL2);
        RAL3 =  findViewById(R.id.RAL3);
        RAL4 =  findViewById(R.id.RAL4);
        RAL5 =  findViewById(R.id.RAL5);
        RAL6 =  findViewById(R.id.RAL6);
        RAL7 =  findViewById(R.id.RAL7);
        RAL8 =  findViewById(R.id.RAL8);
        RAL9 =  findViewById(R.id.RAL9);
        RAL10 =  findViewById(R.id.RAL10);
        RAL11 =  findViewById(R.id.RAL11);
        RAL12 =  findViewById(R.id.RAL12);
        IMR1 = findViewById(R.id.IMR1);
        IMR2 = findViewById(R.id.IMR2);
        IMR3 = findViewById(R.id.IMR3);
        IMR4 = findViewById(R.id.IMR4);
        IMR5 = findViewById(R.id.IMR5);
        IMR6 = findViewById(R.id.IMR6);
        IMR7 = findViewById(R.id.IMR7);
        IMR8 = findViewById(R.id.IMR8);
        IMR9 = findViewById(R.id.IMR9);
        IMR10 = findViewById(R.id.IMR10);
        IMR11 = findViewById(R.id.IMR11);
        IMR12 = findViewById(R.id.IMR12);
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
        image1=findViewById(R.id.photo);
        LFK2.setVisibility(View.GONE);
        // Sound for correct drops: one asset sample played through a SoundPool that allows up to
        // five streams at once, tagged as game sonification.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        final int MAX_STREAMS = 5;
        sp = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(MAX_STREAMS)
                .build();
        AssetFileDescriptor afd;
        // The listener is set before load is called, so the completion callback cannot come before
        // it is registered.
        sp.setOnLoadCompleteListener(this);
        try {
            // The sound loads asynchronously. If the asset cannot be opened, soundIdPlace
            // stays 0.
            afd = getAssets().openFd("zvuka.mp3");
            soundIdPlace = sp.load(afd, 1);
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Identity mapping: index i holds i + 1, so pimage[SKK - 1] equals SKK.
        pimage=new int[]{1,2,3,4,5,6,7,8,9,10,11,12};
        // Levelpic picks the fragment suffix and the full picture. Example: Levelpic 3 gives
        // pict3.jpg as the preview and frag1ab.jpg to frag12ab.jpg as the fragments.
        if(Levelpic == 1){namefile="aa.jpg";namef ="pict1.jpg"; }
        if(Levelpic == 2){namefile="ac.jpg";namef ="pict2.jpg"; }
        if(Levelpic == 3){namefile="ab.jpg";namef ="pict3.jpg"; }
        if(Levelpic == 4){namefile="ad.jpg";namef ="pict4.jpg"; }
        if(Levelpic == 5){namefile="ag.jpg";namef ="pict5.jpg"; }
        if(Levelpic == 6){namefile="as.jpg";namef ="pict6.jpg"; }
        if(Levelpic == 7){namefile="an.jpg";namef ="pict7.jpg"; }
        if(Levelpic == 8){namefile="aw.jpg";namef ="pict8.jpg"; }
        if(Levelpic == 9){namefile="ae.jpg";namef ="pict9.jpg"; }
        if(Levelpic == 10){namefile="at.jpg";namef ="pict10.jpg"; }
        InputStream inputstream;
        // Whole picture for the LF preview. A read failure is only logged, and image1 keeps what
        // the layout gave it.
        try {
            inputstream = getAssets().open(namef);
            Drawable drawable;
            drawable = Drawable.createFromStream(inputstream, null);
            image1.setImageDrawable(drawable);
            inputstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fragment n goes into target view IMRn. PF_Click decodes the same file again for the
        // draggable copy, so target and piece show one image. A failed open only skips that view.
        for (int i = 0; i < 12; i++) {
            try {
                inputstream = getAssets().open("frag"+pimage[i]+namefile);
                Drawable drawable;
                drawable = Drawable.createFromStream(inputstream, null);
                if(i==0){IMR1.setImageDrawable(drawable);   }
                if(i==1){IMR2.setImageDrawable(drawable);   }
                if(i==2){IMR3.setImageDrawable(drawable);   }
                if(i==3){IMR4.setImageDrawable(drawable);   }
                if(i==4){IMR5.setImageDrawable(drawable);   }
                if(i==5){IMR6.setImageDrawable(drawable);   }
                if(i==6){IMR7.setImageDrawable(drawable);   }
                if(i==7){IMR8.setImageDrawable(drawable);   }
                if(i==8){IMR9.setImageDrawable(drawable);   }
                if(i==9){IMR10.setImageDrawable(drawable);   }
                if(i==10){IMR11.setImageDrawable(drawable);   }
                if(i==11){IMR12.setImageDrawable(drawable);   }

                inputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Fills the pool with all twelve fragment numbers, in step with skz starting at 12.
        for (int i = 1; i < 13; i++) {ListH1.add(i);}
        // Preview timeout: shrinks LF back to the wh by whh dimensions and clears bt0, the same as
        // a second tap on LF. It then cancels mTimer, whose single task has run.
        hd = new Handler() {
            @Override
            public void handleMessage(Message message) {
                bt0 = false;
                param.width = (int) (getResources().getDimension(R.dimen.wh));
                param.height = (int) (getResources().getDimension(R.dimen.whh));
                LF.setLayoutParams(param);
                if(mTimer !=null){ mTimer.cancel();}
        }};
        // Miss timeout. The dealt piece SKK goes back into ListH1, its holder is hidden, dealing
        // is enabled again and a dialog tells the player. CR is cleared so the next dealt piece
        // can start its own timeout.
        hda = new Handler() {
            @Override
            public void handleMessage(Message message) {
                LFK.setClickable(true);
                LFK.setVisibility(View.VISIBLE);
                LFK1.setVisibility(View.GONE);
                // Appending keeps ListH1 and skz in step, so the next random index stays in range.
                // Example: with 11 pieces waiting, SKK 4 returns as the 12th entry and skz goes
                // from 11 to 12.
                ListH1.add(SKK);
                skz = skz + 1;
                String infos, infom;
                // Dialog text follows app.SelectLanguage: "RU" picks the Russian strings, and any
                // other value picks the English ones.
                Context contextThemeWrapper1 = new ContextThemeWrapper (PlayActivity1.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper1);
                if (app.SelectLanguage.equals("RU")) {
                    infom = getString(R.string.RU5);
                    infos = getString(R.string.RU13);
                } else {
                    infom = getString(R.string.ENG2);
                    infos = getString(R.string.ENG13);}
                alertDialog.setTitle(infos);
                alertDialog.setMessage(infom);
                // The Ok button only closes the dialog.
                alertDialog.setPositiveButton( "Ok", (dialog, which) -> {

                });
                alertDialog.show();
                // Only the holder of the returned piece is hidden. It stays where it was dropped
                // until it is dealt again.
                if (SKK == 1) {RL1.setVisibility(View.GONE);}
                if (SKK == 2) {RL2.setVisibility(View.GONE);}
                if (SKK == 3) {RL3.setVisibility(View.GONE);}
                if (SKK == 4) {RL4.setVisibility(View.GONE);}
                if (SKK == 5) {RL5.setVisibility(View.GONE);}
                if (SKK == 6) {RL6.setVisibility(View.GONE);}
                if (SKK == 7) {RL7.setVisibility(View.GONE);}
                if (SKK == 8) {RL8.setVisibility(View.GONE);}
                if (SKK == 9) {RL9.setVisibility(View.GONE);}
                if (SKK == 10) {RL10.setVisibility(View.GONE);}
                if (SKK == 11) {RL11.setVisibility(View.GONE);}
                if (SKK == 12) {RL12.setVisibility(View.GONE);}
                CR = false;
                if(mTimerA!=null){ mTimerA.cancel();}
        }};

        // Win: app.timeimageB after the last correct drop, the counter grows by one and is saved,
        // and ViewPagerActivity replaces this screen.
        hdb = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if(mTimerB !=null){ mTimerB.cancel();}
                // Example: a count of 3 becomes 4 and is stored under Summak before the screen
                // changes.
                app.SUMMAK= app.SUMMAK +1;
                SaveData();

                i.setClass(PlayActivity1.this, ViewPagerActivity.class);
                startActivity(i);
                finish();

        }};
        // Ends the flash started in NX1 by restoring LDL's normal background.
        hdd = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if(mTimerD !=null){ mTimerD.cancel();}
                LDL.setBackgroundResource(R.color.color21);

        }};
        // Clock tick: each run raises clockcontrol by one and shows the matching face.
        hdc = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // The old Timer is cancelled here, on the main thread like every LFK click, so a
                // click never schedules on a cancelled Timer. A cancelled java.util.Timer rejects
                // schedule() with IllegalStateException, so each tick needs a new Timer and a new
                // task, since a TimerTask can be scheduled only once.
                if(mTimerC !=null){ mTimerC.cancel();}
                mTimerC = new Timer();
                TimerTaskC = new MTimerTaskC();clockcontrol++;
                // Ticks 1 to 11 show clok1 to clok11 and schedule the next tick after
                // app.timeimageC. Tick 12 shows clok12 and the loss dialog and schedules nothing,
                // so a game lasts about 12 × timeimageC from the first deal. Any value above 12,
                // such as 16 after NX1 set 15, matches no branch and also stops the chain.
                if(clockcontrol==1){app.loadBitmap(R.drawable.clok1,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol==2){app.loadBitmap(R.drawable.clok2,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol==3){app.loadBitmap(R.drawable.clok3,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol==4){app.loadBitmap(R.drawable.clok4,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol==5){app.loadBitmap(R.drawable.clok5,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol==6){app.loadBitmap(R.drawable.clok6,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol==7){app.loadBitmap(R.drawable.clok7,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol==8){app.loadBitmap(R.drawable.clok8,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol==9){app.loadBitmap(R.drawable.clok9,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol==10){app.loadBitmap(R.drawable.clok10,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol==11){app.loadBitmap(R.drawable.clok11,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol==12){app.loadBitmap(R.drawable.clok12,image2);
                    Context contextThemeWrapper1 = new ContextThemeWrapper(PlayActivity1.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper1);
                    String info, info1, info2;
                    // Not cancelable, so only a button ends it. The positive one recreates the
                    // activity to replay the same level, and the negative one closes the screen.
                    alertDialog.setTitle("Game over");
                    alertDialog.setCancelable(false);
                    alertDialog.setIcon(R.mipmap.dum);
                    if (app.SelectLanguage.equals("RU")) {
                        info = getString(R.string.RU6);
                        info1 = getString(R.string.RU15);
                        info2 = getString(R.string.RU7);
                    } else {
                        info = getString(R.string.ENG6);
                        info1 = getString(R.string.ENG15);
                        info2 = getString(R.string.ENG7);
                    }
                    alertDialog.setMessage(info);
                    alertDialog.setPositiveButton(info1, (dialog, which) -> recreate());
                    alertDialog.setNegativeButton(info2, (dialog, which) -> finish());
                    alertDialog.show();
                }
        }};

        // Drag handler for fragment 1. Returning true for down, move and up keeps the gesture's
        // later events coming to this view, while other actions return false.
        RL1.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    // The target's screen position is read at each touch down, so it follows any
                    // layout change.
                    IMR1.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    // Offset between the view's position in its parent and the raw finger
                    // position. Example: with the view at x 100 and the finger at raw x 160, dX is
                    // -60, so a move to raw 200 puts the view at 140.
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A zero-duration animate() moves the view at once, so it follows the finger
                    // on each move event.
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    // Position of the dropped view at release, in its parent's coordinates.
                    float dR = view.getX(), dRR = view.getY();
                // Screens whose density is exactly 4.5 use the poznXX1 tolerance set, and all
                // others share the poznX1 set.
                if(app.density==4.5){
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
                // Hit test: x must lie in [npozicx - fx, npozicx + fx) and y in [npozicy - fy,
                // npozicy - fy1). Example: a target at (300, 900) with fx 40, fy 100 and fy1 20
                // accepts x from 260 up to 340 and y from 800 up to 880.
                if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                    // Placing reveals the fixed fragment and hides the dragged copy, then NX1
                    // handles the effects shared by all pieces.
                    IMR1.setVisibility(View.VISIBLE);
                    RL1.setVisibility(View.GONE);
                    NX1();
                } else {
                    // Only the first miss of a piece starts the timeout. Later misses while CR is
                    // true change nothing, and the piece stays where it was dropped, so it can be
                    // dragged again.
                    if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});

        // Same drag and drop as RL1, aimed at IMR2. All twelve handlers share npozicx, npozicy, dX
        // and dY, which works because only one piece is in play at a time.
        RL2.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    IMR2.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    float dR = view.getX(), dRR = view.getY();
                    if(app.density==4.5){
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
                    if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                        IMR2.setVisibility(View.VISIBLE);
                        RL2.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});

        // Same drag and drop as RL1, aimed at IMR3.
        RL3.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    IMR3.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    float dR = view.getX(), dRR = view.getY();
                    if(app.density==4.5){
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

                    if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                        IMR3.setVisibility(View.VISIBLE);
                        RL3.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});

        // Same drag and drop as RL1, aimed at IMR4.
        RL4.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    IMR4.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    float dR = view.getX(), dRR = view.getY();
                    if(app.density==4.5){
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
                    if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                        IMR4.setVisibility(View.VISIBLE);
                        RL4.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});

        // Same drag and drop as RL1, aimed at IMR5.
        RL5.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    IMR5.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    float dR = view.getX(), dRR = view.getY();
                    if(app.density==4.5){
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
                    if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                        IMR5.setVisibility(View.VISIBLE);
                        RL5.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});

        // Same drag and drop as RL1, aimed at IMR6.
        RL6.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    IMR6.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    float dR = view.getX(), dRR = view.getY();
                    if(app.density==4.5){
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
                    if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                        IMR6.setVisibility(View.VISIBLE);
                        RL6.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});

        // Same drag and drop as RL1, aimed at IMR7.
        RL7.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    IMR7.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    float dR = view.getX(), dRR = view.getY();
                    if(app.density==4.5){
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
                    if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                        IMR7.setVisibility(View.VISIBLE);
                        RL7.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});

        // Same drag and drop as RL1, aimed at IMR8.
        RL8.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    IMR8.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    float dR = view.getX(), dRR = view.getY();
                    if(app.density==4.5){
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
                    if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                        IMR8.setVisibility(View.VISIBLE);
                        RL8.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});

        // Same drag and drop as RL1, aimed at IMR9.
        RL9.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    IMR9.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    float dR = view.getX(), dRR = view.getY();
                    if(app.density==4.5){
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
                    if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                        IMR9.setVisibility(View.VISIBLE);
                        RL9.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});

        // Same drag and drop as RL1, aimed at IMR10.
        RL10.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    IMR10.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    float dR = view.getX(), dRR = view.getY();
                    if(app.density==4.5){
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
                    if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                        IMR10.setVisibility(View.VISIBLE);
                        RL10.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});

        // Same drag and drop as RL1, aimed at IMR11.
        RL11.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    IMR11.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    float dR = view.getX(), dRR = view.getY();
                    if(app.density==4.5){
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
                    if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                        IMR11.setVisibility(View.VISIBLE);
                        RL11.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});

        // Same drag and drop as RL1, aimed at IMR12.
        RL12.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    final int[] screenVector = new int[2];
                    IMR12.getLocationOnScreen(screenVector);
                    npozicx = screenVector[0];
                    npozicy = screenVector[1];
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    float dR = view.getX(), dRR = view.getY();
                    if(app.density==4.5){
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
                    if (((dR < npozicx + fx) & (dR >= npozicx - fx)) & ((dRR >= npozicy - fy) & (dRR < npozicy - fy1))) {
                        IMR12.setVisibility(View.VISIBLE);
                        RL12.setVisibility(View.GONE);NX1();
                    } else {
                        if (!CR) {
                            mTimerA = new Timer();
                            TimerTaskA = new MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA);
                            CR = true;}}break;
                default:
                    return false;} return true;});
}
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Shows clok0 each time the screen becomes visible. clockcontrol itself is not reset here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        app.loadBitmap(R.drawable.clok0,image2);
    }

    /**
     * IMRn is the fixed target of fragment n, filled in onCreate. NX1 counts the puzzle as solved
     * when all twelve are shown.
     */
    ImageView IMR1,IMR2,IMR3,IMR4,IMR5,IMR6,IMR7,IMR8,IMR9,IMR10,IMR11,IMR12;
    /**
     * IMn is the image inside holder RLn, set when that fragment is dealt. image2 is the clock
     * face.
     */
    ImageView IM1,IM2,IM3,IM4,IM5,IM6,IM7,IM8,IM9,IM10,IM11,IM12,image2;
    /**
     * Last decoded fragment. It keeps its old value when the next asset cannot be opened.
     */
    Bitmap bitmap = null;
    /**
     * Click entry for three views, told apart by id. LF toggles the enlarged preview, LFK deals
     * the next fragment or ends the last level, and AP1 offers a restart from level 1.
     */
    public void PF_Click(View v) {
        Context contextThemeWrapper;
        AlertDialog.Builder alertDialog;
        String info0, info, info1, info2, info3;
        if(v.getId() == R.id.LF){
            // A fresh MATCH_PARENT params object on each tap. Its width and height are overwritten
            // below before it is applied.
            param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            // bt0 is true while the preview is enlarged. A second tap shrinks LF at once and
            // cancels the hd timer scheduled earlier.
            if(!bt0){bt0 = true;
                // Reloads the counter from SUMM, so app.SUMMAK matches what the player sees before
                // it is tested and spent.
                app.SUMMAK= Integer.parseInt(String.valueOf(SUMM.getText()));
                // With a count of zero, bt0 is cleared at once so the next tap tests again. The
                // dialog's only button opens AdsActivity in place of this screen.
                if(app.SUMMAK==0){
                    bt0 = false;
                    contextThemeWrapper = new ContextThemeWrapper (PlayActivity1.this,android.R.style.Theme_DeviceDefault_Light_NoActionBar);
                    alertDialog = new AlertDialog.Builder(contextThemeWrapper);
                    alertDialog.setIcon(R.mipmap.mone);
                    if (app.SelectLanguage.equals("RU")) {
                        info = getString(R.string.RU2);
                        info3 = getString(R.string.RU11);
                        alertDialog.setTitle("Предупреждение!");
                        alertDialog.setMessage(info);
                        alertDialog.setPositiveButton(info3, (dialog, which) -> {
                            i.setClass(PlayActivity1.this, AdsActivity.class);
                            startActivity(i);
                            finish();
                        });
                        alertDialog.show();
                    } else {
                        alertDialog.setTitle("Warning!");
                        info1 = getString(R.string.ENG2);
                        info2 = getString(R.string.ENG11);
                        alertDialog.setMessage(info1);
                        alertDialog.setPositiveButton(info2, (dialog, which) -> {
                            i.setClass(PlayActivity1.this, AdsActivity.class);
                            startActivity(i);
                            finish();
                        });
                        alertDialog.show();
                    }
                }else{
                    // Enlarges LF for app.timeimage ms, after which hd shrinks it. The count drops
                    // by one and is saved and shown right away; for example, 5 becomes 4 and SUMM
                    // shows 4.
                    mTimer = new Timer();
                    TimerTask = new MTimerTask();
                    mTimer.schedule(TimerTask, app.timeimage);
                    param.width = (int) (getResources().getDimension(R.dimen.whbig));
                    param.height = (int) (getResources().getDimension(R.dimen.whbigh));
                    LF.setLayoutParams(param);
                    app.SUMMAK= app.SUMMAK -1;
                    SaveData();
                    SUMM.setText(String.valueOf(app.SUMMAK));
                }
            }else{bt0 = false;param.width = (int) (getResources().getDimension(R.dimen.wh));
                param.height = (int) (getResources().getDimension(R.dimen.whh));
                LF.setLayoutParams(param);
                if(mTimer !=null){ mTimer.cancel();}
            }

        }
        if(v.getId() == R.id.LFK){
            // Levels 1 to 10 deal pieces. From 11 on, the else branch ends the game.
            if(Levelpic<11) {
                // The first deal starts the clock. A later deal adds a task that the earlier
                // pending tick removes, because hdc cancels the whole Timer.
                TimerTaskC = new MTimerTaskC();
                mTimerC.schedule(TimerTaskC, app.timeimageC);
                // Dealing stays blocked until the piece is placed (NX1) or times out (hda), so
                // only one fragment is in play at a time.
                LFK.setVisibility(View.GONE);
                LFK1.setVisibility(View.VISIBLE);
                // With ListH1 empty nothing is dealt, though LFK has already been hidden and a
                // tick scheduled.
                if (ListH1.size() != 0) {
                    // A new generator is seeded from the current time on every deal.
                    final Random random = new Random(System.currentTimeMillis());
                    // random.nextInt(skz) needs skz to be positive and to match ListH1.size(), so
                    // every index it returns is valid. Example: with all 12 pieces waiting, IDD is
                    // 0 to 11; IDD 3 gives SKK 4 and leaves 11 entries, and skz drops to 11 with
                    // it.
                    int IDD = random.nextInt(skz);
                    // SKK is the fragment number stored at IDD, not IDD itself, because the list's
                    // order changes as pieces leave and return.
                    SKK = (ListH1.get(IDD));
                    if (skz > 0) {
                        ListH1.remove(IDD);
                        skz = skz - 1;
                    }
                    // right_to_left slides the holder in, with its length set to 1000 ms. The
                    // listener's callbacks are empty.
                    final Animation rightToLeft = AnimationUtils.loadAnimation(PlayActivity1.this, R.anim.right_to_left);
                    rightToLeft.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }
                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                        }
                    });
                    rightToLeft.setDuration(1000);
                    InputStream inputstream;
                    try {
                        // Decodes the same asset that fills the target IMR view. Example: SKK 4 on
                        // level 1 opens frag4aa.jpg. If opening fails, bitmap keeps the previous
                        // piece's image.
                        inputstream = getAssets().open("frag" + pimage[SKK - 1] + namefile);
                        bitmap = BitmapFactory.decodeStream(inputstream);
                        inputstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    // Only holder RL<SKK> gets the image and slides in. The other eleven holders
                    // keep their state.
                    if (SKK == 1) {
                        IM1.setImageBitmap(bitmap);
                        RL1.setVisibility(View.VISIBLE);
                        RL1.startAnimation(rightToLeft);
                    }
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
                    if (SKK == 7) {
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
                        RL12.startAnimation(rightToLeft);}
                }
            }else{LF.setVisibility(View.GONE);
                LFK.setVisibility(View.GONE);
                RL.setVisibility(View.GONE);
                app.SUMMAK= 5;
                SaveData();
                Levelpic = 1;
                SaveLevel();
                contextThemeWrapper = new ContextThemeWrapper(PlayActivity1.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
                alertDialog = new AlertDialog.Builder(contextThemeWrapper);
                // Cannot be cancelled, so Ok, which closes the screen, is the only way out.
                alertDialog.setTitle("GAME OVER");
                alertDialog.setCancelable(false);
                alertDialog.setIcon(R.mipmap.hok);
                if (app.SelectLanguage.equals("RU")) {
                    info0 = getString(R.string.RU4);
                } else {
                    info0 = getString(R.string.ENG4);}
                alertDialog.setMessage(info0);
                info = "Ok";
                alertDialog.setPositiveButton(info, (dialog, which) -> PlayActivity1.this.finish());
                alertDialog.show(); }
        }
        // Restart offer. The positive button saves level 1 and recreates the activity, which
        // reloads everything through onCreate. The negative button only closes the dialog.
        if(v.getId() == R.id.AP1){
            contextThemeWrapper = new ContextThemeWrapper( PlayActivity1.this,android.R.style.Theme_DeviceDefault_Light_NoActionBar);
            alertDialog = new AlertDialog.Builder(contextThemeWrapper);
            alertDialog.setIcon(R.mipmap.slideshow);
            if (app.SelectLanguage.equals("RU")) {
                info = getString(R.string.RU3);
                info1 = getString(R.string.RU12);
                info2 = getString(R.string.RU16);
                alertDialog.setTitle("В начало игры");
            } else {
                info = getString(R.string.ENG3);
                info1 = getString(R.string.ENG12);
                info2 = getString(R.string.ENG16);
                alertDialog.setTitle("To the beginning of the game");
            }
            alertDialog.setMessage(info);
            alertDialog.setPositiveButton( info1, (dialog, which) -> {Levelpic=1;
                SaveLevel();
                PlayActivity1.this.recreate();
            });
            alertDialog.setNegativeButton(info2, (dialog, which) -> {

            });
            alertDialog.show();}
    }
    /**
     * Timer tasks run on the Timer's own thread, where views cannot be touched. Each task
     * therefore starts a short thread that only sends an empty message to its main-thread Handler,
     * and the message code 1 is not read.
     */
    private class MTimerTask extends TimerTask {
        @Override
        public void run() {
            new Thread( () -> {
                hd.sendEmptyMessage(1);}).start();
    }}
    /**
     * Miss timeout task, scheduled for app.timeimageA after the first miss of a piece.
     */
    private class MTimerTaskA extends TimerTask {

        @Override
        public void run() {new Thread( () -> {
            hda.sendEmptyMessage(1);
        }).start();

    }}
    /**
     * Win task, scheduled by NX1 for app.timeimageB once all targets are shown.
     */
    private class MTimerTaskB extends TimerTask {

        @Override
        public void run() {new Thread( () -> {
            hdb.sendEmptyMessage(1);
        }).start();

    }}
    /**
     * Flash task, fired 200 ms after each correct drop.
     */
    private class MTimerTaskD extends TimerTask {

        @Override
        public void run() {new Thread( () -> {
            hdd.sendEmptyMessage(1);
        }).start();

    }}
    /**
     * Clock task, scheduled for app.timeimageC by the first deal and by every tick up to 11.
     */
    private class MTimerTaskC extends TimerTask {
        @Override
        public void run() {
            // hdc cancels mTimerC, which drops any other task still queued on that Timer, and
            // installs a new Timer.
            new Thread( () -> {
                hdc.sendEmptyMessage(1);
            }).start();
    }}


    /**
     * Effects of a correct drop: the flash is restored after 200 ms, dealing is enabled again, the
     * sound plays, any pending miss timeout is dropped, and the puzzle is checked for completion.
     */
    private void NX1() {
        mTimerD = new Timer();
        TimerTaskD = new MTimerTaskD();
        mTimerD.schedule(TimerTaskD, 200);
        // Clears CR so the next piece may start its own miss timeout.
        CR = false;
        LFK.setVisibility(View.VISIBLE);
        LFK1.setVisibility(View.GONE);
        LDL.setBackgroundResource(R.color.color5);
        // Plays soundIdPlace with app.aleft and app.arite as left and right volume, priority 1, no
        // loop and normal rate.
        sp.play(soundIdPlace, app.aleft, app.arite, 1, 0, 1);
        // Cancelling mTimerA stops a miss timeout that this piece started, so a placed piece is
        // never put back into ListH1.
        if(mTimerA !=null){ mTimerA.cancel();}
        // Solved when all twelve targets are shown; isShown also needs every ancestor to be
        // visible. The non-short-circuit & evaluates each call and gives the same result as &&.
        if ((IMR1.isShown() & IMR2.isShown() & IMR3.isShown() & IMR4.isShown() & IMR5.isShown() & IMR6.isShown()) &
                (IMR7.isShown() & IMR8.isShown() & IMR9.isShown() & IMR10.isShown() & IMR11.isShown() & IMR12.isShown())) {
            TimerTaskB = new MTimerTaskB();
            mTimerB.schedule(TimerTaskB, app.timeimageB);
            // 15 is above every tick value that hdc reacts to, so the next tick matches no branch
            // and the clock stops before the loss dialog.
            clockcontrol=15;
    }}

    /**
     * Created in onCreate and released in onDestroy.
     */
    private SoundPool sp;
    private int soundIdPlace;

    /**
     * -1 marks a key that was never saved. onCreate turns it into the defaults: 5 for the counter
     * and 1 for the level.
     */
    private void LoadPref(){
        app.SUMMAK = settings.getInt("Summak", -1);
        Levelpic = settings.getInt("levelpic1",-1);
    }

    /**
     * Stores the counter under Summak. apply writes in the background, so a save does not block
     * the main thread.
     */
    private void SaveData(){
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Summak", app.SUMMAK);
        editor.apply();
    }

    /**
     * Stores Levelpic under levelpic1. It is called by the first-start setup, the restart dialog
     * and the end of the last level.
     */
    private void SaveLevel(){
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("levelpic1", Levelpic);
        editor.apply();
    }

    /**
     * Cancels every timer so nothing still queued runs, then frees the SoundPool. mTimer, mTimerA
     * and mTimerD may still be null if they were never used, hence the checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mTimer !=null){ mTimer.cancel();}
         if(mTimerA !=null){ mTimerA.cancel();}
         if(mTimerB !=null){ mTimerB.cancel();}
         if(mTimerC !=null){ mTimerC.cancel();}
         if(mTimerD !=null){ mTimerD.cancel();}
         sp.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the level list and closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            i.setClass(PlayActivity1.this, SelectLevel.class);
            startActivity(i);
            finish();}
        // Returns false for every key, Back included, so none is reported as handled.
        return false;
    }

    /**
     * Empty: nothing waits on the sound load.
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

    }
}
