package com.gallevia.chengyucidian.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * home view model
 */
public class HomeViewModel extends ViewModel {
}
