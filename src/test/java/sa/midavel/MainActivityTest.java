/*
 * Robolectric tests for the game screen, plus the helpers that HintsTest reuses. play opens
 * MainActivity as the start screen does, letter and spell click letter buttons, and tapCell clicks
 * a grid cell. dialog and playing read the latest dialog and the sound being played. The tests
 * cover how a level is laid out from Livelli, how letters fill and leave cells, right, wrong and
 * last answers, leaving the screen, volume keys, a large-screen layout and coins across a pause.
 * Each test starts with fresh preferences, so no level is saved and the coin count is the default
 * 30.
 */
package sa.midavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Ids of the fourteen letter buttons in screen order; LETTERS[13] is the last one.
     */
    static final int[] LETTERS = {R.id.button, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11,
            R.id.button12, R.id.button13, R.id.button14};

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens one of the app's private preference files by name; these tests use level, money,
     * indizio and audio.
     */
    static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Runs every task posted to the main looper, such as callbacks queued after a click.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the game as Play does, on the given level (0: none saved). */
    static ActivityController<MainActivity> play(int level) {
        // Media info must be set before the activity creates its players; otherwise Robolectric's
        // media player has no info for the raw sounds.
        Start.knowMedia();
        // Level 0 writes nothing, so the activity reads whatever level is already saved, or none
        // on a first start.
        if (level > 0) {
            prefs("level").edit().putInt("view_mode", level).commit();
        }
        Intent intent = new Intent(app(), MainActivity.class).putExtra("sa.midavel.myAudio", true);
        // setup drives the activity through create, start and resume until it is visible; idle
        // then runs whatever those steps posted.
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return game;
    }

    /**
     * Returns the first visible button showing the letter. A hidden button is skipped even when
     * its text matches, so a letter that is already used needs a second button. Fails the test
     * when no button is found.
     */
    static Button letter(MainActivity game, char letter) {
        for (int id : LETTERS) {
            Button button = game.findViewById(id);
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals("" + letter)) {
                return button;
            }
        }
        throw new AssertionError("no button shows " + letter);
    }

    /**
     * Spaces are skipped because the cell under a space is invisible and the letter buttons hold
     * only the answer's non-space letters.
     */
    static void spell(MainActivity game, String word) {
        for (char letter : word.toCharArray()) {
            if (letter != ' ') {
                letter(game, letter).performClick();
            }
        }
    }

    /**
     * Clicks the cell as the grid would, passing its index as both position and id, then idles so
     * any posted follow-up runs.
     */
    static void tapCell(MainActivity game, int cell) {
        game.gv.performItemClick(game.gv.getChildAt(cell), cell, cell);
        idle();
    }

    static String text(MainActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * The latest dialog of any kind, cast to AlertDialog; it is null when none has been shown, as
     * the wrong-answer and last-level tests check.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Reads the private player field mp by reflection, requires it to be playing, and returns its
     * data source for comparison with sound.
     */
    static DataSource playing(MainActivity game) {
        ShadowMediaPlayer sound = shadowOf((MediaPlayer) ReflectionHelpers.getField(game, "mp"));
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        return sound.getDataSource();
    }

    /**
     * Builds the data source of a raw resource as an android.resource URI of this package and the
     * resource id, so it can be compared with what playing returns.
     */
    static DataSource sound(int raw) {
        return DataSource.toDataSource("android.resource://sa.midavel/" + raw);
    }

    @Test
    public void firstStartRecreatesOnLevelOneWith30Coins() {
        // With no level saved, the game starts on level 1 with 30 coins and stores level 1.
        ActivityController<MainActivity> game = play(0);
        assertEquals("Level 1", text(game.get(), R.id.level));
        assertEquals("30", text(game.get(), R.id.text_coins));
        assertEquals(1, prefs("level").getInt("view_mode", 0));
    }

    @Test
    public void aLevelShowsItsLabelCategoryPictureCellsAndLetters() {
        Livelli livelli = new Livelli();
        // Levels 1 and 5 stand for the PLAYER and STADIUM categories. Answers in corretta are
        // indexed by level, but pictures in foto by level - 1.
        for (int level : new int[] {1, 5}) {
            MainActivity game = play(level).get();
            String answer = livelli.corretta[level];
            assertEquals("Level " + level, text(game, R.id.level));
            TextView category = game.findViewById(R.id.type);
            assertEquals(level == 1 ? "PLAYER" : "STADIUM", category.getText().toString());
            assertEquals(level == 1 ? R.drawable.player : R.drawable.stadium,
                    shadowOf(category.getBackground()).getCreatedFromResId());
            assertEquals(livelli.foto[level - 1],
                    shadowOf(((ImageView) game.findViewById(R.id.imgBig)).getDrawable()).getCreatedFromResId());
            assertEquals(answer.length(), game.gv.getAdapter().getCount());
            // There is one grid cell per answer character, and the cells under a space are
            // INVISIBLE.
            for (int cell = 0; cell < answer.length(); cell++) {
                assertEquals(answer.charAt(cell) == ' ' ? View.INVISIBLE : View.VISIBLE,
                        game.gv.getChildAt(cell).getVisibility());
            }
            // The fourteen button letters are joined, then each answer letter is struck out once,
            // so an answer with a repeated letter needs as many buttons for it.
            StringBuilder letters = new StringBuilder();
            for (int id : LETTERS) {
                letters.append(((Button) game.findViewById(id)).getText());
            }
            assertEquals(14, letters.length());
            for (char letter : answer.replace(" ", "").toCharArray()) {
                int at = letters.indexOf("" + letter);
                assertTrue(answer + " lacks " + letter, at >= 0);
                letters.deleteCharAt(at);
            }
            assertEquals("30", text(game, R.id.text_coins));
        }
    }

    @Test
    public void spellingFillsCellsGivesLettersBackAndRefusesAFullRow() {
        // Level 5's answer has nine characters, with a space in cell 2. After T, D and G, the list
        // reads T, D, space, G and five empty cells.
        MainActivity game = play(5).get();
        Button t = letter(game, 'T');
        t.performClick();
        assertEquals(View.INVISIBLE, t.getVisibility());
        spell(game, "DG");
        assertEquals("[T, D,  , G, , , , , ]", game.lista.toString());

        // Tapping a filled cell empties it and shows its letter's button again; the next letter
        // fills the first empty cell, here cell 1.
        tapCell(game, 1);
        assertEquals("[T, ,  , G, , , , , ]", game.lista.toString());
        Button d = letter(game, 'D');
        d.performClick();
        assertEquals("D", game.lista.get(1));

        // ARDNE fills the five empty cells 4 to 8 and completes a wrong answer. A further letter
        // is refused with a toast, and its button stays visible.
        spell(game, "ARDNE");
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        game.findViewById(LETTERS[13]).performClick();
        assertEquals("No more letters fit", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, game.findViewById(LETTERS[13]).getVisibility());
    }

    @Test
    public void aRightAnswerContinuesToTheNextLevelWithTwoCoins() {
        ActivityController<MainActivity> controller = play(1);
        // view_indizio is seeded with 3, and after each right answer it must read 100.
        prefs("indizio").edit().putInt("view_indizio", 3).commit();
        // Both levels are played through the one controller, whose activity is expected to show
        // the next level after continuing.
        for (int level = 1; level <= 2; level++) {
            MainActivity game = controller.get();
            // The interstitial is taken before continuing; it is expected to be loaded after level
            // 1's continue but not after level 2's.
            InterstitialAd interstitial = ReflectionHelpers.getField(game, "mInterstitialAd");
            spell(game, new Livelli().corretta[level]);
            // A right answer plays the giusto sound and shows the answer in the result dialog.
            assertEquals(sound(R.raw.giusto), playing(game));
            assertEquals(new Livelli().corretta[level], ((TextView) dialog().findViewById(R.id.risp)).getText().toString());
            dialog().findViewById(R.id.prosegui).performClick();
            idle();
            assertEquals(level == 1, interstitial.isLoaded());
            assertEquals(100, prefs("indizio").getInt("view_indizio", 0));
            assertEquals("Level " + (level + 1), text(controller.get(), R.id.level));
            // Each right answer adds 2 coins: 32 after level 1 and 34 after level 2.
            assertEquals("" + (30 + 2 * level), text(controller.get(), R.id.text_coins));
        }
        // After destroying the activity, a new game with no level forced resumes on level 3 with
        // 34 coins.
        controller.pause().stop().destroy();
        MainActivity again = play(0).get();
        assertEquals("Level 3", text(again, R.id.level));
        assertEquals("34", text(again, R.id.text_coins));
    }

    @Test
    public void levelSixtyOneTakesTheTeamAsItIsSpelled() {
        // Level 61's answer is spelled WIZARDS on the buttons and is shown the same way in the
        // dialog.
        MainActivity game = play(61).get();
        spell(game, "WIZARDS");
        assertEquals("WIZARDS", ((TextView) dialog().findViewById(R.id.risp)).getText().toString());
    }

    @Test
    public void aWrongFullAnswerShakesTheGrid() {
        MainActivity game = play(1).get();
        // SEMAJ uses the letters of JAMES in the wrong order, so every cell is filled with a wrong
        // answer.
        spell(game, "SEMAJ");
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        assertEquals(sound(R.raw.wrong2), playing(game));
        float shaken = 0;
        // Main looper tasks are run one at a time, at most 20, to catch the animation while it
        // moves; its largest offset must exceed 10 pixels.
        for (int task = 0; task < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            shaken = Math.max(shaken, Math.abs(game.gv.getTranslationX()));
        }
        assertTrue(shaken > 10);
        // Another second of looper time lets the shake end with the grid back at 0, and no result
        // dialog must have been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, game.gv.getTranslationX(), 0f);
        assertEquals(null, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void theLastLevelOnlyToastsThatTheLevelsAreFinished() {
        // A right answer on level 100 only shows a toast: no dialog opens and the level stays at
        // 100.
        MainActivity game = play(100).get();
        spell(game, "UNITED");
        assertEquals("You have finished all the levels", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestDialog());
        assertEquals("Level 100", text(game, R.id.level));
    }

    @Test
    public void backAndHomeCloseTheGameAndOpenTheStartScreen() {
        // There are three ways to leave: the back button, a back key press and release, and the
        // action bar's home item. Each must finish the game and start Menu.
        for (int way = 0; way < 3; way++) {
            MainActivity game = play(1).get();
            if (way == 0) {
                game.findViewById(R.id.back).performClick();
            } else if (way == 1) {
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                assertTrue(game.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
            }
            assertTrue(game.isFinishing());
            assertEquals(Menu.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void volumeKeysRaiseAndLowerTheMusic() {
        MainActivity game = play(1).get();
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        // The volume starts at 5, so up gives 6 and down gives 5 again; onKeyDown must report both
        // keys as handled.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    @Config(qualifiers = "w411dp-h890dp-xxxhdpi")
    public void aPhoneWiderThan1500GetsTheLargestPhoneLayout() {
        MainActivity game = play(1).get();
        assertEquals("Level 1", text(game, R.id.level));
        assertSame(game.gv, game.findViewById(R.id.risposta));
    }

    @Test
    public void goingToTheBackgroundDoesNotPayTheSecondHintBack() {
        ActivityController<MainActivity> controller = play(1);
        // Hint 2 takes 10 coins, from 30 to 20. A full pause, stop, restart, start, resume and
        // pause cycle must neither refund them nor finish the game.
        controller.get().findViewById(R.id.tips).performClick();
        dialog().findViewById(R.id.indizio2).performClick();
        controller.pause().stop().restart().start().resume().pause();
        assertEquals(20, prefs("money").getInt("view_money", 0));
        assertFalse(controller.get().isFinishing());
    }
}
