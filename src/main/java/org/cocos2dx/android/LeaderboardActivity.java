/*
 * Shows the online leaderboard as a full-screen portrait table built in code. onCreate reads the
 * "score" extra, and when it is negative fetches the list through ScoreUtil.getScores and parses
 * it with ScoreUtil.parseResults. It adds a title image, one TableRow per shown entry and a
 * closing OK button that finishes the activity. The player's name, read from the "LEADERBOARD"
 * preferences under "USER_NAME" (the store ScoreLoopUpdater writes), picks the rows drawn larger
 * and in the highlight color. Any exception while fetching or building becomes an error dialog
 * through showInfoDialog, whose OK button also finishes the activity.
 */
package org.cocos2dx.android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenbevan.jungle2048.R;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.util.MyDialog;
import org.cocos2dx.util.ScoreUtil;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class LeaderboardActivity extends Activity {
    /**
     * Receives the title image, then the ranked rows, then the button row, in that order.
     */
    private TableLayout tableLayout;
    /**
     * Placeholder only; onCreate overwrites it with the "score" extra before it is read.
     */
    private String gameScore = "-88";
    /**
     * Number of top entries always listed; the entry at this index becomes either the player's own
     * row or a separator, and later entries appear only if they carry the player's name.
     */
    private int MAX_RECORD = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.tableLayout = findViewById(R.id.tableLayout);
        // The "score" extra must be present and numeric, because these lines run before the try
        // block and are not covered by the error dialog.
        Bundle bundle = getIntent().getExtras();
        this.gameScore = bundle.getString("score");
        int myScore = Integer.parseInt(this.gameScore);
        try {
            // ScoreLoopUpdater starts this activity with a negative score; for zero or more
            // nothing below runs and the layout stays empty.
            if (myScore < 0) {
                String response = ScoreUtil.getScores();
                // A null response skips the whole table, including the OK button, without any
                // message.
                if (response != null) {
                    SharedPreferences pre = getSharedPreferences("LEADERBOARD", MODE_PRIVATE);
                    // Null when no name has been registered; userName.equals(null) is then false,
                    // so no row is highlighted.
                    String existedName = pre.getString("USER_NAME", null);
                    // Loaded once and shared by every TextView below.
                    Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Chunkfive.otf");
                    ImageView tableTitle = new ImageView(this);
                    tableTitle.setImageResource(R.drawable.title);
                    this.tableLayout.addView(tableTitle);
                    // Rank comes from list position: index i is shown as rank i + 1, so the list
                    // is expected in rank order.
                    List<HashMap<String, String>> lstScores = ScoreUtil.parseResults(response);
                    for (int i = 0; i < lstScores.size(); i++) {
                        HashMap<String, String> hashMap = lstScores.get(i);
                        String userName = hashMap.get("userName");
                        // Three cases by index, e.g. with MAX_RECORD 10 and the player at index
                        // 14: indexes 0 to 9 give ranks 1 to 10, index 10 gives a "......" row, 11
                        // to 13 are skipped and 14 gives a highlighted rank 15 row. With the
                        // player at index 10 instead, that slot shows rank 11 and no separator
                        // appears.
                        if (i < this.MAX_RECORD) {
                            TableRow tableRow = new TableRow(this);
                            TextView tvLeft = new TextView(this);
                            // Each of the three cells repeats this name test: the player's own row
                            // gets larger text in the highlight color.
                            if (userName.equals(existedName)) {
                                tvLeft.setTextSize(30.0f);
                                tvLeft.setTextColor(Color.parseColor("#FFFF00"));
                            } else {
                                tvLeft.setTextSize(25.0f);
                                tvLeft.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                            tvLeft.setGravity(Gravity.CENTER);
                            tvLeft.setTypeface(typeFace);
                            // Fixed widths of 80, 370 and 300 keep rank, name and score columns
                            // aligned; the later branches reuse them.
                            tvLeft.setWidth(80);
                            tvLeft.setText(String.valueOf(i + 1));
                            tableRow.addView(tvLeft, 0);
                            TextView tvCenter = new TextView(this);
                            if (userName.equals(existedName)) {
                                tvCenter.setTextSize(25.0f);
                                tvCenter.setTextColor(Color.parseColor("#FFFF00"));
                            } else {
                                tvCenter.setTextSize(20.0f);
                                tvCenter.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                            tvCenter.setTypeface(typeFace);
                            tvCenter.setWidth(370);
                            tvCenter.setText(userName);
                            tableRow.addView(tvCenter, 1);
                            TextView tvRight = new TextView(this);
                            if (userName.equals(existedName)) {
                                tvRight.setTextSize(25.0f);
                                tvRight.setTextColor(Color.parseColor("#FFFF00"));
                            } else {
                                tvRight.setTextSize(20.0f);
                                tvRight.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                            tvRight.setTypeface(typeFace);
                            tvRight.setWidth(300);
                            tvRight.setText(hashMap.get("score"));
                            tableRow.addView(tvRight, 2);
                            this.tableLayout.addView(tableRow);
                        } else if (i == this.MAX_RECORD) {
                            TableRow tableRow2 = new TableRow(this);
                            if (userName.equals(existedName)) {
                                TextView tvLeft2 = new TextView(this);
                                tvLeft2.setTextSize(30.0f);
                                tvLeft2.setTextColor(Color.parseColor("#FFFF00"));
                                tvLeft2.setGravity(Gravity.CENTER);
                                tvLeft2.setTypeface(typeFace);
                                tvLeft2.setWidth(80);
                                tvLeft2.setText(String.valueOf(i + 1));
                                tableRow2.addView(tvLeft2, 0);
                                TextView tvCenter2 = new TextView(this);
                                tvCenter2.setTextSize(25.0f);
                                tvCenter2.setTextColor(Color.parseColor("#FFFF00"));
                                tvCenter2.setTypeface(typeFace);
                                tvCenter2.setWidth(370);
                                tvCenter2.setText(userName);
                                tableRow2.addView(tvCenter2, 1);
                                TextView tvRight2 = new TextView(this);
                                tvRight2.setTextSize(25.0f);
                                tvRight2.setTextColor(Color.parseColor("#FFFF00"));
                                tvRight2.setTypeface(typeFace);
                                tvRight2.setWidth(300);
                                tvRight2.setText(hashMap.get("score"));
                                tableRow2.addView(tvRight2, 2);
                            } else {
                                tableRow2.setGravity(Gravity.CENTER);
                                TextView tvLeft3 = new TextView(this);
                                tvLeft3.setTextSize(25.0f);
                                tvLeft3.setTextColor(Color.parseColor("#FFFFFF"));
                                tvLeft3.setTypeface(typeFace);
                                tvLeft3.setWidth(200);
                                tvLeft3.setText("......");
                                tableRow2.addView(tvLeft3, 0);
                            }
                            this.tableLayout.addView(tableRow2);
                        } else if (i > this.MAX_RECORD && userName.equals(existedName)) {
                            TableRow tableRow3 = new TableRow(this);
                            TextView tvLeft4 = new TextView(this);
                            tvLeft4.setTextSize(30.0f);
                            tvLeft4.setTextColor(Color.parseColor("#FFFF00"));
                            tvLeft4.setGravity(Gravity.CENTER);
                            tvLeft4.setTypeface(typeFace);
                            tvLeft4.setWidth(80);
                            tvLeft4.setText(String.valueOf(i + 1));
                            tableRow3.addView(tvLeft4, 0);
                            TextView tvCenter3 = new TextView(this);
                            tvCenter3.setTextSize(25.0f);
                            tvCenter3.setTextColor(Color.parseColor("#FFFF00"));
                            tvCenter3.setTypeface(typeFace);
                            tvCenter3.setWidth(370);
                            tvCenter3.setText(userName);
                            tableRow3.addView(tvCenter3, 1);
                            TextView tvRight3 = new TextView(this);
                            tvRight3.setTextSize(25.0f);
                            tvRight3.setTextColor(Color.parseColor("#FFFF00"));
                            tvRight3.setTypeface(typeFace);
                            tvRight3.setWidth(300);
                            tvRight3.setText(hashMap.get("score"));
                            tableRow3.addView(tvRight3, 2);
                            this.tableLayout.addView(tableRow3);
                        }
                    }
                    // The button row is added only after the table is built, so on an error the
                    // dialog is the only way back.
                    TableRow row = new TableRow(this);
                    row.setGravity(Gravity.CENTER);
                    Button btnOK = new Button(this);
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LeaderboardActivity.this.finish();
                        }
                    });
                    // setBackground needs API 16, which the TargetApi annotation on the class
                    // covers.
                    btnOK.setBackground(getResources().getDrawable(R.drawable.ok));
                    btnOK.setGravity(Gravity.CENTER);
                    row.addView(btnOK, 0);
                    this.tableLayout.addView(row);
                }
            }
        } catch (Exception e) {
            // One message for network, parsing and layout failures alike, including a null
            // userName in any entry.
            showInfoDialog("Error", "Can not connect to Leaderboard!");
        }
    }

    /**
     * Replaces a null title or text with an empty string before building the dialog; its OK button
     * dismisses it and closes this activity.
     */
    private void showInfoDialog(String title, String info) {
        if (title == null) {
            title = "";
        }
        if (info == null) {
            info = "";
        }
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle(title).setMessage(info);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LeaderboardActivity.this.finish();
            }
        });
        MyDialog alert = builder.create();
        alert.show();
    }
}
