/*
 * Holds one text value in LiveData, set once to a fixed dashboard message at construction, and
 * hands it out only as the read-only LiveData type so observers cannot change it.
 */
package com.gallevia.chengyucidian.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    /**
     * favorite view model
     */
    public DashboardViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
