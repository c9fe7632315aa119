/*
 * Runs one level of a twelve-piece picture puzzle. onCreate restores app.SUMMAK and the level from
 * SharedPreferences, loads the level's picture and twelve fragments into target slots, and builds
 * Handlers that java.util.Timer tasks post to, so UI changes run on the main thread. PF_Click
 * deals a random piece from ListH1 and starts the ticking clock, or spends one app.SUMMAK to
 * enlarge LF for a while. A drag that ends near the piece's slot reveals the slot through NX1; a
 * miss starts a timer that returns the piece to ListH1. Twelve ticks end the game; twelve placed
 * pieces add one app.SUMMAK and open ViewPagerActivity.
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

/**
 * Activity for the puzzle screen. It registers itself as the SoundPool load listener, but that
 * callback does nothing, so playback in NX1 does not wait for loading.
 */
public class PlayActivity2 extends Activity implements SoundPool.OnLoadCompleteListener {
    /**
     * Preferences file named by app.Preferences; it holds the count under "Summak" and the level
     * under "levelpic2".
     */
    SharedPreferences settings;
    private MyApplication app;
    /**
     * One field per kind of timer. A java.util.TimerTask can be scheduled only once, so every
     * schedule call below first assigns a fresh instance.
     */
    public TimerTask TimerTask,TimerTaskA,TimerTaskB,TimerTaskC,TimerTaskD;
    /**
     * Created on demand just before scheduling, because a cancelled java.util.Timer accepts no
     * further tasks. Each is null until first use, hence the null checks before cancel.
     */
    private Timer mTimer, mTimerA,mTimerD;
    RelativeLayout RAL1, RAL2, RAL3, RAL4, RAL5, RAL6,RAL7, RAL8, RAL9, RAL10, RAL11, RAL12;
    RelativeLayout.LayoutParams param;
    TextView SUMM;
    /**
     * LF is the view enlarged by a click. LFK is the button that deals a piece, and LFK1 is shown
     * in its place while a piece is in play. RL1 to RL12 hold the draggable pieces, each numbered
     * like the piece it carries.
     */
    RelativeLayout LFK,LFK1,LFK2, LF, RL,RL1, RL2, RL3, RL4, RL5, RL6,RL7, RL8, RL9, RL10, RL11, RL12;
    /**
     * Its background switches to color5 on each placement and back to color21 when hdd runs.
     */
    LinearLayout LDL;
    /**
     * Created in onCreate on the main thread, so each is bound to the main looper and its
     * handleMessage may touch views. The timer tasks only post empty messages to them.
     */
    private Handler hd, hda, hdb,hdc,hdd;
    /**
     * IMR1 to IMR12 are the target slots that become visible when a piece lands. IM1 to IM12 are
     * the images inside RL1 to RL12 that show the dealt fragment.
     */
    ImageView IMR1, IMR2, IMR3, IMR4, IMR5, IMR6, IMR7, IMR8, IMR9, IMR10, IMR11, IMR12,IM1,IM2,IM3,IM4,IM5,IM6,IM7,IM8,IM9,IM10,IM11,IM12;
    /**
     * image1 shows the level's full picture, image2 the clock face and image3 the nopick drawable.
     */
    ImageView image1,image2,image3;
    /**
     * Reused for every navigation; setClass replaces the target each time.
     */
    private final Intent i = new Intent();
    /**
     * Piece numbers 1 to 12 not yet dealt, plus any returned after a missed drop. Its size is kept
     * equal to skz.
     */
    private final ArrayList<Integer> ListH1 = new ArrayList<>();
    /**
     * Screen position of the target slot for the piece being dragged. It is captured on
     * ACTION_DOWN and compared on ACTION_UP.
     */
    private int npozicx =0;
    private int npozicy =0;
    /**
     * Offset from the finger to the dragged view's origin, so the view keeps its grab point
     * instead of jumping under the finger.
     */
    private float dX =0;
    private float dY = 0;
    /**
     * Asset name suffix for the level's fragments; both names are set from Levelpic in onCreate.
     */
    String namefile="";
    /**
     * Asset name of the level's full picture.
     */
    String namef="";
    /**
     * Current level. Values 1 to 10 give a playable board; 11 or more sends the deal click to the
     * final game-over branch.
     */
    int Levelpic = 0;
    /**
     * True while LF is enlarged. It is cleared by hd, by a second click, or when the count is
     * zero.
     */
    private boolean bt0 = false;
    /**
     * Number of the most recently dealt piece, 1 to 12. hda puts this number back into ListH1
     * after a miss.
     */
    private int SKK=0;
    /**
     * Count of pieces still in ListH1, used as the bound for the random index. It is lowered when a
     * piece is dealt and raised when a missed piece is returned.
     */
    private int skz=12;
    /**
     * Clock ticks so far. hdc acts only on values 1 to 12, so NX1 sets it to 15 to stop the clock.
     */
    private int clockcontrol=0;
    /**
     * True while a miss timer is pending, so repeated missed drops start only one. It is cleared
     * by hda and by NX1.
     */
    private boolean CR=false;
    /**
     * Built at construction because NX1 schedules on it directly, without creating a Timer first.
     */
    public Timer mTimerB = new Timer();
    /**
     * Built at construction because the first deal schedules on it directly. After each tick, hdc
     * replaces it.
     */
    public Timer mTimerC = new Timer();
/**
 * Last decoded fragment. If opening the next asset fails, this earlier bitmap is the one shown.
 */
Bitmap bitmap = null;
    private SoundPool sp;
    /**
     * At most five sounds can play at once from sp.
     */
    final int MAX_STREAMS =5;
    /**
     * Sample id returned by SoundPool.load. NX1 plays it on each placement.
     */
    private int soundIdPlace;
/**
 * Maps slot index 0 to 11 to the fragment number used in asset names; it is the identity 1 to 12.
 */
int [] pimage;

@Override
protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
    // The Application instance carries shared state: app.SUMMAK, the language, the density, the
    // timer delays and the loadBitmap helper.
    app = (MyApplication) getApplicationContext();
    settings = getSharedPreferences(app.Preferences,MODE_PRIVATE);
        setContentView(R.layout.play_activity);

