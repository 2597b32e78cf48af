/*
 * Shows the user's favorite entries in a vertical list, swaps in an empty-state layout when there
 * are none, and shows a banner ad when the stored preferences allow it. onAttach stores the host
 * activity first. onCreateView inflates the layout, finds the list and empty views, and decides
 * once whether to load the ad. onResume then queries the favorites and rebuilds the adapter.
 * Because the query runs in onResume rather than onCreateView, favorites added or removed on other
 * screens appear whenever this page comes back to the foreground.
 */
package com.gallevia.chengyucidian.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.gallevia.chengyucidian.MyPreferences;
import com.gallevia.chengyucidian.R;
import com.gallevia.chengyucidian.TitleAdapter;
import com.gallevia.chengyucidian.Tools;

/**
 * favorite page
 */
public class FavoriteFragment extends Fragment {

    private DashboardViewModel dashboardViewModel;

    private Context mContext;
    private Cursor mCursor;

    private RecyclerView mRecycleView;
    private Activity mActivity;
    private RelativeLayout mNoFavoriteLayout;
    private MyPreferences sharedPreferencesHelper;
    private AdView mAdView;

    /**
     * favorite
     */
    public FavoriteFragment() {
    }

    /**
     * onAttach runs before onCreateView, so mActivity is already set when the view code uses it as
     * a context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        mRecycleView = view.findViewById(R.id.rv_list);
        mNoFavoriteLayout = view.findViewById(R.id.historyEmpty);
        sharedPreferencesHelper = new MyPreferences(mActivity, "data");
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Tools.showAd decides from the stored preferences; when it returns true the banner is
        // requested and shown, otherwise it is collapsed with GONE so it takes no layout space.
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
        mContext = mActivity;
        // A new cursor and adapter are built on every resume and replace the previous ones, so the
        // list follows the current favorites.
        mCursor = Tools.getFavoriteCursor(mContext);
        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(mActivity);
        mRecycleView.setLayoutManager(linearLayoutManager);
        TitleAdapter adapter = new TitleAdapter(mActivity,
                Tools.getAllFavorite(mCursor));
        mRecycleView.setAdapter(adapter);

        updateView(mCursor);
    }

    /**
     * An empty result (count 0) shows the empty-state layout and hides the list; any other count
     * does the reverse, so exactly one of the two is visible.
     */
    private void updateView(Cursor favoriteCursor) {
        if (favoriteCursor.getCount() == 0) {
            mNoFavoriteLayout.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
        } else {
            mNoFavoriteLayout.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        }
    }

}
