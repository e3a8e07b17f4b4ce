/*
 * Exercises SelectAddressSheet, the bottom sheet that lists the signed-in account's addresses,
 * hosted in a bare FragmentActivity with the calledFrom and addressId arguments its callers pass.
 * open adds a second address through the API before showing the sheet, so each test starts with
 * two rows: the account's primary at position 0 and the added one at position 1. Tests act on rows
 * through row and on confirmation dialogs through confirm. They then check the sheet's view model,
 * toasts, started intents and, under the lock on backend.server.state, the backend's address list.
 */
package com.bralevex.davai.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.api.models.login.Address2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Set by open; the edit test reads started activities from it, and the add-broadcast test
     * sends through it.
     */
    private FragmentActivity host;

    private List<State.Address> serverAddresses() {
        for (State.Account a : backend.server.state.accounts) if (a.phone.equals(State.READY_PHONE)) return a.addresses;
        throw new AssertionError();
    }

    /** Signs in, adds a second address ("Godown") and opens the sheet as its callers do. */
    private SelectAddressSheet open(String calledFrom, int addressId) throws Exception {
        backend.signIn();
        // A request model from the api.models.address package, a different class from the
        // login-model Address2 that the sheet lists.
        com.bralevex.davai.api.models.address.Address2 godown = new com.bralevex.davai.api.models.address.Address2();
        godown.setName("Godown");
        godown.setPhone("9876543211");
        godown.setAddressLine1("Plot 4, Industrial Area");
        godown.setAddressLine2("Phase 1");
        godown.setPincode("160017");
        com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication()).addAddress(godown).execute();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectAddressSheet sheet = new SelectAddressSheet();
        Bundle bundle = new Bundle();
        bundle.putString("calledFrom", calledFrom);
        bundle.putInt("addressId", addressId);
        sheet.setArguments(bundle);
        sheet.show(host.getSupportFragmentManager(), "AddressBottomSheet");
        // Two children means both the starting address and Godown are laid out, so row positions 0
        // and 1 exist.
        TestBackend.idleUntil(() -> sheet.addressAdapter != null && sheet.binding.rvAddress.getChildCount() == 2);
        return sheet;
    }

    private static View row(SelectAddressSheet sheet, int position, int id) {
        View row = sheet.binding.rvAddress.getChildAt(position);
        // An id of 0 returns the row itself, which is where a row-level click goes; any other id
        // finds that view inside the row.
        return id == 0 ? row : row.findViewById(id);
    }

    private static void confirm() {
        // Relies on the preceding action having just opened a dialog, since getLatestDialog
        // returns the most recently created one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void accountBookSetsTheDefaultAfterConfirmingEditsAndDeletes() throws Exception {
        SelectAddressSheet sheet = open("AccountScreen", 0);
        assertEquals("Manage your delivery addresses", sheet.binding.header.getText().toString());
        // Kept as a reference so the test can later check that setting the default changes this
        // same model object.
        Address2 godown = sheet.viewModel.addresses.get(1);
        assertEquals("Godown", godown.getName());

        // Clicking the non-primary row from the account screen asks for confirmation before
        // changing the default.
        row(sheet, 1, 0).performClick();
        assertEquals("Are you sure you want to change your default Delivery address?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.header)).getText().toString());
        confirm();
        TestBackend.idleUntil(() -> "Address has been set as default delivery address.".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.server.state) {
            assertTrue(serverAddresses().get(1).primary);
            assertEquals(false, serverAddresses().get(0).primary);
        }
        // Besides the backend, the new primary is stored in preferences under address_primary.
        assertTrue(DavaiApplication.preferences.getString("address_primary", "").contains("Godown"));
        assertTrue(godown.getIsPrimary());
        // Idling lets the list rebind, after which the former primary row shows its edit link.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(sheet, 0, R.id.tv_edit_address).getVisibility());

        row(sheet, 0, R.id.tv_edit_address).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(ManageAddressActivity.class.getName(), edit.getComponent().getClassName());
        // Edit passes row 0's address as the addressModel extra, the same extra the form test uses
        // to open the update form.
        assertEquals("Ravi Sharma", ((Address2) edit.getSerializableExtra("addressModel")).getName());

        // Row 0 is no longer primary, so deleting it goes through the confirmation instead of
        // being refused.
        row(sheet, 0, R.id.tv_delete_address).performClick();
        confirm();
        TestBackend.idleUntil(() -> "Address deleted.".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.server.state) {
            assertEquals(1, serverAddresses().size());
            assertEquals("Godown", serverAddresses().get(0).name);
        }
        assertEquals(1, sheet.viewModel.addresses.size());
    }

    @Test
    public void pickingAnAddressHandsItToTheCaller() throws Exception {
        Address2[] picked = new Address2[1];
        SelectAddressSheet sheet = open("reviewShipment", 0);
        // Set after the sheet is shown; the row click below hands the picked address to it.
        sheet.listener = address -> picked[0] = address;
        row(sheet, 1, 0).performClick();
        assertEquals("Godown", picked[0].getName());
        // Picking dismisses the sheet, so its dialog becomes null.
        TestBackend.idleUntil(() -> sheet.getDialog() == null);
        assertNull(sheet.getDialog());
    }

    @Test
    public void addedAddressBecomesTheOnlySelectedDefault() throws Exception {
        SelectAddressSheet sheet = open("AccountScreen", 0);
        assertTrue(sheet.viewModel.addresses.get(0).selected);
        com.bralevex.davai.api.models.address.Address2 clinic = new com.bralevex.davai.api.models.address.Address2();
        clinic.setName("Clinic");
        clinic.setAddressLine1("Shop 2, Market Road");
        clinic.setPincode("160017");
        clinic.setDefaultDelivery(false);
        // Saved through the API, then announced by hand with the same AddressReceiver action and
        // extras that the form test sees the form send.
        Address2 saved = com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication()).addAddress(clinic).execute().body().getContent();
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent("AddressReceiver").putExtra("action", "add").putExtra("addressModel", saved));
        shadowOf(Looper.getMainLooper()).idle();

        // The broadcast model is appended at index 2 and takes over the selection and the default
        // delivery flag from the first entry.
        assertEquals(3, sheet.viewModel.addresses.size());
        assertEquals(false, sheet.viewModel.addresses.get(0).selected);
        assertEquals(false, sheet.viewModel.addresses.get(0).getIsDefaultDelivery());
        assertTrue(sheet.viewModel.addresses.get(2).selected);
    }

    @Test
    public void deletingThePrimaryAddressIsRefused() throws Exception {
        SelectAddressSheet sheet = open("AccountScreen", 0);
        // Row 0 is the primary address, so the sheet refuses with a toast, and the backend still
        // holds both addresses.
        row(sheet, 0, R.id.tv_delete_address).performClick();
        assertEquals("Cannot delete primary address.", ShadowToast.getTextOfLatestToast());
        synchronized (backend.server.state) {
            assertEquals(2, serverAddresses().size());
        }

        // a refusal whose body is no JSON still ends in a message
        new DeleteAddressCallback(sheet, sheet.viewModel.addresses.get(1))
                .onResponse(null, Response.error(404, ResponseBody.create(MediaType.get("text/html"), "<html>Not Found</html>")));
        // Building the callback by hand with a null Call runs its error path without the backend;
        // the generic toast replaces the earlier refusal text.
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
