/*
 * Explains and requests the camera, fine location and external storage permissions, then moves on
 * through the navigation graph. onViewCreated fills a fixed three-row list for the RecyclerView,
 * wires the allow and deny buttons, and sends back presses to navigateUp. Allow requests any
 * denied permissions with request code 1000. When nothing is missing, the button picks the next
 * screen itself; otherwise onRequestPermissionsResult does, using userType and selectedIndex from
 * the shared KycViewModel. Deny only shows PermissionDialogFragment.
 */
package com.bralevex.davai.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.KycViewModel;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.kyc.PermissionsAdapter;

import java.util.ArrayList;
import java.util.List;

public class PermissionsScreen extends BaseFragment {
    public RecyclerView permissionsList;
    /**
     * populateItems replaces this list instead of filling it, so it has to run before the adapter
     * is built.
     */
    public List<PermissionItem> permissionItems = new ArrayList<>();
    public PermissionsAdapter permissionsAdapter;
    /**
     * Each entry is checked when allow is tapped, and only the ones currently denied are
     * requested.
     */
    public String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Comes from the activity-scoped ViewModelProvider, so this screen reads the values that other
     * fragments in the same activity set.
     */
    public KycViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_permissions_screen, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Must match the code passed to requestPermissions in the allow handler; results for other
        // codes are ignored.
        if (requestCode == 1000) {
            // An empty result array leaves the user on this screen, and they can tap allow again.
            if (grantResults.length > 0) {
                // Only the first result is looked at here. The AppUtils.getMissingPermissions
                // check must also return an empty list before navigation happens, so a partly
                // granted request stays on this screen.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (AppUtils.getMissingPermissions(getActivity()).size() == 0) {
                        // Same routing as the allow button: signup users go to business type
                        // selection, other users go there too when selectedIndex is 0, and all
                        // remaining cases go to the KYC documents list.
                        if (viewModel.userType.equalsIgnoreCase("signup")) {
                            NavHostFragment.findNavController(PermissionsScreen.this).navigate(R.id.action_permissionsScreen_to_businessTypeSelectionScreen, null, null);
                        } else {

                            if (viewModel.selectedIndex == 0) {
                                NavHostFragment.findNavController(PermissionsScreen.this).navigate(R.id.action_permissionsScreen_to_businessTypeSelectionScreen, null, null);
                            } else {
                                // If no profile can be parsed, the bundle is left empty and the
                                // documents screen gets no business_type.
                                Bundle bundle = new Bundle();
                                getActivity();
                                // The profile is parsed from JSON stored under the profile
                                // preference. A null result skips the business_type argument.
                                UserProfile profile = (UserProfile) com.bralevex.davai.util.Snippets.fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                                if (profile != null) {
                                    profile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
                                    // The value is registered or unregistered, taken from the
                                    // stored business's registration flag.
                                    bundle.putString("business_type", profile.getBusiness().getIsRegistered() ? "registered" : "unregistered");
                                }

                                NavHostFragment.findNavController(PermissionsScreen.this).navigate(R.id.action_permissionsScreen_to_kycDocsListScreen, bundle, null);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(KycViewModel.class);

        permissionsList = (RecyclerView) view.findViewById(R.id.rv_permissions);

        // Deny requests nothing. It only shows the explanatory dialog as a child fragment tagged
        // permission_dialog.
        view.findViewById(R.id.tv_deny).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment();
                permissionDialogFragment.show(getChildFragmentManager(), "permission_dialog");
            }
        });

        view.findViewById(R.id.tv_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays true on versions below M, where permissions are granted at install time,
                // so the user goes straight on.
                boolean shouldProceed = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> missingPermissions = new ArrayList<>();

                    // For example, if only the camera is already granted, location and storage are
                    // collected here and requested together in one dialog.
                    for (int i = 0; i < requiredPermissions.length; i++) {
                        if (ContextCompat.checkSelfPermission(getActivity(), requiredPermissions[i]) == PackageManager.PERMISSION_DENIED) {
                            missingPermissions.add(requiredPermissions[i]);
                        }
                    }

                    if (missingPermissions.size() > 0) {
                        // Navigation is deferred: it happens in onRequestPermissionsResult with
                        // code 1000 once the user answers.
                        requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1000);
                        shouldProceed = false;
                    }
                }

                if (shouldProceed) {
                    if (viewModel.userType.equalsIgnoreCase("signup")) {
                        NavHostFragment.findNavController(PermissionsScreen.this).navigate(R.id.action_permissionsScreen_to_businessTypeSelectionScreen, null, null);
                    } else {
                        if (viewModel.selectedIndex == 0) {
                            NavHostFragment.findNavController(PermissionsScreen.this).navigate(R.id.action_permissionsScreen_to_businessTypeSelectionScreen, null, null);
                        } else {
                            Bundle bundle = new Bundle();
                            getActivity();
                            UserProfile profile = (UserProfile) com.bralevex.davai.util.Snippets.fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                            if (profile != null) {
                                profile.getBusiness().setCreatedAt("2021-05-07T12:00:34.306509+05:30");
                                bundle.putString("business_type", profile.getBusiness().getIsRegistered() ? "registered" : "unregistered");
                            }

                            NavHostFragment.findNavController(PermissionsScreen.this).navigate(R.id.action_permissionsScreen_to_kycDocsListScreen, bundle, null);
                        }
                    }
                }
            }
        });

        // Must run before the adapter is created, because the adapter receives whatever list the
        // field holds at that moment.
        populateItems(getActivity());

        permissionsAdapter = new PermissionsAdapter(getActivity(), permissionItems);

        permissionsList.setAdapter(permissionsAdapter);

        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // Enabled from the start, so it takes back presses instead of the activity's default
        // handling and moves up one step in the navigation graph.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(PermissionsScreen.this).navigateUp();
            }
        };
        // Tying the callback to the view lifecycle removes it when this fragment's view is
        // destroyed, so it cannot fire for a screen that is gone.
        dispatcher.addCallback(getViewLifecycleOwner(), callback);
    }

    /**
     * Builds the three rows in the same order as requiredPermissions: camera, location, storage.
     */
    private void populateItems(Context context) {
        String appTag = AppUtils.appTag;
        ArrayList<PermissionItem> items = new ArrayList<>();
        items.add(new PermissionItem(R.drawable.ic_feather_camera, "Camera", "We use your camera to help you capture your KYC documents"));
        items.add(new PermissionItem(R.drawable.ic_pin, "Location", "We use your location to help you search & discover products more effectively on Davai"));
        items.add(new PermissionItem(R.drawable.ic_storage_permission, "External Storage", "We use your external storage to keep data and documents"));
        permissionItems = items;
    }

    @Override
    public String getScreenName() {
        return "Permissions";
    }
}
