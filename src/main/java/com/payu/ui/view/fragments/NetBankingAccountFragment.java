/*
 * Screen that collects an account number, its confirmation, a holder name and an account type,
 * then starts a payment. onCreate reads the payment model from the arguments. onCreateView binds
 * the views, registers this fragment as focus, click and text listener, builds the view model and
 * subscribes observers that push its LiveData back onto the views. Focus and text events drive
 * validation calls and four validity flags on the view model, and the pay button's state is
 * derived from those flags. The account type is picked from radio buttons in a bottom sheet, and a
 * pay click attaches the entered details as a beneficiary before calling makePayment.
 */
package com.payu.ui.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.PayUBeneficiaryAccountType;
import com.payu.base.models.PayUBeneficiaryDetail;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PayUSIParams;
import com.payu.base.models.PaymentFlowState;
import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentOption;
import com.payu.ui.R;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.widgets.CustomBottomSheetDialog;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class NetBankingAccountFragment extends Fragment implements
        View.OnFocusChangeListener,
        View.OnClickListener,
        CustomBottomSheetDialog.BottomSheetListener,
        TextWatcher {

    /**
     * Set from the "paymentModel" argument in onCreate. It is handed to the view model factory and
     * read for the additional charge, so it must be set before onCreateView runs.
     */
    public PaymentModel paymentModel;
    public EditText accountNumberInput;
    public Button payButton;
    /**
     * Stays null when the activity is finishing or destroyed during onCreateView. Every later use
     * in this class is guarded against that case.
     */
    public com.payu.ui.viewmodel.NetBankingAccountViewModel viewModel;
    public TextView accountNumberErrorText;
    public TextView minLengthErrorText;
    public ImageView bankImage;
    public RelativeLayout accountNumberLayout;
    public RelativeLayout confirmAccountNumberLayout;
    public RelativeLayout accountHolderNameLayout;
    public RelativeLayout accountTypeLayout;
    /**
     * Shown and hidden by ErrorVisibilityObserver, which follows the view model's
     * consentTextVisible value.
     */
    public TextView consentText;
    public EditText transparentInput;
    public EditText confirmAccountNumberInput;
    public EditText accountHolderNameInput;
    public EditText accountTypeInput;
    public ImageView confirmBankImage;
    /**
     * Text of the radio button last checked in the account type sheet. The pay click maps it to a
     * beneficiary account type.
     */
    public String selectedAccountType;
    /**
     * Id of the radio button last checked. It is used to re-check the same button each time the
     * sheet's view is created again.
     */
    public Integer selectedAccountTypeId;
    /**
     * Closed by DismissBottomSheetObserver when dismissBottomSheet emits true; a null value makes
     * that dismissal a no-op.
     */
    public CustomBottomSheetDialog bottomSheet;

    /**
     * Runs after onCreate, so paymentModel is already read. The focus, click and text listeners
     * are wired before the view model exists, and each handler guards against a null viewModel.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_net_banking_details_layout,container,false);
        accountNumberInput = view != null ? view.findViewById(R.id.et_account_number) : null;
        confirmAccountNumberInput = view != null ? view.findViewById(R.id.et_confirm_account_number) : null;
        accountHolderNameInput = view != null ? view.findViewById(R.id.et_account_holder_name) : null;
        accountTypeInput = view != null ? view.findViewById(R.id.et_account_type) : null;
        bankImage = view != null ? view.findViewById(R.id.iv_bank_image) : null;
        confirmBankImage = view != null ? view.findViewById(R.id.iv_confirm_bank_image) : null;
        accountNumberLayout = view != null ? view.findViewById(R.id.rlAccountNumber) : null;
        accountNumberErrorText = view != null ? view.findViewById(R.id.tvAccountNumberError) : null;
        confirmAccountNumberLayout = view != null ? view.findViewById(R.id.rlConfirmAccountNumber) : null;
        payButton = view != null ? view.findViewById(R.id.btnPay) : null;
        consentText = view != null ? view.findViewById(R.id.tv_consent_text) : null;
        minLengthErrorText = view != null ? view.findViewById(R.id.tvAccountNumberMinLengthError) : null;
        accountHolderNameLayout = view != null ? view.findViewById(R.id.rlAccountHolderName) : null;
        accountTypeLayout = view != null ? view.findViewById(R.id.rlAccountType) : null;

        // The pay button starts dimmed to half opacity and disabled. It is switched by the
        // observer on payButtonEnabled, which afterTextChanged sets once all four validity flags
        // hold.
        if (this.payButton != null) {
            this.payButton.setAlpha(0.5f);
        }

        if (this.payButton != null) {
            this.payButton.setEnabled(false);
        }

        // Only the three typed fields report focus changes; the account type field is handled
        // through clicks instead.
        if (this.accountNumberInput != null) {
            this.accountNumberInput.setOnFocusChangeListener(this);
        }
        if (this.confirmAccountNumberInput != null) {
            this.confirmAccountNumberInput.setOnFocusChangeListener(this);
        }

        if (this.accountHolderNameInput != null) {
            this.accountHolderNameInput.setOnFocusChangeListener(this);
        }

        // Tapping the account type field opens the radio-button sheet instead of taking typed
        // input.
        if (this.accountTypeInput != null) {
            this.accountTypeInput.setOnClickListener(this);
        }

        // One watcher serves all four fields. afterTextChanged therefore checks which field has
        // focus to decide what to validate. The account type field is also watched so that its
        // programmatic setText re-runs the pay button check.
        if (this.accountNumberInput != null) {
            this.accountNumberInput.addTextChangedListener(this);
        }
        if (this.confirmAccountNumberInput != null) {
            this.confirmAccountNumberInput.addTextChangedListener(this);
        }
        if (this.accountHolderNameInput != null) {
            this.accountHolderNameInput.addTextChangedListener(this);
        }
        if (this.accountTypeInput != null) {
            this.accountTypeInput.addTextChangedListener(this);
        }
        if (this.payButton != null) {
            this.payButton.setOnClickListener(this);
        }

        transparentInput = view != null ? view.findViewById(R.id.et_transparentView) : null;
        // The factory receives the payment model under the key "paymentModel"; a null model is
        // passed through unchanged.
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("paymentModel", this.paymentModel);
        // The view model is built only for a live activity. Otherwise viewModel stays null, no
        // observers are registered below, and the guarded handlers do nothing.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            com.payu.ui.viewmodel.ViewModelFactory factory = new com.payu.ui.viewmodel.ViewModelFactory(getActivity().getApplication(), arguments);
            ViewModelProvider provider = new ViewModelProvider(this, factory);
            this.viewModel = provider.get(com.payu.ui.viewmodel.NetBankingAccountViewModel.class);
            FragmentActivity activity = getActivity();
            com.payu.ui.viewmodel.PaymentViewModel sharedViewModel;
            // A ViewModelProvider scoped to the activity returns the PaymentViewModel shared by
            // that activity. It receives this screen's additional charge, which is null when there
            // is no payment model or payment option.
            if (activity == null
                    || (sharedViewModel = new ViewModelProvider(activity).get(com.payu.ui.viewmodel.PaymentViewModel.class)) == null) {
                // sneakyThrow raises the checked Exception itself. The outer throw only ends this
                // branch's control flow for the type checker.
                throw sneakyThrow(new Exception("Invalid Activity"));
            }
            Double additionalCharge = null;
            if (paymentModel != null) {
                PaymentOption paymentOption = paymentModel.getPaymentOption();
                if (paymentOption != null) {
                    additionalCharge = paymentOption.getAdditionalCharge();
                }
            }
            sharedViewModel.setAdditionalCharge(additionalCharge);
        }

        // Every observer uses the fragment's view lifecycle owner.
        if (this.viewModel != null) {
            // Observers bound to getViewLifecycleOwner are removed when the fragment's view is
            // destroyed, so they do not write into views from an earlier inflation.
            LiveData liveData = this.viewModel.accountNumberState;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new AccountNumberStateObserver<>(this));
            }

            liveData = this.viewModel.softKeyboardVisible;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new SoftKeyboardObserver<>(this));
            }

            liveData = this.viewModel.confirmAccountNumberState;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new ConfirmAccountNumberStateObserver<>(this));
            }

            // The observer receives the layout id set by the account type click, here the account
            // type bottom sheet layout.
            liveData = this.viewModel.bottomSheetLayout;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new BottomSheetLayoutObserver<>(this));
            }

            liveData = this.viewModel.accountHolderNameState;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new AccountHolderNameStateObserver<>(this));
            }

            // Receives the result of the four-flag check that afterTextChanged performs.
            liveData = this.viewModel.payButtonEnabled;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new PayButtonStateObserver<>(this));
            }

            liveData = this.viewModel.dismissBottomSheet;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new DismissBottomSheetObserver<>(this));
            }

            liveData = this.viewModel.consentTextVisible;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new ErrorVisibilityObserver<>(this));
            }

            liveData = this.viewModel.accountNumberErrorVisible;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new AccountNumberErrorObserver<>(this));
            }

            liveData = this.viewModel.minLengthErrorVisible;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new MinLengthErrorObserver<>(this));
            }

            liveData = this.viewModel.bankImageState;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new BankImageObserver<>(this));
            }

            liveData = this.viewModel.confirmBankImageState;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new ConfirmBankImageObserver<>(this));
            }

            liveData = this.viewModel.accountTypeSelected;
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new AccountTypeStateObserver<>(this));
            }
        }
        // The account number field is focused first, and the view model is told so directly so
        // that its focus state matches the screen's starting state.
        if (accountNumberInput != null) {
            accountNumberInput.requestFocus();
        }
        if(viewModel != null){
            viewModel.onAccountNumberFocusChanged(true);
        }
        return view;
    }

    /**
     * Reads the parcelable payment model before onCreateView uses it. Without arguments
     * paymentModel stays null, and the factory and additional charge receive null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            paymentModel = bundle.getParcelable("paymentModel");
        }
    }

    /**
     * Focus callback for the account number, confirmation and holder name fields. The branch is
     * chosen by view id, and each branch reports the focus to the view model and reruns the checks
     * that depend on that field.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Any focus change among the typed fields first clears the account type focus, so at most
        // one field is treated as focused by the view model.
        if (viewModel != null) {
            viewModel.onAccountTypeFocusChanged(false);
        }
        // Views with any other id, or a null view, only cause the account type reset above.
        if (view == null || (view.getId() != R.id.et_account_number)) {
            if (view == null || (view.getId() != R.id.et_confirm_account_number)) {
                if (view != null && view.getId() == R.id.et_account_holder_name) {
                    if (viewModel != null) {
                        viewModel.onAccountHolderNameFocusChanged(hasFocus);
                    }
                }
            } else {
                if (viewModel != null) {
                    viewModel.onConfirmAccountNumberFocusChanged(hasFocus);
                }
                if (viewModel != null) {
                    String confirmAccountNumber = null;
                    String accountNumber = null;
                    if (accountNumberInput != null) {
                        Editable accountNumberText = accountNumberInput.getText();
                        if (accountNumberText != null) {
                            accountNumber = accountNumberText.toString();
                        }
                    }

                    if (confirmAccountNumberInput != null) {
                        Editable confirmText = confirmAccountNumberInput.getText();
                        if (confirmText != null) {
                            confirmAccountNumber = confirmText.toString();
                        }
                    }

                    // The confirmation is checked against the current account number, passing the
                    // confirmation field's own focus state.
                    viewModel.validateConfirmAccountNumber(accountNumber, confirmAccountNumber, hasFocus);
                }
            }
        } else {
            // Entering or leaving the account number field revalidates the number with the same
            // focus flag.
            if (viewModel != null) {
                viewModel.onAccountNumberFocusChanged(hasFocus);
            }
            if (viewModel != null) {
                String accountNumber = null;
                if (accountNumberInput != null) {
                    Editable accountNumberText = accountNumberInput.getText();
                    if (accountNumberText != null) {
                        accountNumber = accountNumberText.toString();
                    }
                }

                viewModel.validateAccountNumber(accountNumber, hasFocus);
            }
            if (viewModel != null) {
                String accountNumber = null;
                if (accountNumberInput != null) {
                    Editable accountNumberText = accountNumberInput.getText();
                    if (accountNumberText != null) {
                        accountNumber = accountNumberText.toString();
                    }
                }

                String confirmAccountNumber = null;
                if (confirmAccountNumberInput != null) {
                    Editable confirmText = confirmAccountNumberInput.getText();
                    if (confirmText != null) {
                        confirmAccountNumber = confirmText.toString();
                    }
                }

                // A changed account number can create or clear a mismatch, so the confirmation is
                // rechecked too. False is passed because the confirmation field is not the one
                // gaining or losing focus here.
                viewModel.validateConfirmAccountNumber(accountNumber, confirmAccountNumber, false);
            }
        }
    }

    /**
     * Handles two clickable views. The account type field opens the picker sheet. The pay button
     * submits when the network is available, and otherwise waits for connectivity and tells the
     * user.
     */
    @Override
    public void onClick(View view) {
        Boolean falseValue = Boolean.valueOf(false);
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }

        int accountTypeId = R.id.et_account_type;
        if (viewId != null && (viewId == accountTypeId)) {
            if (viewModel != null) {
                // The keyboard is hidden and the account type is marked as selected before the
                // sheet layout is requested. The observer on bottomSheetLayout then receives the
                // account type layout id.
                viewModel.softKeyboardVisible.setValue(falseValue);
                viewModel.accountTypeSelected.setValue(Boolean.TRUE);
            }
            if (viewModel != null) {
                viewModel.softKeyboardVisible.setValue(falseValue);
                viewModel.bottomSheetLayout.setValue(R.layout.account_type_bottom_sheet_layout);
            }

        } else {
            int payButtonId = R.id.btnPay;
            if (viewId != null && viewId == payButtonId) {
                // Without a network, no beneficiary is built and makePayment is not called; the
                // else branch below runs instead.
                if (com.payu.ui.model.utils.Utils.isNetworkAvailable(this.getContext())) {
                    com.payu.ui.model.utils.Utils.prepareForPayment();
                    if (viewModel != null) {
                        EditText holderNameInput = accountHolderNameInput;
                        // Holder name and account number are read from the fields as they stand.
                        // They are trimmed only when put into the beneficiary detail.
                        String accountHolderName = String.valueOf(holderNameInput != null ? holderNameInput.getText() : null);

                        EditText numberInput = accountNumberInput;

                        String accountNumber = String.valueOf(numberInput != null ? numberInput.getText() : null);

                        String accountType = this.selectedAccountType;
                        PayUSIParams paymentParams = null;
                        // The beneficiary is attached only when the API layer, its payment params
                        // and their SI params all exist. With any of them missing, the payment
                        // still starts without the beneficiary.
                        BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
                        if (apiLayer != null) {
                            PayUPaymentParams payUPaymentParams = apiLayer.getPayUPaymentParams();
                            if (payUPaymentParams != null) {
                                paymentParams = payUPaymentParams.getPayUSIParams();
                            }
                        }

                        PayUBeneficiaryAccountType beneficiaryAccountType;
                        // The switch on hashCode is confirmed with equals in each case, so only
                        // the exact text "Current account" yields CURRENT. For example, "Savings
                        // account", "current account" or any other text all map to SAVINGS.
                        switch (accountType.hashCode()) {
                            case -50130330:
                                if (accountType.equals("Current account")) {
                                    beneficiaryAccountType = PayUBeneficiaryAccountType.CURRENT;
                                } else {
                                    beneficiaryAccountType = PayUBeneficiaryAccountType.SAVINGS;
                                }
                                break;
                            case 1677132198:
                                if (accountType.equals("Savings account")) {
                                    beneficiaryAccountType = PayUBeneficiaryAccountType.SAVINGS;
                                } else {
                                    beneficiaryAccountType = PayUBeneficiaryAccountType.SAVINGS;
                                }
                                break;
                            default:
                                beneficiaryAccountType = PayUBeneficiaryAccountType.SAVINGS;
                        }

                        // Both text values are trimmed here, so "  123  " is sent as "123".
                        if (paymentParams != null) {
                            paymentParams.setBeneficiaryDetail(new PayUBeneficiaryDetail.Builder()
                                    .setBeneficiaryName(StringsKt.trim(accountHolderName).toString())
                                    .setBeneficiaryAccountNumber(StringsKt.trim(accountNumber).toString())
                                    .setBeneficiaryAccountType(beneficiaryAccountType).build());
                        }

                        // The API layer is read again for the payment itself. A fresh PaymentModel
                        // carries the view model's payment option and flow state, and the extras
                        // are built from the application and that option's additional charge.
                        apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();

                        if (apiLayer != null) {
                            PaymentOption paymentOption = viewModel.paymentOption;
                            PaymentFlowState paymentFlowState1 = viewModel.paymentFlowState;
                            PaymentModel model = new PaymentModel();
                            model.setPaymentOption(paymentOption);
                            model.setPaymentFlowState(paymentFlowState1);
                            apiLayer.makePayment(model, com.payu.ui.model.utils.Utils.buildPaymentExtras(viewModel.application, viewModel.paymentOption.getAdditionalCharge()));
                        }
                    }
                } else {
                    // Offline path. A new receiver is stored in the NetworkManager static field
                    // and registered on the application context for connectivity change
                    // broadcasts, so it is not tied to this fragment's lifetime.
                    Context applicationContext = this.getContext().getApplicationContext();
                    com.payu.ui.model.managers.NetworkManager.NetworkReceiver receiver = com.payu.ui.model.managers.NetworkManager.networkReceiver = new com.payu.ui.model.managers.NetworkManager.NetworkReceiver();

                    if (applicationContext != null) {
                        applicationContext.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    }

                    // A snackbar with the no-internet message and icon is shown on the host
                    // activity.
                    com.payu.ui.model.utils.Utils.showSnackBar(this.getResources().getString(R.string.payu_no_internet_connection), R.drawable.payu_no_internet, this.getActivity());
                }


            }
        }
    }

    /**
     * Bottom sheet listener callback. It applies the soft input mode noted below to the host
     * activity's window, and does nothing once the fragment is detached or the window is missing.
     */
    @Override

    public void adjustSoftInputMode() {
        Activity activity = this.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // SOFT_INPUT_STATE_ALWAYS_HIDDEN
                window.setSoftInputMode(3);
            }
        }

    }

    /**
     * Only afterTextChanged does work; the two earlier TextWatcher callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * Runs after any of the four fields changes. The focused field decides which check runs, and
     * then the pay button state is recomputed from the four validity flags on the view model.
     */
    @Override
    public void afterTextChanged(Editable s) {
       boolean isHolderNameValid = false;
        // Typing in the account number revalidates it and rechecks the confirmation against it.
        // Again false is passed because the confirmation is not focused.
        if (accountNumberInput.hasFocus()) {
            if (viewModel != null) {
                com.payu.ui.viewmodel.NetBankingAccountViewModel model = viewModel;
                String accountNumber = null;
                if (accountNumberInput != null) {
                    Editable accountNumberText = accountNumberInput.getText();
                    if (accountNumberText != null) {
                        accountNumber = accountNumberText.toString();
                    }
                }

                model.validateAccountNumber(accountNumber, accountNumberInput.hasFocus());
            }
            if (viewModel != null) {
                com.payu.ui.viewmodel.NetBankingAccountViewModel model = viewModel;
                String accountNumber = null;
                if (accountNumberInput != null) {
                    Editable accountNumberText = accountNumberInput.getText();
                    if (accountNumberText != null) {
                        accountNumber = accountNumberText.toString();
                    }
                }

                String confirmAccountNumber = null;
                if (confirmAccountNumberInput != null) {
                    Editable confirmText = confirmAccountNumberInput.getText();
                    if (confirmText != null) {
                        confirmAccountNumber = confirmText.toString();
                    }
                }

                model.validateConfirmAccountNumber(accountNumber, confirmAccountNumber, false);
            }
        } else if (confirmAccountNumberInput.hasFocus()) {
            if (viewModel != null) {
                com.payu.ui.viewmodel.NetBankingAccountViewModel model = viewModel;
                String accountNumber = null;
                if (accountNumberInput != null) {
                    Editable accountNumberText = accountNumberInput.getText();
                    if (accountNumberText != null) {
                        accountNumber = accountNumberText.toString();
                    }
                }

                String confirmAccountNumber = null;
                if (confirmAccountNumberInput != null) {
                    Editable confirmText = confirmAccountNumberInput.getText();
                    if (confirmText != null) {
                        confirmAccountNumber = confirmText.toString();
                    }
                }

                // True is passed because the confirmation field is the one being edited.
                model.validateConfirmAccountNumber(accountNumber, confirmAccountNumber, true);
            }
        } else if (accountHolderNameInput.hasFocus()) {
            if (viewModel != null) {
                com.payu.ui.viewmodel.NetBankingAccountViewModel model = viewModel;

                String holderName = null;
                if (accountHolderNameInput != null) {
                    Editable holderNameText = accountHolderNameInput.getText();
                    if (holderNameText != null) {
                        holderName = holderNameText.toString();
                    }
                }

                // The holder name counts as valid only when it still has characters after
                // trimming. For example, "  A " trims to "A" of length 1 and is valid, while "   "
                // trims to length 0 and stays invalid.
                Integer length = 0;
                if (holderName != null && holderName.length() != 0) {
                    String trimmedName = null;
                    if (holderName != null) {
                        trimmedName = StringsKt.trim(holderName).toString();
                    }

                    if (trimmedName != null) {
                        length = trimmedName.length();
                    }
                    if (length > 0) {
                        isHolderNameValid = true;
                    }
                }

                // The name's validity is kept in a view model flag instead of being posted as
                // LiveData; it is read by the check just below.
                model.isAccountHolderNameValid = isHolderNameValid;
            }
        }

        // This check runs on every text change, including the setText made after an account type
        // is picked. For example, with the name, number and confirmation valid but no account type
        // chosen, payButtonEnabled receives false.
        if (viewModel != null) {
            com.payu.ui.viewmodel.NetBankingAccountViewModel model = viewModel;
            boolean allValid = false;
            if (viewModel.isAccountHolderNameValid && viewModel.isAccountNumberValid && viewModel.isAccountTypeValid && viewModel.isConfirmAccountNumberValid) {
                allValid = true;
            }

            model.payButtonEnabled.setValue(allValid);
        }
    }

    /**
     * Called when the account type sheet's view exists. It marks the account type focused, wires
     * the close icon, restores the earlier choice and listens for a new one.
     */
    @Override
    public void onBottomSheetViewCreated(View view, CustomBottomSheetDialog dialog) {
        com.payu.ui.viewmodel.NetBankingAccountViewModel model;
        if (viewModel != null) {
            model = viewModel;
            model.onAccountTypeFocusChanged(true);
        }

        // The close icon does not dismiss directly. It posts true to dismissBottomSheet, and
        // DismissBottomSheetObserver then closes the sheet.
        ImageView cancelBtn = view.findViewById(R.id.ivCloseIcon);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    if (viewModel != null) {
                        viewModel.dismissBottomSheet.setValue(Boolean.TRUE);
                    }

                }
            });
        }

        // The earlier choice is re-checked before the change listener is attached below, so
        // restoring it does not run the listener or close the sheet.
        if (selectedAccountTypeId != null) {
            RadioGroup rg = view.findViewById(R.id.rg_account_type);
            if (rg != null) {
                rg.check(selectedAccountTypeId);
            }
        }

        RadioGroup rg = view.findViewById(R.id.rg_account_type);
        if (rg != null) {
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The id and button text are both kept. The id restores the choice next time,
                    // and the text is validated here and mapped at pay time.
                    selectedAccountTypeId = checkedId;
                    RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
                    String checkedText = null;
                    if (checkedButton != null) {
                        CharSequence buttonText = checkedButton.getText();
                        if (buttonText != null) {
                            checkedText = buttonText.toString();
                        }
                    }

                    selectedAccountType = checkedText;

                    if (viewModel != null) {
                        com.payu.ui.viewmodel.NetBankingAccountViewModel viewModel = NetBankingAccountFragment.this.viewModel;

                        String accountType = selectedAccountType;
                        // Empty text marks the account type invalid.
                        if (accountType != null ? accountType.length() == 0: null) {
                            viewModel.isAccountTypeValid = false;
                        } else {
                            String trimmedType = null;
                            if (accountType != null) {
                                trimmedType = StringsKt.trim(accountType).toString();
                            }

                            if (trimmedType == null || trimmedType.length() == 0) {
                                viewModel.isAccountTypeValid = false;
                            } else {
                                // Text that is non-empty after trimming is valid only if it
                                // matches the savings or current type name, ignoring case. The
                                // comparison uses the untrimmed text, so surrounding spaces make
                                // it fail.
                                viewModel.isAccountTypeValid = StringsKt.equals(accountType, PayUBeneficiaryAccountType.SAVINGS.getTypeName(), true) ||
                                        StringsKt.equals(accountType, PayUBeneficiaryAccountType.CURRENT.getTypeName(), true);
                            }
                        }
                    }

                    // The flag is set before setText because setText fires the text watcher
                    // registered in onCreateView. afterTextChanged then recomputes
                    // payButtonEnabled using the account type validity just stored.
                    EditText typeInput = accountTypeInput;
                    if (typeInput != null) {
                        typeInput.setText(selectedAccountType);
                    }
                    // A choice closes the sheet directly through the dialog passed to this
                    // callback.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through undeclared. The
        // method never returns normally; its RuntimeException return type lets callers write throw
        // in front of the call.
        throw (T) thrown;
    }
}
