/*
 * Detail screen for one zuowen row, chosen by the "id" extra. The row is read once per id into a
 * held cursor, and the tab buttons redraw the content view from that same cursor. Previous and
 * next step the id within 1 to the row count and reload; the favorite button toggles the stored
 * flag through Tools. When the stored "defaultlanguage" is 1, content, title and notes pass
 * through JChineseConvertor's s2t after changeStr decodes their escapes. The banner ad loads only
 * when Tools.showAd allows it.
 */
package com.gallevia.chengyucidian;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class WenyanwenActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mBack,mFavorite;
    private TypefaceTextView mContent,mPrevious,mNext;
    private TextView  mTitle,mYuanwen,mFanyi,mZhushi,mShangxi,mZuozhe,mBeijing;
    /**
     * Static, so every instance shares these values, and each onCreate overwrites both.
     */
    private static int mDataCount,id;
    private DataUtils mDataUtils;
    /**
     * From Tools.searchCursorById, whose database is already closed. It stays on its row so tab
     * clicks can read other columns without a new query.
     */
    private Cursor cursor;
    private AdView mAdView;
    private MyPreferences sharedPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wenyanwen_detail);
        mDataUtils=new DataUtils(this,"datas");
        Intent intent = getIntent();
        // Defaults to 0 when the intent carries no "id".
        id=intent.getIntExtra("id",0);
        Log.e("gallevia","id="+id);
        mBack=findViewById(R.id.btn_back);
        mFavorite=findViewById(R.id.btn_favorite);
        mContent=findViewById(R.id.content_layout);
        mTitle=findViewById(R.id.name_text);
        mYuanwen=findViewById(R.id.btn_yuanwen);
        mFanyi=findViewById(R.id.btn_fanyi);
        mZhushi=findViewById(R.id.btn_zhushi);
        mShangxi=findViewById(R.id.btn_shangxi);
        mBeijing=findViewById(R.id.btn_beijing);
        mZuozhe=findViewById(R.id.btn_zuozhe);
        mPrevious=findViewById(R.id.previous);
        mNext=findViewById(R.id.next);
        // Upper bound for the next button.
        mDataCount=Tools.searchCursorCount(this);
        mBack.setOnClickListener(this);
        mYuanwen.setOnClickListener(this);
        mFanyi.setOnClickListener(this);
        mZhushi.setOnClickListener(this);
        mShangxi.setOnClickListener(this);
        mBeijing.setOnClickListener(this);
        mZuozhe.setOnClickListener(this);
        mFavorite.setOnClickListener(this);
        mYuanwen.setSelected(true);
        mPrevious.setOnClickListener(this);
        mNext.setOnClickListener(this);
        updateUI();
        sharedPreferencesHelper = new MyPreferences(this,"data");
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Ad request built every time but loaded only when showAd returns true; otherwise GONE
        // removes the view from layout.
        if(Tools.showAd(sharedPreferencesHelper)){
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
            Log.e("gucdxj","no paid");
        }else {
            mAdView.setVisibility(View.GONE);
            Log.e("gucdxj","paid");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last cursor updateUI opened.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Closes the previous cursor first, so only one is open at a time. Content gets a four-space
     * prefix before changeStr, and the title skips changeStr. If JChineseConvertor.getInstance
     * throws IOException, content and title keep the previous row's text, but the favorite icon
     * still follows the new row.
     */
    private void updateUI(){
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor=Tools.searchCursorById(this,id);
        try {
            JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
            if(mDataUtils.getInt("defaultlanguage",0)==1){
                mContent.setText(jChineseConvertor.s2t(Tools.changeStr("    "+cursor.getString(cursor.getColumnIndex("content")))));
                mTitle.setText(Tools.getRightTitle(jChineseConvertor.s2t(cursor.getString(cursor.getColumnIndex("title")))));
            }else {
                mContent.setText(Tools.changeStr("    "+cursor.getString(cursor.getColumnIndex("content"))));
                mTitle.setText(Tools.getRightTitle(cursor.getString(cursor.getColumnIndex("title"))));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        if(cursor.getInt(cursor.getColumnIndex("favorite"))==1){
            mFavorite.setImageResource(R.drawable.menu_favorited);
        }else {
            mFavorite.setImageResource(R.drawable.menu_no_favorite);
        }

        // The stored font size is reapplied after the text is set on every reload.
        mContent.setTextFontSize(true);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_yuanwen:
                setLayout();
                try {
                    JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
                    if(mDataUtils.getInt("defaultlanguage",0)==1){
                        mContent.setText(jChineseConvertor.s2t(Tools.changeStr("    "+cursor.getString(cursor.getColumnIndex("content")))));
                    }else {
                        mContent.setText(Tools.changeStr("    "+cursor.getString(cursor.getColumnIndex("content"))));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mYuanwen.setSelected(true);
                break;
            case R.id.btn_fanyi:
                setLayout();
                // Translation text is shown without the s2t conversion used by the other tabs.
                mContent.setText(Tools.changeStr("    "+cursor.getString(cursor.getColumnIndex("fanyi"))));
                mFanyi.setSelected(true);
                break;
            case R.id.btn_zhushi:
                setLayout();
                try {
                    JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
                    if(mDataUtils.getInt("defaultlanguage",0)==1){
                        // Notes get no four-space prefix, unlike content.
                        mContent.setText(jChineseConvertor.s2t(Tools.changeStr(cursor.getString(cursor.getColumnIndex("zhushi")))));
                    }else {
                        mContent.setText(Tools.changeStr(cursor.getString(cursor.getColumnIndex("zhushi"))));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mZhushi.setSelected(true);
                break;
            case R.id.btn_favorite:
                // The held cursor still carries the old favorite value until the next updateUI.
                Tools.updateFavorite(id,mFavorite,this);
                break;

                // Stops at mDataCount; on the last row the id stays and the same row reloads.
                // Example: count 50 and id 50 stay at 50.
                case R.id.next:
                    if(id<mDataCount){
                        id++;
                    }
                    updateUI();
                    // updateUI shows the original text, so the original tab is selected again to
                    // match.
                    setDefaultLayout();
                    break;
                case R.id.previous:
                    // Clamped to 1, so pressing previous on the first row reloads it.
                    id--;
                    if(id<=0){
                        id=1;
                    }
                    Log.e("gallevia","id="+id+" datacount="+mDataCount);
                    updateUI();
                    setDefaultLayout();
                    break;
        }
    }

    /**
     * Clears all six tabs so the caller can select exactly one.
     */
    private void setLayout(){
        mYuanwen.setSelected(false);
        mFanyi.setSelected(false);
        mZhushi.setSelected(false);
        mShangxi.setSelected(false);
        mBeijing.setSelected(false);
        mZuozhe.setSelected(false);
    }

    private void setDefaultLayout(){
        mYuanwen.setSelected(true);
        mFanyi.setSelected(false);
        mZhushi.setSelected(false);
        mShangxi.setSelected(false);
        mBeijing.setSelected(false);
        mZuozhe.setSelected(false);
    }
}
