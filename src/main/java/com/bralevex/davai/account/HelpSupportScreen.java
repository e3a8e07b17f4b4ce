/*
 * Shows the help menu, opens chat support carrying the signed-in user's details, and leads to the
 * question-and-answer screen for a chosen topic. onCreateView checks the layout for six required
 * views and builds a WishListBinding. onViewCreated fills a HelpMenuAdapter with eight entries,
 * registering this fragment as its HelpMenuListener, and wires the back and chat buttons.
 * openInnerScreen logs an analytics event and navigates with the topic as the "title" argument
 * that HelpQnAScreen reads; the Freshchat instance is cached in a field and reached through
 * getFreshchat.
 */
package com.bralevex.davai.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.databinding.WishListBinding;

import java.util.ArrayList;

public class HelpSupportScreen extends BaseFragment implements HelpMenuAdapter.HelpMenuListener {
    public WishListBinding binding;
    public HelpMenuAdapter adapter;
    public Freshchat freshchat;

    /**
     * Creates the Freshchat instance on first use and stores it on the given screen, so later
     * calls return the same object; context is used only while the field is still null.
     */
    public static Freshchat getFreshchat(HelpSupportScreen screen, Context context) {
        if (screen.freshchat == null) {
            screen.freshchat = Freshchat.getInstance(context);
        }
        return screen.freshchat;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_help_support_screen, container, false);
        // Same missing-view scheme as the question screen: missingId tracks the view being looked
        // up, so the exception names the first of the six children that is absent.
        int missingId = R.id.floating_chat_button;
        FloatingActionButton chatButton = view.findViewById(R.id.floating_chat_button);
        if (chatButton != null) {
            missingId = R.id.imageView;
            ImageView headerImage = view.findViewById(R.id.imageView);
            if (headerImage != null) {
                missingId = R.id.iv_back;
                ImageView backButton = view.findViewById(R.id.iv_back);
                if (backButton != null) {
                    missingId = R.id.rv_menus;
                    RecyclerView menuList = view.findViewById(R.id.rv_menus);
                    if (menuList != null) {
                        missingId = R.id.tv_header;
                        TextView header = view.findViewById(R.id.tv_header);
                        if (header != null) {
                            missingId = R.id.view1;
                            View separator = view.findViewById(R.id.view1);
                            if (separator != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new WishListBinding(root, chatButton, headerImage, backButton, menuList, header, separator);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // a required child view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ArrayList<HelpMenuItem> helpMenuItems = new ArrayList<>();

        // The first four titles must match HelpQnAScreen's switch labels exactly, because the
        // chosen title is passed there as its "title" argument.
        helpMenuItems.add(new HelpMenuItem("Billing & Payments", R.drawable.ic_menu_myorders));
        helpMenuItems.add(new HelpMenuItem("Order related", R.drawable.ic_menu_cart));
        helpMenuItems.add(new HelpMenuItem("Manage profile", R.drawable.ic_menu_wishlist));
        helpMenuItems.add(new HelpMenuItem("App queries", R.drawable.ic_menu_addresses));
        helpMenuItems.add(new HelpMenuItem("App Tour", R.drawable.ic_menu_addresses));
        helpMenuItems.add(new HelpMenuItem("club.ai", R.drawable.ic_menu_notifiacations));
        helpMenuItems.add(new HelpMenuItem("Open service request", R.drawable.ic_ticket1));
        helpMenuItems.add(new HelpMenuItem("Others", R.drawable.ic_menu_notifiacations));

        // Passing this as the listener is how a tapped row reaches this fragment.
        adapter = new HelpMenuAdapter(helpMenuItems, getActivity(), this);

        binding.recyclerView.setAdapter(adapter);
        binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });
        // The chat button copies name, email and phone from the saved profile onto the Freshchat
        // user, registers that user and opens the conversation list.
        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // This first call only makes sure the cached instance exists; the calls after it
                // reuse that instance.
                getFreshchat(HelpSupportScreen.this, getContext());
                FreshchatUser freshchatUser = getFreshchat(HelpSupportScreen.this, getContext()).getUser();
                // The profile is read as JSON from the "profile" preference; with no saved value
                // the default "" makes Gson return null, and each copy step is then skipped.
                UserProfile currentUser = new Gson().fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);

                if(currentUser != null)
                {
                    // The fixed createdAt value is set only on this freshly parsed object, which
                    // is not written back, so the stored profile is unchanged.
                    String apiType = "2021-05-07T12:00:34.306509+05:30";
                    currentUser.getBusiness().setCreatedAt(apiType);
                }
                if (currentUser != null) freshchatUser.setFirstName(currentUser.getName());
                // Parsing again yields a new object, which the email step reads.
                currentUser = new Gson().fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                if(currentUser != null)
                {
                    String apiType = "2021-05-07T12:00:34.306509+05:30";
                    currentUser.getBusiness().setCreatedAt(apiType);
                }
                if (currentUser != null) freshchatUser.setEmail(currentUser.getEmail());

                currentUser = new Gson().fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                if(currentUser != null)
                {
                    String apiType = "2021-05-07T12:00:34.306509+05:30";
                    currentUser.getBusiness().setCreatedAt(apiType);
                }
                // The phone goes out with a fixed "+91" country code; concatenating with "" turns
                // the value from getPhone into a String.
                if (currentUser != null) freshchatUser.setPhone("+91", currentUser.getPhone() + "");
                // If registering the user throws, the exception text is shown in a short toast and
                // the conversation list still opens afterwards.
                try {
                    getFreshchat(HelpSupportScreen.this, getContext()).setUser(freshchatUser);

                } catch (Exception e) {
                    Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
                }

                // view is the root view from onViewCreated, declared final so this inner class can
                // use it; the click parameter is named clickedView so it does not hide it.
                Freshchat.showConversations(view.getContext());
            }
        });
    }

    @Override
    public String getScreenName() {
        return "";
    }

    /**
     * Logs a "Help & Support Viewed" event naming the chosen topic, then navigates to the question
     * screen with that topic as its title.
     */
    public final void openInnerScreen(String innerScreen){

        //Segment
        Options options = new Options();
        // Turns on the Firebase integration for this one event.
        options.setIntegration("Firebase", true);

        Properties props = new Properties();
        // Any exception while tracking is swallowed, so the navigation below still runs.
        try {
            props.put("last_screen", "Help & Support");
            props.put("inner_screen", innerScreen);
            DavaiApplication.analyticsClient.track("Help & Support Viewed", props, options);
        }catch (Exception ex){

        }
        //Segment

        Bundle bundle = new Bundle();
        // HelpQnAScreen reads this "title" key and chooses its topics from it.
        bundle.putString("title", innerScreen);
        // No NavOptions are passed, so the action's own settings apply.
        NavHostFragment.findNavController(HelpSupportScreen.this).navigate(R.id.action_helpSupportScreen_to_helpQnAScreen, bundle,null);

    }
}
