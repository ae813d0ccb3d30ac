package com.zenbevan.jungle2048;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;

import org.cocos2dx.android.ScoreLoopUpdater;

/**
 * The launcher activity that the game's native side calls into. The game's screen itself is the
 * engine's; this activity only remembers itself so that updateScore can reach the UI thread.
 */
public class MainActivity extends Activity {
    private static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ScoreLoopUpdater and LeaderboardActivity talk to the leaderboard server on the UI thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        activity = this;
    }

    /**
     * Called by the game with a finished game's score, or a negative one to open the leaderboard.
     */
    public static void updateScore(String score) {
        // activity holds the last instance whose onCreate ran; a call before any onCreate throws
        // NullPointerException. The Runnable runs on that activity's UI thread.
        activity.runOnUiThread(new ScoreLoopUpdater(activity, score));
    }
}
