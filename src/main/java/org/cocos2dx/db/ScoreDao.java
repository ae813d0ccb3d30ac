/*
 * Declares a lookup of one stored score record by player name.
 */
package org.cocos2dx.db;

/**
 * @Description 结果集Dao接口
 */
public interface ScoreDao {
    public Score getScoreByName(String name);
}
