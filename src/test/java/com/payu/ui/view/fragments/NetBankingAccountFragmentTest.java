/*
 * Robolectric tests of the net-banking account form, hosted by NetBankingAccountExample, which
 * sets an UnpaidApiLayer as the SDK's api layer. fill() types the account number, its confirmation
 * and the holder name. It then picks an account type from the bottom sheet, idling the main looper
 * after each tap. The tests check whether pay is enabled, and after paying, what the layer
 * received.
 */
package com.payu.ui.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.payu.base.models.PayUBeneficiaryAccountType;
import com.payu.base.models.PayUBeneficiaryDetail;
import com.payu.checkoutpro.layers.UnpaidApiLayer;
import com.payu.ui.R;
import com.payu.ui.SdkUiInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetBankingAccountFragmentTest {

    private NetBankingAccountFragment fill(String confirmation, int accountTypeId) {
        NetBankingAccountExample host = Robolectric.buildActivity(NetBankingAccountExample.class).setup().get();
        NetBankingAccountFragment fragment = (NetBankingAccountFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        type(fragment.accountNumberInput, "12345678");
        type(fragment.confirmAccountNumberInput, confirmation);
        type(fragment.accountHolderNameInput, " Ann Lee ");
        // With the three text fields filled but no account type chosen, pay must still be
        // inactive.
        assertFalse(fragment.payButton.isEnabled());
        fragment.accountTypeInput.performClick();
        // Idling the main looper lets the account-type sheet be shown before its view is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The type is chosen by clicking a radio button found in the sheet's own view, by the id
        // the caller passes.
        fragment.bottomSheet.requireView().findViewById(accountTypeId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static void type(EditText input, String text) {
        input.requestFocus();
        input.setText(text);
    }

    @Test
    public void payHandsBeneficiaryToPaymentLayer() {
        // The confirmation matches the number, so with Current account picked the form is
        // complete.
        NetBankingAccountFragment fragment = fill("12345678", R.id.rb_current_account);
        assertEquals("Current account", fragment.accountTypeInput.getText().toString());
        assertTrue(fragment.payButton.isEnabled());

        // Paying writes the beneficiary into the SI params of the layer's payment params. Current
        // account becomes PayUBeneficiaryAccountType.CURRENT. The typed name " Ann Lee " arrives
        // trimmed as "Ann Lee". One click makes exactly one makePayment call.
        fragment.payButton.performClick();
        UnpaidApiLayer layer = (UnpaidApiLayer) SdkUiInitializer.INSTANCE.getApiLayer();
        PayUBeneficiaryDetail beneficiary = layer.getPayUPaymentParams().getPayUSIParams().getBeneficiaryDetail();
        assertEquals("Ann Lee", beneficiary.getBeneficiaryName());
        assertEquals("12345678", beneficiary.getBeneficiaryAccountNumber());
        assertEquals(PayUBeneficiaryAccountType.CURRENT, beneficiary.getBeneficiaryAccountType());
        assertEquals(1, layer.payments.size());
    }

    @Test
    public void differingConfirmationKeepsPayInactiveWithError() {
        // 12345670 differs from 12345678 only in its last digit. Pay stays inactive and the
        // account-number error is shown even after a type is picked.
        NetBankingAccountFragment fragment = fill("12345670", R.id.rb_saving_account);
        assertFalse(fragment.payButton.isEnabled());
        assertEquals(View.VISIBLE, fragment.accountNumberErrorText.getVisibility());
    }
}
