/*
 * Looks up a player's score row in the jungle2048 table through JDBC and maps it into a Score
 * object. A connection comes from a new DBUtil on each call and is handed back to it in the
 * finally block, whether the query succeeds or fails.
 */
package org.cocos2dx.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * @Description 排行榜获取数据接口实现类
 */
public class ScoreDaoImpl implements ScoreDao {
    @Override
    public Score getScoreByName(String name){
        String sql = " select name,score,crt_time from jungle2048  where name=?";
        DBUtil util = new DBUtil();
        Connection conn = util.openConnection();
        Score score = null;
        try {
            PreparedStatement pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, name);
            ResultSet rs = pstmt.executeQuery();
            // Only the first matching row is read; with no match, score stays null and null is
            // returned.
            if(rs.next()){
                String userName = rs.getString(1);
                int userScore = rs.getInt(2);
                String crtTime = rs.getString(3);
                score = new Score();
                score.setName(userName);
                score.setScore(userScore);
                score.setCrt_time(crtTime);
            }
        }catch (SQLException e){
            e.printStackTrace();
            // The finally block still runs before this null is returned, so the connection is
            // released on failure too.
            return null;
        }finally{
            util.closeConn(conn);
        }
        return score;
    }

    public static void main(String[] args) {
        Score s= new ScoreDaoImpl().getScoreByName("admin");
        System.out.println(s.getScore());
    }
}
