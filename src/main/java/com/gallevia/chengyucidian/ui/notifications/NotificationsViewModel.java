package com.gallevia.chengyucidian.ui.notifications;

import androidx.lifecycle.ViewModel;

/**
 * setting view model
 */
public class NotificationsViewModel extends ViewModel {
}