        // Must run before the checks below, which replace the -1 defaults it returns.
        LoadPref();
    TimerTask = new MTimerTask();
    TimerTaskB = new MTimerTaskB();
    TimerTaskC = new MTimerTaskC();

    // LoadPref returns -1 when the key is absent. On the first run this seeds 5 and level 1 and
    // writes both back.
    if (app.SUMMAK < 0){app.SUMMAK = 5; SaveData();
        Levelpic=1;SaveLevel();}

    // This separate check covers a stored count with no stored level.
    if (Levelpic < 0){Levelpic = 1; SaveLevel();}


    // hdb can save one more than 5 after a finished level; the count is cut back to 5 here on the
    // next start.
    if(app.SUMMAK > 5) {app.SUMMAK=5; SaveData();}

        SUMM = findViewById(R.id.SUMM);
        // PF_Click later reads the count back from this text, so the text must stay a plain
        // integer.
        SUMM.setText(String.valueOf(app.SUMMAK));

        image2 = findViewById(R.id.AP4);
        image3 = findViewById(R.id.nphoto);
        LF = findViewById(R.id.LF);
        LFK = findViewById(R.id.LFK);
        LFK1 = findViewById(R.id.LFK1);
        LFK2 = findViewById(R.id.LFK2);
        LDL = findViewById(R.id.LDL);
        RL=findViewById(R.id.APR);
        RL1=findViewById(R.id.APR1);
        RL2=findViewById(R.id.APR2);
        RL3=findViewById(R.id.APR3);
        RL4=findViewById(R.id.APR4);
        RL5=findViewById(R.id.APR5);
        RL6=findViewById(R.id.APR6);
        RL7=findViewById(R.id.APR7);
        RL8=findViewById(R.id.APR8);
        RL9=findViewById(R.id.APR9);
        RL10=findViewById(R.id.APR10);
        RL11=findViewById(R.id.APR11);
        RL12=findViewById(R.id.APR12);

        RAL1=findViewById(R.id.RAL1);
        RAL2=findViewById(R.id.RAL2);
        RAL3=findViewById(R.id.RAL3);
        RAL4=findViewById(R.id.RAL4);
        RAL5=findViewById(R.id.RAL5);
        RAL6=findViewById(R.id.RAL6);
        RAL7=findViewById(R.id.RAL7);
        RAL8=findViewById(R.id.RAL8);
        RAL9=findViewById(R.id.RAL9);
        RAL10=findViewById(R.id.RAL10);
        RAL11=findViewById(R.id.RAL11);
        RAL12=findViewById(R.id.RAL12);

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
        IM1=findViewById(R.id.IM1);
        IM2=findViewById(R.id.IM2);
        IM3=findViewById(R.id.IM3);
        IM4=findViewById(R.id.IM4);
        IM5=findViewById(R.id.IM5);
        IM6=findViewById(R.id.IM6);
        IM7=findViewById(R.id.IM7);
        IM8=findViewById(R.id.IM8);
        IM9=findViewById(R.id.IM9);
        IM10=findViewById(R.id.IM10);
        IM11=findViewById(R.id.IM11);
        IM12=findViewById(R.id.IM12);
        image1=findViewById(R.id.photo);

        // At start, LFK2 is hidden and image3 shows the nopick drawable.
        LFK2.setVisibility(View.GONE);
        app.loadBitmap(R.drawable.nopick,image3);
        image3.setVisibility(View.VISIBLE);

