/*
 * Loads the profile into an edit form and sends each kind of change with its own request, each
 * answered by a nested Retrofit callback. Every request first calls showProgress, and every
 * callback calls hideProgress before it reads the result. A non-2xx reply goes to showError and a
 * transport failure to showFailure; when either shows the error dialog, it stores a retry hook on
 * the base fragment. Saving the name chains into saving the email when that also changed. A
 * business type change empties the cart and reloads the profile, and a picture runs through
 * permissions, a chooser, compression and a multipart upload.
 */
package com.bralevex.davai.account.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.SessionStore;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.api.models.profile.BusinessEmail;
import com.bralevex.davai.api.models.profile.BusinessType;
import com.bralevex.davai.api.models.profile.MessageResponse;
import com.bralevex.davai.api.models.profile.Name;
import com.bralevex.davai.api.models.profile.ProfileImageResponse;
import com.bralevex.davai.api.models.profile.ProfileLoadResponse;
import com.bralevex.davai.api.models.profile.ProfileResponse;
import com.bralevex.davai.api.models.profile.ProfileSummaryResponse;
import com.bralevex.davai.databinding.AddressFormBinding2;
import com.bralevex.davai.login.LoginActivity;
import com.bralevex.davai.util.ImageCompressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The edit-profile screen (destination editProfileScreen). It saves the name, the email, the
 * business type (which empties the cart) and the profile picture, and opens the business name, PAN,
 * mobile number, address, submitted documents and KYC screens and account deactivation.
 *
 * <p>The layout's binding names its views after another form: lastNameInput is the name,
 * firstNameInput the email, firstNameError the mobile number, hintText the business name,
 * lastNameError the PAN, labelText the address, femaleRadio and maleRadio the stockist and retailer
 * types, subtitleText Save, titleText Retry, formLayout Start KYC, errorText the deactivate link,
 * cancelText the documents link, logoImage the loader and containerLayout the connectivity panel.
 */
public class EditProfileScreen extends BaseFragment {

    /**
     * Set when a change was already saved from this screen's flow, so Save leaves the screen
     * instead of reporting that nothing changed.
     */
    public static boolean profilePicUpdated;

    /**
     * binding.profile is the server copy the form is compared against; it stays null until a load
     * succeeds.
     */
    public AddressFormBinding2 binding;
    /**
     * Logs the picture-upload event.
     */
    public AnalyticsTracker profileStore = new AnalyticsTracker();
    /**
     * One rotation shared by every showProgress call and cleared by hideProgress.
     */
    public Animation rotateAnimation;
    /** The file the camera writes its photo to, and the content URI the camera gets for it. */
    public File cameraFile;
    /**
     * Set elsewhere in the camera flow; only cameraFile is read in this class.
     */
    public Uri cropSourceUri;
    /** The compressed picture that uploadProfilePic sends. */
    public String imagePath;

