/*
 * Fragment that shows the business's KYC documents with their review state and lets the user view
 * or upload each one. onViewCreated gets the activity-scoped KycViewModel, observes its kycState
 * and starts loadProfile. ProfileLoadCallback stores the returned profile, marks each document's
 * status in the view model, builds the list adapter, fills the "x out of y" progress and sends an
 * analytics event. GST documents get their own path: an optional GST section for unregistered
 * businesses, and a dialog that picks the regular or provisional certificate before the upload
 * screen opens. Load failures show a connectivity panel, a toast, or an error dialog whose retry
 * runs loadProfile again.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.KycViewModel;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.login.UserDocument;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.api.models.profile.ProfileSummaryResponse;
import com.bralevex.davai.databinding.SubmittedDocsBinding;
import com.bralevex.davai.kyc.KycDocument;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmittedDocsScreen extends BaseFragment implements KycDocAdapter.DocActionListener {
    public AnalyticsTracker analytics = new AnalyticsTracker();
    /**
     * Built from a GST or provisional GST entry in the last successful load, in the same step that
     * makes btnViewAddGst visible; null until then.
     */
    public KycDocument selectedDocument;

    public SubmittedDocsBinding binding;
    /**
     * Set only by a successful load; the "view" action reads its documents.
     */
    public UserProfile profile;
    /**
     * Replaced with the server's list on each successful load.
     */
    public List<UserDocument> documents = new ArrayList<>();
    public KycDocAdapter docsAdapter;
    public KycViewModel viewModel;


    /**
     * Rotating loader animation, loaded in onViewCreated and attached to ivLoader by loadProfile.
     */
    public Animation progressAnimation;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SubmittedDocsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the instance outlives this fragment's view and is shared with
        // other fragments of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(KycViewModel.class);
        progressAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.progress_rotate);

        // First fetch; btnRefresh and RetryListener run the same method again later.
        loadProfile(getContext());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        // Bound to the view lifecycle, so the observer stops when the view is destroyed and is
        // added again on the next onViewCreated.
        viewModel.kycState.observe(getViewLifecycleOwner(), new SubmittedDocsChangeObserver(this));
        // Tied to the view lifecycle owner so this back handling is removed with the view; while
        // active it overrides the activity's default back behaviour.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Close the activity when there is nothing left to navigate up to
                if (!Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp()){
                    getActivity().finish();
                }
            }
        });
        binding.btnUploadGstAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh GST document on each click; showDocTypeDialog overwrites its title,
                // docType and docKey from the option the user picks.
                KycDocument document = new KycDocument("GST Certificate", "optional", "", 1, "gst");
                showDocTypeDialog(document);
            }
        });
        binding.btnViewAddGst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a UserDocument from selectedDocument for the viewer dialog, with the
                // status fixed to "pending" and the file name stored as the number. This requires
                // a load that found a GST entry, because selectedDocument is null before then.
                UserDocument document = new UserDocument();
                KycDocument doc = selectedDocument;
                document.setStatus("pending");
                document.setType(doc.docKey);
                document.setTitle(doc.title);
                document.setUrl(doc.fileUrl);
                document.setNumber(doc.fileName);
                DocumentViewDialog viewFragment = new DocumentViewDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("document", document);
                viewFragment.setArguments(bundle);
                viewFragment.show(getChildFragmentManager(), "image_dialog");

            }
        });
        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProfile(getContext());
            }
        });
    }

    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * Hides the connectivity panel, shows the loader and sends getProfileDetails asynchronously;
     * every outcome in ProfileLoadCallback hides the loader again. The context is kept by the
     * callback for toasts and for retries.
     */
    public final void loadProfile(Context context) {
        binding.connectivityView.setVisibility(View.GONE);
        binding.rlLoader.setVisibility(View.VISIBLE);

        binding.ivLoader.setAnimation(progressAnimation);


        com.bralevex.davai.util.Helpers.api(context).getProfileDetails().enqueue(new ProfileLoadCallback(this, context));


    }

    /**
     * Set as the screen's retryCallback after a failed load; retry calls loadProfile again with
     * the context captured by the failed callback.
     */
    public class RetryListener implements BaseFragment.RetryCallback {
        public final ProfileLoadCallback callback;

        public RetryListener(ProfileLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void retry() {
            callback.screen.loadProfile(callback.context);
        }
    }

    /**
     * Called by KycDocAdapter with an action name, compared without case. "upload" sends docType 1
     * documents through the GST type dialog and all others straight to the upload screen; "view"
     * opens the submitted file; any other action does nothing.
     */
    public void handleDocumentAction(KycDocument document, String action) {

        if (action.equalsIgnoreCase("upload")) {


            // docType 1 marks a GST-style document whose exact certificate type must be chosen
            // first.
            if (document.docType == 1) {
                showDocTypeDialog(document);

            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("document", document);

                NavHostFragment.findNavController(this).navigate(R.id.action_submittedDocsScreen_to_uploadDocumentScreen2, bundle, null);
            }
        } else if (action.equalsIgnoreCase("view")) {
            UserDocument userDocument = null;
            String docKey = document.docKey;
            // Returns the first entry whose type equals docKey, ignoring case; for key "gst" an
            // entry of type "gst_provisional" also matches. Example: key "gst" with types [pan,
            // gst_provisional, gst] returns the gst_provisional entry at index 1. The profile must
            // already be loaded.
            for (int i = 0; i < profile.getBusiness().getDocuments().size(); i++) {
                if (profile.getBusiness().getDocuments().get(i).getType().equalsIgnoreCase(docKey)) {
                    userDocument = profile.getBusiness().getDocuments().get(i);
                    break;
                } else if (docKey.equalsIgnoreCase("gst")) {
                    if (profile.getBusiness().getDocuments().get(i).getType().equalsIgnoreCase("gst_provisional")) {
                        userDocument = profile.getBusiness().getDocuments().get(i);
                        break;
                    }
                }
            }
            // No uploaded entry for this key, so the tap does nothing.
            if (userDocument == null) {
                return;
            }
            DocumentViewDialog viewFragment = new DocumentViewDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("document", userDocument);
            viewFragment.setArguments(bundle);
            viewFragment.show(getChildFragmentManager(), "image_dialog");


        }
    }

    /**
     * Shows a cancelable, untitled dialog with a transparent window background. Picking an option
     * dismisses it, rewrites the passed document in place and opens the upload screen with it.
     * Cancelling changes nothing and does not navigate.
     */
    public final void showDocTypeDialog(KycDocument document) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_gst_doc_type);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RadioGroup radioGroup = dialog.findViewById(R.id.rg_type);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                dialog.dismiss();
                // Example: picking rb_gst_cert_provisional turns the document into docType 2 with
                // key "gst_provisional". An id matching neither option passes the document on
                // unchanged. Because the object is changed in place, a document taken from the
                // adapter's list keeps the new values.
                if (checkedId == R.id.rb_gst_cert) {

                    document.title = "GST REG 06 Certificate";
                    document.docType = 1;
                    document.docKey = "gst";
                } else if (checkedId == R.id.rb_gst_cert_provisional) {


                    document.title = "GST REG 25 Certificate (Provisional)";
                    document.docType = 2;
                    document.docKey = "gst_provisional";

                }
                Bundle bundle = new Bundle();

                bundle.putSerializable("document", document);
                NavHostFragment.findNavController(SubmittedDocsScreen.this).navigate(R.id.action_submittedDocsScreen_to_uploadDocumentScreen2, bundle, null);

            }
        });
        dialog.show();
    }

    /**
     * Inner class: it writes the outer fragment's binding, profile, documents and adapter
     * directly, while error dialogs and retries go through the screen field, which loadProfile
     * sets to this fragment.
     */
    public class ProfileLoadCallback implements Callback<ProfileSummaryResponse> {

        public final SubmittedDocsScreen screen;
        public final Context context;

        public ProfileLoadCallback(SubmittedDocsScreen screen, Context context) {
            this.screen = screen;
            this.context = context;
        }

        @Override
        public void onResponse(Call<ProfileSummaryResponse> call, Response<ProfileSummaryResponse> response) {
            // The loader is hidden before any branch, so every response ends the loading state.
            binding.ivLoader.clearAnimation();
            binding.rlLoader.setVisibility(View.GONE);


            if (response.isSuccessful()) {
                // An HTTP success with success=false is handled like a server error and offers a
                // retry; the body is assumed non-null.
                if (response.body().getSuccess()) {
                    analytics.identifyUser(response.body().getContent().getProfile());


                    profile = response.body().getContent().getProfile();
                    documents = response.body().getContent().getProfile().getBusiness().getDocuments();
                    // The view model builds the required document list from the registration flag
                    // and business type before the loop below marks statuses on it.
                    viewModel.loadDocuments(response.body().getContent().getProfile().getBusiness().getIsRegistered(), response.body().getContent().getProfile().getBusiness().getType());


                    // An unregistered business sees the optional GST section and its info text; a
                    // registered one sees neither.
                    if (!profile.getBusiness().getIsRegistered()) {

                        binding.additionalGstView.setVisibility(View.VISIBLE);
                        binding.gstInfo.setVisibility(View.VISIBLE);
                    } else {
                        binding.additionalGstView.setVisibility(View.GONE);
                        binding.gstInfo.setVisibility(View.GONE);
                    }
                    // Counts pending and approved documents, leaving out GST entries of an
                    // unregistered business, which are optional there. Example: unregistered with
                    // pan approved, gst pending and address rejected gives a count of 1 out of 3.
                    int count = 0;
                    for (int i = 0; i < documents.size(); i++) {
                        boolean optionalGst = !profile.getBusiness().getIsRegistered() && (documents.get(i).getType().equalsIgnoreCase("gst") || documents.get(i).getType().equalsIgnoreCase("gst_provisional"));

                        if (documents.get(i).getStatus().equalsIgnoreCase("pending")) {
                            if (!optionalGst) count++;
                            viewModel.updateDocument("pending", documents.get(i).getType(), documents.get(i).getId());

                        } else if (documents.get(i).getStatus().equalsIgnoreCase("approved")) {
                            viewModel.updateDocument("approved", documents.get(i).getType(), documents.get(i).getId());
                            if (!optionalGst) count++;
                        } else if (documents.get(i).getStatus().equalsIgnoreCase("rejected") || documents.get(i).getIsExpired()) {
                            viewModel.updateDocument("failed", documents.get(i).getType(), documents.get(i).getId());
                        }
                        // For each GST entry the upload button is swapped for the view button and
                        // selectedDocument is rebuilt, so with several GST entries the last one
                        // wins.
                        if (documents.get(i).getType().equalsIgnoreCase("gst") || documents.get(i).getType().equalsIgnoreCase("gst_provisional")) {
                            binding.btnViewAddGst.setVisibility(View.VISIBLE);
                            binding.btnUploadGstAdd.setVisibility(View.GONE);
                            selectedDocument = new KycDocument(documents.get(i).getTitle(), "optional", documents.get(i).getStatus(), 1, "gst", documents.get(i).getUrl(), documents.get(i).getNumber());

                        }
                    }


                    // Built from viewModel.documents after the status updates above, with this
                    // screen as the action listener.
                    docsAdapter = new KycDocAdapter(viewModel.documents, getActivity(), screen);


                    binding.rvDocs.setAdapter(docsAdapter);

                    // Report the document list to analytics
                    String screens = DavaiApplication.preferences.getString("screens", "");
                    List<KycDocument> kycDocuments = viewModel.documents;
                    com.segment.analytics.Properties properties = new com.segment.analytics.Properties();
                    // Any exception while building or sending the event is caught and ignored, so
                    // analytics errors do not stop the progress update below.
                    try {
                        ArrayList<HashMap<Object, Object>> list = new ArrayList<>();
                        for (KycDocument kycDocument : kycDocuments) {
                            HashMap<Object, Object> map = new HashMap<>();
                            map.put(analytics.docNameKey, kycDocument.title);
                            map.put(analytics.docRequirementKey, kycDocument.docNumber);
                            map.put(analytics.docTypeKey, kycDocument.docKey);
                            map.put(analytics.docStatusKey, kycDocument.status);
                            list.add(map);
                        }
                        properties.put(analytics.screensKey, screens);
                        properties.put(analytics.documentsKey, list);
                        DavaiApplication.analytics.track(analytics.submittedDocsEvent, properties, analytics.trackOptions);
                    } catch (Exception ignored) {
                    }

                    // Required total: 4 for a registered business and 3 otherwise, matching the
                    // GST exclusion applied to count.
                    int max = profile.getBusiness().getIsRegistered() ? 4 : 3;
                    SpannableString ss1 = new SpannableString(count + " out of " + max);
                    try {
                        // For "2 out of 4", the first span styles "2", the space at index 1 keeps
                        // the default style, and the second span styles "out of 4".
                        ss1.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleUploadCount1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss1.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleUploadCount2), 2, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception ignored) {
                    }
                    binding.uploadedCount.setText(ss1);
                    // The progress bar uses the same count and total as the text.
                    binding.progressDocs.setMax(max);
                    binding.progressDocs.setProgress(count);
                } else {
                    screen.showErrorDialog(new APIException());
                    // Lets the error dialog's retry run loadProfile again with this callback's
                    // context.
                    screen.retryCallback = new RetryListener(this);
                }
            } else if (response.errorBody() != null) {

                // This branch parses response.errorBody() as an ApiError and shows its message as a toast.
                // No retry is offered here.
                ApiError error;
                try {
                    error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    error = null;
                }
                // If parsing fails nothing is shown, and only the loader is hidden.
                if (error != null) {
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else {
                // Unsuccessful response without an error body: error dialog with a retry, the same
                // as success=false.
                screen.showErrorDialog(new APIException());
                screen.retryCallback = new RetryListener(this);
            }

        }

        @Override
        public void onFailure(Call<ProfileSummaryResponse> call, Throwable t) {
            binding.ivLoader.clearAnimation();
            binding.rlLoader.setVisibility(View.GONE);

            // Each of the three known failure types fills the connectivity panel with its own
            // title and message; any other throwable leaves the panel hidden and shows nothing.
            if (t instanceof NoConnectivityException) {
                binding.connectivityView.setVisibility(View.VISIBLE);
                binding.tvError.setText("Connection Error");
                binding.tvMsg.setText("Please check your internet connectivity and try again");
            } else if (t instanceof SocketTimeoutException) {
                binding.connectivityView.setVisibility(View.VISIBLE);
                binding.tvError.setText("Request Timeout");
                binding.tvMsg.setText("The request has timed out. Please try again.");
            } else if (t instanceof APIException) {
                binding.connectivityView.setVisibility(View.VISIBLE);
                binding.tvError.setText("Oops!");
                binding.tvMsg.setText("Something went wrong. Please try again.");
            }


        }
    }
}