        // Game usage and the sonification content type describe short effect sounds to the audio
        // system.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        sp = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(MAX_STREAMS)
                .build();

        sp.setOnLoadCompleteListener(this);
        try {
            // If the asset cannot be opened, soundIdPlace stays 0 and only the stack trace is
            // printed.
            AssetFileDescriptor afd = getAssets().openFd("zvuka.mp3");
            // Loads the sound with priority 1; the returned id is what NX1 plays.
            soundIdPlace = sp.load(afd, 1);
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

// The identity mapping means fragment n always goes to slot n and piece n.
pimage = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,12};

 // Each level picks one fragment suffix and one full picture. Levels outside 1 to 10 leave both
 // names unchanged.
 if(Levelpic == 1) {namefile="ak.jpg";namef="pick1.jpg";}
 if(Levelpic == 2) {namefile="ah.jpg";namef="pick2.jpg";}
 if(Levelpic == 3) {namefile="av.jpg";namef="pick3.jpg";}
 if(Levelpic == 4) {namefile="aj.jpg";namef="pick4.jpg";}
 if(Levelpic == 5) {namefile="am.jpg";namef="pick5.jpg";}
 if(Levelpic == 6) {namefile="ap.jpg";namef="pick6.jpg";}
 if(Levelpic == 7) {namefile="ay.jpg";namef="pick7.jpg";}
 if(Levelpic == 8) {namefile="al.jpg";namef="pick8.jpg";}
 if(Levelpic == 9) {namefile="ax.jpg";namef="pick9.jpg";}
 if(Levelpic == 10) {namefile="az.jpg";namef="pick10.jpg";}

    // Loads the level's full picture into image1. On failure, the stack trace is printed and
    // image1 is left as it was.
    InputStream stream = null;
    try {
        stream = getAssets().open(namef);
        // createFromStream decodes the picture. The stream is closed only when no exception
        // occurs.
        Drawable d = Drawable.createFromStream(stream, null);
        image1.setImageDrawable(d);
        stream.close();
    } catch (IOException e) {
        e.printStackTrace();}

    // Fills the twelve target slots. For level 1, i = 0 opens frag1ak.jpg into IMR1 and i = 11
    // opens frag12ak.jpg into IMR12. A failed open skips only that slot.
    for (int i = 0; i < 12; i++) {
    try {
        stream = getAssets().open("frag" + pimage[i] + namefile);
        Drawable d = Drawable.createFromStream(stream, null);
        if (i == 0) {IMR1.setImageDrawable(d);}
        if (i == 1) {IMR2.setImageDrawable(d);}
        if (i == 2) {IMR3.setImageDrawable(d);}
        if (i == 3) {IMR4.setImageDrawable(d);}
        if (i == 4) {IMR5.setImageDrawable(d);}
        if (i == 5) {IMR6.setImageDrawable(d);}
        if (i == 6) {IMR7.setImageDrawable(d);}
        if (i == 7) {IMR8.setImageDrawable(d);}
        if (i == 8) {IMR9.setImageDrawable(d);}
        if (i == 9) {IMR10.setImageDrawable(d);}
        if (i == 10) {IMR11.setImageDrawable(d);}
        if (i == 11) {IMR12.setImageDrawable(d);}

        stream.close();
    } catch (IOException e) {
        e.printStackTrace();
    }
}




        // Fills the pool with 1 to 12, which matches the initial skz of 12.
        for (int ak = 1; ak < 13; ak++)  ListH1.add(ak);

        // Ends an LF enlargement when mTimer fires and shrinks LF back to the wh/whh size. It
        // reuses param, which PF_Click assigns before it schedules mTimer, so param is set by the
        // time this runs.
        hd = new Handler() {
            public void handleMessage(Message msg) {
            bt0 = false;
        // wh and whh are the small size; whbig and whbigh, set in PF_Click, are the enlarged one.
        param.width = (int) getResources().getDimension(R.dimen.wh);
        param.height = (int) getResources().getDimension(R.dimen.whh);
        LF.setLayoutParams(param);
            // Cancelling ends that Timer's thread; the next enlargement creates a new Timer.
            if (mTimer != null) {mTimer.cancel();}

        }};

