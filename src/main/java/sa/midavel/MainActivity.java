/*
 * Runs one level of a word-guessing game: it shows a picture and a category for level c, a grid
 * with one cell per character of liv.corretta[c], and 14 letter buttons holding the answer's
 * letters mixed with random ones. Tapping a button fills the first empty cell, hides the button
 * and records it in pulsante. check then counts matching cells in correzione until the answer is
 * complete or a hint has marked it solved. Level, coins and hint state live in fields and in
 * several SharedPreferences files that onPause writes. A level change goes through recreate or a
 * restart of the same intent, so that onCreate reads the saved values back. Hints cost coins, and
 * rewarded videos add coins and can advance the level through the listener callbacks at the end.
 */
package sa.midavel;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own rewarded-video listener; the callbacks at the bottom read the video field to
 * tell which button started the ad.
 */
public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener{
    private TextView levelLabel;
    public GridView gv;
    /**
     * Current level number. onCreate reads it from the "view_mode" key and every onPause writes it
     * back. Answers are read at liv.corretta[c], while the category and the picture use index c -
     * 1.
     */
    public int c;
    /**
     * Holds one string per answer character: "" for an empty cell, a typed letter, " " for a
     * filled space, or "?" while the first hint waits for a cell to be picked.
     */
    public List<String> lista;
    public ArrayAdapter<String> gridViewArrayAdapter;
    Livelli liv = new Livelli(); //Classe con livelli (parole), tipi e immagini
    /**
     * Number of cells holding the right character, including the hint letter and auto-filled
     * spaces. check declares a win once it reaches the answer length. Example: a 5-character
     * answer with a restored hint starts at 1 and needs 4 more correct cells.
     */
    public int correzione = 0;
    /**
     * Maps each answer cell to the index of the button that filled it, so tapping the cell can
     * bring that button back. Fields are initialized while c still has its default 0, so the
     * length comes from liv.corretta[0].
     */
    public int[] pulsante = new int[liv.corretta[c].length()];
    private RewardedVideoAd mRewardedVideoAd;
    private String codice_video;
    /**
     * Tells which button started the rewarded video: 1 for the coin dialog, 0 for the double-up
     * button of the win dialog. onRewarded and onRewardedVideoAdClosed pay and route by it.
     */
    private int video;
    // Set once the video was watched to the end, so that its closing pays and advances no more.
    private boolean rewarded;
    private  MediaPlayer mp;
    private AudioManager multimedia;
    private boolean audio;
    private ImageButton coinsButton;
    /**
     * Index of the next cell to fill, set by pos; 100 means every cell is filled.
     */
    public int count = 0;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private int monete;
    /**
     * Cell revealed by the first hint, or 100 when no hint was used on this level. onCreate and
     * getView honor it only when it is below the answer length, and the tips dialog compares it
     * with 100 directly.
     */
    private int hintPosition;
    private SharedPreferences sp;
    private SharedPreferences sp_monete;
    private SharedPreferences sp_indizio;
    private SharedPreferences sp_indizio3;
    private SharedPreferences sp_block;
    /**
     * Read from "view_block" and written back in onPause; no shown code here changes it.
     */
    private int block;
    /**
     * Set when the screen diagonal is over 6.5 inches; it picks the tablet layout and the tablet
     * text sizes in getView.
     */
    private boolean tablet;
    /**
     * Screen diagonal in inches, rounded to one decimal; in getView, tablets of 9 inches or more
     * get their own sizes.
     */
    private double pollici;
    /**
     * Height of a grid cell as getView last set it, read by the layout listener to place the grid.
     */
    private int itemHeight;
    /**
     * Level at creation time. onPause and onStop save hint state only while c still equals it, so
     * a hint used on a level that was just won is not carried into the next one.
     */
    private int current;
    /**
     * Hint flags live only in this instance, except hint 3, which is loaded from preferences. When
     * the activity finishes, hint2Used and hint4Used make onPause add 10 and 30 coins back.
     */
    private boolean hint1Used = false;
    private boolean hint2Used = false;
    private boolean hint3Used = false;
    private boolean hint4Used = false;
    /**
     * Set once hint 2 has hidden the letters not in the answer; hint 1 then keeps those buttons
     * hidden when it shows the others again.
     */
    private boolean hint2Active = false;


    /**
     * Set by hint 4; check then treats the next typed letter as a solved answer, whatever
     * correzione is.
     */
    private boolean risolvi_tutto = false;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //Ottenimento misure in pixel del display telefono
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x; //USATO PER RICONOSCERE LA DIMENSIONE DEL TELEFONO
        final int height = size.y;




        //SCHERMO INTERO
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features have to be requested before setContentView, which is why the full-screen
        // setup comes before the layout choice.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getSupportActionBar().hide();


        // Diagonal in inches, from pixel size over dpi on each axis. Example: 1080 x 1920 px at
        // 420 dpi gives 2.571 and 4.571 inches, a diagonal of 5.245, rounded to 5.2, so the device
        // is not a tablet.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double x = Math.pow(metrics.widthPixels/metrics.xdpi,2);
        double y = Math.pow(metrics.heightPixels/metrics.ydpi,2);
        double screenInches = Math.sqrt(x+y);
        Log.d("debug", "Screen inches : " + screenInches);
        pollici = Math.round(screenInches*10)/10d;

        // Anything over 6.5 inches counts as a tablet.
        if (pollici>6.5){

            tablet = true;

        } else {
            tablet = false;
        }






        //IMPOSTA SCHERMO IN BASE ALLA RISOLUZIONE



        if (width<=400) setContentView(R.layout.activity_main_1_240);
        // The width checks run in turn and a later match replaces an earlier one; the tablet
        // layout is set last and wins over all of them. Example: 720 x 1600 px falls in the 600 to
        // 900 band with a height over 1500, so it gets the 1080 layout.
        if (width<=600 && width>400) setContentView(R.layout.activity_main_2_480);
        if (width>600 && width<=900) if (height>1500) setContentView(R.layout.activity_main_4_1080); else setContentView(R.layout.activity_main_3_720);
        if (width>900 && width<=1260) setContentView(R.layout.activity_main_4_1080);
        if (width>1260) if (height>2700) setContentView(R.layout.activity_main_6_1440x2750); else setContentView(R.layout.activity_main_5_1440x2500);
        if (tablet) setContentView(R.layout.activity_main_7_tablet7);


        // Every VM violation is detected and logged.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());

        //adMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner, the interstitial and the rewarded video are requested once per activity
        // instance; each restart of the activity loads them again.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loaded now so the win dialog can show it; the dialog shows it only when it has finished
        // loading.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //Ads Reward
        codice_video = "ca-app-pub-0000000000000000/2222222222";
        MobileAds.initialize(this,"ca-app-pub-0000000000000000/2222222222");
        // This activity receives the rewarded-video callbacks, so onRewarded and
        // onRewardedVideoAdClosed run here.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);


        loadRewardedVideoAd();






        //Save livello giocatore, monete e indizio
        sp = this.getSharedPreferences("level",MODE_PRIVATE);
        // Each value has its own preferences file: level, coins, first-hint cell, hint 3 flag and
        // block.
        sp_monete = this.getSharedPreferences("money",MODE_PRIVATE);
        sp_indizio = this.getSharedPreferences("indizio",MODE_PRIVATE);
        sp_indizio3 = this.getSharedPreferences("indizio3",MODE_PRIVATE);
        sp_block = this.getSharedPreferences("block",MODE_PRIVATE);
        // Sound is on only when the launching intent carries this flag. When it is off, every
        // sound below still plays, but at volume 0.
        audio = getIntent().getBooleanExtra(getPackageName()+".myAudio",false);
        // 0 means no level has been saved yet.
        c = sp.getInt("view_mode",0);


        //Ottieni livello attuale
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A new player starts with 30 coins, and 100 stands for no hint in hintPosition.
        monete = sp_monete.getInt("view_money",30);
        block = sp_block.getInt("view_block",0);
        hintPosition = sp_indizio.getInt("view_indizio",100);
        hint3Used = sp_indizio3.getBoolean("view_indizio3",false);

        // Remembered so onPause and onStop can tell whether c moved past this level.
        current = c;



        // On first launch c is 0: it moves to 1 and recreate restarts the activity. The onPause
        // that recreate triggers saves c, so the new instance reads 1 and takes the else branch.
        if (c == 0) {
            c++;
            recreate();
        } else {



            //Creo e Istanzio per le lettere bottoni e imageview
            Random r = new Random();
            // Buttons and their shadow images share the indices 0 to 13, so hiding or showing a
            // button is always paired with omb at the same index.
            final Button[] btn = new Button[14];
            final ImageView[] omb = new ImageView[14];
            final Button button1 = findViewById(R.id.button);
            final Button button2 = findViewById(R.id.button2);
            final Button button3 = findViewById(R.id.button3);
            final Button button4 = findViewById(R.id.button4);
            final Button button5 = findViewById(R.id.button5);
            final Button button6 = findViewById(R.id.button6);
            final Button button7 = findViewById(R.id.button7);
            final Button button8 = findViewById(R.id.button8);
            final Button button9 = findViewById(R.id.button9);
            final Button button10 = findViewById(R.id.button10);
            final Button button11 = findViewById(R.id.button11);
            final Button button12 = findViewById(R.id.button12);
            final Button button13 = findViewById(R.id.button13);
            final Button button14 = findViewById(R.id.button14);
            final ImageView ombra = findViewById(R.id.ombra);
            final ImageView ombra2 = findViewById(R.id.ombra2);
            final ImageView ombra3 = findViewById(R.id.ombra3);
            final ImageView ombra4 = findViewById(R.id.ombra4);
            final ImageView ombra5 = findViewById(R.id.ombra5);
            final ImageView ombra6 = findViewById(R.id.ombra6);
            final ImageView ombra7 = findViewById(R.id.ombra7);
            final ImageView ombra8 = findViewById(R.id.ombra8);
            final ImageView ombra9 = findViewById(R.id.ombra9);
            final ImageView ombra10 = findViewById(R.id.ombra10);
            final ImageView ombra11 = findViewById(R.id.ombra11);
            final ImageView ombra12 = findViewById(R.id.ombra12);
            final ImageView ombra13 = findViewById(R.id.ombra13);
            final ImageView ombra14 = findViewById(R.id.ombra14);
            final TextView level1 = findViewById(R.id.level);
            // The label shows the level number c itself, while the picture and the category use c
            // - 1.
            level1.setText(getString(R.string.level)+c);
            invalidateOptionsMenu();



            //Ottieni Bottoni e comparti immagini
            //Rimuovi immagini
            final ImageView mod1 = findViewById(R.id.img1);
            // The four small image slots start hidden with the placeholder background; only
            // bigImage shows the level picture.
            final ImageView mod2 = findViewById(R.id.img2);
            final ImageView mod3 = findViewById(R.id.img3);
            final ImageView mod4 = findViewById(R.id.img4);
            final ImageView bigImage = findViewById(R.id.imgBig);
            mod1.setBackground(getResources().getDrawable(R.drawable.image));
            mod2.setBackground(getResources().getDrawable(R.drawable.image));
            mod3.setBackground(getResources().getDrawable(R.drawable.image));
            mod4.setBackground(getResources().getDrawable(R.drawable.image));
            bigImage.setVisibility(View.VISIBLE);
            mod1.setVisibility(View.INVISIBLE);
            mod2.setVisibility(View.INVISIBLE);
            mod3.setVisibility(View.INVISIBLE);
            mod4.setVisibility(View.INVISIBLE);


            //Ottieno BottoniNonConsumabili layer superiore
            ImageButton back = findViewById(R.id.back);
            ImageButton coins = findViewById(R.id.coins);
            ImageButton askFriend = findViewById(R.id.ask_friend);
            ImageButton tips = findViewById(R.id.tips);

            //Ottieni valore testo contatore monete layer superiore e stampa valore
            final TextView text_coins = findViewById(R.id.text_coins);
            // The coin counter has to be rewritten by hand after each change to monete; nothing
            // updates it automatically.
            text_coins.setText(""+monete);


            //Assegnamento bottoni impostando schermo
            btn[0] = button1;
            btn[1] = button2;
            btn[2] = button3;
            btn[3] = button4;
            btn[4] = button5;
            btn[5] = button6;
            btn[6] = button7;
            btn[7] = button8;
            btn[8] = button9;
            btn[9] = button10;
            btn[10] = button11;
            btn[11] = button12;
            btn[12] = button13;
            btn[13] = button14;

            //Assegnamento ombre impostando schermo
            omb[0] = ombra;
            omb[1] = ombra2;
            omb[2] = ombra3;
            omb[3] = ombra4;
            omb[4] = ombra5;
            omb[5] = ombra6;
            omb[6] = ombra7;
            omb[7] = ombra8;
            omb[8] = ombra9;
            omb[9] = ombra10;
            omb[10] = ombra11;
            omb[11] = ombra12;
            omb[12] = ombra13;
            omb[13] = ombra14;


            //Ottenimento testo categoria
            TextView category = findViewById(R.id.type);

            //Assegnamento generi di categoria
            if (liv.type[c -1].equals("player")) {
                // Each type string sets both the label and the badge; a type matching none of the
                // five leaves the view as inflated.
                category.setText(R.string.PLAYER);
                category.setBackground(getResources().getDrawable(R.drawable.player));
            }
            if (liv.type[c-1].equals("coach")) {
                category.setText(R.string.COACH);
                category.setBackground(getResources().getDrawable(R.drawable.coach));
            }
            if (liv.type[c-1].equals("club")) {
                category.setText(R.string.TEAM);
                category.setBackground(getResources().getDrawable(R.drawable.team));
            }
            if (liv.type[c-1].equals("stadium")) {
                category.setText(R.string.STADIUM);
                category.setBackground(getResources().getDrawable(R.drawable.stadium));
            }
            if (liv.type[c-1].equals("legend")) {
                category.setText(R.string.LEGEND);
                category.setBackground(getResources().getDrawable(R.drawable.legend));
            }



            bigImage.setVisibility(View.VISIBLE);
            // The picture comes from liv.foto at c - 1, the same index as the category.
            bigImage.setImageResource(liv.foto[c -1]);
            bigImage.setBackground(getResources().getDrawable(R.drawable.image));
            mod1.setVisibility(View.INVISIBLE);
            mod2.setVisibility(View.INVISIBLE);
            mod3.setVisibility(View.INVISIBLE);
            mod4.setVisibility(View.INVISIBLE);
            mod1.setBackground(getResources().getDrawable(R.drawable.image));
            mod2.setBackground(getResources().getDrawable(R.drawable.image));
            mod3.setBackground(getResources().getDrawable(R.drawable.image));
            mod4.setBackground(getResources().getDrawable(R.drawable.image));



            //Ottieni androidService
            multimedia = (AudioManager)getSystemService(AUDIO_SERVICE);



            //PRENDO GRID VIEW
            gv = findViewById(R.id.risposta);



            //INIZIALIZZO A VUOTO LISTA CON RISPOSTA IN TESTO
            lista = new ArrayList<>();
            // Cells are styled each time the grid draws them. Every call also resets the text size
            // of all 14 letter buttons for the current width band and records itemHeight for the
            // layout listener.
            gridViewArrayAdapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, lista){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View v = super.getView(position, convertView, parent);
                    TextView tv = v.findViewById(android.R.id.text1);
                    tv.setTypeface(null, Typeface.BOLD);
                    tv.setTextColor(Color.WHITE);
                    tv.setTextSize(20);
                    // Empty and "?" cells get the plain cell background. Filled cells get the same
                    // background, and only the hint cell's letter turns cyan.
                    if (lista.get(position).equals("") || lista.get(position).equals("?")) tv.setBackground(getResources().getDrawable(R.drawable.a_grid));
                    if (!lista.get(position).equals("") && !lista.get(position).equals("?")) {


                        //COLORARE IL BOX CON INDIZIO FINO A QUANDO LA CELLA NON VIENE RIEMPITA

                        if (hintPosition<liv.corretta[c].length() && position==hintPosition){
                            tv.setBackground(getResources().getDrawable(R.drawable.a_grid));
                            tv.setTextColor(Color.CYAN);
                        } else {
                            tv.setBackground(getResources().getDrawable(R.drawable.a_grid));
                        }

                    }

                    //Carica lettera da liv.corretta se è uno spazio --> RIMUOVI LA CELLA
                    if (hasSpace() && String.valueOf(liv.corretta[c].charAt(position)).equals(" ")){
                        tv.setVisibility(View.INVISIBLE);
                    }



                    //Imposta Layout parametri per ogni schermo

                    if (width<=400) {
                        tv.setLayoutParams(new GridView.LayoutParams(20,22)); //width, height
                        tv.setPadding(1,1,1,1);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);



                        v.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }

                    if (width>400 && width<=600) {
                        tv.setLayoutParams(new GridView.LayoutParams(40,45)); //width, height
                        tv.setPadding(2,2,2,2);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);



                        v.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                        for (int u=0;u<btn.length;u++){
                            btn[u].setTextSize(20);
                        }
                    }



                    if (width>600 && width<=900) {
                        tv.setLayoutParams(new GridView.LayoutParams(60, 70)); //width, height
                        tv.setPadding(4, 4, 4, 4);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);



                        v.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                        if (tablet){
                            if (pollici>=9) {
                                tv.setTextSize(35);
                                tv.setLayoutParams(new GridView.LayoutParams(50, 60)); //width, height
                                for (int u=0;u<btn.length;u++){
                                    btn[u].setTextSize(40);
                                }
                            } else {
                                tv.setTextSize(30);
                                tv.setLayoutParams(new GridView.LayoutParams(50, 60)); //width, height
                                for (int u=0;u<btn.length;u++){
                                    btn[u].setTextSize(30);
                                }
                            }
                        } else {
                            for (int u=0;u<btn.length;u++){
                                btn[u].setTextSize(20);
                            }
                        }


                    }

                    if (width>900 && width<=1260) {

                        tv.setLayoutParams(new GridView.LayoutParams(80, 90)); //width, height
                        tv.setPadding(4, 4, 4, 4);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);



                        v.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);


                        if (tablet){
                            if (pollici>=9) {
                                tv.setTextSize(30);
                                tv.setLayoutParams(new GridView.LayoutParams(70, 80)); //width, height
                                for (int u=0;u<btn.length;u++){
                                    btn[u].setTextSize(40);
                                }
                            } else {
                                tv.setTextSize(35);
                                tv.setLayoutParams(new GridView.LayoutParams(70, 80)); //width, height
                                for (int u=0;u<btn.length;u++){
                                    btn[u].setTextSize(35);
                                }
                            }
                        } else {
                            for (int u=0;u<btn.length;u++){
                                btn[u].setTextSize(25);
                            }
                        }


                    }

                    if (width>1260 && width<=1500) {
                        tv.setLayoutParams(new GridView.LayoutParams(100, 120)); //width, height
                        tv.setPadding(4, 4, 4, 4);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);



                        v.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);


                        if (tablet){
                            if (pollici>=9) {
                                tv.setTextSize(30);
                                tv.setLayoutParams(new GridView.LayoutParams(90, 110)); //width, height
                                for (int u=0;u<btn.length;u++){
                                    btn[u].setTextSize(40);
                                }
                            } else {
                                tv.setTextSize(25);
                                tv.setLayoutParams(new GridView.LayoutParams(90, 110)); //width, height
                                for (int u=0;u<btn.length;u++){
                                    btn[u].setTextSize(35);
                                }
                            }
                        } else {
                            for (int u=0;u<btn.length;u++){
                                btn[u].setTextSize(25);
                            }
                        }


                    }

                    // Widths above 1500 get the largest phone layouts above, and their cells are
                    // sized here.
                    if (width>1500){
                        tv.setLayoutParams(new GridView.LayoutParams(100,110)); //width, height
                        tv.setPadding(4,4,4,4);
                        tv.setTextSize(35);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                        v.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                        for (int u=0;u<btn.length;u++){
                            btn[u].setTextSize(40);
                        }
                    }



                    // Holds the height of the last cell drawn; the global layout listener reads it
                    // to place the grid.
                    itemHeight = v.getLayoutParams().height;


                    return v;
                }
            };



            final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
            // Runs after a layout pass, when view positions are known. It removes itself first, so
            // it places the views only once.
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {



                @Override
                public void onGlobalLayout() {
                    activityRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);





                    //IMPOSTA POSIZIONE BUTTON IN BASE ALL'ALTEZZA DEVICE

                    View anchorButton = findViewById(R.id.button4);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)anchorButton.getLayoutParams();
                    // On screens taller than 2500 px, the button block is lifted by four button
                    // heights instead of three.
                    if (height>2500) {
                        params.bottomMargin = (btn[3].getLayoutParams().height) * 4;
                        anchorButton.setLayoutParams(params);
                    } else {
                        params.bottomMargin = (btn[3].getLayoutParams().height) * 3;
                        anchorButton.setLayoutParams(params);
                    }



                    //SET POSIZIONE RISPOSTA

                    int imagesBottom =  (int) findViewById(R.id.img4).getY()+findViewById(R.id.img4).getHeight();
                    // The grid is placed halfway into the gap between the bottom of the last small
                    // image and the top of the button rows, then moved by whole cell heights.
                    int buttonsTop = (int) findViewById(R.id.button4).getY();


                    View view = findViewById(R.id.risposta);
                    RelativeLayout.LayoutParams answerParams = (RelativeLayout.LayoutParams)view.getLayoutParams();


                    int bottomMargin;
                    // Example: with buttonsTop = 1400, imagesBottom = 900 and itemHeight = 90 on a
                    // phone of height 2000, bottomMargin = 250 - 180 = 70. A tablet would subtract
                    // only one item height, giving 160.
                    if (width<=1500&&!tablet) {
                        if (height >2500) {
                            bottomMargin = (buttonsTop - imagesBottom) / 2 - itemHeight*3;

                            answerParams.bottomMargin = bottomMargin;
                            view.setLayoutParams(answerParams);
                        } else {
                            bottomMargin = (buttonsTop - imagesBottom) / 2 - itemHeight*2;

                            answerParams.bottomMargin = bottomMargin;
                            view.setLayoutParams(answerParams);
                        }

                    } else {
                        bottomMargin = (buttonsTop - imagesBottom) / 2 - itemHeight;

                        answerParams.bottomMargin = bottomMargin;
                        view.setLayoutParams(answerParams);
                    }


                }
            });



            // The column count equals the answer length, so the whole answer forms one row;
            // setSpace then tightens the spacing for that length.
            gridViewArrayAdapter.notifyDataSetChanged();
            gv.setAdapter(gridViewArrayAdapter);
            gv.setNumColumns(liv.corretta[c].length());
            setSpace(gv);




            //PUT RANDOM LETTER CONTAINED IN ANSWER IN BUTTON
            int h = 0;
            // Places each answer letter on a random free button. r.nextInt(13) yields 0 to 12, so
            // btn[13] only ever gets a filler letter. The loop ends only when every non-space
            // letter has found a free button among those 13, so an answer may hold at most 13
            // letters besides spaces.
            while (h<liv.corretta[c].length()){

                //GENERATE RANDOM POSITION
                int n = r.nextInt(13);

                //SKIP SPACES IN liv.corretta[c]
                if (String.valueOf(liv.corretta[c].charAt(h)).equals(" ")){
                    // A space moves h on, and the letter after it is placed in the same pass.
                    h++;
                }

                //IF LETTER IN POSITION EXISTS ---> REDRAW
                if (!btn[n].getText().equals("")){
                    // A taken button leaves h unchanged, so the next pass draws a new position.
                    n = r.nextInt(13);
                } else {//OTHERWISE RECORD LETTER IN POSITION AND INCREASE h
                    btn[n].setText(""+liv.corretta[c].charAt(h));
                    h++;
                }


            }




            // FILL REMAINING EMPTY BUTTONS WITH RANDOM LETTERS
            for (int i=0;i<btn.length;i++){
                // Buttons still empty get a random letter from Livelli.alfabeto, so all 14 show a
                // letter and the answer letters don't stand out.
                btn[i].setTextColor(getResources().getColor(R.color.bianco));
                if (btn[i].getText().equals("")) {
                    btn[i].setText(Livelli.alfabeto[r.nextInt(Livelli.alfabeto.length)]);
                }
            }




            //PREPARO ARRAY LISTA IN BASE ALLA LUNGHEZZA DELLA RISPOSTA IN CASELLE VUOTE (STRINGHE)
            init(lista);

            //SE FORNITO, SOSTITUISCI LA CASELLA NELLA POSIZIONE PRESTABILITA CON L'INDIZIO
            if (hintPosition<liv.corretta[c].length()) {
                // A hint saved for this level is put back in its cell and counted as one correct
                // cell.
                lista.set(hintPosition, String.valueOf(liv.corretta[c].charAt(hintPosition)));
                correzione++;
            }


            // Every button calls click with its own index. The listeners capture the arrays, which
            // is why those are declared final.
            btn[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 0,lista,gridViewArrayAdapter,omb);


                }
            });

            btn[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 1,lista,gridViewArrayAdapter,omb);
                }
            });
            btn[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri


                    click(btn, 2,lista,gridViewArrayAdapter,omb);

                }
            });

            btn[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 3,lista,gridViewArrayAdapter,omb);
                }
            });

            btn[4].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 4,lista,gridViewArrayAdapter,omb);


                }
            });

            btn[5].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 5,lista,gridViewArrayAdapter,omb);
                }
            });

            btn[6].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 6,lista,gridViewArrayAdapter,omb);
                }
            });
            btn[7].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 7,lista,gridViewArrayAdapter,omb);
                }
            });
            btn[8].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 8,lista,gridViewArrayAdapter,omb);
                }
            });
            btn[9].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 9,lista,gridViewArrayAdapter,omb);
                }
            });
            btn[10].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 10,lista,gridViewArrayAdapter,omb);
                }
            });
            btn[11].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 11,lista,gridViewArrayAdapter,omb);
                }
            });
            btn[12].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 12,lista,gridViewArrayAdapter,omb);
                }
            });
            btn[13].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //chiama il metodo click passando i parametri
                    click(btn, 13,lista,gridViewArrayAdapter,omb);
                }
            });

            // Tapping a cell either picks it for hint 1, when it shows "?", or takes a typed
            // letter back out. Empty cells, the hint cell and filled spaces are ignored.
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long l) {


                    if (!lista.get(position).equals("") && position!=hintPosition && !lista.get(position).equals(" ")) {

                        //INDIZIO 1: RIVELA LA LETTERA NELLA CELLA SCELTA
                        if (lista.get(position).equals("?")) {

                            //Cancella tutto perchè hai usato il primo indizio
                            for (int j=0;j<lista.size();j++){
                                // Picking a cell wipes every cell, so only the revealed letter
                                // remains; correzione was already set to 0 when hint 1 was chosen.
                                lista.set(j,"");
                            }

                            lista.set(position, String.valueOf(liv.corretta[c].charAt(position)));

                            stopPlaying();
                            mp = MediaPlayer.create(getApplicationContext(), R.raw.grid_sound);
                            if (!audio) mp.setVolume(0, 0);
                            mp.start();




                            hint1Used = true;


                            // The 10 coins for hint 1 are taken here, when a cell is picked, not
                            // when the hint is chosen in the dialog.
                            monete = monete-10;
                            text_coins.setText(""+monete);

                            gridViewArrayAdapter.notifyDataSetChanged();




                            //Sostituisci hintPosition
                            hintPosition = position;

                            // The revealed cell counts as one correct cell.
                            correzione++;

                            //NASCONDI BUTTON CON LA LETTERA DELL'INDIZIO
                            int hintButton = searchButton(btn, hintPosition, lista);
                            // searchButton gives the last visible button showing the revealed
                            // letter, or 0 when none matches. That button and its shadow are
                            // hidden so the letter is not offered twice.
                            btn[hintButton].setVisibility(View.INVISIBLE);
                            omb[hintButton].setVisibility(View.INVISIBLE);

                        } else {

                            //RIPRISTINO BUTTON
                            btn[pulsante[position]].setVisibility(View.VISIBLE);
                            omb[pulsante[position]].setVisibility(View.VISIBLE);



                            //Decrease only if correct
                            if (lista.get(position).charAt(0) == liv.corretta[c].charAt(position)) {
                                // correzione drops only when the removed letter was right,
                                // mirroring the increment in check.
                                correzione--;
                            }


                            lista.set(position, "");



                            stopPlaying();
                            mp = MediaPlayer.create(getApplicationContext(), R.raw.grid_sound);
                            if (!audio) mp.setVolume(0, 0);
                            mp.start();

                            gridViewArrayAdapter.notifyDataSetChanged();


                            // click recomputes count through pos before using it, which finds the
                            // first empty cell, this one or an earlier one.
                            MainActivity.this.count = position;


                        }



                    }
                }
            });






            //Tasto INDIETRO
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }

            });



            // The tips dialog view is inflated anew on each tap, so which hints are greyed out
            // comes only from the state checked here each time.
            tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    stopPlaying();
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                    if(!audio)
                        mp.setVolume(0,0);
                    mp.start();

                    //Show Custom Dialog
                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.a_tips_alert, null);

                    final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
                    dialog.setView(view);


                    // A hint position other than 100 means hint 1 was already used on this level,
                    // possibly in an earlier session, so it is greyed out and struck through.
                    if(hintPosition!=100){
                        view.findViewById(R.id.indizio1).setEnabled(false);
                        view.findViewById(R.id.indizio1).setBackground(getResources().getDrawable(R.drawable.a_grigio));
                        TextView testo = view.findViewById(R.id.text_tips1);
                        testo.setPaintFlags(testo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }





                    view.findViewById(R.id.indizio1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only checks that 10 coins are there; they are taken when a "?" cell
                            // is tapped.
                            if(monete<10){
                                Toast.makeText(getApplicationContext(), R.string.poche_monete, Toast.LENGTH_SHORT).show();
                            } else {
                                // Replays the click sound created when the dialog opened.
                                if(!audio)
                                    mp.setVolume(0,0);
                                mp.start();

                                Toast.makeText(getApplicationContext(), R.string.clicca_pt_domanda, Toast.LENGTH_SHORT).show();

                                for (int j=0;j<lista.size();j++){
                                    if (!isSpace(j)) {
                                        // Every non-space cell becomes "?", which puts the grid in
                                        // pick mode: click refuses letters while the first cell
                                        // shows "?".
                                        lista.set(j, "?");
                                    }
                                }

                                // Without the second hint, every button comes back. With it,
                                // the buttons it kept come back and those it removed stay hidden.
                                for (int i = 0; i<btn.length; i++){
                                    if (!hint2Active) {
                                        btn[i].setVisibility(View.VISIBLE);
                                        omb[i].setVisibility(View.VISIBLE);
                                    } else {
                                        if (btn[i].getVisibility()==View.INVISIBLE && hint2Active && !indizio2(btn, i, omb)){
                                            btn[i].setVisibility(View.VISIBLE);
                                            omb[i].setVisibility(View.VISIBLE);
                                        }
                                    }

                                }

                                gridViewArrayAdapter.notifyDataSetChanged();


                                // The pick clears all typed letters, so the count of correct cells
                                // starts again from zero.
                                correzione = 0;


                                view.findViewById(R.id.indizio1).setEnabled(false);
                                view.findViewById(R.id.indizio1).setBackground(getResources().getDrawable(R.drawable.grigio));

                                dialog.dismiss();


                            }
                        }
                    });

                    // hint2Used lives only in this instance, so hint 2 is offered again after any
                    // restart.
                    if (hint2Used){
                        view.findViewById(R.id.indizio2).setEnabled(false);
                        view.findViewById(R.id.indizio2).setBackground(getResources().getDrawable(R.drawable.grigio));
                        TextView testo = view.findViewById(R.id.text_tips2);
                        testo.setPaintFlags(testo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    view.findViewById(R.id.indizio2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //Controlla monete per l'indizio2
                            if(monete<10){
                                Toast.makeText(getApplicationContext(), R.string.poche_monete, Toast.LENGTH_SHORT).show();
                            } else {
                                if(!audio)
                                    mp.setVolume(0,0);
                                mp.start();

                                monete = monete-10;

                                hint2Active = true;
                                hint2Used = true;

                                text_coins.setText(""+monete);


                                // Hides every button whose letter is not in the answer; indizio2
                                // leaves the others as they are.
                                for (int i = 0; i<btn.length; i++){
                                    indizio2(btn, i, omb);
                                }



                                dialog.dismiss();

                            }

                        }
                    });


                    //--- INDIZIO4

                    view.findViewById(R.id.indizio4).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Controlla monete per l'indizio4
                            if(monete<30){
                                Toast.makeText(getApplicationContext(), R.string.poche_monete, Toast.LENGTH_SHORT).show();
                            } else {
                                if(!audio)
                                    mp.setVolume(0,0);
                                mp.start();
                                // Hint 4 costs 30 coins. It clears the grid and sets
                                // risolvi_tutto, so the next typed letter completes the level in
                                // check.
                                monete = monete-30;
                                text_coins.setText(""+monete);

                                hint4Used = true;

                                dialog.dismiss();

                                risolvi_tutto = true;

                                for (int j=0;j<lista.size();j++){
                                    lista.set(j,"");
                                }
                                gridViewArrayAdapter.notifyDataSetChanged();


                                Toast.makeText(getApplicationContext(), R.string.clicca_lettera_caso, Toast.LENGTH_LONG).show();



                            }



                        }
                    });


                    //--- CHIUDI
                    view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                    dialog.show();

                }
            });


            //Tasto AMICI
            askFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    stopPlaying();
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                    if(!audio)
                        mp.setVolume(0,0);
                    mp.start();


                    //Show Custom Dialog
                    View viewShare = LayoutInflater.from(MainActivity.this).inflate(R.layout.a_alert_share, null);

                    final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
                    dialog.setView(viewShare);

                    viewShare.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Toast.makeText(getApplicationContext(), R.string.aspetta_momento, Toast.LENGTH_SHORT).show();

                            // Captures the window through its drawing cache and copies it into a
                            // bitmap before the cache is turned off. The bitmap is written as PNG
                            // to Screenshot.png in the external storage root. A write failure is
                            // only printed, and the share intent is sent anyway.
                            View screen = getWindow().getDecorView().getRootView();
                            screen.setDrawingCacheEnabled(true);
                            Bitmap bitmap = Bitmap.createBitmap(screen.getDrawingCache());
                            screen.setDrawingCacheEnabled(false);

                            try
                            {
                                FileOutputStream fos = new FileOutputStream(new File(Environment.getExternalStorageDirectory().toString(),"Screenshot.png"));

                                bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);

                                fos.flush();
                                fos.close();
                            }catch (FileNotFoundException e)
                            {
                                e.printStackTrace();
                            }catch (IOException e)
                            {
                                e.printStackTrace();
                            }


                            // Shares that file, with the help text, through the system chooser.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+ Environment.getExternalStorageDirectory().toString()+"/Screenshot.png"));
                            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.ciao_puoi_aiutarmi));
                            shareIntent.setType("image/png");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent,"Share Image"));

                            dialog.dismiss();

                        }
                    });


                    viewShare.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                    dialog.show();

                }
            });


            //Tasto MONETE
            coins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    stopPlaying();
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                    if(!audio)
                        mp.setVolume(0,0);
                    mp.start();


                    //Show Custom Dialog
                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.a_coins_alert, null);

                    final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
                    dialog.setView(view);


                    view.findViewById(R.id.watch_video).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Quando viene avviata
                            if (mRewardedVideoAd.isLoaded()){
                                mRewardedVideoAd.show();
                                // Marks this as the coin video, so onRewarded adds 10 coins and
                                // restarts on the same level.
                                video = 1;
                                dialog.dismiss();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.video_non_disponibile, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                    view.findViewById(R.id.exit_coins).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                    dialog.show();

                }
            });



        }




    }

    /**
     * Sets count to the first empty cell, or to 100 when no cell is empty. "?" and " " count as
     * filled. Example: ["A", "B", "", "C"] gives 2.
     */
    public void pos(List<String> list){
        if (isFull(list)){
          count = 100;
        } else {
            int i = 0;
            while (!list.get(i).equals("")){
                i++;
            }
            count = i;
        }
    }

    /**
     * Called after each typed letter with the index of the cell just filled. It counts the cell if
     * it is right, then shows the win dialog, or shakes the grid when every cell is filled but not
     * all are right.
     */
    public void check(List<String> list, int pos){

        if (list.get(pos).charAt(0)==liv.corretta[c].charAt(pos)){
            correzione++;
        }

        // Example: answer "AB CD" has length 5. Typing A and B gives 2, the auto-filled space
        // makes 3, and C and D make 5, which wins.
        if (correzione>=liv.corretta[c].length() || risolvi_tutto){ //Se risposta corretta o risolta con l'indizio

            // On the last level only a toast is shown and c stays as it is.
            if (c+1>=liv.corretta.length){
                Toast.makeText(getApplicationContext(), R.string.livelli_terminati, Toast.LENGTH_SHORT).show();
            } else {

                stopPlaying();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.giusto);
                if(!audio)
                    mp.setVolume(0,0);
                mp.start();



                //Show Custom Dialog
                View view = LayoutInflater.from(this).inflate(R.layout.a_alert_complete, null);
                TextView answer = view.findViewById(R.id.risp);
                answer.setText(liv.corretta[c]);

                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setView(view);

                //SALVA NELLE SHARED PREFERENCES
                view.findViewById(R.id.prosegui).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mInterstitialAd.isLoaded()) {
                            // The interstitial appears only on even levels, and only if it has
                            // already loaded.
                            if (c % 2 == 0) {
                                mInterstitialAd.show();
                            }
                        }
                        c++;


                        //Aggiunta di 2 monete per il completamento del livello

                        monete = monete+2;


                        // The first hint and hint 3 are reset so the next level starts without
                        // them.
                        SharedPreferences.Editor editor = sp_indizio.edit();
                        editor.putInt("view_indizio", 100);
                        editor.commit();

                        SharedPreferences.Editor editor_3 = sp_indizio3.edit();
                        editor_3.putBoolean("view_indizio3",false);
                        editor_3.commit();


                        // recreate goes through onPause, which saves the new c and the coins
                        // before the next onCreate reads them.
                        recreate();


                        dialog.dismiss();
                    }
                });



                //Tasto raddoppia
                view.findViewById(R.id.raddoppia).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRewardedVideoAd.isLoaded()){

                            mRewardedVideoAd.show();
                            // Marks the double-up video: watching it to the end adds 4 coins and
                            // advances the level, and skipping it adds 2 and advances.
                            video = 0;
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.video_non_disponibile, Toast.LENGTH_SHORT).show();
                        }
                    }
                });


                // Not cancelable, so the player leaves the dialog only by continuing or by the
                // video.
                dialog.setCancelable(false);
                dialog.show();

            }



            //FINE VINCITA




        } else if (correzione<liv.corretta[c].length() && isFull(list)){

            // Reached only when every cell is filled and not all of them are right.
            new ShakeAnimation(gv).animate();
            Toast.makeText(getApplicationContext(), R.string.risposta_sbagliata, Toast.LENGTH_SHORT).show();

            //Suono
            stopPlaying();
            mp = MediaPlayer.create(getApplicationContext(), R.raw.wrong2);
            if(!audio)
                mp.setVolume(0,0);
            mp.start();
        }


    }

    /**
     * True when no cell holds the empty string; "?" and " " count as filled, and an empty list
     * also returns true.
     */
    public boolean isFull(List<String> list){

        int counter = 0;
        int i = 0;
        while (i<list.size()){
            if (!list.get(i).equals("")){
                counter++;
            }
            i++;
        }
        if (counter == list.size()){
            return true;
        } else {
            return false;
        }

    }

    /**
     * Resets the list to one empty string per character of the current answer, spaces included.
     */
    public void init(List<String> lista){
        //PREPARING EMPTY BOX ARRAYLIST
        lista.clear();
        while (lista.size()<liv.corretta[c].length()){
            lista.add("");
        }
    }

    /**
     * Puts the letter of button i into the first empty cell. It refuses when every cell is filled,
     * so count is 100, or when the first cell shows "?" for hint 1.
     */
    public void click(final Button[] btn, int i,List<String> lista, ArrayAdapter<String> gridViewArrayAdapter, ImageView[] omb){

        pos(lista);
        if (count<liv.corretta[c].length() && !lista.get(0).equals("?")){ //Una lettera non può essere cliccata quando l'indizio è attivato per la prima volta

            stopPlaying();
            mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
            if(!audio)
                mp.setVolume(0,0);
            mp.start();


            //SE IL PROSSIMO E' UNO SPAZIO METTILO
            if (isSpace(count)){
                // When the first empty cell belongs to a space, it is filled with " " and counted
                // as correct. pos then finds the next empty cell, so the letter lands after the
                // space.
                lista.set(count," ");
                count++;
                correzione++;
                pos(lista);
            }

            //SE VUOTO SOSTITUISCI IL VALORE E AVANZA (misto count)
            lista.set(count, btn[i].getText()+"");

            //Aggiornare
            gridViewArrayAdapter.notifyDataSetChanged();

            //Nasconde il bottone
            btn[i].setVisibility(View.INVISIBLE);
            // Recording the button for each cell lets a tap on the cell bring the same button
            // back.
            omb[i].setVisibility(View.INVISIBLE);
            //Memorizza la coordinata del pulsante
            pulsante[count] = i;


            // check runs before count moves, so it looks at the cell just filled.
            check(lista,count);

            //INCREMENTA il counter di uno
            count++;


        } else {//ALTRIMENTI non inserire ed emetti errore di sopraccaricamento caratteri
            Toast.makeText(getApplicationContext(), R.string.non_puoi_inserire_caratteri, Toast.LENGTH_SHORT).show();
            btn[i].setActivated(false);

        }

    }

    /**
     * Returns the highest index of a visible button whose text equals the letter at position in
     * lista, or 0 when none does. Example: visible "A" on buttons 2 and 9 gives 9.
     */
    public int searchButton(Button [] btn, int position, List<String> lista){


        int count = 0;


        for (int i = 0; i<btn.length;i++){
            if (btn[i].getText().equals(lista.get(position)) && btn[i].getVisibility()==View.VISIBLE){
                count = i;
            }
        }


        return count;
    }

    /**
     * Hides button index and its shadow when its letter appears nowhere in the answer, and
     * returns true in that case. Buttons whose letter is in the answer are left as they are.
     */
    public boolean indizio2(Button[] btn, int index, ImageView[] omb){

        //Rimuove i bottoni che nella risposta non compaiono
        int occurrences=0;
        for (int y =0;y<liv.corretta[c].length();y++){
            if (btn[index].getText().equals(String.valueOf(liv.corretta[c].charAt(y)))) {
                occurrences++;
            }
        }
        // Example: for answer "ROMA", a button showing "Z" matches 0 times and is hidden, while
        // one showing "A" matches once and stays.
        if (occurrences==0){
            btn[index].setVisibility(View.INVISIBLE);
            omb[index].setVisibility(View.INVISIBLE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the current answer has at least one space; getView checks it before hiding space
     * cells.
     */
    public boolean hasSpace(){
        int i = 0, count = 0;
        while (i<liv.corretta[c].length()){
            if (String.valueOf(liv.corretta[c].charAt(i)).equals(" ")) {
                count++;
            }
            i++;
        }
        if (count==0){
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the answer at x, so x has to be below the answer length.
     */
    public boolean isSpace(int x){
        if (String.valueOf(liv.corretta[c].charAt(x)).equals(" ")){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each sound gets a fresh MediaPlayer. The previous one is stopped and released first, so
     * players don't pile up, and mp is null afterwards.
     */
    private void stopPlaying(){
        if (mp != null){
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onPause() {
        // Level, coins and block are saved on every pause, including the onPause calls made by
        // hand before a restart.
        super.onPause();

        // Runs only when the activity is finishing. The first-hint cell and the hint 3 flag are
        // kept when the level is unchanged, and coins spent on hints 2 and 4 in this instance are
        // added back before the save below.
        if (isFinishing()) {
            if (hint1Used && c==current) {
                SharedPreferences.Editor editor = sp_indizio.edit();
                editor.putInt("view_indizio", hintPosition);
                editor.commit();
            }
            if (hint2Used){
                monete = monete+10;
            }
            if (hint4Used){
                monete = monete+30;
            }
            if (hint3Used && c==current){
                SharedPreferences.Editor editor = sp_indizio3.edit();
                editor.putBoolean("view_indizio3", hint3Used);
                editor.commit();
            }


        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("view_mode", c);
        editor.commit();


        SharedPreferences.Editor editor_monete = sp_monete.edit();
        editor_monete.putInt("view_money", monete);
        editor_monete.commit();

        SharedPreferences.Editor editor_block = sp_block.edit();
        editor_block.putInt("view_block", block);
        editor_block.commit();

        // Pauses the rewarded video along with the activity; onResume resumes it.
        mRewardedVideoAd.pause(this);



    }

    @Override
    protected void onStop() {
        // Saves the first-hint cell and the hint 3 flag for the current level, even when the
        // activity is not finishing.
        super.onStop();

        if (hint1Used && c==current) {
            SharedPreferences.Editor editor = sp_indizio.edit();
            editor.putInt("view_indizio", hintPosition);
            editor.commit();
        }
        if (hint3Used && c==current){
            SharedPreferences.Editor editor = sp_indizio3.edit();
            editor.putBoolean("view_indizio3", hint3Used);
            editor.commit();
        }

    }

    /**
     * Pulls the grid columns together with negative horizontal spacing, more negative the shorter
     * the answer. Its width bands start at 330, unlike onCreate's 400. Example: width 720 and a
     * 5-letter answer give -350. Lengths outside 3 to 14 leave the spacing as it was.
     */
    public void setSpace(GridView list){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x; //USATO PER RICONOSCERE LA DIMENSIONE DEL TELEFONO



        if (width<330){
            if (liv.corretta[c].length()==3) {
                list.setHorizontalSpacing(-200);
            }
            if (liv.corretta[c].length()==4) {
                list.setHorizontalSpacing(-150);
            }
            if (liv.corretta[c].length()==5) {
                list.setHorizontalSpacing(-100);
            }
            if (liv.corretta[c].length()==6) list.setHorizontalSpacing(-50);
            if (liv.corretta[c].length()==7) list.setHorizontalSpacing(-25);
            if (liv.corretta[c].length()==8) list.setHorizontalSpacing(-20);
            if (liv.corretta[c].length()==9) list.setHorizontalSpacing(-15);
            if (liv.corretta[c].length()==10) list.setHorizontalSpacing(-10);

            if (liv.corretta[c].length()==11) {
                list.setHorizontalSpacing(-5);
            }
            if (liv.corretta[c].length()==12) list.setHorizontalSpacing(-2);
            if (liv.corretta[c].length()==13) list.setHorizontalSpacing(-1);
            if (liv.corretta[c].length()==14) {
                list.setHorizontalSpacing(-1);
            }
        }


        if (width>=330 && width<=600){
            if (liv.corretta[c].length()==3) {
                list.setHorizontalSpacing(-300);
            }
            if (liv.corretta[c].length()==4) {
                list.setHorizontalSpacing(-250);
            }
            if (liv.corretta[c].length()==5) {
                list.setHorizontalSpacing(-200);
            }
            if (liv.corretta[c].length()==6) list.setHorizontalSpacing(-150);
            if (liv.corretta[c].length()==7) list.setHorizontalSpacing(-100);
            if (liv.corretta[c].length()==8) list.setHorizontalSpacing(-75);
            if (liv.corretta[c].length()==9) list.setHorizontalSpacing(-50);
            if (liv.corretta[c].length()==10) list.setHorizontalSpacing(-25);

            if (liv.corretta[c].length()==11) {
                list.setHorizontalSpacing(-15);
            }
            if (liv.corretta[c].length()==12) list.setHorizontalSpacing(-10);
            if (liv.corretta[c].length()==13) list.setHorizontalSpacing(-5);
            if (liv.corretta[c].length()==14) {
                list.setHorizontalSpacing(-1);
            }
        }


        if (width>600 && width<=900){
            if (liv.corretta[c].length()==3) {
                list.setHorizontalSpacing(-450);
            }
            if (liv.corretta[c].length()==4) {
                list.setHorizontalSpacing(-400);
            }
            if (liv.corretta[c].length()==5) {
                list.setHorizontalSpacing(-350);
            }
            if (liv.corretta[c].length()==6) list.setHorizontalSpacing(-250);
            if (liv.corretta[c].length()==7) list.setHorizontalSpacing(-200);
            if (liv.corretta[c].length()==8) list.setHorizontalSpacing(-100);
            if (liv.corretta[c].length()==9) list.setHorizontalSpacing(-50);
            if (liv.corretta[c].length()==10) list.setHorizontalSpacing(-25);

            if (liv.corretta[c].length()==11) {
                list.setHorizontalSpacing(-10);
            }
            if (liv.corretta[c].length()==12) list.setHorizontalSpacing(-5);
            if (liv.corretta[c].length()==13) list.setHorizontalSpacing(-2);
            if (liv.corretta[c].length()==14) {
                list.setHorizontalSpacing(-1);
            }
        }


        if (width>900 && width<=1260) {
            if (liv.corretta[c].length() == 3) {
                list.setHorizontalSpacing(-600);
            }
            if (liv.corretta[c].length() == 4) {
                list.setHorizontalSpacing(-570);
            }
            if (liv.corretta[c].length() == 5) {
                list.setHorizontalSpacing(-500);
            }
            if (liv.corretta[c].length() == 6) list.setHorizontalSpacing(-400);
            if (liv.corretta[c].length() == 7) list.setHorizontalSpacing(-200);
            if (liv.corretta[c].length() == 8) list.setHorizontalSpacing(-100);
            if (liv.corretta[c].length() == 9) list.setHorizontalSpacing(-50);
            if (liv.corretta[c].length() == 10) list.setHorizontalSpacing(-25);

            if (liv.corretta[c].length() == 11) {
                list.setHorizontalSpacing(-10);
            }
            if (liv.corretta[c].length() == 12) list.setHorizontalSpacing(-5);
            if (liv.corretta[c].length() == 13) list.setHorizontalSpacing(-2);
            if (liv.corretta[c].length() == 14) {
                list.setHorizontalSpacing(-1);
            }
        }


        if (width>1260) {
            if (liv.corretta[c].length() == 3) {
                list.setHorizontalSpacing(-1000);
            }
            if (liv.corretta[c].length() == 4) {
                list.setHorizontalSpacing(-800);
            }
            if (liv.corretta[c].length() == 5) {
                list.setHorizontalSpacing(-700);
            }
            if (liv.corretta[c].length() == 6) list.setHorizontalSpacing(-600);
            if (liv.corretta[c].length() == 7) list.setHorizontalSpacing(-500);
            if (liv.corretta[c].length() == 8) list.setHorizontalSpacing(-400);
            if (liv.corretta[c].length() == 9) list.setHorizontalSpacing(-200);
            if (liv.corretta[c].length() == 10) list.setHorizontalSpacing(-100);

            if (liv.corretta[c].length() == 11) {
                list.setHorizontalSpacing(-50);
            }
            if (liv.corretta[c].length() == 12) list.setHorizontalSpacing(-10);
            if (liv.corretta[c].length() == 13) list.setHorizontalSpacing(-5);
            if (liv.corretta[c].length() == 14) {
                list.setHorizontalSpacing(-2);
            }
        }


    }

    private void loadRewardedVideoAd() {
        // Requested once per activity instance from onCreate, with the unit code stored in
        // codice_video.
        mRewardedVideoAd.loadAd(codice_video,new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        //ottieni 2 monete save and restart se SALTA SUBITO VIDEO --- caso video raddoppio
        if (video==0 && !rewarded){
            Toast.makeText(this, R.string.video_interrotto, Toast.LENGTH_SHORT).show();

            monete = monete+2;


            invalidateOptionsMenu();


            // The win dialog adds its 2 coins only on the continue button, so this path gives its
            // own 2.
            c++;
            // Clears the saved hint, then onPause saves the advanced level and the coins before
            // the same intent restarts this activity.
            sp_indizio.edit().putInt("view_indizio", 100).commit();
            onPause();

            startActivity(getIntent());
            finish();



        }
        if (video==1 && !rewarded) {
            Toast.makeText(this, R.string.vid_interrotto, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        //ottieni monete, salva e riavvia
        rewarded = true;
        if (video==1) {
            // The coin video pays 10 coins and restarts on the same level, after saving through
            // onPause.
            Toast.makeText(this, R.string.hai_guad_10, Toast.LENGTH_SHORT).show();
            monete = monete+10;


            invalidateOptionsMenu();




            onPause();

            startActivity(getIntent());
            finish();

        }

        //raddoppia
        if (video==0) {
            Toast.makeText(this, R.string.hai_guad_4, Toast.LENGTH_SHORT).show();
            monete = monete + 4;

            invalidateOptionsMenu();



            // The double-up video also moves to the next level, and the saved hint is cleared for
            // it.
            c++;
            sp_indizio.edit().putInt("view_indizio", 100).commit();

            onPause();

            startActivity(getIntent());
            finish();




        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mRewardedVideoAd.resume(this);

    }


  

    @Override
    public void onBackPressed() {
        // Back returns to Menu: this activity finishes and Menu is started in its place.
        super.onBackPressed();

        finish();
        startActivity(new Intent(MainActivity.this,Menu.class));
    }


    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        // Returning true keeps the options menu shown; the invalidateOptionsMenu calls above lead
        // here.
        super.onPrepareOptionsMenu(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() != android.R.id.home) {
            // Only the home item is handled here, returning to Menu as the back key does; other
            // items get the default handling.
            return super.onOptionsItemSelected(item);
        }
        finish();
        startActivity(new Intent(MainActivity.this, Menu.class));
        return true;
    }



    @Override
    public void onDestroy() {
        // Releases the rewarded video before the activity is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys change the music stream, the default stream MediaPlayer plays the game's
        // sounds on, and show the system slider; returning true consumes the key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                multimedia.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
                return true;


            case KeyEvent.KEYCODE_VOLUME_DOWN:
                multimedia.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }





}
