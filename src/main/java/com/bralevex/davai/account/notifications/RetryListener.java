/*
 * Retry hook that reloads notifications on the originating callback's screen, keeping its
 * updateCount flag and passing false.
 */
package com.bralevex.davai.account.notifications;

import com.bralevex.davai.BaseFragment;

public class RetryListener implements BaseFragment.RetryCallback{

    public final SettingsCallback callback;

    public RetryListener(SettingsCallback callback){
        this.callback=callback;
    }

    @Override
    public void retry() {


        callback.screen.loadNotifications(callback.updateCount,false);


    }
}
