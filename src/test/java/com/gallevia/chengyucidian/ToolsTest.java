/*
 * Calls Tools' static helpers directly and checks their results against the bundled data and fixed
 * strings. The query and ad tests first set up MainActivity so that data.db3 and the preferences
 * exist. The markup and escape tests need no activity.
 */
package com.gallevia.chengyucidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Tools' queries on the shipped data, its text helpers, and the hour rule of the ad banners.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Test
    public void queriesFilterOnAgeAndType() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Cursor byAge = Tools.searchCursorByAge(activity, "汉");
        // Three rows have the age 汉, and the first of them is 对牛弹琴. A type id with no rows, such
        // as 9, gives an empty cursor, not null.
        assertEquals(3, byAge.getCount());
        assertTrue(byAge.moveToFirst());
        assertEquals("对牛弹琴", byAge.getString(byAge.getColumnIndex("title")));
        Cursor byType = Tools.searchCursorByTypeId(activity, 1);
        assertEquals(3, byType.getCount());
        assertEquals("亡羊补牢", byType.getString(byType.getColumnIndex("title")));
        assertEquals(0, Tools.searchCursorByTypeId(activity, 9).getCount());
    }

    @Test
    public void markupHelpersRewriteTheText() {
        // For example, "<p>a</p><br/><br/>b&lt;" becomes six spaces, a, four newlines and b<. A
        // null input comes back as null.
        assertEquals("      a\n\n\n\nb<", Tools.replaceCharacter("<p>a</p><br/><br/>b&lt;"));
        assertEquals("x", Tools.replaceCharacter("<pstyle=\"text-align:center\">E度网专稿未经允许不得转载x"));
        assertEquals(null, Tools.replaceCharacter(null));
        // replaceCharacters differs from replaceCharacter: it indents with five spaces and turns a
        // bare <p> into a blank line.
        assertEquals("     a\n\n     b", Tools.replaceCharacters("a<p>b"));
        assertEquals("画蛇添足", Tools.replaceStr("「画蛇添足」"));
    }

    @Test
    public void changeStrDecodesPercentEscapes() {
        // Both escape forms are decoded, %41 to A and %u0042 to B, and text with no % is returned
        // unchanged.
        assertEquals("aAB", Tools.changeStr("a%41%u0042"));
        assertEquals("无转义", Tools.changeStr("无转义"));
    }

    @Test
    public void adsShowOnceAnHourHasPassed() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MyPreferences preferences = new MyPreferences(activity, "data");
        long now = System.currentTimeMillis() / 1000;
        // A stored time 3600 seconds ago already counts as an hour, so ads show. A time 3000
        // seconds ago does not, so ads stay hidden.
        activity.getSharedPreferences("data", 0).edit().putLong("time", now - 3600).commit();
        assertTrue(Tools.showAd(preferences));
        activity.getSharedPreferences("data", 0).edit().putLong("time", now - 3000).commit();
        assertFalse(Tools.showAd(preferences));
    }
}
