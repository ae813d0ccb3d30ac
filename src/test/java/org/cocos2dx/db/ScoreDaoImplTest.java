/*
 * Plain JUnit test, without Robolectric, against a live database reached through DBUtil and
 * db.properties. It resets the admin and guest rows, inserts 2222 and 1024, checks ScoreDaoImpl
 * lookups by name, and captures ScoreDaoImpl.main's output, expecting 2222.
 */
package org.cocos2dx.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

/** Job 4: the server-side lookup, against the MariaDB that .ci/run starts. The rows stay for main. */
public class ScoreDaoImplTest {

    @Test
    public void readsScoresByName() throws Exception {
        DBUtil util = new DBUtil();
        Connection conn = util.openConnection();
        try {
            // Deleting first lets the test rerun without piling up duplicate admin and guest rows.
            PreparedStatement delete = conn.prepareStatement("delete from jungle2048 where name in (?, ?)");
            delete.setString(1, "admin");
            delete.setString(2, "guest");
            delete.executeUpdate();
            PreparedStatement insert = conn.prepareStatement("insert into jungle2048 (name, score) values (?, ?)");
            insert.setString(1, "admin");
            insert.setInt(2, 2222);
            insert.executeUpdate();
            insert.setString(1, "guest");
            insert.setInt(2, 1024);
            insert.executeUpdate();
        } finally {
            // The connection is closed in finally even if an insert throws.
            util.closeConn(conn);
        }
        assertEquals(1024, new ScoreDaoImpl().getScoreByName("guest").getScore());
        // An unknown name gives null, not a Score with default fields.
        assertNull(new ScoreDaoImpl().getScoreByName("nobody"));
        // System.out is swapped to capture what main prints, and restored in finally so later
        // output goes to the console.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            ScoreDaoImpl.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("2222", printed.toString().trim());
    }
}
