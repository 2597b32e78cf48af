/*
 * Exercises WenyanwenActivity, the reading screen, which is started with an id extra and shows
 * that row of the bundled data. Each test first sets up MainActivity, so that data.db3 is
 * installed before any reading screen opens it. Settings written through DataUtils to the datas
 * file are picked up by reading screens built after the write. That is how the script and font
 * tests change one setting and then build a new screen.
 */
package com.gallevia.chengyucidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The reading screen: its tabs, script, favorite button, previous and next, and font settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    private WenyanwenActivity read(int id) {
        // Builds a new reading screen on each call, so a changed setting shows only on screens
        // built after the change.
        return Robolectric.buildActivity(WenyanwenActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    private static String text(WenyanwenActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchTheTextAndBackCloses() {
        WenyanwenActivity activity = read(1);
        assertEquals("画蛇添足", text(activity, R.id.name_text));
        // The content view starts on the original-text tab, indented by four leading spaces.
        assertEquals("    比喻做了多余的事，非但无益，反而不合适。", text(activity, R.id.content_layout));
        activity.findViewById(R.id.btn_fanyi).performClick();
        assertEquals("    画蛇的时候给蛇添上脚，结果反而输了酒。", text(activity, R.id.content_layout));
        // The three tab buttons act as one group: the tapped button is selected and the other two
        // are cleared.
        assertTrue(activity.findViewById(R.id.btn_fanyi).isSelected());
        assertTrue(!activity.findViewById(R.id.btn_yuanwen).isSelected());
        activity.findViewById(R.id.btn_zhushi).performClick();
        assertTrue(text(activity, R.id.content_layout).startsWith("出自《战国策"));
        assertTrue(activity.findViewById(R.id.btn_zhushi).isSelected());
        activity.findViewById(R.id.btn_yuanwen).performClick();
        assertTrue(text(activity, R.id.content_layout).startsWith("    比喻"));
        assertTrue(!activity.findViewById(R.id.btn_zhushi).isSelected());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void traditionalScriptConvertsTitleContentAndZhushi() {
        // A defaultlanguage of 1 selects traditional script, and the title, content and notes are
        // all converted when shown.
        new DataUtils(main, "datas").putInt("defaultlanguage", 1);
        WenyanwenActivity activity = read(1);
        assertEquals("畫蛇添足", text(activity, R.id.name_text));
        assertTrue(text(activity, R.id.content_layout).contains("比喻做了多餘的事"));
        activity.findViewById(R.id.btn_zhushi).performClick();
        assertTrue(text(activity, R.id.content_layout).startsWith("出自《戰國策"));
    }

    @Test
    public void favoriteButtonTogglesTheRowAndItsIcon() {
        WenyanwenActivity activity = read(5);
        ImageView favorite = activity.findViewById(R.id.btn_favorite);
        // getCreatedFromResId names the drawable resource the icon came from, which tells the two
        // icons apart.
        assertEquals(R.drawable.menu_no_favorite, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        favorite.performClick();
        assertEquals(R.drawable.menu_favorited, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        // Id 5 becomes the only favorite. The second tap below removes it again, leaving the
        // favorite cursor empty.
        assertEquals("刻舟求剑", Tools.getAllFavorite(Tools.getFavoriteCursor(activity)).get(0).getTitle());
        favorite.performClick();
        assertEquals(R.drawable.menu_no_favorite, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        assertEquals(0, Tools.getFavoriteCursor(activity).getCount());
    }

    @Test
    public void previousAndNextStayBetweenTheFirstAndLastRow() {
        WenyanwenActivity activity = read(1);
        activity.findViewById(R.id.btn_fanyi).performClick();
        // At the first row, previous keeps the same text but still resets the tabs to the original
        // text.
        activity.findViewById(R.id.previous).performClick();
        assertEquals("画蛇添足", text(activity, R.id.name_text));
        assertTrue(activity.findViewById(R.id.btn_yuanwen).isSelected());
        activity.findViewById(R.id.next).performClick();
        assertEquals("守株待兔", text(activity, R.id.name_text));

        // Id 8 is the last row, so next stays on it and previous steps back to id 7.
        activity = read(8);
        activity.findViewById(R.id.next).performClick();
        assertEquals("胸有成竹", text(activity, R.id.name_text));
        activity.findViewById(R.id.previous).performClick();
        assertEquals("卧薪尝胆", text(activity, R.id.name_text));
    }

    @Test
    public void fontSettingsSetTheSizeAndTheScriptsTypeface() {
        DataUtils settings = new DataUtils(main, "datas");
        // Sizes are read in pixels at Robolectric's default density. With no fontsize stored the
        // content is 20, fontsize 1 gives 18, and fontsize 3 gives 23.
        assertEquals(20f, ((TextView) read(1).findViewById(R.id.content_layout)).getTextSize(), 0);
        settings.putInt("fontsize", 1);
        assertEquals(18f, ((TextView) read(1).findViewById(R.id.content_layout)).getTextSize(), 0);
        settings.putInt("fontsize", 3);
        settings.putInt("fontset", 1);
        TextView content = read(1).findViewById(R.id.content_layout);
        assertEquals(23f, content.getTextSize(), 0);
        // A fontset of 1 selects a bundled typeface, and defaultlanguage picks its simplified or
        // traditional file. The next button uses the typeface too, and the last check reads it
        // there.
        assertEquals("方正北魏楷书简体.TTF", shadowOf(content.getTypeface()).getFontDescription().getFamilyName());
        settings.putInt("defaultlanguage", 1);
        content = read(1).findViewById(R.id.next);
        assertEquals("方正北魏楷书繁体.TTF", shadowOf(content.getTypeface()).getFontDescription().getFamilyName());
    }
}
