/*
 * Shows the full list of entry titles in a vertical list, offers a search button that opens the
 * search screen, and shows a banner ad when the stored preferences allow it. onAttach keeps the
 * host activity, and onCreateView then uses it as the context for the layout manager, the adapter,
 * the preferences helper and the ad setup. The title list is loaded once, when the view is created
 * and not on resume, so it is rebuilt only when the fragment's view is recreated.
 */
package com.gallevia.chengyucidian.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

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
import com.gallevia.chengyucidian.SearchActivity;
import com.gallevia.chengyucidian.TitleAdapter;
import com.gallevia.chengyucidian.Tools;
import com.gallevia.chengyucidian.WenyanwenData;

import java.util.ArrayList;
import java.util.List;

/**
 * home page with recyclerview
 */
public class HomeFragment extends Fragment {
    private List<WenyanwenData> fruitList = new ArrayList<>();
    private HomeViewModel homeViewModel;
    private RecyclerView mRecycleView;
    private ImageButton mSearch;
    private Activity mActivity;
    private MyPreferences sharedPreferencesHelper;
    private AdView mAdView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set before onCreateView runs, which relies on it being non-null.
        mActivity = activity;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mRecycleView = view.findViewById(R.id.rv_list);
        mSearch = view.findViewById(R.id.btn_search);
        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(mActivity);
        mRecycleView.setLayoutManager(linearLayoutManager);
        TitleAdapter adapter = new TitleAdapter(mActivity,
                Tools.getAllTitle(mActivity));
        mRecycleView.setAdapter(adapter);

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen starts as its own activity from the host activity, so pressing
                // back returns to this list.
                Intent intent = new Intent(mActivity, SearchActivity.class);
                mActivity.startActivity(intent);
            }
        });
        sharedPreferencesHelper = new MyPreferences(mActivity, "data");
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request is sent only when Tools.showAd returns true; otherwise the view is set to
        // GONE and no request is made, though the request object is still built.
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

}