        // Runs when a missed drop was not followed by a placement within app.timeimageA. It
        // returns piece SKK to the pool, enables dealing again, tells the player in the selected
        // language and hides the piece.
        hda = new Handler() {
            public void handleMessage(Message msg) {
             LFK.setClickable(true);
                LFK.setVisibility(View.VISIBLE); LFK1.setVisibility(View.GONE);
                // Puts the number back so a later deal can choose it again. skz grows with it, so
                // nextInt still covers the whole list; for example, with 7 pieces left skz goes
                // from 7 to 8.
                ListH1.add(SKK);
                skz = skz+1;
                AlertDialog.Builder builder;
                String string1,z1;
                // The ContextThemeWrapper gives the dialog the light device-default theme, as for
                // every dialog on this screen.
                builder = new AlertDialog.Builder(new ContextThemeWrapper(PlayActivity2.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar));
                // Russian strings are used when the language is RU, English strings otherwise.
                if(app.SelectLanguage.equals("RU")) {
                    string1 = getString(R.string.RU5);
                    z1=getString(R.string.RU13);
                 }else {
                    string1 = getString(R.string.ENG2);
                    z1 = getString(R.string.ENG13);}
                builder.setTitle(z1);
                builder.setMessage(string1);
                builder.setPositiveButton("Ok", (dialog, id) -> {});
                builder.show();
                // Only the container of SKK is hidden; its image stays loaded until the piece is
                // dealt again.
                if(SKK == 1) {RL1.setVisibility(View.GONE);}
                if(SKK == 2) {RL2.setVisibility(View.GONE);}
                if(SKK == 3) {RL3.setVisibility(View.GONE);}
                if(SKK == 4) {RL4.setVisibility(View.GONE);}
                if(SKK == 5) {RL5.setVisibility(View.GONE);}
                if(SKK == 6) {RL6.setVisibility(View.GONE);}
                if(SKK == 7) {RL7.setVisibility(View.GONE);}
                if(SKK == 8) {RL8.setVisibility(View.GONE);}
                if(SKK == 9) {RL9.setVisibility(View.GONE);}
                if(SKK == 10) {RL10.setVisibility(View.GONE);}
                if(SKK == 11) {RL11.setVisibility(View.GONE);}
                if(SKK == 12) {RL12.setVisibility(View.GONE);}
                // Lets the next missed drop start a new timer.
                CR = false;
            if (mTimerA != null) {mTimerA.cancel();}
             }};

        // Runs app.timeimageB after the last placement. It adds one to the count, saves it and
        // opens ViewPagerActivity, finishing this screen.
        hdb = new Handler() {
            public void handleMessage(Message msg) {
                // The Timer is cancelled before leaving so its thread does not outlive the screen.
                if (mTimerB != null) {mTimerB.cancel();}
                         app.SUMMAK=app.SUMMAK+1;
                        SaveData();
                        i.setClass(PlayActivity2.this, ViewPagerActivity.class);
                        startActivity(i);
                        finish();
                            }};

        // Ends the 200 ms placement flash started by NX1 by restoring the color21 background.
        hdd = new Handler() {
            public void handleMessage(Message msg) {
                if (mTimerD != null) {mTimerD.cancel();}
                LDL.setBackgroundResource(R.color.color21);
                    }};

