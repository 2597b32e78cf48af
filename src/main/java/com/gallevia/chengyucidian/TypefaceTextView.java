/*
 * A text view that reads two display settings from the DataUtils store "datas" when built. An
 * asset typeface is applied during construction when the "fontset" setting asks for it, picked by
 * the "defaultlanguage" setting. Callers apply the stored size level afterwards through
 * setTextFontSize. All constructors chain to the three-argument one, so every inflation path reads
 * the store.
 */
package com.gallevia.chengyucidian;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypefaceTextView extends AppCompatTextView {
    private DataUtils mDataUtils;

    public TypefaceTextView(Context context) {
        this(context,null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TypefaceTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mDataUtils=new DataUtils(context,"datas");
        initTypefaceTextView(context, attributeSet);
    }

    /**
     * Maps the stored level to sp: 1 gives 18, 2 (also the default) gives 20, and any other value
     * gives 23. false leaves the current size alone.
     */
    public void setTextFontSize(boolean isdefault){
        if (isdefault){
            int font_size=mDataUtils.getInt("fontsize",2);
            if(font_size==1){
                setTextSize(18);
            }else if (font_size==2){
                setTextSize(20);
            }else {
                setTextSize(23);
            }
        }
    }

    /**
     * A typeface is set only when fontset is 1; otherwise the theme's default stays.
     * defaultlanguage 0 picks the first asset file and any other value the second.
     */
    private void initTypefaceTextView(Context context, AttributeSet attrs) {
        int ziti=mDataUtils.getInt("fontset",0);
        int simple_tranditional_language=mDataUtils.getInt("defaultlanguage",0);
        if (ziti==1){
            if(simple_tranditional_language==0){
                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "方正北魏楷书简体.TTF");
                setTypeface(typeFace);
            }else {
                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "方正北魏楷书繁体.TTF");
                setTypeface(typeFace);
            }
        }
    }
}
