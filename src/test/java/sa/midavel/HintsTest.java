/*
 * Robolectric tests for the paid hints, the coin videos, answer doubling and the ask-a-friend
 * share on the game screen. They reuse MainActivityTest's helpers to open a level, click letters
 * and cells, and read the latest dialog. Most tests start on level 1, whose answer is JAMES, with
 * 30 coins. Each picks a hint from the tips dialog, then checks the cells in game.lista, the
 * letter buttons, the coin label and the saved level and money preferences. Preferences written
 * during a test carry over to later play calls in the same test, so a reopened level shows what
 * was kept.
 */
package sa.midavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.midavel.MainActivityTest.LETTERS;
import static sa.midavel.MainActivityTest.dialog;
import static sa.midavel.MainActivityTest.idle;
import static sa.midavel.MainActivityTest.letter;
import static sa.midavel.MainActivityTest.play;
import static sa.midavel.MainActivityTest.prefs;
import static sa.midavel.MainActivityTest.spell;
import static sa.midavel.MainActivityTest.tapCell;
import static sa.midavel.MainActivityTest.text;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HintsTest {

    /**
     * Opens the tips dialog, then clicks the given hint inside it; dialog() must return the dialog
     * that the first click just opened.
     */
    private static void hint(MainActivity game, int id) {
        game.findViewById(R.id.tips).performClick();
        dialog().findViewById(id).performClick();
    }

    /**
     * Counts the letter buttons that are on screen and show the given letter, so a test can check
     * that a revealed letter takes exactly one button away; a hidden button is not counted even
     * when its text matches.
     */
    private static int visible(MainActivity game, String letter) {
        int count = 0;
        for (int id : LETTERS) {
            Button button = game.findViewById(id);
            count += button.isShown() && button.getText().toString().equals(letter) ? 1 : 0;
        }
        return count;
    }

    /**
     * Reopens the tips dialog and checks that the hint is spent: its button is disabled, its
     * background is the given grey drawable and its label is struck through.
     */
    private static void assertUsed(MainActivity game, int hint, int text, int grey) {
        game.findViewById(R.id.tips).performClick();
        View used = dialog().findViewById(hint);
        assertFalse(used.isEnabled());
        assertEquals(grey, shadowOf(used.getBackground()).getCreatedFromResId());
        assertTrue((((TextView) dialog().findViewById(text)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    /**
     * Checks that the game relaunched itself: exactly one activity was started, it is MainActivity
     * with the sound flag on, this instance is finishing, and the level and coins were saved. For
     * example, (game, 3, 40) follows a coin video on level 3 with 30 coins.
     */
    private static void assertStarted(MainActivity game, int level, int coins) {
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("sa.midavel.myAudio", false));
        assertTrue(game.isFinishing());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(level, prefs("level").getInt("view_mode", 0));
        assertEquals(coins, prefs("money").getInt("view_money", 0));
    }

    @Test
    public void firstHintRevealsTheChosenCellAndKeepsItOnReturn() {
        ActivityController<MainActivity> controller = play(1);
        MainActivity game = controller.get();
        // Hint 1 costs 10 coins, taking 30 to 20. Until a cell is chosen, every cell shows a
        // question mark and a letter click changes nothing.
        hint(game, R.id.indizio1);
        assertEquals("Tap a question mark to reveal its letter", ShadowToast.getTextOfLatestToast());
        assertEquals("[?, ?, ?, ?, ?]", game.lista.toString());
        letter(game, 'J').performClick();
        assertEquals("[?, ?, ?, ?, ?]", game.lista.toString());

        // Cell 2 of JAMES is M, so tapping it fills in M, colours it cyan and hides one of the M
        // buttons.
        int ms = visible(game, "M");
        tapCell(game, 2);
        assertEquals("[, , M, , ]", game.lista.toString());
        assertEquals(Color.CYAN, ((TextView) game.gv.getChildAt(2)).getCurrentTextColor());
        assertEquals("20", text(game, R.id.text_coins));
        assertEquals(ms - 1, visible(game, "M"));

        // Leaving with back and destroying the activity, then reopening with no level forced, must
        // restore the revealed cell, the coins and the spent hint from storage.
        game.findViewById(R.id.back).performClick();
        controller.pause().stop().destroy();
        MainActivity again = play(0).get();
        assertEquals("[, , M, , ]", again.lista.toString());
        assertEquals("20", text(again, R.id.text_coins));
        assertUsed(again, R.id.indizio1, R.id.text_tips1, R.drawable.a_grigio);
    }

    @Test
    public void secondHintHidesTheLettersThatAreNotInTheAnswer() {
        MainActivity game = play(1).get();
        // Hint 2 costs 10 coins and keeps visible only the buttons whose letters occur in JAMES;
        // the others become INVISIBLE, not GONE.
        hint(game, R.id.indizio2);
        for (int id : LETTERS) {
            Button button = game.findViewById(id);
            assertEquals(button.getText().toString(), "JAMES".contains(button.getText()) ? View.VISIBLE : View.INVISIBLE,
                    button.getVisibility());
        }
        assertEquals("20", text(game, R.id.text_coins));
        assertUsed(game, R.id.indizio2, R.id.text_tips2, R.drawable.grigio);
    }

    @Test
    public void firstHintAfterTheSecondBringsBackTheLettersThatItKept() {
        MainActivity game = play(1).get();
        // J goes into cell 0 before the hints, which hides its button. After hint 2 and then hint
        // 1, the test expects the button back on screen. Revealing cell 4 (S) and spelling JAME
        // then completes the answer.
        Button j = letter(game, 'J');
        j.performClick();
        hint(game, R.id.indizio2);
        hint(game, R.id.indizio1);
        assertEquals(View.VISIBLE, j.getVisibility());
        tapCell(game, 4);
        spell(game, "JAME");
        assertEquals("JAMES", ((TextView) dialog().findViewById(R.id.risp)).getText().toString());
    }

    @Test
    public void fourthHintClearsTheCellsAndTheNextLetterWins() {
        MainActivity game = play(1).get();
        // JA fills two cells. Hint 4 empties every cell and takes all 30 coins. After that, a
        // click on the fourteenth button, whatever letter it shows, brings up the result dialog
        // with JAMES.
        spell(game, "JA");
        hint(game, R.id.indizio4);
        assertEquals("[, , , , ]", game.lista.toString());
        assertEquals("0", text(game, R.id.text_coins));
        game.findViewById(LETTERS[13]).performClick();
        assertEquals("JAMES", ((TextView) dialog().findViewById(R.id.risp)).getText().toString());
    }

    @Test
    public void hintsNeedTheirCoinsAndCloseShutsTheDialog() {
        // 9 coins is below the price of each of these hints (10, 10 and 30 in the tests above), so
        // each is refused with a toast and neither the cells nor the coin label change.
        prefs("money").edit().putInt("view_money", 9).commit();
        MainActivity game = play(1).get();
        for (int id : new int[] {R.id.indizio1, R.id.indizio2, R.id.indizio4}) {
            ShadowToast.reset();
            hint(game, id);
            assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
            assertEquals("[, , , , ]", game.lista.toString());
            assertEquals("9", text(game, R.id.text_coins));
            // The close button must dismiss the tips dialog before the next round reopens it.
            dialog().findViewById(R.id.close).performClick();
            assertFalse(dialog().isShowing());
        }
    }

    @Test
    public void aCoinVideoPaysTenAndOpensTheLevelAgain() {
        // idle lets the rewarded video's callbacks run. The reward of 10 takes 30 to 40, and the
        // same level 3 is started again.
        MainActivity game = play(3).get();
        game.findViewById(R.id.coins).performClick();
        dialog().findViewById(R.id.watch_video).performClick();
        idle();
        assertEquals("You earned 10 coins", ShadowToast.getTextOfLatestToast());
        assertStarted(game, 3, 40);
        // A new game with no level forced reads back the saved 40.
        assertEquals("40", text(play(0).get(), R.id.text_coins));

        // A second video on the same instance, which is already finishing, is refused with a
        // toast, and exit_coins dismisses the coins dialog.
        game.findViewById(R.id.coins).performClick();
        dialog().findViewById(R.id.watch_video).performClick();
        assertEquals("Video not available", ShadowToast.getTextOfLatestToast());
        dialog().findViewById(R.id.exit_coins).performClick();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void doublingPaysFourOrTwoWhenClosedEarlyAndOpensTheNextLevel() {
        MainActivity game = play(1).get();
        // view_indizio is seeded with 3 and must read 100 once the level is done.
        prefs("indizio").edit().putInt("view_indizio", 3).commit();
        spell(game, "JAMES");
        // The second click on the doubling button is refused because no video is available. After
        // idle, the first click pays 4 instead of the usual 2, so 30 becomes 34 on level 2.
        dialog().findViewById(R.id.raddoppia).performClick();
        dialog().findViewById(R.id.raddoppia).performClick();
        assertEquals("Video not available", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("You earned 4 coins", ShadowToast.getTextOfLatestToast());
        assertStarted(game, 2, 34);
        assertEquals(100, prefs("indizio").getInt("view_indizio", 0));

        MainActivity next = play(2).get();
        prefs("indizio").edit().putInt("view_indizio", 3).commit();
        spell(next, "JORDAN");
        // Calling the close callback directly, with no reward given, pays only 2, so 34 becomes 36
        // on level 3.
        next.onRewardedVideoAdClosed();
        assertEquals("Video closed early: you earned 2 coins", ShadowToast.getTextOfLatestToast());
        assertStarted(next, 3, 36);
        assertEquals(100, prefs("indizio").getInt("view_indizio", 0));
    }

    @Test
    public void askingAFriendSharesAScreenshotOrCloses() {
        MainActivity game = play(1).get();
        // The no button of the ask-a-friend dialog only closes it.
        game.findViewById(R.id.ask_friend).performClick();
        dialog().findViewById(R.id.no).performClick();
        assertFalse(dialog().isShowing());

        game.findViewById(R.id.ask_friend).performClick();
        // Yes writes a non-empty Screenshot.png to external storage and starts a chooser. The
        // chooser's wrapped share intent carries the greeting text and a stream URI with that
        // file's path, and the dialog is closed afterwards.
        dialog().findViewById(R.id.yes).performClick();
        File screenshot = new File(Environment.getExternalStorageDirectory(), "Screenshot.png");
        assertTrue(screenshot.length() > 0);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hi! Can you help me guess this one?", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(screenshot, new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
        assertFalse(dialog().isShowing());
    }
}
