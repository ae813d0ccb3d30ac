/*
 * Robolectric tests of MainActivity.updateScore against an in-memory LeaderboardServer. The server
 * is started on the port from HttpUtil.BASE_URL before each test and stopped after. The tests
 * cover the name-entry dialog, a negative score opening the leaderboard, and the no-network
 * dialog. Helpers read a dialog's text, tell whether its window is still attached, read the latest
 * toast and type a name then press Ok.
 */
package com.zenbevan.jungle2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URI;

import org.cocos2dx.android.LeaderboardActivity;
import org.cocos2dx.stubs.LeaderboardServer;
import org.cocos2dx.util.HttpUtil;
import org.cocos2dx.util.ScoreUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the game hands a finished game's score to MainActivity.updateScore. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private LeaderboardServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Taking the port from BASE_URL makes the app's own requests reach this server.
        server = new LeaderboardServer(URI.create(HttpUtil.BASE_URL).getPort());
        // setup() runs onCreate, which stores the static activity that updateScore uses, so it
        // must run before any updateScore call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Public and static because LeaderboardActivityTest reuses it.
     */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The decor view has a parent only while the dialog's window is attached, and dismissal
     * detaches it.
     */
    public static boolean onScreen(Dialog dialog) {
        return dialog.getWindow().getDecorView().getParent() != null;
    }

    /**
     * Reads R.id.text0, where MyToast puts its text.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text0)).getText().toString();
    }

    /**
     * The content area's first child is the custom view placed by MyDialog.create, which here is
     * the name field.
     */
    private static void enterName(Dialog dialog, String name) {
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.content)).getChildAt(0)).setText(name);
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void submitsScoresUnderAFreeName() {
        // "taken" becomes row 1 on the server, so the next new name gets id 2. That is why USER_ID
        // is "2" below.
        ScoreUtil.saveScore("taken", "50");
        MainActivity.updateScore("100");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please Input Your Name:", text(dialog, R.id.title));
        assertEquals("Ok", text(dialog, R.id.positiveButton));
        assertEquals("Cancel", text(dialog, R.id.negativeButton));
        // A blank name gives a toast, and the dialog stays open for another try.
        enterName(dialog, " ");
        assertEquals("Your name can not be empty. Please re-input!", toast());
        assertTrue(onScreen(dialog));
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(onScreen(dialog));

        MainActivity.updateScore("100");
        dialog = ShadowDialog.getLatestDialog();
        // A name already on the server is rejected the same way, without closing the dialog.
        enterName(dialog, "taken");
        assertEquals("The name aleady existed. Please re-input!", toast());
        assertTrue(onScreen(dialog));
        // An accepted name closes the dialog and stores the name and server id in the LEADERBOARD
        // preferences.
        enterName(dialog, "bob");
        assertEquals("Score Submit Successfully!", toast());
        assertFalse(onScreen(dialog));
        SharedPreferences pre = activity.getSharedPreferences("LEADERBOARD", 0);
        assertEquals("bob", pre.getString("USER_NAME", null));
        assertEquals("2", pre.getString("USER_ID", null));
        assertEquals("id=2;userName=bob;score=100", ScoreUtil.getScoreByName("bob"));

        // With a name stored, no dialog appears. A score of 40, below the best of 100, is not
        // sent, while 150 replaces it.
        MainActivity.updateScore("40");
        assertEquals("40 is far away from your best score. TRY HARDER!", toast());
        assertEquals("id=2;userName=bob;score=100", ScoreUtil.getScoreByName("bob"));
        MainActivity.updateScore("150");
        assertEquals("Score Submit Successfully!", toast());
        assertEquals("id=2;userName=bob;score=150", ScoreUtil.getScoreByName("bob"));
    }

    @Test
    public void negativeScoreOpensTheLeaderboard() {
        // A negative score starts LeaderboardActivity and passes the original string on as the
        // "score" extra.
        MainActivity.updateScore("-1");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderboardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("-1", started.getStringExtra("score"));
    }

    @Test
    public void noNetworkShowsTheUnavailableDialog() {
        // With no active network, the unavailable dialog appears instead of the name prompt, and
        // its Ok button only closes it.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        MainActivity.updateScore("100");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Network Unavailabel!\nPlease check your network connection.", text(dialog, R.id.message));
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(onScreen(dialog));
    }
}
