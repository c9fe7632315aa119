/*
 * Activity whose onCreate only gets the shared MyApplication and opens preferences under
 * app.Preferences, without setting any layout. ShowInfo shows a long toast with the given text,
 * and the shown methods leave the declared view and settings fields untouched.
 */
package pers.note.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

public class Nastr extends Activity {

    TextView tw,tw1,tw2,tw4,tw5,tw6,tw7,tw8,tw10,tw33,tw9;
    private Intent i = new Intent();
    private String InfB="";
    SharedPreferences settings;
    LinearLayout L1,L2,L3;
    private String che="";
    private String che1="";
    private String che2="";
    private String SelectLanguage="";
    private String RB="";
    private String SelectFont="";
    private int k=0;
    int fontsize=0;
    boolean bz=false;
    private int kk1;
    private MyApplication app;
    private int kk2=0;
    CheckBox ch,ch1,ch2,ch3;
    private RadioButton rb1,rb2,rb3,rb4,rb5;
    /**
     * Static, so all instances share it. As a Boolean object it is null until something assigns
     * it.
     */
    static Boolean chb;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        app = (MyApplication) getApplicationContext();
        // Same preference file name as the other activities, taken from the shared application
        // object.
        settings = getSharedPreferences(app.Preferences, Context.MODE_PRIVATE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Shows the text for Toast.LENGTH_LONG and, like any Toast, has to be called from the UI
     * thread.
     */
    void ShowInfo(String s)
    {
        Toast.makeText(this,s,Toast.LENGTH_LONG).show();
    }
}
