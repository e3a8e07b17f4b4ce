/*
 * Collects a business signup form, checks it and sends it to create a business, then saves the
 * returned business into the stored profile and moves to the confirmation screen. On view creation
 * it loads the state list through StatesCallback, which fills the spinner with a placeholder entry
 * first. Entering six or more pincode characters looks up the city and state and selects the
 * matching spinner entry. selectedState, the states list and defaultIndex share one convention:
 * index 0 is the placeholder that validateForm rejects. Each network call shows a loader and hides
 * it in every callback branch, and when a call fails or returns an error with no body it sets
 * retryCallback to repeat the same call.
 */
package com.bralevex.davai.signup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.address.StateListAdapter;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.address.StateListResponse.StateItem;
import com.bralevex.davai.api.models.login.CustomerDetails;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.api.models.signup.LocationResponse;
import com.bralevex.davai.api.models.signup.SignupRequest;
import com.bralevex.davai.api.models.signup.SignupResponse;
import com.bralevex.davai.databinding.FragmentSignupScreenBinding;

import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupScreen extends BaseFragment {
    public LinearLayout loginLayout;
    public TextView errorText;
    public TextView privacyLink;
    public EditText nameInput;
    public EditText companyNameInput;
    public EditText gstInput;
    public EditText line1Input;
    public EditText line2Input;
    public EditText landmarkInput;
    public EditText cityInput;
    public EditText pincodeInput;
    public EditText emailInput;
    public RadioGroup businessTypeGroup;
    public RadioGroup sezGroup;
    public RadioButton termsCheckBox;
    public RadioButton privacyCheckBox;
    public ImageView loaderImage;
    /**
     * Phone number put on the primary address; taken from the phoneNumber argument, otherwise from
     * the stored profile, and left null when neither supplies one.
     */
    public String phoneNumber;
    /**
     * Holds the chosen state name; it starts as the placeholder text that StatesCallback puts at
     * spinner index 0, and validateForm refuses to pass while it still equals that text, ignoring
     * case.
     */
    public String selectedState = "Select State";
    public AnalyticsTracker analyticsKeys;
    public Animation progressAnimation;
    /**
     * State entries for the spinner, built by StatesCallback with the placeholder at index 0;
     * fetchCityState searches it to turn a looked-up state name into a spinner position.
     */
    public List<StateItem> states;
    public StateListAdapter stateAdapter;

    /**
     * Spinner position of the placeholder entry, used to reset the state when a pincode is not
     * found.
     */
    public static final int defaultIndex = 0;
    /**
     * View binding over the inflated layout; the spinner, the second loader and its container are
     * reached through it, while most other views are looked up by id in onViewCreated.
     */
    public FragmentSignupScreenBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, then binds that same view, so binding and the later
        // findViewById lookups refer to one view hierarchy.
        View view = inflater.inflate(R.layout.fragment_signup_screen,container,false);
        binding=FragmentSignupScreenBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        loginLayout=view.findViewById(R.id.ll_login);
        nameInput=view.findViewById(R.id.et_name);
        companyNameInput=view.findViewById(R.id.et_company_name);
        gstInput=view.findViewById(R.id.et_gst_num);
        line1Input=view.findViewById(R.id.et_line1_address);
        line2Input=view.findViewById(R.id.et_lin2_address);
        emailInput=view.findViewById(R.id.et_email);
        landmarkInput=view.findViewById(R.id.et_landmark);
        cityInput=view.findViewById(R.id.et_city);
        EditText stateInput=view.findViewById(R.id.et_state);
        pincodeInput=view.findViewById(R.id.et_pincode);
        businessTypeGroup=view.findViewById(R.id.rg_type);
        sezGroup=view.findViewById(R.id.rg_sez);
        termsCheckBox=view.findViewById(R.id.rb_terms);
        privacyCheckBox=view.findViewById(R.id.rb_privacy);
        TextView emailErrorText=view.findViewById(R.id.tv_email_error);
        TextView pancardErrorText=view.findViewById(R.id.tv_pancard_error);
        TextView pincodeErrorText=view.findViewById(R.id.tv_pincode_error);
        errorText=view.findViewById(R.id.tv_error);
        loaderImage=view.findViewById(R.id.iv_loader);
        privacyLink=view.findViewById(R.id.tv_read_privacy);
        Spinner spinner=view.findViewById(R.id.spinner);

        analyticsKeys = new AnalyticsTracker();
        // The phoneNumber argument is read first; a missing bundle is handled the same way as a
        // missing key.
        if(getArguments()!=null) {
            phoneNumber = getArguments().getString("phoneNumber");
        } else {
            phoneNumber = null;
        }
        // Without an argument, fall back to the phone number of the stored profile
        if(phoneNumber==null){
            UserProfile user= new Gson().fromJson(DavaiApplication.preferences.getString("profile",""),UserProfile.class);
            if(user!=null) {
                // String.valueOf turns the profile's phone value into the string the address
                // needs.
                phoneNumber=String.valueOf(user.getPhone());
            }
        }
        progressAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        // Tapping the login layout submits only once validateForm passes.
        loginLayout.setOnClickListener(new SignupSubmitClickListener(this));

        privacyLink.setOnClickListener(new PrivacyPolicyClickListener(this));

        binding.tvReadTermCondition.setOnClickListener(new TermsClickListener(this));
        // The request runs asynchronously, so the spinner has no entries until StatesCallback sets
        // its adapter.
        loadStates(getContext());
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting any entry, including the placeholder, copies its name into
                // selectedState and re-runs validateForm so the error line reflects the new
                // choice.
                StateItem selectedState = (StateItem) parent.getSelectedItem();
                if (selectedState != null) {
                    SignupScreen.this.selectedState = selectedState.getStateName();
                    validateForm();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Returning false leaves the keyboard action to its default handling.
        pincodeInput.setOnEditorActionListener((v, actionId, event) -> false);

        pincodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The lookup starts once the text has more than five characters: typing 56000 does
                // nothing, while the sixth digit in 560001 hides the keyboard, starts the loader
                // and calls fetchCityState; every further change at that length calls it again.
                if(editable.length()>5) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    } catch(Exception ignored){}
                    loaderImage.setVisibility(View.VISIBLE);
                    loaderImage.startAnimation(progressAnimation);
                    fetchCityState(editable.toString());
                }
            }
        });

        // Changing either radio group re-validates, updating or clearing the error line.
        businessTypeGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> validateForm());
        sezGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> validateForm());
    }

    /**
     * Shows the state loader and requests the list; StatesCallback hides the loader and fills
     * states, and StatesRetryListener calls this again with the same context on retry.
     */
    public final void loadStates(Context context) {
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader2.setAnimation(progressAnimation);
        com.bralevex.davai.util.Helpers.api(getActivity()).stateList().enqueue(new StatesCallback(this,context));
    }

    @Override
    public String getScreenName() {
        return "Signup Step 2";
    }

    /**
     * Handles the create-business reply; screen is the form that sent the request.
     */
    public abstract class SignupCallback implements Callback<SignupResponse> {
        public final SignupScreen screen = SignupScreen.this;
    }

    /**
     * Builds the request from the current form values and sends it; it reads the fields directly
     * and does not call validateForm itself. The submit control is hidden and disabled while the
     * request is in flight, and both callback paths restore it.
     */
    public final void submitSignup() {
        loginLayout.setVisibility(View.INVISIBLE);
        loaderImage.setVisibility(View.VISIBLE);
        loaderImage.startAnimation(progressAnimation);
        loginLayout.setEnabled(false);
        SignupRequest request =new SignupRequest();
        request.setBusinessName(companyNameInput.getText().toString());
        // Any checked button other than rb_stockist, or no selection at all, yields retailer.
        request.setBusinessType(businessTypeGroup.getCheckedRadioButtonId() == R.id.rb_stockist ? "stockist" : "retailer");
        request.setBusinessEmail(emailInput.getText().toString());
        // The gstInput text is sent as the PAN card number, matching the PAN checks in
        // validateForm.
        request.setPancardNumber(gstInput.getText().toString());
        request.setContactName(nameInput.getText().toString());
        // SEZ is true only when rb_yes_sez is checked.
        request.setSezParty(sezGroup.getCheckedRadioButtonId() == R.id.rb_yes_sez);
        SignupRequest.Address addr=new SignupRequest.Address();
        addr.setName(nameInput.getText().toString());
        // May be null when neither the argument nor the stored profile gave a number.
        addr.setPhone(phoneNumber);
        addr.setAddressLine1(line1Input.getText().toString());
        addr.setAddressLine2(line2Input.getText().toString());
        addr.setCity(cityInput.getText().toString());
        addr.setState(selectedState);
        addr.setPincode(pincodeInput.getText().toString());
        addr.setLandmark(landmarkInput.getText().toString());
        request.setPrimaryAddress(addr);
        com.bralevex.davai.util.Helpers.api(getActivity()).createBusiness(request).enqueue(new SignupCallback() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                // The loader and submit control are restored before the result is examined, so
                // every outcome leaves the form usable again.
                loaderImage.clearAnimation();
                loaderImage.setVisibility(View.INVISIBLE);
                loginLayout.setVisibility(View.VISIBLE);
                loginLayout.setEnabled(true);

                if(response.isSuccessful()){
                    // A 2xx reply can still report failure in its body; its message is then shown
                    // inline.
                    if(response.body().getSuccess()){
                        try {
                            // Analytics errors are ignored so they cannot stop the profile update
                            // and navigation.
                            analyticsKeys.addUserData(response.body().getContent());
                        }catch (Exception e){}
                        CustomerDetails customer=response.body().getContent();
                        String name=nameInput.getText().toString();
                        Gson gson = new Gson();
                        // The stored profile is read, given the entered name and the returned
                        // business, and written back with apply, which saves asynchronously,
                        // before navigating to the confirmation screen.
                        UserProfile user= gson.fromJson(DavaiApplication.preferences.getString("profile",""),UserProfile.class);
                        user.setName(name);
                        user.setBusiness(customer);
                        SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
                        editor.putString("profile", gson.toJson(user));
                        editor.apply();
                        NavHostFragment.findNavController(SignupScreen.this).navigate(R.id.action_signupScreen_to_signupConfirmationScreen,null,null);
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(response.body().getMessage());
                    }
                } else {
                    // A non-2xx reply with a body is parsed as ApiError for its message;
                    // unparsable JSON falls back to a generic message.
                    if(response.errorBody() != null) {
                        ApiError error;
                        try {
                            error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            error = null;
                        }
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(error != null ? error.getMessage() : "Something went wrong. Please try again.");
                    } else {
                        // With no error body a dialog is shown, and retryCallback re-runs
                        // submitSignup, which rereads the form at that time.
                        showErrorDialog(new APIException());
                        retryCallback = () -> {
                            submitSignup();
                        };
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                loaderImage.clearAnimation();
                loaderImage.setVisibility(View.INVISIBLE);
                loginLayout.setVisibility(View.VISIBLE);
                loginLayout.setEnabled(true);
                // A transport failure shows the throwable in a dialog and arms the same retry.
                showErrorDialog(t);
                retryCallback = () -> {
                    submitSignup();
                };
            }
        });
    }

    /**
     * Checks the form in a fixed order and stops at the first problem, writing its message to
     * errorText and returning false; only when every check passes is errorText hidden and true
     * returned. Because of this order, an empty field is reported before a malformed email, PAN or
     * pincode, or a missing choice.
     */
    public final boolean validateForm() {
        // Focus moves to the error line on every call, including calls from the spinner and radio
        // listeners.
        errorText.requestFocus();
        // Landmark and pincode are not in this list: landmark is never checked, and pincode has
        // its own length check below.
        if ( nameInput.getText().length() == 0 ||
                emailInput.getText().length() == 0 ||
                companyNameInput.getText().length() == 0 ||
                gstInput.getText().length() == 0 ||
                line1Input.getText().length() == 0 ||
                line2Input.getText().length() == 0 ||
                cityInput.getText().length() == 0) {
            errorText.setText("Please enter all mandatory(*) fields");
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
        String email = emailInput.getText().toString();
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errorText.setText("Please enter a valid email address");
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
        // Only a minimum of 10 characters is enforced; longer input passes this check.
        if (gstInput.getText().toString().length() < 10) {
            errorText.setText("Please enter 10 digit PAN card number");
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
        // The PAN needs at least one letter and one digit anywhere: ABCDE1234F passes both checks,
        // 1234567890 fails here, and ABCDEFGHIJ fails at the digit check.
        if (!Pattern.compile("[a-zA-Z]").matcher(gstInput.getText().toString()).find()) {
            errorText.setText("Make sure your PAN number has a alphabetic character in it");
            errorText.setVisibility(View.VISIBLE);
            return false;
        }

        if (!Pattern.compile("[0-9]").matcher(gstInput.getText().toString()).find()) {
            errorText.setText("Make sure your PAN number has a number in it");
            errorText.setVisibility(View.VISIBLE);
            return false;
        }

        // Any 6 or more characters pass; the content is not checked to be digits.
        if (pincodeInput.getText().toString().length() < 6) {
            errorText.setText("Please enter 6 digit Pincode");
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
        // Rejects the placeholder entry, which is also the initial value before any spinner
        // selection.
        if (selectedState.equalsIgnoreCase("Select State")) {
            errorText.setText("Please select state name");
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
        // -1 is the RadioGroup value for no checked button.
        if (businessTypeGroup.getCheckedRadioButtonId() == -1) {
            errorText.setText("Please select business type");
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
        if (sezGroup.getCheckedRadioButtonId() == -1) {
            errorText.setText("Please select SEZ location");
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
        // Terms and privacy are RadioButtons used as tick boxes; isChecked tests each one.
        if (!termsCheckBox.isChecked()) {
            errorText.setText("Please check terms & conditions");
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
        if (!privacyCheckBox.isChecked()) {
            errorText.setText("Please check privacy policy");
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
        // INVISIBLE rather than GONE keeps the error line's space in the layout.
        errorText.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * Looks up city and state for a pincode: 560001 becomes the path v1/pincode/560001. On a
     * confirmed result it fills the city and selects the matching state, which updates
     * selectedState and re-validates through the spinner listener; otherwise it clears the loader
     * and shows an error or a retry dialog.
     */
    public final void fetchCityState(String pincode) {
        String url = "v1/pincode/" + pincode;
        com.bralevex.davai.util.Helpers.api(getActivity()).getCITYSTATEDATA(url).enqueue(new Callback<LocationResponse>() {
            @Override
            public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
                if (response.isSuccessful()) {
                    // Success needs both content and a message equal to Success, ignoring case.
                    if (response.body().getContent() != null && response.body().getMessage().equalsIgnoreCase("Success")) {
                        loaderImage.clearAnimation();
                        loaderImage.setVisibility(View.INVISIBLE);
                        errorText.setVisibility(View.INVISIBLE);
                        binding.etCity.setText(response.body().getContent().getCity());
                        String state = response.body().getContent().getState();
                        // State names are matched exactly, case included, against the loaded list;
                        // with no match the spinner keeps its current entry.
                        for (int i = 0; i < states.size(); i++) {
                            if (states.get(i).getStateName().equals(state)) {
                                binding.spinner.setSelection(i);
                                break;
                            }
                        }
                    } else {
                        // Here errorText is made visible with whatever text it already holds.
                        loaderImage.clearAnimation();
                        loaderImage.setVisibility(View.INVISIBLE);
                        errorText.setVisibility(View.VISIBLE);
                    }
                } else {
                    loaderImage.clearAnimation();
                    loaderImage.setVisibility(View.INVISIBLE);
                    // A non-2xx reply with a body is treated as an unknown pincode: the city is
                    // cleared and the spinner goes back to the placeholder entry.
                    if (response.errorBody() != null) {
                        try {
                            binding.etCity.setText("");
                            binding.spinner.setSelection(defaultIndex);
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText("Pincode not found");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no body, the retry repeats the lookup for the same pincode.
                        showErrorDialog(new APIException());
                        retryCallback = () -> {
                            fetchCityState(pincode);
                        };
                    }
                }
            }

            @Override
            public void onFailure(Call<LocationResponse> call, Throwable t) {
                // Unlike the other branches, a transport failure also shows and enables the submit
                // control.
                loaderImage.clearAnimation();
                loaderImage.setVisibility(View.INVISIBLE);
                loginLayout.setVisibility(View.VISIBLE);
                loginLayout.setEnabled(true);
                showErrorDialog(t);
                retryCallback = () -> {
                    fetchCityState(pincode);
                };
            }
        });
    }
}
