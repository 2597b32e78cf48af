/*
 * Checks MainActivity's start-up, its three list screens and the ad banner under Robolectric,
 * starting each test from a freshly set up MainActivity. The helpers drive a RecyclerView by hand.
 * list runs pending main-looper work and forces a measure and layout so that view holders exist.
 * open taps a row and reads back the intent it started, and title reads a row's text. The expected
 * titles, ids and counts come from the bundled data.db3.
 */
package com.gallevia.chengyucidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevia.chengyucidian.ui.dashboard.FavoriteFragment;
import com.gallevia.chengyucidian.ui.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * The start, the lists on the home, search and favorite screens, and the ad banners.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, so the home page and its list
        // exist before each test. The controller is kept so a test can pause and resume this same
        // activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    static RecyclerView list(android.app.Activity activity) {
        // Idling the main looper first runs pending fragment commits and posted work, without
        // which the list may not have its adapter yet.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // A RecyclerView creates holders only during layout, and Robolectric does not lay out by
        // itself. The 2000-pixel height must fit every row a test reads, or
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Taps row i and returns the id that the reading screen is started with. */
    static int open(android.app.Activity activity, RecyclerView list, int i) {
        // Row i must have been laid out by list, or the holder lookup returns null and this line
        // throws.
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WenyanwenActivity.class.getName(), intent.getComponent().getClassName());
        // If the id extra is absent, the result is 0.
        return intent.getIntExtra("id", 0);
    }

    static String title(RecyclerView list, int i) {
        // The cast holds because each row's root view is the TextView itself.
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString();
    }

    @Test
    public void startInstallsTheDataAndShowsHomeFirst() {
        assertTrue(new File(activity.getFilesDir(), "data.db3").exists());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());
        assertTrue(!activity.findViewById(R.id.tab_setting).isSelected());
    }

    @Test
    public void startKeepsAnInstalledDatabase() {
        // Marks row 2 as a favorite in the installed file. The second start must keep that file,
        // so exactly one favorite is found afterwards.
        Tools.updateFavorite(2, new android.widget.ImageView(activity), activity);
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, Tools.getAllFavorite(Tools.getFavoriteCursor(activity)).size());
    }

    @Test
    public void homeListsEveryTitleAndOpensTheTappedRow() {
        RecyclerView list = list(activity);
        // The home list shows all eight rows of the bundled data. Row 3, counting from 0, opens id
        // 4, so position and id differ by one here.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("对牛弹琴", title(list, 3));
        assertEquals(4, open(activity, list, 3));
    }

    @Test
    public void searchListsMatchingTitlesAndNothingForAnEmptyField() {
        // The search button only records the start of SearchActivity, so the test then builds that
        // activity itself.
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        EditText text = search.findViewById(R.id.search_text);
        // setText fires afterTextChanged, so the search runs at once and sets a new adapter.
        text.setText("牛");
        RecyclerView list = list(search);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("对牛弹琴", title(list, 0));
        assertEquals(4, open(search, list, 0));
        // Clearing the field sets a new, empty adapter, and list is called again so the cleared
        // list is laid out.
        text.setText("");
        assertEquals(0, list(search).getAdapter().getItemCount());
    }

    @Test
    public void favoritesTabListsFavoritesWhenShownAndIsEmptyWithout() {
        activity.findViewById(R.id.tab_favorite).performClick();
        RecyclerView list = list(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavoriteFragment);
        // With no favorites, the empty label is visible and the list is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyEmpty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // Favoriting id 3 on the reading screen writes to the same database. Pausing and resuming
        // MainActivity then makes the favorites page read that data again.
        WenyanwenActivity reading = Robolectric.buildActivity(WenyanwenActivity.class, new Intent().putExtra("id", 3)).setup().get();
        reading.findViewById(R.id.btn_favorite).performClick();
        controller.pause().resume();
        list = list(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.historyEmpty).getVisibility());
        assertEquals("亡羊补牢", title(list, 0));
        assertEquals(3, open(activity, list, 0));
    }

    @Test
    public void adBannerShowsWithoutARecentTimeAndHidesWithOne() {
        // No time is stored under data/time yet, so the banner shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // The time is stored in seconds, to match Tools.showAd's comparison with currentTimeMillis
        // / 1000. A stored time of now means less than an hour has passed, so the banners on pages
        // built after this hide.
        activity.getSharedPreferences("data", 0).edit().putLong("time", System.currentTimeMillis() / 1000).commit();
        // The setting page is created after the time is stored, so its banner reads the new value,
        // and idle runs the fragment commit.
        activity.findViewById(R.id.tab_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        // The reading screen applies the same hour rule to its own banner.
        WenyanwenActivity reading = Robolectric.buildActivity(WenyanwenActivity.class, new Intent().putExtra("id", 1)).setup().get();
        assertEquals(View.GONE, reading.findViewById(R.id.adView).getVisibility());
    }
}
