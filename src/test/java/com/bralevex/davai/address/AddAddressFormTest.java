/*
 * Drives the address form inside ManageAddressActivity under Robolectric against the TestBackend
 * rule, and checks both what the screens show and what the backend's state holds afterwards. start
 * registers local broadcast receivers before launching the activity, so each AddressReceiver and
 * KycUpdateReceiver intent lands in broadcasts in the order it was sent. form then waits for the
 * form screen to load its state list. Reads of backend.server.state happen inside synchronized
 * blocks on that object, and serverAddresses picks the READY_PHONE account out of it. One test
 * adds an address by manual entry with a pincode lookup; the other edits the primary address
 * through the KYC-reset confirmation.
 */
package com.bralevex.davai.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.account.profile.EditProfileScreen;
import com.bralevex.davai.api.models.login.Address2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class AddAddressFormTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Filled by the receivers from start in delivery order; the tests read index 0 as the address
     * broadcast and, when editing, index 1 as the KYC one.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    private List<State.Address> serverAddresses() {
        // Returns the account's own list, so callers read it while holding the lock on
        // backend.server.state; reaching the throw means no account with READY_PHONE exists in the
        // backend state.
        for (State.Account a : backend.server.state.accounts) if (a.phone.equals(State.READY_PHONE)) return a.addresses;
        throw new AssertionError();
    }

    /** Starts ManageAddressActivity (with the address to edit, or none) and returns its first screen. */
    private ManageAddressActivity start(Address2 addressModel) throws Exception {
        // Receivers are registered before the activity is built, because setup() already runs the
        // activity to its resumed state and broadcasts sent during that must be caught too.
        for (String action : new String[]{"AddressReceiver", "KycUpdateReceiver"}) {
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    broadcasts.add(intent);
                }
            }, new IntentFilter(action));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageAddressActivity.class);
        // Leaving the extra out is what the tests use for the new-address flow; with it, the form
        // opens prefilled for editing.
        if (addressModel != null) intent.putExtra("addressModel", addressModel);
        return Robolectric.buildActivity(ManageAddressActivity.class, intent).setup().get();
    }

    private static AddAddressScreen form(ManageAddressActivity activity) throws Exception {
        // Runs pending main-looper work so the navigation to the form has happened before the
        // primary navigation fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        AddAddressScreen form = (AddAddressScreen) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // stateList is still null until the form's state data has arrived; the later checks on
        // selectedState depend on it being there.
        TestBackend.idleUntil(() -> form.stateList != null);
        return form;
    }

    private static int background(AddAddressScreen form) {
        // getCreatedFromResId gives the drawable resource the Save background was inflated from,
        // which is how the tests tell the inactive look (add_address_disabled) from the active one
        // (get_quote_bg).
        return shadowOf(form.binding.addAddress.getBackground()).getCreatedFromResId();
    }

    @Test
    public void manualEntryWithPincodeLookupAddsTheAddress() throws Exception {
        backend.signIn();
        ManageAddressActivity activity = start(null);
        AddressMapScreen map = (AddressMapScreen) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        // With no location picked, the map screen's confirm button reads as manual entry and leads
        // to an empty form.
        assertEquals("Enter Manually", map.binding.tvConfirmLocation.getText().toString());
        map.binding.confirmLocation.performClick();
        AddAddressScreen form = form(activity);
        assertEquals("", form.binding.etAddress1.getText().toString());

        form.binding.etName.setText("Clinic");
        form.binding.etMobile.setText("9876500000");
        form.binding.etAddress1.setText("SCO 22");
        form.binding.etAddress2.setText("Sector 17");
        form.binding.etPincode.setText("16001");
        // a 5-digit pincode keeps Save inactive: no lookup, no request
        form.binding.addAddress.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.add_address_disabled, background(form));
        synchronized (backend.server.state) {
            // Still 1: the account's starting address, with nothing added by the click.
            assertEquals(1, serverAddresses().size());
        }

        // Six digits trigger the lookup; the wait ends once the state is filled in as Punjab, and
        // the city arrives with it.
        form.binding.etPincode.setText("160017");
        TestBackend.idleUntil(() -> "Punjab".equals(form.selectedState));
        assertEquals("Chandigarh", form.binding.etCity.getText().toString());
        assertEquals(R.drawable.get_quote_bg, background(form));
        form.binding.addAddress.performClick();
        TestBackend.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        synchronized (backend.server.state) {
            // Index 1 because the new address is appended after the account's existing one.
            State.Address added = serverAddresses().get(1);
            assertEquals("Clinic SCO 22 Sector 17 Chandigarh Punjab 160017", added.name + " " + added.line1 + " "
                    + added.line2 + " " + added.city + " " + added.state + " " + added.pincode);
        }
        assertEquals("add", broadcasts.get(0).getStringExtra("action"));
    }

    @Test
    public void changingThePrimaryAddressAsksToConfirmTheKycReset() throws Exception {
        backend.signIn();
        Address2 primary = com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication())
                .getAddressList().execute().body().getContent().getContent().get(0);
        ManageAddressActivity activity = start(primary);
        AddAddressScreen form = form(activity);
        // Waiting on selectedState makes sure the prefill from the passed address has finished
        // before its fields are read.
        TestBackend.idleUntil(() -> "Delhi".equals(form.selectedState));
        assertEquals("Update Address", form.binding.header.getText().toString());
        assertEquals("12 Chandni Chowk", form.binding.etAddress1.getText().toString());

        form.binding.etAddress1.setText("14 Chandni Chowk");
        form.binding.addAddress.performClick();
        // Saving an edited primary address first shows a confirmation dialog instead of sending
        // the update.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.header)).getText().toString().endsWith("You would have to reupload your documents."));
        ask.findViewById(R.id.cancel).performClick();
        // Cancel dismisses the dialog without saving and leaves Save enabled, so the same click
        // can be repeated below.
        assertTrue(form.binding.addAddress.isEnabled());

        form.binding.addAddress.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TestBackend.idleUntil(activity::isFinishing);
        synchronized (backend.server.state) {
            assertEquals("14 Chandni Chowk", serverAddresses().get(0).line1);
            assertTrue(serverAddresses().get(0).primary);
        }
        // Two broadcasts in order: the address update, then the KYC notice with isKycUpdated set;
        // the static EditProfileScreen flag is also left true.
        assertEquals("update", broadcasts.get(0).getStringExtra("action"));
        assertTrue(broadcasts.get(1).getBooleanExtra("isKycUpdated", false));
        assertTrue(EditProfileScreen.profilePicUpdated);
    }
}
