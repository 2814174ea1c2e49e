/*
 * Checks navigation around the home screen, where two activities share the simple name
 * MainActivity. The launcher's entry lives in the Activity package, and its start button opens the
 * home screen in this package. Home's buttons set the static selectedListType before opening the
 * frame list or the album, and its back press returns to the entry screen and finishes.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.ListAcctivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.Activity.My_Creation_Activity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void theLauncherStartScreenOpensHome() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(raldevia.diwaliphotoeditor.diwaliphotoframe.Activity.MainActivity.class.getName(),
                launch.getComponent().getClassName());
        raldevia.diwaliphotoeditor.diwaliphotoframe.Activity.MainActivity start = Robolectric.buildActivity(
                raldevia.diwaliphotoeditor.diwaliphotoframe.Activity.MainActivity.class, launch).setup().get();
        start.findViewById(R.id.start).performClick();
        Flow.next(start, MainActivity.class);
    }

    @Test
    public void startAndPortraitOpenTheFrameListWithTheirTypeAndAlbumKeepsIt() {
        MainActivity home = Flow.start(MainActivity.class);
        home.startButton.performClick();
        Flow.next(home, ListAcctivity.class);
        // selectedListType is static, so it is read from the class after each click rather than
        // from the list screen.
        assertEquals(1, MainActivity.selectedListType);
        home.portraitButton.performClick();
        Flow.next(home, ListAcctivity.class);
        assertEquals(2, MainActivity.selectedListType);
        home.albumButton.performClick();
        Flow.next(home, My_Creation_Activity.class);
        // Album opens My_Creation_Activity and leaves the type from the last portrait click
        // untouched.
        assertEquals(2, MainActivity.selectedListType);
    }

    @Test
    public void backFromHomeOpensTheStartScreenAndFinishes() {
        MainActivity home = Flow.start(MainActivity.class);
        home.onBackPressed();
        Flow.next(home, raldevia.diwaliphotoeditor.diwaliphotoframe.Activity.MainActivity.class);
        assertTrue(home.isFinishing());
    }
}
