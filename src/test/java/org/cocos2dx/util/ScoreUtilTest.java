/*
 * Robolectric tests of ScoreUtil and HttpUtil. The first runs against LeaderboardServer on
 * BASE_URL's port and checks save results, id order, name lookups, the ranked list and null for an
 * unserved path. It then stops the server and expects "Network Error!". The second test checks how
 * parseResult and parseResults turn answer lines into maps and how they reject error answers.
 */
package org.cocos2dx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URI;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.stubs.LeaderboardServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreUtilTest {

    @Test
    public void savedScoresComeBackFromTheServer() throws Exception {
        LeaderboardServer server = new LeaderboardServer(URI.create(HttpUtil.BASE_URL).getPort());
        try {
            // On a fresh server the first save gets id 1, and saving returns the stored record
            // line.
            assertEquals("id=1;userName=ann;score=300", ScoreUtil.saveScore("ann", "300"));
            // A name with a space must round-trip, so it has to be encoded on the way out and
            // decoded by the server.
            ScoreUtil.saveScore("bo b", "500");
            ScoreUtil.saveScore("cy", "100");
            assertEquals("id=2;userName=bo b;score=500", ScoreUtil.getScoreByName("bo b"));
            // An unknown name comes back as "0", not as an empty string.
            assertEquals("0", ScoreUtil.getScoreByName("nobody"));
            // The list is ordered by score, highest first (500, 300, 100), not by id.
            assertEquals("id=2;userName=bo b;score=500\nid=1;userName=ann;score=300\nid=3;userName=cy;score=100",
                    ScoreUtil.getScores());
            // A path the server does not serve gives null instead of a body.
            assertNull(HttpUtil.queryStringForGet(HttpUtil.BASE_URL + "missing"));
        } finally {
            server.stop();
        }
        // Once the server is stopped, getScores returns the text "Network Error!" instead of
        // throwing.
        assertEquals("Network Error!", ScoreUtil.getScores());
    }

    @Test
    public void parsesRecordsAndRejectsErrors() throws Exception {
        // The record's id key is renamed to userId, while userName and score keep their keys.
        HashMap<String, String> record = ScoreUtil.parseResult("id=1;userName=admin;score=2222");
        assertEquals("1", record.get("userId"));
        assertEquals("admin", record.get("userName"));
        assertEquals("2222", record.get("score"));
        // The answers "-1" and "0" give empty maps rather than errors.
        assertTrue(ScoreUtil.parseResult("-1").isEmpty());
        assertTrue(ScoreUtil.parseResult("0").isEmpty());
        // Both "Network Error!" and null throw, and the exception message is the input itself,
        // which is null for null.
        for (String error : new String[] {"Network Error!", null}) {
            try {
                ScoreUtil.parseResult(error);
                fail();
            } catch (Exception e) {
                assertEquals(error, e.getMessage());
            }
        }
        // The trailing newline does not produce an empty third record.
        List<HashMap<String, String>> records = ScoreUtil.parseResults("id=1;userName=a;score=9\nid=2;userName=b;score=7\n");
        assertEquals(2, records.size());
        assertEquals("b", records.get(1).get("userName"));
    }
}
