/*
 * Lists the KYC documents a business must upload. It fetches the profile from the server and
 * merges each document's status into the KycViewModel shared through the activity, whose document
 * list feeds KycDocsAdapter. loadDocuments drives the screen: it counts pending and approved
 * documents for the progress bar and text, and enables the proceed button only when enough
 * mandatory documents are not rejected; proceed leads to the progress screen. Adapter taps come
 * back through onDocumentAction, which either starts an upload or shows an uploaded file. A
 * back-press callback and the title's skip action decide how the user may leave.
 */
package com.bralevex.davai.kyc;

import android.app.Dialog;
import android.content.Intent;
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
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.KycViewModel;
import com.bralevex.davai.R;
import com.bralevex.davai.account.profile.DocumentViewDialog;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.login.UserDocument;
import com.bralevex.davai.api.models.profile.ProfileSummaryResponse;
import com.bralevex.davai.databinding.ListLoaderBinding;
import com.bralevex.davai.home.HomeActivity;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KycDocsListScreen extends BaseFragment implements KycDocsAdapter.DocActionListener {


    public ListLoaderBinding binding;
    public KycViewModel viewModel;
    /**
     * Holds the server-side documents from the last successful load. It starts empty, so the back
     * handler and the view lookup see no documents before the reply arrives.
     */
    public List<UserDocument> documents = new ArrayList<>();

    public Animation progressAnimation;
    /**
     * Number of documents whose status is pending or approved; reset to zero on each successful
     * load.
     */
    public int uploadedCount = 0;
    /**
     * Read from the navigation arguments first, then replaced by registered or unregistered from
     * the profile's isRegistered flag; loadDocuments compares it against those two words.
     */
    public String businessType;
    public static final int DEFAULT_COUNT = 0;
    public KycDocsAdapter adapter;

    public KycDocsListScreen() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ListLoaderBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        progressAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        viewModel = new ViewModelProvider(requireActivity()).get(KycViewModel.class);

        businessType = getArguments().getString("business_type");

        binding.closeImage.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // Goes through the activity's back dispatch, so the callback registered below
                // decides whether leaving is allowed.
                requireActivity().onBackPressed();
            }

        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Reports the skip to analytics with the last screen name stored in preferences,
                // which KycProgressScreen writes as KYC Progress. Any exception from tracking is
                // swallowed, so the user still reaches HomeActivity.
                Options options = new Options().setIntegration("Firebase", true);

                String screens = DavaiApplication.preferences.getString("screens", "");

                Properties properties = new Properties();

                try {

                    properties.put("last_screen", screens);

                    DavaiApplication.analyticsClient.track("KYC Skipped", properties, options);

                } catch (Exception ex) {

                }

                getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));

                getActivity().finish();

            }

        });


        // The observer receives this fragment and is bound to the view lifecycle, so it stops
        // receiving updates once the view is destroyed.
        viewModel.kycState.observe(getViewLifecycleOwner(), new KycDocsObserver(this));

        // Stays disabled until loadDocuments has counted the mandatory documents; a disabled view
        // does not deliver the click set below.
        binding.buttonsLayout.setEnabled(false);

        loadDocuments();

        binding.buttonsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Proceeds to the progress screen, which later moves on to the completion screen
                // by itself.
                NavHostFragment.findNavController(KycDocsListScreen.this).navigate(R.id.action_kycDocsListScreen_to_kycProgressScreen, null, null);

            }
        });

        OnBackPressedDispatcher backPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                // Leaving is blocked once a GST document is on record
                boolean allMandatoryDocsUploaded = true;

                for (int i = 0; i < documents.size(); i++) {
                    if (documents.get(i).getType().equalsIgnoreCase("gst") || documents.get(i).getType().equalsIgnoreCase("gst_provisional")) {
                        allMandatoryDocsUploaded = false;
                    }
                }

                // When a GST document is present, the toast depends on whether loadDocuments
                // enabled proceed; otherwise the screen simply navigates up.
                if (!allMandatoryDocsUploaded)
                    if (binding.buttonsLayout.isEnabled())
                        Toast.makeText(getActivity(), "Please tap on Proceed button.", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getActivity(), "Please upload all mandatory documents.", Toast.LENGTH_SHORT).show();
                else
                    NavHostFragment.findNavController(KycDocsListScreen.this).navigateUp();
            }
        };
        // Tied to the view lifecycle owner, so the callback is removed together with the view and
        // does not outlive it.
        backPressedDispatcher.addCallback(getViewLifecycleOwner(), backPressedCallback);

    }

    public final void loadDocuments() {

        // Shows the loader with a spinning icon until either callback hides it again.
        binding.emptyLayout.setVisibility(View.VISIBLE);

        binding.iconImage.setAnimation(progressAnimation);

        // The request runs asynchronously; onResponse and onFailure each clear the loader before
        // handling the outcome.
        com.bralevex.davai.util.Helpers.api(getActivity()).getProfileDetails().enqueue(new Callback<ProfileSummaryResponse>() {

            @Override

            public void onResponse(Call<ProfileSummaryResponse> call, Response<ProfileSummaryResponse> response) {

                // The reply can arrive after the fragment has detached; then it touches nothing.
                if (getActivity() == null)
                    return;

                binding.iconImage.clearAnimation();

                binding.emptyLayout.setVisibility(View.GONE);

                if (response.isSuccessful()) {

                    // A successful HTTP reply whose body reports failure leaves the list as it
                    // was, with only the loader hidden.
                    if (response.body().getSuccess()) {

                        businessType = (response.body().getContent().getProfile().getBusiness().getIsRegistered()) ? "registered" : "unregistered";

                        documents = response.body().getContent().getProfile().getBusiness().getDocuments();

                        // Rebuilds the view model's document list for this registration state and
                        // business type before server statuses are merged into it.
                        viewModel.loadDocuments(response.body().getContent().getProfile().getBusiness().getIsRegistered(), response.body().getContent().getProfile().getBusiness().getType());

                        adapter = new KycDocsAdapter(viewModel.documents, getActivity(), KycDocsListScreen.this);

                        binding.listView.setAdapter(adapter);

                        uploadedCount = 0;

                        // Pending and approved both count as uploaded, while rejected or expired
                        // become failed. The checks run in order, so an expired document that is
                        // still pending or approved takes the earlier branch and counts as
                        // uploaded.
                        for (int i = 0; i < documents.size(); i++) {

                            if (documents.get(i).getStatus().equalsIgnoreCase("pending")) {

                                uploadedCount++;

                                viewModel.updateDocument("pending", documents.get(i).getType(), documents.get(i).getId());

                            } else if (documents.get(i).getStatus().equalsIgnoreCase("approved")) {

                                viewModel.updateDocument("approved", documents.get(i).getType(), documents.get(i).getId());

                                uploadedCount++;

                            } else if (documents.get(i).getStatus().equalsIgnoreCase("rejected") || documents.get(i).getIsExpired()) {

                                viewModel.updateDocument("failed", documents.get(i).getType(), documents.get(i).getId());

                            }

                        }

                        // Rebound after the loop so the list shows the statuses just written into
                        // viewModel.documents.
                        adapter = new KycDocsAdapter(viewModel.documents, getActivity(), KycDocsListScreen.this);

                        binding.listView.setAdapter(adapter);

                        // Registered businesses are shown four documents in the count,
                        // unregistered ones three.
                        int totalDocs = (businessType.equalsIgnoreCase("registered")) ? 4 : 3;

                        try {
                            // For example, 3 uploaded of 4 gives "3 out of 4". The first character
                            // gets TextStyleUploadCount1, and "out of 4", starting at index 2,
                            // gets TextStyleUploadCount2.
                            SpannableString spannableString = new SpannableString(uploadedCount + " out of " + totalDocs);
                            spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleUploadCount1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleUploadCount2), 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            binding.countText.setText(spannableString);
                        } catch (Exception e) {
                        }

                        // The bar mirrors the text; in the example above it has max 4 and progress
                        // 3.
                        binding.loadingBar.setMax(totalDocs);

                        binding.loadingBar.setProgress(uploadedCount);

                        // With no documents on record, the proceed button stays disabled.
                        if (documents.size() != 0) {

                            // Counts the mandatory types that are not rejected, whatever their
                            // expiry. For registered businesses GST, provisional GST and both drug
                            // licences qualify; for unregistered ones only the drug licences do.
                            int totalMandatoryDocs = 0;

                            if (businessType.equalsIgnoreCase("registered")) {

                                for (int i = 0; i < documents.size(); i++) {

                                    if ((documents.get(i).getType().equalsIgnoreCase("gst") || documents.get(i).getType().equalsIgnoreCase("gst_provisional") || documents.get(i).getType().equalsIgnoreCase("drug_license") || documents.get(i).getType().equalsIgnoreCase("drug_license2")) && !documents.get(i).getStatus().equalsIgnoreCase("rejected")) {

                                        totalMandatoryDocs++;

                                    }

                                }

                            } else {

                                for (int i = 0; i < documents.size(); i++) {

                                    if ((documents.get(i).getType().equalsIgnoreCase("drug_license") || documents.get(i).getType().equalsIgnoreCase("drug_license2")) && !documents.get(i).getStatus().equalsIgnoreCase("rejected")) {

                                        totalMandatoryDocs++;

                                    }

                                }

                            }

                            // Registered needs at least three of those, unregistered two. Example:
                            // a registered business with gst approved, drug_license pending and
                            // drug_license2 rejected counts two, so proceed stays disabled; an
                            // approved drug_license2 would make three and enable it.
                            if (businessType.equalsIgnoreCase("registered") && totalMandatoryDocs < 3) {

                                binding.buttonsLayout.setEnabled(false);

                                binding.buttonsLayout.setBackground(getResources().getDrawable(R.drawable.rounded_button_disabled));

                            } else if (businessType.equalsIgnoreCase("unregistered") && totalMandatoryDocs < 2) {

                                binding.buttonsLayout.setEnabled(false);

                                binding.buttonsLayout.setBackground(getResources().getDrawable(R.drawable.rounded_button_disabled));

                            } else {

                                binding.buttonsLayout.setEnabled(true);

                                binding.buttonsLayout.setBackground(getResources().getDrawable(R.drawable.rounded_button_orange));

                            }

                        } else {

                            binding.buttonsLayout.setEnabled(false);

                            binding.buttonsLayout.setBackground(getResources().getDrawable(R.drawable.rounded_button_disabled));

                        }

                    }

                } else {

                    // Non-2xx reply: an error body that parses as ApiError is shown as a toast,
                    // and one that fails to parse shows nothing. With no error body, a generic
                    // APIException dialog is shown and retryCallback is set so that calling retry
                    // reloads the list.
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

                        showErrorDialog(new APIException());

                        retryCallback = new RetryCallback() {

                            @Override

                            public void retry() {

                                loadDocuments();

                            }

                        };

                    }

                }

            }

            @Override

            public void onFailure(Call<ProfileSummaryResponse> call, Throwable t) {

                if (getActivity() == null)
                    return;

                binding.iconImage.clearAnimation();

                binding.emptyLayout.setVisibility(View.GONE);

                // Connectivity loss, timeouts and APIException get the error dialog plus a
                // retryCallback that re-runs loadDocuments; any other failure only shows its
                // message as a toast.
                if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {

                    showErrorDialog(t);

                    retryCallback = new RetryCallback() {

                        @Override

                        public void retry() {

                            loadDocuments();

                        }

                    };

                } else if (t instanceof APIException) {

                    showErrorDialog(t);

                    retryCallback = new RetryCallback() {

                        @Override

                        public void retry() {

                            loadDocuments();

                        }

                    };

                } else {

                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    /**
     * Name reported for this screen; the other two KYC screens return an empty string.
     */
    @Override
    public String getScreenName() {
        return "KYC DocsList";
    }

    /**
     * Listener for Kyc Documents Adapter
     */
    @Override
    public void onDocumentAction(KycDocument document, String action) {
        // Document Upload Action
        if (action.equalsIgnoreCase("upload")) {
            // Uploading a document with docType 1 first opens a dialog whose radio group is
            // handled by DocTypeCheckListener, which gets this fragment, the dialog and the
            // document. Other documents go straight to the upload screen with the document in the
            // bundle.
            if (document.docType == 1) {
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_gst_doc_type);
                // A transparent window background leaves only the layout's own shape visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                RadioGroup rgType = dialog.findViewById(R.id.rg_type);
                rgType.setOnCheckedChangeListener(new DocTypeCheckListener(this, dialog, document));
                dialog.show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("document", document);
                NavHostFragment.findNavController(this).navigate(R.id.action_kycDocsListScreen_to_uploadDocumentScreen, bundle, null);
            }
        }
        // Document View Action
        else if (action.equalsIgnoreCase("view")) {
            // Finds the first server document whose type matches the adapter's docKey; a gst key
            // also accepts a gst_provisional entry. If nothing matches, for instance before the
            // first load has filled documents, no dialog opens.
            String docKey = document.docKey;
            UserDocument documentResponse = null;
            for (int index = 0; index < documents.size(); index++) {
                if (documents.get(index).getType().equalsIgnoreCase(docKey)) {
                    documentResponse = documents.get(index);
                    break;
                } else {
                    if (docKey.equalsIgnoreCase("gst") && documents.get(index).getType().equalsIgnoreCase("gst_provisional")) {
                        documentResponse = documents.get(index);
                        break;
                    }
                }
            }
            if (documentResponse == null)
                return;
            // DocumentViewDialog gets the server's UserDocument, not the adapter's KycDocument.
            DocumentViewDialog viewDialog = new DocumentViewDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("document", documentResponse);
            viewDialog.setArguments(bundle);
            viewDialog.show(getChildFragmentManager(), "image_dialog");
        }
    }
}
