/*
 * Copies the bundled database into the files directory on first start, then shows one of three
 * pages in R.id.container, chosen by the tab the user taps. onCreate runs installDatabase before
 * setContentView, so the file exists before any page is created. The three tabs share onClick,
 * which builds a fresh fragment, marks only the tapped tab as selected and replaces whatever the
 * container held. On a first start onCreate calls onClick(mHome) itself, and after recreation the
 * fragment manager restores the previous page instead.
 */
package com.gallevia.chengyucidian;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gallevia.chengyucidian.ui.dashboard.FavoriteFragment;
import com.gallevia.chengyucidian.ui.home.HomeFragment;
import com.gallevia.chengyucidian.ui.notifications.SettingFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Launcher: installs data.db3 and hosts the home, favorite and setting pages behind a bottom bar.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView mHome,mFavorite,mSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        installDatabase();
        setContentView(R.layout.activity_main);
        mHome=findViewById(R.id.tab_home);
        mFavorite=findViewById(R.id.tab_favorite);
        mSetting=findViewById(R.id.tab_setting);
        mHome.setOnClickListener(this);
        mFavorite.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        // A non-null state means the fragment manager is restoring the last page, and calling
        // onClick here would replace it with home.
        if (savedInstanceState == null) {
            onClick(mHome);
        }
    }

    /**
     * Copies assets/data.db3 into the files directory once. An existing file is kept, since the
     * favorites live in it.
     */
    private void installDatabase(){
        File file = new File(getFilesDir(), "data.db3");
        // Files.copy without REPLACE_EXISTING would throw FileAlreadyExistsException for an
        // existing file, so this early return also keeps later starts from failing.
        if (file.exists()) {
            return;
        }
        try (InputStream in = getAssets().open("data.db3")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        Fragment fragment;
        // Any view other than the favorite or setting tab falls to the default and gets home,
        // which is how onCreate's onClick(mHome) picks the home page.
        switch (view.getId()){
            case R.id.tab_favorite:
                fragment = new FavoriteFragment();
                break;
            case R.id.tab_setting:
                fragment = new SettingFragment();
                break;
            default:
                fragment = new HomeFragment();
                break;
        }
        // Each tab is compared to the tapped view by identity, so exactly one tab is selected and
        // it matches the page put in the container.
        mHome.setSelected(view == mHome);
        mFavorite.setSelected(view == mFavorite);
        mSetting.setSelected(view == mSetting);
        // replace removes the current page first, so tapping the tab that is already shown
        // discards that page and builds a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
