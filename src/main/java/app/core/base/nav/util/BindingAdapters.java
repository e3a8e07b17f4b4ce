package app.core.base.nav.util;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/** Navigation helper: the NavController of the nav host with the given id in an activity. */
public class BindingAdapters {

    public static NavController findNavController(Activity activity, int viewId) {
        return Navigation.findNavController(activity, viewId);
    }
}
