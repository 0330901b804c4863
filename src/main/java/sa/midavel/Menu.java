/*
 * Runs the start screen: it picks one of three layouts from the display size, shows a banner ad,
 * and wires the play, exit, two sound-toggle images, rate and mail controls. A single boolean,
 * audio, is read from shared preferences at start, flipped by the toggle images and written back
 * in onPause. It is also passed to MainActivity when play is pressed. Each button press releases
 * the current click player through stopPlaying and builds a fresh one, muted when audio is off,
 * and the toggles act on whichever player the mp field holds at that moment. Exit and the back key
 * both save the setting, close every activity in the task and end the process.
 */
package sa.midavel;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Menu extends AppCompatActivity {

    /**
     * Fetched in onCreate and used only by onKeyDown to change the music stream volume.
     */
    private AudioManager multimedia;
    /**
     * The click-sound player. Button handlers replace it after releasing the old one through
     * stopPlaying. The toggles read this field rather than a captured local, so they always adjust
     * the current instance.
     */
    private MediaPlayer mp;
    private AdView mAdView;
    /**
     * Whether sound is on. It is loaded from the "view_audio" preference with true as the default,
     * so a first launch has sound. Only the two toggle images change it, and onPause saves it.
     */
    private boolean audio;
    private SharedPreferences sp;
    /**
     * True when the diagonal, rounded to one decimal, is above 6.5 inches; it then forces the
     * largest layout whatever the width.
     */
    private boolean tablet;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Width in pixels of the default display, used below to choose the layout.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Window features must be requested before setContentView, or Android throws an exception,
        // which is why this block runs ahead of the layout choice.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getSupportActionBar().hide();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The diagonal comes from Pythagoras on each axis's pixel count divided by its dots per
        // inch; xdpi and ydpi are floats, so the division is not truncated. For 1080 by 2340
        // pixels at 420 dpi on both axes, 2.571 squared plus 5.571 squared is about 37.65, whose
        // root is about 6.14.
        double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);                     // calculate the screen size
        Log.d("debug", "Screen inches : " + screenInches);          // now we know what type of device our app is running on
        // Multiplying by ten, rounding and dividing by ten keeps one decimal: 6.136 becomes 61,
        // then 6.1, which is not above 6.5, so that phone is no tablet. A diagonal of 6.56 becomes
        // 66, then 6.6, and counts as one.
        double in = Math.round(screenInches*10);
        if(in/10 > 6.5){
            tablet = true;
        }else{
            tablet = false;
        }

        // A width of exactly 450 takes the smallest layout, and a width above 1500 on a device
        // that is not a tablet the largest.
        if(width<=450){
            setContentView(R.layout.menu_1_240);
        }
        if(width>450 && width <=900){
            setContentView(R.layout.menu_2_480_720);
        }
        if(width>900){
            setContentView(R.layout.menu_3_1080_1440);
        }
        // Checked last so it overrides the width choice. A tablet only 600 pixels wide still gets
        // the largest layout, through a second setContentView call.
        if(tablet == true){
            setContentView(R.layout.menu_3_1080_1440);
        }

        // The completion listener is empty, so nothing here waits for initialisation before the ad
        // request below is sent.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
       // All three layouts must contain every id looked up in this method, because none of the
       // lookups is checked for null before use.
       mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                0);
         sp = getSharedPreferences("audio",MODE_PRIVATE);
         audio = sp.getBoolean("view_audio", true);

        Button play = findViewById(R.id.play);
        Button exit = findViewById(R.id.exit);
        // Created before the initial state is applied, because that step sets this player's
        // volume.
        mp = MediaPlayer.create(Menu.this, R.raw.click);

        final ImageView on = findViewById(R.id.audio_on);
        final ImageView off = findViewById(R.id.audio_off);
        final ImageView ombra_on = findViewById(R.id.ombra_on);
        final ImageView ombra_off = findViewById(R.id.ombra_off);

        multimedia = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Exactly one of the two toggle images and one shadow are made visible, matching the
            // saved setting, and the click volume is set to match.
            if(audio == true) {
                on.setVisibility(View.VISIBLE);
                off.setVisibility(View.INVISIBLE);
                mp.setVolume(1.0f, 1.0f);
                on.setBackground(getResources().getDrawable(R.drawable.a_sound_on));
                ombra_on.setVisibility(View.VISIBLE);
            }else{
                off.setVisibility(View.VISIBLE);
                on.setVisibility(View.INVISIBLE);
                mp.setVolume(0, 0);
                off.setBackground(getResources().getDrawable(R.drawable.a_sound_off));
                ombra_off.setVisibility(View.VISIBLE);
            }

            // Tapping the visible "on" image mutes. It swaps to the "off" image and shadow,
            // silences the current player and clears audio. The new value is stored only when
            // onPause runs.
            on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    on.setVisibility(View.INVISIBLE);
                   ombra_off.setVisibility(View.VISIBLE);
                    ombra_on.setVisibility(View.INVISIBLE);

                    mp.setVolume(0, 0);
                    off.setVisibility(View.VISIBLE);
                    off.setBackground(getResources().getDrawable(R.drawable.a_sound_off));
                    Toast.makeText(getApplicationContext(),"Audio OFF",Toast.LENGTH_SHORT).show();
                    audio = false;
                }
            });

            off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unmuting starts the current click player, then shows the "on" image and
                    // shadow, sets full volume and sets audio.
                    mp.start();
                    off.setVisibility(View.INVISIBLE);
                    ombra_on.setVisibility(View.VISIBLE);
                    ombra_off.setVisibility(View.INVISIBLE);

                    mp.setVolume(1.0f , 1.0f );
                    on.setVisibility(View.VISIBLE);
                    on.setBackground(getResources().getDrawable(R.drawable.a_sound_on));
                    Toast.makeText(getApplicationContext(),"Audio ON",Toast.LENGTH_SHORT).show();
                    audio = true;
                }
            });



        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing the previous player first keeps repeated presses from piling up live
                // players. A new MediaPlayer plays at full volume by default, so only the muted
                // case needs setVolume, which is why the true branch is empty.
                stopPlaying();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                if (audio == true) {
                }else {
                    mp.setVolume(0, 0);
                }
                mp.start();

                Intent t = new Intent(Menu.this, MainActivity.class);
                // The extra key is the package name plus ".myAudio", so the receiving activity has
                // to build the same key. The value sent is the in-memory flag, which may not have
                // been saved yet.
                t.putExtra(getPackageName() +".myAudio",audio);
                startActivity(t);
            }
        });


        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaying();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                if (audio == true) {
                }else {
                    mp.setVolume(0, 0);
                }
                mp.start();

                // Saves the sound choice, as the back key does, then closes every activity in the
                // task and ends the process. The click that was just started may be cut off.
                onPause();
                finishAffinity();
                System.exit(0);
            }
        });

        final ImageButton rate = findViewById(R.id.rate);
        final ImageButton mail = findViewById(R.id.mail);

            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopPlaying();
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                    if (audio == true) {
                    }else {
                        mp.setVolume(0, 0);
                    }
                    mp.start();

                    // The market: scheme is tried first. When no installed app handles it, the
                    // ActivityNotFoundException branch opens the same listing through a web
                    // address. NO_HISTORY keeps the store page off the back stack, and
                    // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            });
            mail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopPlaying();
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                    if (audio == true) {
                    }else {
                        mp.setVolume(0, 0);
                    }
                    mp.start();

                    // Builds a mailto intent with the app name as subject and lets the user pick a
                    // mail app through a chooser. The toast after it is shown every time, whatever
                    // the user picks.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "contact@mail.example", null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    startActivity(Intent.createChooser(intent, getString(R.string.invia_mail)));
                    Toast.makeText(getApplicationContext(),"Nope!!",Toast.LENGTH_SHORT).show();
                }
            });

    }


    /**
     * Stops and releases the current player and clears the field, so a second call with no new
     * player in between does nothing.
     */
    private void stopPlaying() {
        if( mp != null) {
            mp.stop();
            mp.release();
            mp =  null;
        }
    }

    /**
     * Writes the audio flag under "view_audio" using commit, which saves synchronously before
     * returning. Exit and back also call this directly, so the value is written before System.exit
     * ends the process.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("view_audio", audio);
        editor.commit();
    }

    /**
     * Releases the click player together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlaying();
    }

    /**
     * Back behaves like the exit button without the click: it saves the sound setting, closes
     * every activity in the task and ends the process.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onPause();
        finishAffinity();
        System.exit(0);
    }

    /**
     * Volume keys adjust the music stream and show the system volume panel, returning true so the
     * key is consumed. Every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                multimedia.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                multimedia.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
