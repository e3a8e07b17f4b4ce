/*
 * Empties the application's queue of started services on the calling thread. Each intent's
 * component names an IntentService subclass, which is built and created with Robolectric; its
 * onHandleIntent is then invoked reflectively. Services started while handling are picked up by
 * the same loop.
 */
package com.bralevex.davai.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the background services the screens started, as the system would. */
final class StartedServices {
    static void run() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends IntentService> type = Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class);
            IntentService service = Robolectric.buildIntentService(type, intent).create().get();
            type.getMethod("onHandleIntent", Intent.class).invoke(service, intent);
        }
    }
}
