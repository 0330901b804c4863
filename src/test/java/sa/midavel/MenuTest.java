/*
 * Robolectric tests for the start screen Menu. They cover what it shows when the launcher starts
 * it and which layout it picks for each screen size. They also cover the sound switch and where it
 * is saved, what the play, rate, mail and exit buttons do, and the back and volume keys.
 * Start.launch starts the activity through the MAIN/LAUNCHER intent as Android would, while the
 * layout tests build LayoutMenu directly to read the layout it chose. The exit test replaces the
 * JVM security manager to catch System.exit, and allowExit removes it after every test.
 */
package sa.midavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Menu as it is, noting the layout that it sets last. */
    public static class LayoutMenu extends Menu {
        /**
         * Id of the layout most recently passed to setContentView; it stays 0 until one is set.
         */
        int layout;

        /**
         * Records the id, then lets Menu set the layout as usual.
         */
        @Override
        public void setContentView(int layoutResID) {
            layout = layoutResID;
            super.setContentView(layoutResID);
        }
    }

    /**
     * Builds a LayoutMenu on the screen given by the test's qualifiers and returns the layout
     * chosen during its creation; knowMedia runs first so the menu's click sound has media info.
     */
    private static int layoutOnThisScreen() {
        Start.knowMedia();
        return Robolectric.buildActivity(LayoutMenu.class).setup().get().layout;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads Menu's private player field mp by reflection and returns its shadow, so tests can read
     * its state and volume.
     */
    private static ShadowMediaPlayer click(Menu menu) {
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(menu, "mp"));
    }

    /**
     * Runs after each test, so an exit trap left behind by a failing test does not carry over.
     */
    @After
    public void allowExit() {
        System.setSecurityManager(null);
    }

    @Test
    public void launcherOpensTheStartScreenWithTheBannerThePermissionAndTheSoundOn() throws Exception {
        // Start.launch resolves the launcher activity, which must be Menu, and starts it.
        Menu menu = (Menu) Start.launch();
        for (int id : new int[] {R.id.adView, R.id.play, R.id.exit, R.id.audio_on, R.id.ombra_on, R.id.rate, R.id.mail}) {
            assertTrue(menu.findViewById(id).isShown());
        }
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.audio_off).getVisibility());
        // The banner has a background, and the first permission requested at start is writing to
        // external storage.
        assertNotNull(menu.findViewById(R.id.adView).getBackground());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aMiddleWidthGetsTheMiddleLayout() {
        assertEquals(R.layout.menu_2_480_720, layoutOnThisScreen());
    }

    @Test
    @Config(qualifiers = "w450dp-h800dp-mdpi")
    public void aWidthOfExactly450GetsTheSmallestLayout() {
        assertEquals(R.layout.menu_1_240, layoutOnThisScreen());
    }

    @Test
    @Config(qualifiers = "w411dp-h890dp-xxxhdpi")
    public void aPhoneWiderThan1500GetsTheLargestLayout() {
        assertEquals(R.layout.menu_3_1080_1440, layoutOnThisScreen());
    }

    @Test
    @Config(qualifiers = "w600dp-h960dp-mdpi")
    public void aTabletAlwaysGetsTheLargestLayout() {
        assertEquals(R.layout.menu_3_1080_1440, layoutOnThisScreen());
    }

    @Test
    public void soundIconSwitchesMutesAndIsSavedOnPause() throws Exception {
        Start.knowMedia();
        ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup();
        Menu menu = controller.get();
        // Switching the sound off shows a toast, swaps both the icon pair and the ombra pair, and
        // sets the click player's volume to 0.
        menu.findViewById(R.id.audio_on).performClick();
        assertEquals("Audio OFF", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.audio_off).getVisibility());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.audio_on).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ombra_off).getVisibility());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.ombra_on).getVisibility());
        assertEquals(0f, click(menu).getLeftVolume(), 0f);
        // The choice is written to the audio preferences on pause; a new launch then starts with
        // the off icon showing.
        controller.pause();
        assertFalse(app().getSharedPreferences("audio", 0).getBoolean("view_audio", true));

        Menu next = (Menu) Start.launch();
        assertEquals(View.VISIBLE, next.findViewById(R.id.audio_off).getVisibility());
        assertEquals(View.INVISIBLE, next.findViewById(R.id.audio_on).getVisibility());
        // Switching the sound back on restores the click volume to 1.
        next.findViewById(R.id.audio_off).performClick();
        assertEquals("Audio ON", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, next.findViewById(R.id.audio_on).getVisibility());
        assertEquals(1f, click(next).getLeftVolume(), 0f);
    }

    @Test
    public void playClicksAndOpensTheGameWithTheSoundChoice() throws Exception {
        Menu menu = (Menu) Start.launch();
        // With the sound off, play still starts the click at volume 0 and passes false in the
        // sound extra to MainActivity.
        menu.findViewById(R.id.audio_on).performClick();
        menu.findViewById(R.id.play).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, click(menu).getState());
        assertEquals(0f, click(menu).getLeftVolume(), 0f);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getBooleanExtra("sa.midavel.myAudio", true));
    }

    @Test
    public void rateOpensTheStoreAppOrElseItsWebPage() throws Exception {
        Menu menu = (Menu) Start.launch();
        // Without activity checking, the first click opens the store app's details URI for this
        // package.
        menu.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=sa.midavel",
                shadowOf(menu).getNextStartedActivity().getData().toString());

        // checkActivities makes starting an intent with no matching activity fail, so the store
        // URI now fails and the web page is opened instead. A dummy browser activity with an http
        // view filter is registered so that this fallback resolves.
        shadowOf(menu.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        ComponentName browser = new ComponentName("browser", "browser.Web");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, web);
        menu.findViewById(R.id.rate).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=sa.midavel",
                shadowOf(menu).getNextStartedActivity().getData().toString());
    }

    @Test
    public void mailOpensAChooserForAMailToTheContact() throws Exception {
        Menu menu = (Menu) Start.launch();
        // Mail starts a chooser wrapping a mailto intent to the contact address, with the app name
        // as subject.
        menu.findViewById(R.id.mail).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getScheme());
        assertEquals("contact@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals(menu.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void exitAndTheBackKeySaveTheSoundAndEndTheProcess() throws Exception {
        // Each pass covers one way out: the exit button first, then the back key.
        for (boolean exitButton : new boolean[] {true, false}) {
            Menu menu = (Menu) Start.launch();
            // The sound is turned off first so the test can check that leaving saves it.
            menu.findViewById(R.id.audio_on).performClick();
            // Permits everything except exit, which it turns into an exception carrying the
            // status, so System.exit cannot end the test JVM.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                if (exitButton) {
                    menu.findViewById(R.id.exit).performClick();
                } else {
                    menu.onBackPressed();
                }
                fail("the process did not end");
            } catch (SecurityException exit) {
                // The process must end with status 0.
                assertEquals("exit 0", exit.getMessage());
            }
            // Removed before the assertions, so a failure below leaves no trap behind.
            System.setSecurityManager(null);
            assertTrue(menu.isFinishing());
            // The saved sound must be false; clearing it lets the second pass start with the sound
            // on, like the first.
            assertFalse(app().getSharedPreferences("audio", 0).getBoolean("view_audio", true));
            app().getSharedPreferences("audio", 0).edit().clear().commit();
        }
    }

    @Test
    public void volumeKeysRaiseAndLowerTheMusic() throws Exception {
        Menu menu = (Menu) Start.launch();
        AudioManager audio = (AudioManager) menu.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The volume is read back after setting it, so the checks compare against what the audio
        // service actually holds; up then down must return to that value.
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
