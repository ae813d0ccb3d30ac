/*
 * Holds one leaderboard entry, set field by field: a player name, an integer score and a
 * creation-time string.
 */
package org.cocos2dx.db;

/**
 * @Description 排行榜成绩
 */
public class Score {
    private String name;
    private int score;
    private String crt_time;

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCrt_time(String crt_time) {
        this.crt_time = crt_time;
    }
}