        // Clock tick posted by MTimerTaskC. Each tick shows the next clock image and, up to tick
        // 11, schedules one more tick on a new Timer.
        hdc = new Handler() {
            public void handleMessage(Message msg) {
                // The old Timer is cancelled here, on the main thread like every LFK click, so a
                // click never schedules on a cancelled Timer. A cancelled java.util.Timer rejects
                // new tasks, so each tick needs a new Timer and a new task.
                if (mTimerC!= null) {mTimerC.cancel();}
                // The replacement is kept in the fields so that onDestroy and the next deal use
                // the live Timer.
                mTimerC = new Timer();TimerTaskC = new PlayActivity2.MTimerTaskC();

                // Advances the clock image; at the twelfth tick the game is over
                clockcontrol=clockcontrol+1;
                // Example: a deal at clockcontrol 0 leads to ticks 1 to 11, which show clok1 to
                // clok11 and each reschedule after app.timeimageC. Tick 12 shows clok12 and the
                // dialog without rescheduling, so the clock stops. If NX1 has set the value to 15,
                // the next tick makes it 16, which matches no branch, and the chain ends.
                if(clockcontrol == 1){app.loadBitmap(R.drawable.clok1,image2); mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol == 2){app.loadBitmap(R.drawable.clok2,image2); mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol == 3){app.loadBitmap(R.drawable.clok3,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol == 4){app.loadBitmap(R.drawable.clok4,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol == 5){app.loadBitmap(R.drawable.clok5,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol == 6){app.loadBitmap(R.drawable.clok6,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol == 7){app.loadBitmap(R.drawable.clok7,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol == 8){app.loadBitmap(R.drawable.clok8,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol == 9){app.loadBitmap(R.drawable.clok9,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol == 10){app.loadBitmap(R.drawable.clok10,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                if(clockcontrol == 11){app.loadBitmap(R.drawable.clok11,image2);mTimerC.schedule(TimerTaskC, app.timeimageC);}
                // Tick 12 is the timeout, so no new tick is scheduled.
                if(clockcontrol == 12){app.loadBitmap(R.drawable.clok12,image2);

                    AlertDialog.Builder builder;
                    String string,z1,z2;
                    builder = new AlertDialog.Builder(new ContextThemeWrapper(PlayActivity2.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar));
                    // The dialog is not cancelable, so the player must choose.
                    builder.setTitle("Game over"); builder.setCancelable(false);
                    builder.setIcon(R.mipmap.dum);
                    if(app.SelectLanguage.equals("RU")) {
                        string = getString(R.string.RU6);
                        z1=getString(R.string.RU15);
                        z2=getString(R.string.RU7);
                    } else {
                        string = getString(R.string.ENG6);
                        z1=getString(R.string.ENG15);
                        z2=getString(R.string.ENG7);}
                    builder.setMessage(string);
                    // The positive button recreates the activity, which starts again with
                    // clockcontrol 0 and a full pool. The negative button finishes the activity.
                    builder.setPositiveButton(z1, (dialog, id) -> recreate());
                    builder.setNegativeButton(z2, (dialog, id) -> finish());
                    builder.show();}
                    }
        };


        // Drag handler for piece 1. Down records the slot position and the grab offset, move makes
        // the piece follow the finger, and up tests whether the drop lies in the slot's box.
        RL1.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Screen coordinates of IMR1, the slot this piece must reach.
                    int[] location = new int[2];
                    IMR1.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
                    // getRawX and getRawY are screen coordinates, so this offset keeps the view at
                    // the same distance from the finger for the whole drag.
                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Duration 0 moves the view at once on every move event.
                    view.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0)
                            .start();
                    break;
                case MotionEvent.ACTION_UP:
                    // Drop position, read from the view's x and y after the moves.
                    float vx1 = view.getX(), vx2 = view.getY();
                    // The tolerances come from the poznXX1/poznYY1 resource set when app.density
                    // equals 4.5, and from the poznX1/poznY1 set otherwise.
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    // The piece counts as placed when dropped within the tolerance box around its target slot
                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR1.setVisibility(View.VISIBLE);
                        RL1.setVisibility(View.GONE);
                        NX1();
                    } else {
                        // A miss leaves the piece where it was dropped and starts one timer. If
                        // the piece is not placed within app.timeimageA, hda returns it to the
                        // pool.
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    // Other actions, such as cancel, are not consumed.
                    return false;}
            return true;});
        // Same drag and drop as piece 1, with IMR2 as the slot and RL2 as the container.
        RL2.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    IMR2.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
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
                    float vx1 = view.getX(), vx2 = view.getY();
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR2.setVisibility(View.VISIBLE);
                        RL2.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    return false;}
            return true;});
        // Same drag and drop as piece 1, with IMR3 as the slot and RL3 as the container.
        RL3.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    IMR3.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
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
                    float vx1 = view.getX(), vx2 = view.getY();
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR3.setVisibility(View.VISIBLE);
                        RL3.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    return false;}
            return true;});
        // Same drag and drop as piece 1, with IMR4 as the slot and RL4 as the container.
        RL4.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    IMR4.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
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
                    float vx1 = view.getX(), vx2 = view.getY();
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR4.setVisibility(View.VISIBLE);
                        RL4.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    return false;}
            return true;});
        // Same drag and drop as piece 1, with IMR5 as the slot and RL5 as the container.
        RL5.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    IMR5.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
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
                    float vx1 = view.getX(), vx2 = view.getY();
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR5.setVisibility(View.VISIBLE);
                        RL5.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    return false;}
            return true;});
        // Same drag and drop as piece 1, with IMR6 as the slot and RL6 as the container.
        RL6.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    IMR6.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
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
                    float vx1 = view.getX(), vx2 = view.getY();
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR6.setVisibility(View.VISIBLE);
                        RL6.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    return false;}
            return true;});
        // Same drag and drop as piece 1, with IMR7 as the slot and RL7 as the container.
        RL7.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    IMR7.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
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
                    float vx1 = view.getX(), vx2 = view.getY();
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR7.setVisibility(View.VISIBLE);
                        RL7.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    return false;}
            return true;});
        // Same drag and drop as piece 1, with IMR8 as the slot and RL8 as the container.
        RL8.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    IMR8.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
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
                    float vx1 = view.getX(), vx2 = view.getY();
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR8.setVisibility(View.VISIBLE);
                        RL8.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    return false;}
            return true;});
        // Same drag and drop as piece 1, with IMR9 as the slot and RL9 as the container.
        RL9.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    IMR9.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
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
                    float vx1 = view.getX(), vx2 = view.getY();
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR9.setVisibility(View.VISIBLE);
                        RL9.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    return false;}
            return true;});
        // Same drag and drop as piece 1, with IMR10 as the slot and RL10 as the container.
        RL10.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    IMR10.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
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
                    float vx1 = view.getX(), vx2 = view.getY();
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR10.setVisibility(View.VISIBLE);
                        RL10.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    return false;}
            return true;});
        // Same drag and drop as piece 1, with IMR11 as the slot and RL11 as the container.
        RL11.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    IMR11.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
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
                    float vx1 = view.getX(), vx2 = view.getY();
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR11.setVisibility(View.VISIBLE);
                        RL11.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    return false;}
            return true;});
        // Same drag and drop as piece 1, with IMR12 as the slot and RL12 as the container.
        RL12.setOnTouchListener((view, event) -> {
            int fx=0, fx1=0, fy=0, fy1=0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    IMR12.getLocationOnScreen(location);
                    npozicx = location[0];
                    npozicy = location[1];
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
                    float vx1 = view.getX(), vx2 = view.getY();
                    if (app.density == 4.5){
                    fx = (int) getResources().getInteger(R.integer.poznXX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznXX1a);
                    fy = (int) getResources().getInteger(R.integer.poznYY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznYY1a);}
                    else{
                    fx = (int) getResources().getInteger(R.integer.poznX1);
                    fx1 = (int) getResources().getInteger(R.integer.poznX1a);
                    fy = (int) getResources().getInteger(R.integer.poznY1);
                    fy1 = (int) getResources().getInteger(R.integer.poznY1a);
                    }

                    if ((vx1 < ((npozicx + fx))) & (vx1 >= ((npozicx - fx)))
                            & (vx2 >= ((npozicy - fy )))
                            & (vx2 < ((npozicy - fy1)))) {
                        IMR12.setVisibility(View.VISIBLE);
                        RL12.setVisibility(View.GONE);
                        NX1();
                    } else {
                        if (!CR){mTimerA = new Timer();TimerTaskA = new PlayActivity2.MTimerTaskA();
                            mTimerA.schedule(TimerTaskA, app.timeimageA); CR = true;}
                    }
                    break;
                default:
                    return false;}
            return true;});
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

                app.loadBitmap(R.drawable.clok0,image2);

    }

    @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

    }

    /**
     * Click handler for the views LF, LFK and AP1, which it tells apart by id.
     */
    public void PF_Click(View v) {

        if (v.getId() == R.id.LF) {
            // New layout params are made on each LF click; hd later reuses this same object.
            param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (!bt0) {
                bt0 = true;
                // Reads the count back from the SUMM text shown to the player.
                app.SUMMAK=Integer.parseInt(String.valueOf(SUMM.getText()));
                // With nothing left, bt0 is reset so a later click tries again. The dialog's
                // button opens AdsActivity and finishes this screen.
                if (app.SUMMAK == 0) {
                    bt0 = false;
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(new ContextThemeWrapper(PlayActivity2.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar));
                    builder.setIcon(R.mipmap.mone);
                    String string,z1,z2;
                    if(app.SelectLanguage.equals("RU")) {
                        string = getString(R.string.RU2);
                        z1=getString(R.string.RU11);
                        z2="Предупреждение!";
                    } else {
                        string = getString(R.string.ENG2);
                        z1=getString(R.string.ENG11);
                        z2="Warning!";}
                    builder.setTitle(z2);
                    builder.setMessage(string);
                    builder.setPositiveButton(z1, (dialog, id) -> {
                        i.setClass(PlayActivity2.this, AdsActivity.class);
                        startActivity(i);
                        finish();
                    });
                    builder.show();
                } else {
                    // Enlarges LF and schedules hd to shrink it after app.timeimage, spending one
                    // from the count and saving it. Example: a count of 3 becomes 2, both in
                    // preferences and on screen.
                    mTimer = new Timer();
                    TimerTask = new PlayActivity2.MTimerTask();
                    mTimer.schedule(TimerTask, app.timeimage);
                    param.width = (int) getResources().getDimension(R.dimen.whbig);
                    param.height = (int) getResources().getDimension(R.dimen.whbigh);
                    LF.setLayoutParams(param);
                    app.SUMMAK = app.SUMMAK - 1;
                    SaveData();
                    SUMM.setText(String.valueOf(app.SUMMAK));
                }
            } else {
                // A second click shrinks LF at once and cancels mTimer; the count already spent is
                // not given back.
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
            // Levels 1 to 10 deal pieces; 11 or more reach the final branch below.
            if(Levelpic < 11) {
                // Starts the clock. If a tick chain is already running, its task was scheduled
                // earlier on mTimerC and fires first, and hdc then cancels that Timer together
                // with this task, so repeated deals do not speed up the clock.
                TimerTaskC = new PlayActivity2.MTimerTaskC();
                mTimerC.schedule(TimerTaskC, app.timeimageC);
                // Dealing is blocked until the piece is placed (NX1) or returned (hda); both show
                // LFK again.
                LFK.setVisibility(View.GONE); LFK1.setVisibility(View.VISIBLE);
                // nextInt needs a positive bound. skz equals the list size, so a non-empty list
                // keeps it at least 1.
                if (ListH1.size() != 0) {
                // Picks a random piece that has not been placed yet
                Random random = new Random(System.currentTimeMillis());
                // Example: with the full pool and skz 12, nextInt returns 0 to 11. If it returns
                // 4, SKK is 5, that entry is removed and skz becomes 11.
                int i = random.nextInt(skz);
                SKK = ListH1.get(i);
                if (skz>0) {ListH1.remove(i); skz = skz - 1;}
                // The listener callbacks are empty, and setDuration sets the slide to 1000 ms.
                Animation rightToLeft = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
                rightToLeft.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }
                @Override
                public void onAnimationRepeat(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) { }});
                rightToLeft.setDuration(1000);

        try {
            // pimage[SKK - 1] equals SKK, so for level 2 and SKK 5 this opens frag5ah.jpg.
            InputStream inputStr = getAssets().open("frag" + pimage[SKK - 1] + namefile);
            bitmap = BitmapFactory.decodeStream(inputStr);
            inputStr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Puts the fragment into the piece image, shows its container and slides it in.
        if (SKK == 1) {IM1.setImageBitmap(bitmap);RL1.setVisibility(View.VISIBLE); RL1.startAnimation(rightToLeft);}
        if (SKK == 2) {IM2.setImageBitmap(bitmap); RL2.setVisibility(View.VISIBLE); RL2.startAnimation(rightToLeft);}
        if (SKK == 3) {IM3.setImageBitmap(bitmap);RL3.setVisibility(View.VISIBLE); RL3.startAnimation(rightToLeft);}
        if (SKK == 4) {IM4.setImageBitmap(bitmap);RL4.setVisibility(View.VISIBLE); RL4.startAnimation(rightToLeft);}
        if (SKK == 5) {IM5.setImageBitmap(bitmap);RL5.setVisibility(View.VISIBLE);RL5.startAnimation(rightToLeft);}
        if (SKK == 6) {IM6.setImageBitmap(bitmap);RL6.setVisibility(View.VISIBLE);RL6.startAnimation(rightToLeft);}
        if (SKK == 7) {IM7.setImageBitmap(bitmap);RL7.setVisibility(View.VISIBLE);RL7.startAnimation(rightToLeft);}
        if (SKK == 8) {IM8.setImageBitmap(bitmap);RL8.setVisibility(View.VISIBLE);RL8.startAnimation(rightToLeft);}
        if (SKK == 9) {IM9.setImageBitmap(bitmap);RL9.setVisibility(View.VISIBLE);RL9.startAnimation(rightToLeft);}
        if (SKK == 10) {IM10.setImageBitmap(bitmap);RL10.setVisibility(View.VISIBLE);RL10.startAnimation(rightToLeft);}
        if (SKK == 11) {IM11.setImageBitmap(bitmap);RL11.setVisibility(View.VISIBLE);RL11.startAnimation(rightToLeft);}
        if (SKK == 12) {IM12.setImageBitmap(bitmap);RL12.setVisibility(View.VISIBLE);RL12.startAnimation(rightToLeft);}
    }}else{
// Level 11 or more: hides the board, resets the count to 5 and the level to 1, and saves both.
LF.setVisibility(View.GONE); LFK.setVisibility(View.GONE);
                RL.setVisibility(View.GONE);
                app.SUMMAK = 5;
                SaveData();
    Levelpic = 1;
    SaveLevel();
    AlertDialog.Builder builder;
    builder = new AlertDialog.Builder(new ContextThemeWrapper(PlayActivity2.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar));

    // Because the dialog cannot be cancelled, only its button closes it, and that button finishes
    // the activity.
    builder.setTitle("GAME OVER"); builder.setCancelable(false);
    builder.setIcon(R.mipmap.hok);
    String string;
    if(app.SelectLanguage.equals("RU")) {string = getString(R.string.RU4);}
    else{string = getString(R.string.ENG4);}
    builder.setMessage(string);
                builder.setPositiveButton("Ok", (dialog, id) -> finish()); builder.show();}    }
        // Offers a restart from level 1. Confirming saves level 1 and recreates the activity; the
        // count is left unchanged.
        if (v.getId() == R.id.AP1) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(new ContextThemeWrapper(PlayActivity2.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar));
            builder.setIcon(R.mipmap.slideshow);
            String string, z1, z2;
            if (app.SelectLanguage.equals("RU")) {
                string = getString(R.string.RU3); z1 = getString(R.string.RU12); z2 = getString(R.string.RU16);
                builder.setTitle("В начало игры");
            } else {
                string = getString(R.string.ENG3); z1 = getString(R.string.ENG12); z2 = getString(R.string.ENG16);
                builder.setTitle("To the beginning of the game");
            }
            builder.setMessage(string);
            builder.setPositiveButton(z1, (dialog, id) -> {Levelpic = 1; SaveLevel(); recreate();});
              builder.setNegativeButton(z2, (dialog, which) -> {});
            builder.show();
        }}
    /**
     * Called after each successful drop. It shows LFK again for the next deal, clears the miss
     * flag and flashes LDL. It also plays the placement sound and checks whether the board is
     * complete.
     */
    private void NX1() {
        // hdd ends the flash 200 ms later by restoring color21.
        mTimerD = new Timer();TimerTaskD = new PlayActivity2.MTimerTaskD();
        mTimerD.schedule(TimerTaskD, 200); CR = false;
        LFK.setVisibility(View.VISIBLE); LFK1.setVisibility(View.GONE);
        LDL.setBackgroundResource(R.color.color5);
        // Uses app.aleft and app.arite as the volumes, priority 1, loop 0 for a single play and
        // the normal rate of 1.
        sp.play(soundIdPlace, app.aleft, app.arite, 1, 0, 1f);
        // A pending return timer is cancelled, so a piece placed after an earlier miss stays
        // placed.
        if (mTimerA != null) {mTimerA.cancel();}

        // All twelve pieces placed: schedule the level completion
        if (    IMR1.isShown() &
                IMR2.isShown() &
                IMR3.isShown() &
                IMR4.isShown() &
                IMR5.isShown() &
                IMR6.isShown() &
                IMR7.isShown() &
                IMR8.isShown() &
                IMR9.isShown() &
                IMR10.isShown() &
                IMR11.isShown() &
                IMR12.isShown()) {
            // isShown above is true only when each slot and all its ancestors are visible and
            // attached. Completion then runs in hdb after app.timeimageB, and clockcontrol 15
            // makes the clock chain stop at its next tick instead of reaching 12.
            TimerTaskB = new PlayActivity2.MTimerTaskB();
            mTimerB.schedule(TimerTaskB, app.timeimageB);
            clockcontrol=15;
        }
    }
    /**
     * -1 marks a missing key; onCreate replaces it with defaults.
     */
    private void LoadPref (){
        app.SUMMAK=settings.getInt("Summak",-1);
    Levelpic = settings.getInt("levelpic2",-1);
    }
    /**
     * apply writes to disk in the background, and reads from settings see the new value at once.
     */
    private void SaveData(){
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Summak", app.SUMMAK);
        editor.apply();
    }

    /**
     * Stores Levelpic under the same key that LoadPref reads.
     */
    private void SaveLevel(){
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("levelpic2", Levelpic);
        editor.apply();
    }

    /**
     * Cancels every timer that exists so no further tasks are run, then frees the sound pool.
     */
    protected void onDestroy() {
        super.onDestroy();
        if(mTimer!=null){mTimer.cancel();}
        if(mTimerA!=null){mTimerA.cancel();}
        if(mTimerB!=null){mTimerB.cancel();}
        if(mTimerC!=null){mTimerC.cancel();}
        if(mTimerD!=null){mTimerD.cancel();}
        sp.release();
    }

    /**
     * Back opens SelectLevel and finishes this screen. The method returns false for every key, so
     * no key event is reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            i.setClass(PlayActivity2.this, SelectLevel.class);
            startActivity(i);
            finish();
        }
        return false;
    }
    /**
     * Shows the text as a long toast.
     */
    private void showToast(String text) {Toast toast = Toast.makeText(PlayActivity2.this, text, Toast.LENGTH_LONG); toast.show();}

    /**
     * Runs on the Timer's background thread and hands off to a new thread that posts to hd. hd's
     * handleMessage then runs on the main thread, where view changes are allowed.
     */
    private class MTimerTask extends TimerTask {
        public void run() {
            new Thread(() -> hd.sendEmptyMessage(1)).start();}}
    /**
     * Miss-timeout task; it posts to hda in the same way.
     */
    private class MTimerTaskA extends TimerTask {
        public void run() {
            new Thread(() -> hda.sendEmptyMessage(1)).start();
        }
    }
    /**
     * Completion task; it posts to hdb.
     */
    private class MTimerTaskB extends TimerTask {
        public void run() {
            new Thread(() -> hdb.sendEmptyMessage(1)).start();
        }
    }
    /**
     * Clock tick task; it posts to hdc.
     */
    private class MTimerTaskC extends TimerTask {
        public void run() {
        // hdc cancels mTimerC, which makes it single-shot, and creates the next Timer.
            new Thread(() -> hdc.sendEmptyMessage(1)).start();
        }
    }
    /**
     * Flash-end task; it posts to hdd.
     */
    private class MTimerTaskD extends TimerTask {
        public void run() {
            new Thread(() -> hdd.sendEmptyMessage(1)).start();
        }
    }
}
