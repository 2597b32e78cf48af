/*
 * Tests the setting page of MainActivity and the privacy screen under Robolectric. start opens the
 * setting tab and idles the main looper so the page's views exist before any lookup. It then wraps
 * the datas file in DataUtils, so each test can read back what a control saved. The outside rows
 * are checked only through the intents they start, because Robolectric records started activities
 * instead of running them.
 */
package com.gallevia.chengyucidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallevia.chengyucidian.ui.PrivaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The setting page's language, font and size settings and its three outside rows, and the privacy
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private MainActivity activity;
    private DataUtils settings;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tab_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings = new DataUtils(activity, "datas");
    }

    @Test
    public void languageDialogSavesTheChoiceAndCancelCloses() {
        TextView label = activity.findViewById(R.id.font_tv);
        // The label shows simplified Chinese while defaultlanguage is unset or 0.
        assertEquals("简体中文", label.getText().toString());
        activity.findViewById(R.id.setting_set_language).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        assertEquals(2, choices.getCount());
        // Picking item 1 saves the choice, updates the label and closes the dialog in a single
        // step, with no confirm button.
        choices.performItemClick(null, 1, 1);
        assertEquals(1, settings.getInt("defaultlanguage", 0));
        assertEquals("繁體中文", label.getText().toString());
        assertTrue(!dialog.isShowing());

        activity.findViewById(R.id.setting_set_language).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reopening the dialog marks the stored choice as checked, and the positive button then
        // closes it without changing the value.
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle lets the dismissal posted by the button run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        assertEquals(1, settings.getInt("defaultlanguage", 0));
    }

    @Test
    public void fontRadiosSaveFontsetAndFontsize() {
        activity.findViewById(R.id.fontRadio2).performClick();
        // Each read passes a default that differs from the expected value, so a pass shows that
        // the value was written and not defaulted.
        assertEquals(1, settings.getInt("fontset", 0));
        activity.findViewById(R.id.fontRadio1).performClick();
        assertEquals(0, settings.getInt("fontset", 1));
        activity.findViewById(R.id.fontSize1).performClick();
        assertEquals(1, settings.getInt("fontsize", 2));
        activity.findViewById(R.id.fontSize3).performClick();
        assertEquals(3, settings.getInt("fontsize", 2));
    }

    @Test
    public void outsideRowsStartTheMarketTheMailAndThePrivacyPage() {
        activity.findViewById(R.id.setting_rate_app).performClick();
        // The rating row opens the store page for this package, found by the package id.
        assertEquals("market://details?id=com.gallevia.chengyucidian", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.setting_contact_us).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The contact row goes through a chooser that wraps a mailto intent, so the user picks the
        // mail app. The chooser title and the mail subject are the same text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("成语词典", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + Tools.emailAddress, mail.getDataString());
        assertEquals("成语词典", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.setting_privary).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://sites.example/view/privacy", privacy.getDataString());
    }

    @Test
    public void privacyPageCloses() {
        PrivaryActivity privacy = Robolectric.setupActivity(PrivaryActivity.class);
        privacy.findViewById(R.id.setting_close_button_id).performClick();
        assertTrue(privacy.isFinishing());
    }
}