    @Override
    public String getScreenName() {
        return "Edit Profile";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new visit starts with nothing saved.
        profilePicUpdated = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.edit_profile_screen, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded before loadProfile, whose showProgress starts this animation.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        loadProfile();
        binding.backImage.setOnClickListener(new EditProfileBackClickListener(this));
        binding.subtitleText.setOnClickListener(new EditProfileSaveClickListener(this));
        binding.titleText.setOnClickListener(new EditProfileBindClickListener(this));
        binding.avatarImage.setOnClickListener(new EditProfileRetryClickListener(this));
        binding.hintText.setOnClickListener(new BusinessNameClickListener(this));
        // The PAN row is enabled only while the PAN may still be changed.
        binding.lastNameError.setOnClickListener(new BusinessPanNavListener(this));
        binding.firstNameError.setOnClickListener(new EditNumberClickListener(this));
        binding.labelText.setOnClickListener(new AddressClickListener(this));
        binding.cancelText.setOnClickListener(new SubmittedDocsClickListener(this));
        binding.formLayout.setOnClickListener(new OpenKycListener(this));
        binding.errorText.setOnClickListener(new EditProfileDeactivateDialogListener(this));
        // Each radio asks before changing; confirmBusinessType returns at once when the tapped
        // type is already the profile's.
        binding.femaleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBusinessType("stockist");
            }
        });
        binding.maleRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBusinessType("retailer");
            }
        });
        // Leaving with an unsaved name or email asks first.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Null while no load has succeeded, and then back leaves without asking.
                UserProfile profile = binding.profile;
                // Both checks ignore case and the field's outer spaces, so "Shop " against "shop"
                // counts as unchanged; String.valueOf turns a null stored name into the text
                // "null", and the email is compared only when the profile has one.
                if (profile != null && (!String.valueOf(profile.getName()).equalsIgnoreCase(binding.lastNameInput.getText().toString().trim())
                        || profile.getEmail() != null && !profile.getEmail().equalsIgnoreCase(binding.firstNameInput.getText().toString().trim()))) {
                    Dialog dialog = new Dialog(getActivity());
                    TextView header = (TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                            com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, true, R.layout.dialog_leave_edit_profile), dialog, R.id.header);
                    header.setText("Leave without saving your changes?");
                    dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog));
                    // Confirm dismisses the dialog and navigates up, dropping the edits.
                    dialog.findViewById(R.id.confirm).setOnClickListener(new DialogNavigateUpListener(EditProfileScreen.this, dialog));
                    dialog.show();
                } else {
                    // Nothing changed, so back leaves at once.
                    NavHostFragment.findNavController(EditProfileScreen.this).navigateUp();
                }
            }
        });
    }

    /**
     * Shows the full-screen loader and starts the shared rotation; every request method calls it
     * before sending.
     */
    public final void showProgress() {
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.logoImage.startAnimation(rotateAnimation);
    }

    /**
     * Stops the rotation and hides the loader; every callback calls it first, on success and on
     * failure.
     */
    public static void hideProgress(EditProfileScreen screen) {
        screen.binding.logoImage.clearAnimation();
        screen.binding.progressLayout.setVisibility(View.GONE);
    }

    /** Leaves the screen after a saved change; the profile screen reloads when it shows again. */
    public final void onSaved() {
        Toast.makeText(getActivity(), "Profile updated successfully.", Toast.LENGTH_SHORT).show();
        NavHostFragment.findNavController(this).navigateUp();
    }

    public final void loadProfile() {
        // The connectivity panel is hidden for each new attempt; ProfileCallback shows it again on
        // failure.
        binding.containerLayout.setVisibility(View.GONE);
        showProgress();
        com.bralevex.davai.util.Helpers.api(getActivity()).getProfileDetails().enqueue(new ProfileCallback(this));
    }

    /**
     * Sends only the name; ProfileRefreshHandler then decides whether the email has to follow.
     */
    public final void updateProfileName2() {
        showProgress();
        Name request = new Name();
        request.name = binding.lastNameInput.getText().toString().trim();
        // The sent name is handed to the handler, so the stored profile and the broadcast use
        // exactly what was sent.
        com.bralevex.davai.util.Helpers.api(getActivity()).updateProfileName(request).enqueue(new ProfileRefreshHandler(request.name));
    }

    /**
     * Sends the email, checking its form first unless the caller already has.
     */
    public final void updateEmail2(boolean validated) {
        String email = binding.firstNameInput.getText().toString().trim();
        // Checked before any loader shows, so a bad address like "shop@" only gives a toast and
        // sends nothing.
        if (!validated && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(getActivity(), "Please enter a valid email address.", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        BusinessEmail request = new BusinessEmail();
        request.businessEmail = email;
        com.bralevex.davai.util.Helpers.api(getActivity()).updateBusinessEmail(request).enqueue(new EditProfileSaveHandler());
    }

    /**
     * Asks before a business type change, since it empties the cart. Cancel puts the radios back.
     */
    public final void confirmBusinessType(String type) {
        // Compared without case; this needs a loaded profile with its business details.
        if (type.equalsIgnoreCase(binding.profile.getBusiness().getType())) {
            return;
        }
        Dialog dialog = new Dialog(getActivity());
        TextView header = (TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, false, R.layout.dialog_leave_edit_profile), dialog, R.id.header);
        header.setText("Changing the business type will empty your cart. Do you want to continue?");
        dialog.findViewById(R.id.cancel).setOnClickListener(new AccountTypeClickListener(this, dialog));
        // The chosen type travels to the confirm listener, which starts the update.
        dialog.findViewById(R.id.confirm).setOnClickListener(new ValueDialogClickListener(this, dialog, type));
        dialog.show();
    }

    /**
     * Shows the loader, then sends.
     */
    public final void updateBusinessType(String type) {
        showProgress();
        updateBusinessType2(type);
    }

    /**
     * Sends without touching the loader.
     */
    public final void updateBusinessType2(String type) {
        BusinessType request = new BusinessType();
        request.businessType = type;
        // The type travels to the handler so a retry resends the same value.
        com.bralevex.davai.util.Helpers.api(getActivity()).updateBusinessType(request).enqueue(new EditProfileValueHandler(type));
    }

    public final void deactivateAccount2() {
        showProgress();
        // Queued at once; confirmation, if any, happens before this call.
        com.bralevex.davai.util.Helpers.api(getActivity()).deactivateAccount().enqueue(new DeactivateCallback(this));
    }

    /**
     * True when the camera and storage may be used; otherwise asks for them, and the chooser opens
     * once they are granted.
     */
    public final boolean checkPermissions() {
        // Both permissions are asked for together as soon as one is missing, under request code
        // 100, which onRequestPermissionsResult matches.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 100);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request can come back with no results; that and any other request code
        // are ignored.
        if (requestCode != 100 || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // All asked permissions must be granted; one denial ends here with no chooser.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        showPicChooser();
    }

    /**
     * Change opens the camera-and-gallery chooser; Remove, shown only when there is a picture,
     * deletes it.
     */
    public final void showPicChooser() {
        Dialog dialog = new Dialog(getActivity());
        TextView header = (TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, true, R.layout.dialog_leave_edit_profile), dialog, R.id.header);
        TextView remove = dialog.findViewById(R.id.cancel);
        TextView change = dialog.findViewById(R.id.confirm);
        header.setText("Profile picture");
        remove.setText("Remove");
        change.setText("Change");
        // Remove is hidden when the image URL is null or empty, so there is nothing to delete.
        remove.setVisibility(TextUtils.isEmpty(binding.profile.getImageUrl()) ? View.GONE : View.VISIBLE);
        remove.setOnClickListener(new DeletePicConfirmListener(this, dialog));
        change.setOnClickListener(new ProfilePicDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Request code 1 is the camera's photo in cameraFile, 1111 a gallery pick (copied into a file of
     * the app's own); either is compressed and uploaded. Result 1025 comes back from KYC.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_FIRST_USER is 1, so this is 1025, the result KYC returns; it reloads for any
        // request code and is tested before RESULT_OK (-1), which it never equals.
        if (resultCode == Activity.RESULT_FIRST_USER + 1024) {
            loadProfile();
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            if (requestCode == 1) {
                // The camera has written its photo to cameraFile, so that path is compressed
                // directly.
                imagePath = new ImageCompressor(getActivity()).compressImage(cameraFile.getAbsolutePath());
                uploadProfilePic();
            } else if (requestCode == 1111 && data != null && data.getData() != null) {
                // A gallery pick is a content URI, not a file path, so its bytes are first copied
                // into a new app file.
                File picked = AppUtils.createImageFile(getActivity());
                try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(picked)) {
                    // Copies in 8192-byte chunks until read reports no more bytes;
                    // try-with-resources closes both streams, even on error.
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
                imagePath = new ImageCompressor(getActivity()).compressImage(picked.getAbsolutePath());
                uploadProfilePic();
            }
        } catch (IOException | RuntimeException e) {
            // Read, copy and compression errors, checked or runtime, all end in this toast with
            // nothing uploaded.
            Toast.makeText(getActivity(), "Couldn't process the image. Please upload any other image.", Toast.LENGTH_SHORT).show();
        }
    }

    public final void uploadProfilePic() {
        showProgress();
        // The compressed file is sent as the multipart field "image".
        okhttp3.MultipartBody.Part image = com.bralevex.davai.util.Helpers.filePart("image", null, new File(imagePath), getActivity());
        com.bralevex.davai.util.Helpers.api(getActivity()).uploadProfilePic(image).enqueue(new EditProfileSyncHandler());
    }

    /** Shows a server error's message, or the error dialog with a retry when there is none. */
    public final void showError(Response<?> response, BaseFragment.RetryCallback retry) {
        // A body whose JSON parses as ApiError gives its message; a body that doesn't parse shows
        // nothing.
        if (response.errorBody() != null) {
            ApiError error;
            try {
                error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (JsonParseException e) {
                error = null;
            }
            if (error != null) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // With no error body, the generic API error dialog shows and the retry hook is kept
            // for it.
            showErrorDialog(new APIException());
            retryCallback = retry;
        }
    }

    public final void showFailure(Throwable t, BaseFragment.RetryCallback retry) {
        // Only these failure types get the dialog and a stored retry; any other throwable leaves
        // just the hidden loader.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException || t instanceof IOException) {
            showErrorDialog(t);
            retryCallback = retry;
        }
    }

    /**
     * The profile load: binds the profile, checks the radio of its business type and keeps it
     * under "profile".
     */
    public class ProfileCallback implements Callback<ProfileSummaryResponse> {
        public final EditProfileScreen screen;

        public ProfileCallback(EditProfileScreen screen) {
            this.screen = screen;
        }

        @Override
        public void onResponse(Call<ProfileSummaryResponse> call, Response<ProfileSummaryResponse> response) {
            hideProgress(screen);
            if (response.isSuccessful()) {
                if (response.body().getSuccess()) {
                    UserProfile profile = response.body().getContent().getProfile();
                    // The bound profile becomes the baseline that the back handler, the type
                    // dialog and the Remove option check.
                    binding.setProfile(profile);
                    // Any other type, null included, checks the retailer radio.
                    if ("stockist".equalsIgnoreCase(profile.getBusiness().getType())) {
                        binding.femaleRadio.setChecked(true);
                    } else {
                        binding.maleRadio.setChecked(true);
                    }
                    // Saved as JSON under "profile", the same key that SavingsScreen and
                    // CustomerServiceCallback read.
                    DavaiApplication.preferences.edit().putString("profile", new Gson().toJson(profile)).apply();
                }
            } else {
                // The retry hook reloads the profile.
                showError(response, new ProfileReloadListener(this));
            }
        }

        @Override
        public void onFailure(Call<ProfileSummaryResponse> call, Throwable t) {
            hideProgress(screen);
            // A failed load shows the connectivity panel instead of a dialog; the next loadProfile
            // hides it.
            binding.containerLayout.setVisibility(View.VISIBLE);
        }
    }

    /** The name update: tells the account screen, then sends a changed email too. */
    public class ProfileRefreshHandler implements Callback<ProfileLoadResponse> {
        public final EditProfileScreen outer = EditProfileScreen.this;
        public final String name;

        public ProfileRefreshHandler(String name) {
            this.name = name;
        }

        @Override
        public void onResponse(Call<ProfileLoadResponse> call, Response<ProfileLoadResponse> response) {
            hideProgress(outer);
            if (response.isSuccessful()) {
                if (response.body().getSuccess()) {
                    // The local and saved profile take the sent name, so the back check no longer
                    // sees it as changed.
                    binding.profile.setName(name);
                    DavaiApplication.preferences.edit().putString("profile", new Gson().toJson(binding.profile)).apply();
                    // A local broadcast with action "ProfileUpdateReceiver" and extra
                    // "profileName" carries the new name to listening screens.
                    Intent intent = new Intent("ProfileUpdateReceiver");
                    intent.putExtra("profileName", name);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    // If the email field also differs, the email request follows with a form check
                    // and its handler leaves the screen; otherwise the screen leaves now.
                    if (binding.profile.getEmail() != null && !binding.profile.getEmail().equalsIgnoreCase(binding.firstNameInput.getText().toString().trim())) {
                        updateEmail2(false);
                    } else {
                        onSaved();
                    }
                }
            } else {
                showError(response, new EditProfileRefreshCallback(this));
            }
        }

        @Override
        public void onFailure(Call<ProfileLoadResponse> call, Throwable t) {
            hideProgress(outer);
            // A transport failure may show the dialog with its own retry hook; the name is not
            // marked as saved.
            showFailure(t, new EditProfileValidateCallback(this));
        }
    }

    public class EditProfileSaveHandler implements Callback<ProfileResponse> {
        public final EditProfileScreen outer = EditProfileScreen.this;

        @Override
        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
            // Reached after an email save, whether it came alone or after the name.
            hideProgress(outer);
            if (response.isSuccessful()) {
                if (response.body().getSuccess()) {
                    onSaved();
                }
            } else {
                showError(response, new EditProfileSaveCallback(this));
            }
        }

        @Override
        public void onFailure(Call<ProfileResponse> call, Throwable t) {
            hideProgress(outer);
            showFailure(t, new EditProfileCloseCallback(this));
        }
    }

    /** The business type update: on success the cart is emptied and the profile reloaded. */
    public class EditProfileValueHandler implements Callback<ProfileResponse> {
        public final EditProfileScreen outer = EditProfileScreen.this;
        public final String value;

        public EditProfileValueHandler(String value) {
            this.value = value;
        }

        @Override
        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
            hideProgress(outer);
            if (response.isSuccessful()) {
                if (response.body().getSuccess()) {
                    // The cart is emptied and the profile reloaded in parallel; the reload checks
                    // the radio of the new type.
                    com.bralevex.davai.util.Helpers.api(getActivity()).emptyCart().enqueue(new CartUpdateCallback(outer));
                    loadProfile();
                }
            } else {
                // The same type is kept for the retry on both error paths.
                showError(response, new EditProfileValueCallback(this, value));
            }
        }

        @Override
        public void onFailure(Call<ProfileResponse> call, Throwable t) {
            hideProgress(outer);
            showFailure(t, new EditProfileValueCallback(this, value));
        }
    }

    /** The picture upload: shows the new picture and tells the other screens its URL. */
    public class EditProfileSyncHandler implements Callback<ProfileImageResponse> {
        public final EditProfileScreen outer = EditProfileScreen.this;

        @Override
        public void onResponse(Call<ProfileImageResponse> call, Response<ProfileImageResponse> response) {
            hideProgress(outer);
            if (response.isSuccessful()) {
                if (response.body().getSuccess()) {
                    // Lets Save leave the screen even when the name and email are unchanged.
                    profilePicUpdated = true;
                    // Logged with the screen path stored under "screens" and step 3.
                    profileStore.logEvent(DavaiApplication.preferences.getString("screens", ""), 3, "Profile pic updated");
                    Toast.makeText(getActivity(), "Profile pic updated.", Toast.LENGTH_SHORT).show();
                    binding.profile.setImageUrl(response.body().getContent().getImageUrl());
                    // The URL was changed on the same profile object rather than through
                    // setProfile, so every binding is refreshed.
                    binding.invalidateAll();
                    // A local broadcast with action "ProfilePicReceiver" and extra "imageUrl"
                    // carries the new picture to listening screens.
                    Intent intent = new Intent("ProfilePicReceiver");
                    intent.putExtra("imageUrl", response.body().getContent().getImageUrl());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
            } else {
                showError(response, new EditProfileSyncCallback(this));
            }
        }

        @Override
        public void onFailure(Call<ProfileImageResponse> call, Throwable t) {
            hideProgress(outer);
            showFailure(t, new EditProfileUpdateCallback(this));
        }
    }

    /** Deactivation from this screen: the session is cleared and log-in opens on a new task. */
    public class DeactivateCallback implements Callback<MessageResponse> {
        public final EditProfileScreen screen;

        public DeactivateCallback(EditProfileScreen screen) {
            this.screen = screen;
        }

        @Override
        public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
            hideProgress(screen);
            if (response.isSuccessful()) {
                if (response.body().getSuccess()) {
                    // The session is cleared before login starts; NEW_TASK with CLEAR_TASK removes
                    // this task's activities, so back can't return here.
                    new SessionStore().clearSession();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("destination", "login");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            } else {
                // Both failure paths use the same retry hook.
                showError(response, new ProfileRetryListener(this));
            }
        }

        @Override
        public void onFailure(Call<MessageResponse> call, Throwable t) {
            hideProgress(screen);
            showFailure(t, new ProfileRetryListener(this));
        }
    }
}
