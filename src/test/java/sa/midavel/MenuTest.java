package sa.midavel;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void launcherOpensTheStartScreenWithItsViews() throws Exception {
        Menu menu = (Menu) Start.launch();
        for (int id : new int[] {R.id.adView, R.id.play, R.id.exit, R.id.audio_on, R.id.rate, R.id.mail}) {
            assertTrue(menu.findViewById(id).isShown());
        }
    }
}
