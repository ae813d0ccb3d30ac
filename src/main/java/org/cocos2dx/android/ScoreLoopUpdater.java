/*
 * Runnable that checks for a connected network, then either opens LeaderboardActivity for a
 * negative score or handles a finished game's score. A non-negative score is compared with the
 * best one in the "LEADERBOARD" preferences: a lower one only triggers a toast, an equal or higher
 * one is stored and, once a name is registered, uploaded through ScoreUtil.saveScore. Without a
 * stored name, submitScore asks for one in a MyDialog, checks it against the server and saves the
 * returned id and name, so later runs upload directly.
 */
package org.cocos2dx.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.cocos2dx.util.MyDialog;
import org.cocos2dx.util.MyToast;
import org.cocos2dx.util.ScoreUtil;

public class ScoreLoopUpdater implements Runnable {
    /**
     * Used for system services, preferences, starting LeaderboardActivity and building every
     * dialog and toast.
     */
    private Context context;
    /**
     * Decimal integer as text; a negative value is passed on unchanged as the "score" extra.
     */
    private String score;

    public ScoreLoopUpdater(Context _context, String _score) {
        this.score = _score;
        this.context = _context;
    }

    @Override
    public void run() {
        // A null manager is treated as no network.
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean netWorkState = false;
        if (manager == null) {
            Log.i("NetWorkState", "Unavailabel");
            netWorkState = false;
        } else {
            // The network counts as available if any interface reports CONNECTED; the loop does
            // not stop at the first match.
            NetworkInfo[] info = manager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        Log.i("NetWorkState", "Availabel");
                        netWorkState = true;
                    }
                }
            }
        }
        if (netWorkState) {
            int myScore = Integer.parseInt(this.score);
            if (myScore < 0) {
                Intent intent = new Intent(this.context, LeaderboardActivity.class);
                intent.putExtra("score", this.score);
                this.context.startActivity(intent);
            } else {
                SharedPreferences pre = this.context.getSharedPreferences("LEADERBOARD", Context.MODE_PRIVATE);
                // The best score defaults to "0", so a first score of 0 or more is accepted.
                String previousOne = pre.getString("USER_SCORE", "0");
                String currentOne = this.score;
                // Ties count as a new best: with a stored 512, a current 512 goes on to the save
                // branch while 256 only gets the toast.
                if (Integer.parseInt(currentOne) < Integer.parseInt(previousOne)) {
                    showInfo(currentOne + " is far away from your best score. TRY HARDER!");
                } else {
                    SharedPreferences.Editor editor = pre.edit();
                    editor.putString("USER_SCORE", currentOne);
                    // commit writes synchronously, so the new best is stored before submitScore
                    // reads it back.
                    editor.commit();
                    // Set only by submitScore after the server accepts a new name.
                    String userName = pre.getString("USER_NAME", null);
                    if (userName != null) {
                        try {
                            HashMap<String, String> hashMapOfUser = ScoreUtil.parseResult(ScoreUtil.saveScore(userName, currentOne));
                            // A null or empty parse result is reported as a failed upload; the
                            // local best stays updated either way.
                            if (hashMapOfUser != null && !hashMapOfUser.isEmpty()) {
                                showInfo("Score Submit Successfully!");
                            } else {
                                showInfo("Score Submit Failed!");
                            }
                        } catch (Exception e) {
                            showInfo(e.getMessage());
                        }
                    } else {
                        submitScore();
                    }
                }
            }
        } else {
            // Without a connection nothing is saved or uploaded; the dialog only dismisses itself.
            MyDialog.Builder builder = new MyDialog.Builder(this.context);
            builder.setTitle("Error").setMessage("Network Unavailabel!\nPlease check your network connection.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            MyDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Prompts for a name of at most 6 characters. The handlers set the private mShowing field of
     * the dialog's superclass by reflection: false after a rejected name, true before the dialog
     * may close.
     */
    private void submitScore() {
        final EditText nameInput = new EditText(this.context);
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        MyDialog.Builder builder = new MyDialog.Builder(this.context);
        builder.setTitle("Please Input Your Name:");
        builder.setView(nameInput);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Restores mShowing to true first, since a rejected name may have left it
                    // false and dismiss would then leave the dialog up.
                    Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialog, true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = nameInput.getText().toString();
                // Names made only of whitespace are rejected as empty.
                if (name == null || "".equalsIgnoreCase(name.trim())) {
                    ScoreLoopUpdater.this.showInfo("Your name can not be empty. Please re-input!");
                    // Clearing the dialog's private mShowing flag keeps it open for re-input
                    try {
                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field.setAccessible(true);
                        field.set(dialog, false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        // Server lookup by name: a null or empty result means the name is free;
                        // anything else means it is taken.
                        HashMap<String, String> existingUser = ScoreUtil.parseResult(ScoreUtil.getScoreByName(name));
                        if (existingUser == null || existingUser.isEmpty()) {
                            try {
                                SharedPreferences pre = ScoreLoopUpdater.this.context.getSharedPreferences("LEADERBOARD", Context.MODE_PRIVATE);
                                // Uploads the best score committed in run, which is the score run
                                // was given, since run stores it just before calling submitScore.
                                String currentOne = pre.getString("USER_SCORE", "0");
                                HashMap<String, String> hashMapOfUser = ScoreUtil.parseResult(ScoreUtil.saveScore(name, currentOne));
                                if (hashMapOfUser != null && !hashMapOfUser.isEmpty()) {
                                    SharedPreferences.Editor editor = pre.edit();
                                    // Stores the id and name as the server returned them, so later
                                    // runs skip this dialog.
                                    editor.putString("USER_ID", hashMapOfUser.get("userId"));
                                    editor.putString("USER_NAME", hashMapOfUser.get("userName"));
                                    editor.commit();
                                    dialog.dismiss();
                                    ScoreLoopUpdater.this.showInfo("Score Submit Successfully!");
                                } else {
                                    ScoreLoopUpdater.this.showInfo("Score Submit Failed!");
                                }
                                // Runs after both outcomes and resets mShowing to true.
                                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialog, true);
                            } catch (Exception ex) {
                                // The message of any exception from the save or preferences is
                                // shown, and the mShowing reset above is skipped.
                                ScoreLoopUpdater.this.showInfo(ex.getMessage());
                                ex.printStackTrace();
                            }
                        } else {
                            // A taken name is rejected like an empty one, keeping the prompt open
                            // for another name.
                            ScoreLoopUpdater.this.showInfo("The name aleady existed. Please re-input!");
                            try {
                                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialog, false);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // A failed name lookup gives a generic message and leaves mShowing
                        // unchanged.
                        ScoreLoopUpdater.this.showInfo("Can not connect to Leaderboard!");
                        e.printStackTrace();
                    }
                }
            }
        });
        MyDialog alert = builder.create();
        alert.show();
    }

    /**
     * Short toast built by MyToast for every result and validation message.
     */
    private void showInfo(String info) {
        Toast toast = MyToast.makeText(this.context, info, Toast.LENGTH_SHORT);
        toast.show();
    }
}
