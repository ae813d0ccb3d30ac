/*
 * Robolectric tests of LeaderboardActivity, opened with score "-1". One test loads twelve players
 * into LeaderboardServer, marks p1 as the current user and checks every table row. The other
 * starts no server and expects an error dialog whose Ok button finishes the activity.
 */
package org.cocos2dx.android;

import static com.zenbevan.jungle2048.MainActivityTest.onScreen;
import static com.zenbevan.jungle2048.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenbevan.jungle2048.R;

import java.net.URI;

import org.cocos2dx.stubs.LeaderboardServer;
import org.cocos2dx.util.HttpUtil;
import org.cocos2dx.util.ScoreUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the leaderboard, opened with a negative score. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {

    /**
     * setup() runs create, start and resume before the activity is returned, so the table can be
     * inspected right away.
     */
    private static LeaderboardActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class);
        return Robolectric.buildActivity(LeaderboardActivity.class, intent.putExtra("score", "-1")).setup().get();
    }

    /**
     * The row index counts the table's children and the column index counts the row's children. It
     * only works for TableRow children, not for the ImageView at index 0.
     */
    private static TextView cell(TableLayout table, int row, int column) {
        return (TextView) ((TableRow) table.getChildAt(row)).getChildAt(column);
    }

    @Test
    public void drawsTheTopTenAndThePlayersRow() throws Exception {
        LeaderboardServer server = new LeaderboardServer(URI.create(HttpUtil.BASE_URL).getPort());
        try {
            // Player pi scores i*100, so rank r is p(13-r). For example, rank 1 is p12 with 1200
            // and rank 10 is p3 with 300.
            for (int i = 1; i <= 12; i++) {
                ScoreUtil.saveScore("p" + i, String.valueOf(i * 100));
            }
            // commit() writes synchronously, so the name is stored before the activity reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("LEADERBOARD", 0).edit()
                    .putString("USER_NAME", "p1").commit();
            LeaderboardActivity activity = open();
            TableLayout table = activity.findViewById(R.id.tableLayout);
            // The 14 children are a header image at 0, ranks 1 to 10, a "......" separator at 11,
            // the player's own row at 12 and a closing row at 13.
            assertEquals(14, table.getChildCount());
            assertTrue(table.getChildAt(0) instanceof ImageView);
            for (int rank = 1; rank <= 10; rank++) {
                assertEquals(String.valueOf(rank), cell(table, rank, 0).getText().toString());
                assertEquals("p" + (13 - rank), cell(table, rank, 1).getText().toString());
                assertEquals(String.valueOf((13 - rank) * 100), cell(table, rank, 2).getText().toString());
                assertEquals(Color.WHITE, cell(table, rank, 1).getCurrentTextColor());
            }
            assertEquals("......", cell(table, 11, 0).getText().toString());
            // p1 ranks 12th of 12, so it appears below the separator with its real rank and in
            // yellow, while the top ten are white.
            assertEquals("12", cell(table, 12, 0).getText().toString());
            assertEquals("p1", cell(table, 12, 1).getText().toString());
            assertEquals(Color.YELLOW, cell(table, 12, 2).getCurrentTextColor());
            ((TableRow) table.getChildAt(13)).getChildAt(0).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            // Stopping in finally frees the port for later tests even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void unreachableServerShowsTheErrorDialog() {
        // No server is started, so the leaderboard request to BASE_URL cannot connect.
        LeaderboardActivity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Error", text(dialog, R.id.title));
        assertEquals("Can not connect to Leaderboard!", text(dialog, R.id.message));
        // Ok both closes the dialog and finishes the activity.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(onScreen(dialog));
        assertTrue(activity.isFinishing());
    }
}
