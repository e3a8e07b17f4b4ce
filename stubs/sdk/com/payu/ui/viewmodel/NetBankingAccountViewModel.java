package com.payu.ui.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.ImageParam;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PaymentFlowState;
import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentOption;
import com.payu.ui.R;
import com.payu.ui.SdkUiInitializer;

import java.util.Map;

/**
 * Stand-in for the net-banking account view model of PayU CheckoutPro's UI library, which
 * payu-checkout-pro-ui 1.8.0 serves only under a shrunk name. It keeps the state of the account
 * screen (field backgrounds, errors, pay button, bottom sheet) and checks the account number and its
 * confirmation.
 */
public class NetBankingAccountViewModel extends AndroidViewModel {

    /** Shortest account number taken (the library's min-length error asks for 8 digits). */
    public static final int MIN_ACCOUNT_NUMBER_LENGTH = 8;

    public final Application application;
    public PaymentOption paymentOption;
    public PaymentFlowState paymentFlowState;

    /** Field backgrounds as drawable ids: plain, highlighted while focused, red on an error. */
    public final MutableLiveData<Integer> accountNumberState = new MutableLiveData<>();
    public final MutableLiveData<Integer> confirmAccountNumberState = new MutableLiveData<>();
    public final MutableLiveData<Integer> accountHolderNameState = new MutableLiveData<>();
    /** True while the account type picker is open. */
    public final MutableLiveData<Boolean> accountTypeSelected = new MutableLiveData<>();
    public final MutableLiveData<Boolean> softKeyboardVisible = new MutableLiveData<>();
    /** Layout of the bottom sheet to open. */
    public final MutableLiveData<Integer> bottomSheetLayout = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dismissBottomSheet = new MutableLiveData<>();
    public final MutableLiveData<Boolean> payButtonEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> consentTextVisible = new MutableLiveData<>();
    /** The confirmation differs from the account number. */
    public final MutableLiveData<Boolean> accountNumberErrorVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> minLengthErrorVisible = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> bankImageState = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> confirmBankImageState = new MutableLiveData<>();

    public boolean isAccountNumberValid;
    public boolean isConfirmAccountNumberValid;
    public boolean isAccountHolderNameValid;
    public boolean isAccountTypeValid;

    /**
     * Takes the payment option and flow state from the paymentModel argument. The SI consent text
     * shows when the payment carries SI params; the bank's image is asked from the api layer.
     */
    public NetBankingAccountViewModel(Application application, Map<String, Object> arguments) {
        super(application);
        this.application = application;
        PaymentModel paymentModel = (PaymentModel) arguments.get("paymentModel");
        if (paymentModel != null) {
            paymentOption = paymentModel.getPaymentOption();
            paymentFlowState = paymentModel.getPaymentFlowState();
        }
        BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
        PayUPaymentParams params = apiLayer != null ? apiLayer.getPayUPaymentParams() : null;
        consentTextVisible.setValue(params != null && params.getPayUSIParams() != null);
        if (apiLayer != null && paymentOption != null) {
            apiLayer.getImageForPaymentOption(new ImageParam(paymentOption, false, R.drawable.payu_netbanking, null), bitmap -> {
                bankImageState.postValue(bitmap);
                confirmBankImageState.postValue(bitmap);
            });
        }
    }

    public void onAccountNumberFocusChanged(boolean hasFocus) {
        accountNumberState.setValue(background(hasFocus, false));
    }

    public void onConfirmAccountNumberFocusChanged(boolean hasFocus) {
        confirmAccountNumberState.setValue(background(hasFocus, false));
    }

    public void onAccountHolderNameFocusChanged(boolean hasFocus) {
        accountHolderNameState.setValue(background(hasFocus, false));
    }

    public void onAccountTypeFocusChanged(boolean hasFocus) {
        accountTypeSelected.setValue(hasFocus);
    }

    /**
     * Valid from 8 digits on. A short number shows its error once the field has lost focus.
     */
    public void validateAccountNumber(String accountNumber, boolean hasFocus) {
        isAccountNumberValid = accountNumber != null && accountNumber.length() >= MIN_ACCOUNT_NUMBER_LENGTH;
        boolean error = !hasFocus && !TextUtils.isEmpty(accountNumber) && !isAccountNumberValid;
        minLengthErrorVisible.setValue(error);
        accountNumberState.setValue(background(hasFocus, error));
    }

    /**
     * Valid when the confirmation equals the account number. A confirmation that differs shows
     * the error once the confirmation field has lost focus.
     */
    public void validateConfirmAccountNumber(String accountNumber, String confirmAccountNumber, boolean hasFocus) {
        isConfirmAccountNumberValid = !TextUtils.isEmpty(confirmAccountNumber) && confirmAccountNumber.equals(accountNumber);
        boolean error = !hasFocus && !TextUtils.isEmpty(confirmAccountNumber) && !isConfirmAccountNumberValid;
        accountNumberErrorVisible.setValue(error);
        confirmAccountNumberState.setValue(background(hasFocus, error));
    }

    private static int background(boolean hasFocus, boolean error) {
        if (error) {
            return R.drawable.payu_rounded_corner_image_red;
        }
        return hasFocus ? R.drawable.payu_rounded_corner_image_for_edittext_highlighted : R.drawable.payu_rounded_corner_image_for_edittext;
    }
}
