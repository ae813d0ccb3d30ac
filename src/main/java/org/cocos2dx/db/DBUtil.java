/*
 * Opens a JDBC connection using the driver, url, user and password read from /db.properties on the
 * classpath, and closes one again without throwing.
 */
package org.cocos2dx.db;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * @Description 数据库连接工具类, settings in db.properties on the classpath
 */
public class DBUtil {

    public Connection openConnection() {
        Properties prop = new Properties();
        // If the resource is absent, the stream is null and Properties.load throws a
        // NullPointerException, which the catch below wraps like any other failure.
        try (InputStream in = DBUtil.class.getResourceAsStream("/db.properties")) {
            prop.load(in);
            Class.forName(prop.getProperty("driver"));
            return DriverManager.getConnection(prop.getProperty("url"), prop.getProperty("user"),
                    prop.getProperty("password"));
        } catch (Exception e) {
            // A missing file, an unknown driver class or a refused connection all reach the caller
            // as an unchecked RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * A null connection is ignored, and a failing close is only printed.
     */
    public void closeConn(Connection conn) {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
