/*
 * Lets the user enter a KYC document's number and expiry date, pick an image from the camera or
 * the gallery, and upload it. The KycDocument passed in the "document" argument sets the number
 * label, the error text, the input filters and the length that enables the upload button. When an
 * image comes back in onActivityResult, uploadDocument builds a multipart request that either
 * creates the document or updates an existing one. UploadCallback handles the reply and can arm
 * the screen's retryCallback to run uploadDocument again. The KycViewModel is scoped to the host
 * activity, so other fragments of that activity share the instance this screen updates.
 */
package com.bralevex.davai.kyc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.KycViewModel;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.FormScrollBinding;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.util.ImageCompressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadDocumentScreen extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /**
     * Built in onCreateView; uploadDocument and UploadCallback toggle its loader views and its
     * subtitleText around each request.
     */
    public FormScrollBinding binding;
    /**
     * Its enabled state and background are switched by enableUpload and disableUpload as the
     * document number changes.
     */
    public TextView uploadButton;
    public Animation loaderAnimation;
    public EditText docNumberInput;
    public TextView docErrorText;
    public ImageView previewImage1;
    public ImageView previewImage2;
    public ImageView previewImage3;
    public TextView docNumberLabel;
    /**
     * The activity-scoped view model whose kycState UploadCallback sets after a successful upload.
     */
    public KycViewModel viewModel;
    public TextView docTitle;
    /**
     * Both permissions are checked together when the upload button is tapped on API 23 and above,
     * and the image chooser opens only when neither is denied.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Path of the image to upload, set in onActivityResult and read by uploadDocument and by both
     * retry listeners; it must be non-null when uploadDocument runs, because new File(null)
     * throws.
     */
    public String imagePath;
    /**
     * Drawable shown in all three preview images, chosen by the docType switch in onViewCreated.
     */
    public int documentIconRes;
    /**
     * Accepts an inserted chunk only if every character is an ASCII letter, a digit, '/' or '-'.
     * Returning null keeps the chunk as typed, and returning "" drops all of it. For example,
     * pasting "27AB" goes through, while pasting "27 AB" inserts nothing because of the space.
     */
    public InputFilter alphanumericFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                // The pattern is compiled again for each character, and each match tests a
                // one-character string, so a single rejected character ends the loop at once.
                Pattern pattern = Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890/-]*");
                Matcher matcher = pattern.matcher(String.valueOf(source.charAt(i)));
                if (!matcher.matches()) {
                    return "";
                }
            }

            return null;
        }
    };
    /**
     * Dereferenced when the result for request code 1 arrives; if it is null there, the exception
     * is caught inside onActivityResult and only printed.
     */
    public File imageFile = null;
    /**
     * Read from the "document" argument in onViewCreated; its docType, title, docKey and
     * retryCount shape both the form and the upload request.
     */
    public KycDocument document;
    /**
     * Set from the picked Uri for request code 1111 and passed with the file to Helpers.filePart;
     * the request code 1 path leaves it unchanged.
     */
    public Uri imageUri;

    /**
     * Hides the document error, shows the enabled background and enables the button. The
     * TextWatcher calls this method or disableUpload after every edit, so the button follows the
     * current text.
     */
    public static void enableUpload(final UploadDocumentScreen screen) {
        screen.docErrorText.setVisibility(View.GONE);
        screen.uploadButton.setBackground(screen.getActivity().getResources().getDrawable(R.drawable.camera_enabled_button));
        screen.uploadButton.setEnabled(true);

    }

    /**
     * The mirror of enableUpload: it shows the error text and disables the button, so no upload
     * can start until the number is long enough.
     */
    public static void disableUpload(final UploadDocumentScreen screen) {
        screen.docErrorText.setVisibility(View.VISIBLE);
        screen.uploadButton.setBackground(screen.getActivity().getResources().getDrawable(R.drawable.camera_disabled_button));
        screen.uploadButton.setEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 1 compresses the file held in imageFile and uploads the compressed
            // result; other codes, or any result other than RESULT_OK, upload nothing.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                ImageCompressor imageCompressor = new ImageCompressor(getActivity());
                String photoPath = imageFile.getAbsolutePath();
                // The path returned by compressImage is the one uploaded; the original photo path
                // is not sent.
                imagePath = imageCompressor.compressImage(photoPath);
                uploadDocument(getActivity());
            } else if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
                imageUri = data.getData();
                // Cleared first, so a path left over from an earlier pick can't be uploaded if
                // this lookup finds nothing.
                imagePath = null;
                // The MediaStore DATA column is asked for a file-system path for the picked Uri;
                // if it yields none, imagePath stays null.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                if (imageUri != null) {
                    Cursor cursor = getActivity().getContentResolver().query(imageUri,
                            filePathColumn, null, null, null);
                    if (cursor != null) {
                        // If the cursor is null or has no row, imagePath stays null.
                        try {
                            if (cursor.moveToFirst()) {
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                imagePath = cursor.getString(columnIndex);
                            }
                        } finally {
                            // Closing in finally releases the cursor even when reading the column
                            // throws.
                            cursor.close();
                        }
                    }
                }
                // Without a path the user sees a toast and nothing is sent.
                if (imagePath != null) {
                    uploadDocument(getActivity());
                } else {
                    Toast.makeText(getActivity(), "Couldn't process the image. Please upload any other image.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception in either branch, such as a null data Intent, is printed, and the
            // screen stays as it was with no loader shown.
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout, then checks in turn every view that FormScrollBinding needs; the
        // first lookup that returns null ends the chain.
        View view = inflater.inflate(R.layout.fragment_upload_document_screen, container, false);
        // id always holds the ID of the most recent lookup, so the exception at the end names the
        // view that was missing. For example, if R.id.imageView2 is absent, id was set to
        // imageView2 just before its lookup, and the message is "Missing required view with ID: "
        // followed by that resource name.
        int id = R.id.btn_skip;
        TextView btnSkip = (TextView) view.findViewById(id);
        if (btnSkip != null) {
            id = R.id.btn_upload;
            TextView btnUpload = (TextView) view.findViewById(id);
            if (btnUpload != null) {
                id = R.id.detailsView;
                ConstraintLayout layoutDetails = (ConstraintLayout) view.findViewById(id);
                if (layoutDetails != null) {
                    id = R.id.et_doc_expried_date;
                    TextView priceText = (TextView) view.findViewById(id);
                    if (priceText != null) {
                        id = R.id.et_doc_number;
                        EditText editTextDocNumber = (EditText) view.findViewById(id);
                        if (editTextDocNumber != null) {
                            id = R.id.imageView1;
                            ImageView imageView1 = (ImageView) view.findViewById(id);
                            if (imageView1 != null) {
                                id = R.id.imageView2;
                                ImageView imageView2 = (ImageView) view.findViewById(id);
                                if (imageView2 != null) {
                                    id = R.id.imageView3;
                                    ImageView imageView3 = (ImageView) view.findViewById(id);
                                    if (imageView3 != null) {
                                        id = R.id.iv_back;
                                        ImageView imageView = (ImageView) view.findViewById(id);
                                        if (imageView != null) {
                                            id = R.id.iv_camera;
                                            ImageView imageView4 = (ImageView) view.findViewById(id);
                                            if (imageView4 != null) {
                                                id = R.id.iv_loader;
                                                ImageView imageView5 = (ImageView) view.findViewById(id);
                                                if (imageView5 != null) {
                                                    id = R.id.ll_image;
                                                    LinearLayout linearLayout1 = (LinearLayout) view.findViewById(id);
                                                    if (linearLayout1 != null) {
                                                        id = R.id.ll_image2;
                                                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(id);
                                                        if (linearLayout2 != null) {
                                                            id = R.id.rl1;
                                                            RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(id);
                                                            if (relativeLayout1 != null) {
                                                                id = R.id.rl2;
                                                                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(id);
                                                                if (relativeLayout2 != null) {
                                                                    id = R.id.rl3;
                                                                    RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(id);
                                                                    if (relativeLayout3 != null) {
                                                                        id = R.id.rl_docs;
                                                                        RelativeLayout rlDocs = (RelativeLayout) view.findViewById(id);
                                                                        if (rlDocs != null) {
                                                                            id = R.id.rl_loader;
                                                                            RelativeLayout rlLoader = (RelativeLayout) view.findViewById(id);
                                                                            if (rlLoader != null) {
                                                                                id = R.id.text;
                                                                                TextView textView = (TextView) view.findViewById(id);
                                                                                if (textView != null) {
                                                                                    id = R.id.text1;
                                                                                    TextView textView1 = (TextView) view.findViewById(id);
                                                                                    if (textView1 != null) {
                                                                                        id = R.id.tv_date_error;
                                                                                        TextView tvDateError = (TextView) view.findViewById(id);
                                                                                        if (tvDateError != null) {
                                                                                            id = R.id.tv_doc_date;
                                                                                            TextView priceLabel = (TextView) view.findViewById(id);
                                                                                            if (priceLabel != null) {
                                                                                                id = R.id.tv_doc_error;
                                                                                                TextView subtitleError = (TextView) view.findViewById(id);
                                                                                                if (subtitleError != null) {
                                                                                                    id = R.id.tv_doc_number;
                                                                                                    TextView titleLabel = (TextView) view.findViewById(id);
                                                                                                    if (titleLabel != null) {
                                                                                                        id = R.id.tv_header;
                                                                                                        TextView tvHeader = (TextView) view.findViewById(id);
                                                                                                        if (tvHeader != null) {
                                                                                                            id = R.id.tv_info;
                                                                                                            TextView textBlock = (TextView) view.findViewById(id);
                                                                                                            if (textBlock != null) {
                                                                                                                // The binding is built only when every view exists;
                                                                                                                // the root view is cast to NestedScrollView, so the
                                                                                                                // layout's root must be one.
                                                                                                                binding = new FormScrollBinding((NestedScrollView) view, btnSkip, btnUpload, layoutDetails, priceText,
                                                                                                                        editTextDocNumber, imageView1, imageView2,
                                                                                                                        imageView3, imageView, imageView4, imageView5, linearLayout1,
                                                                                                                        linearLayout2, relativeLayout1, relativeLayout2, relativeLayout3,
                                                                                                                        rlDocs, rlLoader, textView, textView1,
                                                                                                                        tvDateError, priceLabel, subtitleError, titleLabel,
                                                                                                                        tvHeader, textBlock);
                                                                                                                return view;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity();
        // Stores "KYC Upload" as the last screen name; UploadCallback and the skip handler read
        // this key as last_screen.
        DavaiApplication.preferences.edit().putString("screens", "KYC Upload").apply();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so every fragment of the same activity gets this KycViewModel
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(KycViewModel.class);
        // These fields hold the same views that the binding holds, looked up again by ID.
        previewImage1 = view.findViewById(R.id.imageView1);
        previewImage2 = view.findViewById(R.id.imageView2);
        previewImage3 = view.findViewById(R.id.imageView3);
        docNumberLabel = view.findViewById(R.id.tv_doc_number);
        docNumberInput = view.findViewById(R.id.et_doc_number);
        uploadButton = view.findViewById(R.id.btn_upload);
        docErrorText = view.findViewById(R.id.tv_doc_error);
        TextView docDateError = view.findViewById(R.id.tv_date_error);
        // Requires a "document" argument holding a KycDocument; a missing bundle throws here, and
        // a missing key throws at the switch below.
        document = (KycDocument) getArguments().getSerializable("document");
        docTitle = view.findViewById(R.id.text1);
        // Loaded once here; uploadDocument attaches it to the loader image for each request.
        loaderAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // Types 1 and 2 allow up to 15 characters through alphanumericFilter, and types 3 to 5
        // allow up to 20 characters of any kind. Any other type leaves documentIconRes unchanged
        // and keeps the layout's label and error texts.
        switch (document.docType) {
            case 1:
                documentIconRes = R.drawable.ic_form6;
                docNumberLabel.setText("Enter GST Number");
                docErrorText.setText("Enter 15 digit number");
                applyDocNumberFilter();
                break;
            case 2:
                documentIconRes = R.drawable.ic_form_25;
                docNumberLabel.setText("Enter GST Number");
                docErrorText.setText("Enter 15 digit number");
                applyDocNumberFilter();
                break;
            case 3:
            case 4:
                documentIconRes = R.drawable.drug_licence;
                docNumberLabel.setText("Enter Drug licence Number");
                docErrorText.setText("Enter valid number");
                // setFilters replaces every filter, so these types get only the length limit, with
                // no character check.
                docNumberInput.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(20)});
                break;
            case 5:
                documentIconRes = R.drawable.drug_licence;
                docNumberLabel.setText("Enter Narcotics Number");
                docErrorText.setText("Enter valid number");
                docNumberInput.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(20)});
                break;
        }
        docTitle.setText(document.title);
        // All three previews show the same icon chosen above.
        previewImage1.setImageResource(documentIconRes);
        previewImage2.setImageResource(documentIconRes);
        previewImage3.setImageResource(documentIconRes);

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 there are no runtime permissions, so the flag stays true and the
                // chooser opens at once.
                boolean permissionGranted = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    List<String> permissionsNeeded = new ArrayList<>();

                    // Check each permission and add it to the list if it's not granted.
                    for (int i = 0; i < permissions.length; i++) {
                        // Only denied permissions are collected, so the request asks for just what
                        // is still missing.
                        if (ContextCompat.checkSelfPermission(getActivity(), permissions[i])
                                == PackageManager.PERMISSION_DENIED) {
                            permissionsNeeded.add(permissions[i]);
                        }
                    }

                    if (permissionsNeeded.size() > 0) {

                        String[] permissionsToRequest = permissionsNeeded.toArray(
                                new String[permissionsNeeded.size()]);

                        // The request uses code 1000, and this click ends here; the chooser opens
                        // on a later click, after both permissions are granted.
                        requestPermissions(permissionsToRequest, 1000);
                        permissionGranted = false;
                    }
                }

                if (!permissionGranted) {
                    return;
                }

                // A chooser dialog with no title, a transparent window background and two options;
                // tapping outside it dismisses it.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_profile_pic);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                LinearLayout btnCamera = (LinearLayout) dialog.findViewById(R.id.btn_camera);
                LinearLayout btnGallery = (LinearLayout) dialog.findViewById(R.id.btn_gallery);
                btnCamera.setOnClickListener(new CameraClickListener(UploadDocumentScreen.this, dialog));
                btnGallery.setOnClickListener(new GalleryClickListener(UploadDocumentScreen.this, dialog));
                dialog.show();
            }
        });

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the activity's back dispatcher, so the callback registered below
                // turns this into navigateUp.
                requireActivity().onBackPressed();
            }
        });

        // The skip action logs "KYC Skipped" with the last screen name, then opens HomeActivity
        // and finishes this activity.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Options options = new Options().setIntegration("Firebase", true);
                getActivity();
                String screen = DavaiApplication.preferences.getString("screens", "");
                Properties properties = new Properties();
                try {
                    properties.put("last_screen", screen);
                    // Analytics errors are ignored so the skip always goes ahead.
                    DavaiApplication.analyticsClient.track("KYC Skipped", properties, options);
                } catch (Exception e) {
                }
                getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
                getActivity().finish();
            }
        });

        try {
            docNumberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The GST types need a trimmed length above 14, which under the 15-character
                    // limit means exactly 15; the other types need at least 5. For example,
                    // "MH-12/34" has 8 characters and enables a drug licence upload, while a
                    // 14-character GST number keeps the button disabled.
                    if (document.docType == 1 || document.docType == 2) {
                        if (docNumberInput.getText().toString().trim().length() > 14) {
                            enableUpload(UploadDocumentScreen.this);
                        } else {
                            disableUpload(UploadDocumentScreen.this);
                        }
                    } else {
                        if (docNumberInput.getText().toString().trim().length() > 4) {
                            enableUpload(UploadDocumentScreen.this);
                        } else {
                            disableUpload(UploadDocumentScreen.this);
                        }
                    }
                }
            });
        } catch (Exception e) {
        }

        // Tied to the view lifecycle, so the callback is removed when this view is destroyed, and
        // later back presses reach other handlers.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(UploadDocumentScreen.this).navigateUp();
            }
        });

        // Tapping the field whose text uploadDocument sends as the expiry date opens the date
        // picker.
        binding.priceText.setOnClickListener(new DocDateClickListener(this));

    }

    /**
     * Used for types 1 and 2; the 15-character limit matches the "Enter 15 digit number" text and
     * the length test in the TextWatcher.
     */
    public final void applyDocNumberFilter() {
        docNumberInput.setFilters(new InputFilter[]{
                alphanumericFilter,
                new InputFilter.LengthFilter(15)});
    }

    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * Puts the screen into its loading state, which UploadCallback undoes on every reply and every
     * failure, and then sends the current form values with the image at imagePath.
     */
    public void uploadDocument(Context context) {
        binding.subtitleText.setEnabled(false);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.productImage.setAnimation(loaderAnimation);
        // Form values are trimmed before Helpers.textPart wraps them, and the document's docKey
        // goes as the type.
        RequestBody title = com.bralevex.davai.util.Helpers.textPart(docTitle.getText().toString().trim());
        RequestBody docNumber = com.bralevex.davai.util.Helpers.textPart(docNumberInput.getText().toString().trim());
        RequestBody expiryDate = com.bralevex.davai.util.Helpers.textPart(binding.priceText.getText().toString().trim());
        RequestBody docType = com.bralevex.davai.util.Helpers.textPart(document.docKey);
        // imagePath must be non-null here; onActivityResult sets it, and the retry listeners reuse
        // whatever value it holds.
        File file = new File(imagePath);
        // The image goes under the part name "doc_file". A retryCount of 0 creates the document
        // with uploadKycDoc, and any other value updates it at "v1/documents/" followed by that
        // number; for example, 42 gives "v1/documents/42". Either call is enqueued asynchronously
        // with a new UploadCallback.
        MultipartBody.Part body = com.bralevex.davai.util.Helpers.filePart("doc_file", imageUri,
                file, getActivity());

        ((document.retryCount == 0) ?
                com.bralevex.davai.util.Helpers.api(context).uploadKycDoc(title, docNumber, expiryDate, docType,
                        body) :
                com.bralevex.davai.util.Helpers.api(context).updateKycDoc("v1/documents/" + document.retryCount,
                        title, docNumber, expiryDate, docType, body))
                .enqueue(new UploadCallback(this, context));

    }
}
