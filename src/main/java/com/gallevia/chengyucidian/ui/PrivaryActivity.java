/*
 * Shows the privacy layout as its own screen, whose only wired control is a close button that ends
 * the activity and returns to the screen that started it.
 */
package com.gallevia.chengyucidian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallevia.chengyucidian.R;

/**
 *  privary page
 *
 */
public class PrivaryActivity extends AppCompatActivity {

    private ImageView mBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privary);
        mBackButton = findViewById(R.id.setting_close_button_id);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this activity from the back stack without passing any result
                // back to the caller.
                finish();
            }
        });
    }
}
