package com.bralevex.davai.account.profile;

import com.bralevex.davai.BaseFragment;

/**
 * The edit-profile screen (destination editProfileScreen). So far it holds only the flag the
 * address form sets when a primary-address change resets KYC; the screen's views and actions come
 * with the profile area.
 */
public class EditProfileScreen extends BaseFragment {

    /**
     * Set when a change was already saved from this screen's flow, so Save leaves the screen
     * instead of reporting that nothing changed.
     */
    public static boolean profilePicUpdated;

    @Override
    public String getScreenName() {
        return "";
    }
}
