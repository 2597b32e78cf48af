/*
 * Builds the settings page: rows that call Tools helpers for rating, contact and privacy, a row
 * that opens a simplified or traditional Chinese choice, radio groups for a font choice and a font
 * size, and a banner ad. Settings are kept as integers in the DataUtils store created in onAttach,
 * which runs before onCreateView and onResume; both of those read from it. onCreateView wires the
 * click rows and the ad. onResume restores the language label and radio selections, then attaches
 * listeners that write each new choice back. The stored keys are "defaultlanguage" (0 or 1),
 * "fontset" (0 or 1) and "fontsize" (1 to 3).
 */
package com.gallevia.chengyucidian.ui.notifications;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.gallevia.chengyucidian.DataUtils;
import com.gallevia.chengyucidian.MyPreferences;
import com.gallevia.chengyucidian.R;
import com.gallevia.chengyucidian.Tools;

/**
 * Setting page
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout mFontLayout;
    private RelativeLayout mRateApp;
    private RelativeLayout mContactUs;
    private RelativeLayout mPrivary;
    private TextView mChinese;
    private DataUtils mDataUtils;
    private RadioGroup mSetFontGroup;
    private RadioGroup mSetFontSizeGroup;
    private RadioButton mFontRadioButton1;
    private RadioButton mFontRadioButton2;

    private RadioButton mFontSizeRadioButton1;
    private RadioButton mFontSizeRadioButton2;
    private RadioButton mFontSizeRadioButton3;
    private NotificationsViewModel notificationsViewModel;
    private Activity mActivity;
    private AdView mAdView;
    private MyPreferences sharedPreferencesHelper;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        notificationsViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        mFontLayout = view.findViewById(R.id.setting_set_language);
        mRateApp = view.findViewById(R.id.setting_rate_app);
        mContactUs = view.findViewById(R.id.setting_contact_us);
        mPrivary = view.findViewById(R.id.setting_privary);
        mSetFontGroup = view.findViewById(R.id.fontRadioGroup);
        mSetFontSizeGroup = view.findViewById(R.id.fontSizeRadioGroup);
        mFontRadioButton1 = view.findViewById(R.id.fontRadio1);
        mFontRadioButton2 = view.findViewById(R.id.fontRadio2);
        mFontSizeRadioButton1 = view.findViewById(R.id.fontSize1);
        mFontSizeRadioButton2 = view.findViewById(R.id.fontSize2);
        mFontSizeRadioButton3 = view.findViewById(R.id.fontSize3);
        mChinese = view.findViewById(R.id.font_tv);

        // All four rows share this fragment as their listener, and onClick tells them apart by
        // view id.
        mRateApp.setOnClickListener(this);
        mContactUs.setOnClickListener(this);
        mPrivary.setOnClickListener(this);
        mFontLayout.setOnClickListener(this);
        // Sets an initial label from the "chinesefont" key; onResume later replaces this text
        // using the "defaultlanguage" key, so the label seen after resume follows that key.
        setChineseFont();

        sharedPreferencesHelper = new MyPreferences(mActivity, "data");

        // ads
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if(Tools.showAd(sharedPreferencesHelper)) {
            // load advertisement
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
            Log.e("gucdxj", "no paid");
        } else {
            mAdView.setVisibility(View.GONE);
            Log.e("gucdxj", "paid");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A "defaultlanguage" of 0, the default, means simplified; any other value shows
        // traditional, matching the dialog's item order.
        if(mDataUtils.getInt("defaultlanguage", 0) == 0) {
            mChinese.setText(mActivity.getResources().getString(R.string.simple_chinese));
        } else {
            mChinese.setText(mActivity.getResources().getString(R.string.traditional_chinese));
        }

        // The saved choices are checked before the listeners below are attached, so these
        // programmatic checks trigger no write on the first resume; on later resumes, any write
        // from an earlier listener stores the value just read.
        setFontRadio();
        setFontSizeRadio();

        // setOnCheckedChangeListener replaces any earlier listener, so registering again on every
        // resume still leaves one listener per group.
        mSetFontGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fontRadio1:
                        mDataUtils.putInt("fontset", 0);
                        break;
                    case R.id.fontRadio2:
                        mDataUtils.putInt("fontset", 1);
                        break;
                }
            }
        });

        mSetFontSizeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId)
                {
                    // Size is stored as 1, 2 or 3 in button order, while the font choice above is
                    // stored starting from 0.
                    case R.id.fontSize1:
                        mDataUtils.putInt("fontsize", 1);
                        break;
                    case R.id.fontSize2:
                        mDataUtils.putInt("fontsize", 2);
                        break;
                    case R.id.fontSize3:
                        mDataUtils.putInt("fontsize", 3);
                        break;
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mDataUtils = new DataUtils(mActivity, "datas");
    }

    /**
     * Dispatches by the clicked view's id; an id not listed falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_rate_app:
                Tools.rateMarketApp(mActivity.getPackageName(), mActivity);
                break;
            case R.id.setting_contact_us:
                Tools.sendEmail(mActivity);
                break;
            case R.id.setting_privary:
                Tools.goToPrivacyInternet(mActivity);
                break;
            case R.id.setting_set_language:
                setChineseFontSetting();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a single-choice dialog whose item order matches the stored index (0 simplified, 1
     * traditional), preselected from "defaultlanguage" with a default of 0.
     */
    private void setChineseFontSetting() {
        String simple = getResources().getString(R.string.simple_chinese);
        String traditional = getResources().getString(R.string.traditional_chinese);
        String[] languages = new String[] {simple, traditional};
        int item = mDataUtils.getInt("defaultlanguage", 0);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        alertDialog.setTitle(getResources().getString(R.string.set_language));
        alertDialog.setSingleChoiceItems(languages, item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Choosing an item saves it, updates the label at once and closes the dialog, so
                // there is no separate confirm step.
                mDataUtils.putInt("defaultlanguage", i);
                if(i == 0)
                    mChinese.setText(mActivity.getResources().getString(R.string.simple_chinese));
                else
                    mChinese.setText(mActivity.getResources().getString(R.string.traditional_chinese));
                dialog.dismiss();

            }
        });

        // The positive button is labelled cancel and only dismisses; since tapping an item has
        // already saved and closed, this button never undoes a choice.
        alertDialog.setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }



    /**
     * Reads "chinesefont" with a default of 1; only the value 2 selects the traditional label, so
     * a missing key or any other number shows simplified.
     */
    private void setChineseFont() {
        int i = mDataUtils.getInt("chinesefont", 1);
        if(i == 2) {
            mChinese.setText(mActivity.getResources().getString(R.string.traditional_chinese));
        } else {
            mChinese.setText(mActivity.getResources().getString(R.string.simple_chinese));
        }
    }

    /**
     * A "fontset" of 1 checks the second button; 0, the default, or any other value checks the
     * first.
     */
    private void setFontRadio() {
        int i = mDataUtils.getInt("fontset", 0);
        if(i == 1) {
            mFontRadioButton2.setChecked(true);
        } else {
            mFontRadioButton1.setChecked(true);
        }
    }

    /**
     * Example: a stored 3 checks the third button, while the default 2, a missing key or an
     * out-of-range value such as 5 all fall to the middle button.
     */
    private void setFontSizeRadio() {
        int i = mDataUtils.getInt("fontsize", 2);
        if(i == 1) {
            mFontSizeRadioButton1.setChecked(true);
        } else if(i == 3) {
            mFontSizeRadioButton3.setChecked(true);
        } else {
            mFontSizeRadioButton2.setChecked(true);
        }
    }

}
