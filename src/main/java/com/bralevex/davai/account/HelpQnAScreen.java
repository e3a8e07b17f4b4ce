/*
 * Shows help questions and answers grouped into topics, choosing the topics from the "title"
 * argument. onCreateView first checks that the inflated layout holds the four views the binding
 * needs and wraps them in a ListSectionBinding. onViewCreated, which the fragment lifecycle runs
 * after onCreateView has set binding, builds the topic list for the title and styles the header in
 * two parts. It then passes the topics to a QnaTopicAdapter on the list.
 */
package com.bralevex.davai.account;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.ListSectionBinding;

import java.util.ArrayList;
import java.util.List;

public class HelpQnAScreen extends BaseFragment {
    /**
     * Read from the "title" argument; it is both the header text and the key that selects the
     * topics, so it must equal one of the switch labels below exactly, for example "Billing &
     * Payments".
     */
    public String title;
    /**
     * Set in onCreateView and used in onViewCreated, where its titleView, itemList and iconView
     * fields receive the header text, the adapter and the back click handler.
     */
    public ListSectionBinding binding;
    /**
     * Topics shown on screen; onViewCreated appends to it, and this same list object is handed to
     * the adapter.
     */
    public List<QnaTopic> sections = new ArrayList<>();
    /**
     * Created in onViewCreated over sections once the topics for the title have been added.
     */
    public QnaTopicAdapter adapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false, so the inflated root is returned to the fragment manager instead
        // of being added to container here.
        View view = inflater.inflate(R.layout.fragment_help_qn_a_screen, container, false);
        // missingId always holds the id of the view being looked up, so when a lookup returns null
        // the exception below names exactly that view; lookups run back button, list, header,
        // separator, and the first missing one ends the chain.
        int missingId = R.id.iv_back;
        ImageView backButton = view.findViewById(R.id.iv_back);
        if (backButton != null) {
            missingId = R.id.rv_qna;
            RecyclerView qnaList = view.findViewById(R.id.rv_qna);
            if (qnaList != null) {
                missingId = R.id.tv_header;
                TextView header = view.findViewById(R.id.tv_header);
                if (header != null) {
                    missingId = R.id.view;
                    View separator = view.findViewById(R.id.view);
                    if (separator != null) {
                        // The cast requires the layout's root to be a ConstraintLayout; any other
                        // root type throws ClassCastException here.
                        ConstraintLayout root = (ConstraintLayout) view;
                        // Reached only when all four children were found, so the binding is never
                        // built with a null child.
                        binding = new ListSectionBinding(root, backButton, qnaList, header, separator);
                        // The returned root becomes the fragment's view and is the view later
                        // passed to onViewCreated.
                        return root;
                    }
                }
            }
        }
        // a required child view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null and hold a non-null "title": a null bundle throws here,
        // and a switch on a null String throws NullPointerException.
        title = getArguments().getString("title");
        // Holds the leading word or words of title that take the first header style; it stays
        // empty when the title matches no case, and then no topics are added either.
        String section = "";
        // Each case sets section to the title's leading part and appends its topics; the labels
        // are the exact menu titles the help menu screen sends as the "title" argument.
        switch (title) {
            case "App queries":
                // "App" is the first three characters of "App queries", so the first style covers
                // indices 0 to 3 and the second starts at index 4.
                section = "App";

                // Each QnaQuestion takes the question text first and its answer second.
                ArrayList<QnaTopic.QnaQuestion> questions1 = new ArrayList<>();
                questions1.add(new QnaTopic.QnaQuestion("What can I use davai for?", "This app is one of India’s first app designed exclusively for Pharma stockists/retailers. A unique platform that connects stockists/retailers directly with the manufacturing company, giving you complete control and transparency of your orders and inventory."));
                questions1.add(new QnaTopic.QnaQuestion("Who can place an order on davai?", "Any stockist or retailer with a valid KYC (proof of business, valid drug license(s) etc.) can use davai."));
                questions1.add(new QnaTopic.QnaQuestion("Why do I need to upload documents?", "To ensure that only active businesses with valid licenses can access the app and place an order, we need to collect basic KYC documents. The details shared on the davai app will not be shared with any third-party without your consent (see privacy policy for more details)."));

                // Topic headed "General"; it is added before "Registration", so it is listed
                // first.
                QnaTopic topic1 = new QnaTopic("General", questions1);

                ArrayList<QnaTopic.QnaQuestion> questions2 = new ArrayList<>();
                // The "\n" breaks inside the answer put its lettered points on separate lines.
                questions2.add(new QnaTopic.QnaQuestion("Why do I need to register?", "Registering in davai is fast, simple and free. As a registered user, you would be able to access the full set of features and place orders on the app. Unregistered users cannot place orders on the app.\n" +
                        "a) Access “My Account” where you can manage your address book, check your order history and account settings. \n" +
                        "b) Create your own wishlist and store items you wish to purchase for later."));
                questions2.add(new QnaTopic.QnaQuestion("Why Drug License certificates are mandatory to register for davai?", "To ensure that drugs are being sold only to registered drug wholesalers/retailers, we require users to submit their drug license certificates."));
                questions2.add(new QnaTopic.QnaQuestion("Can I have multiple registrations?", "Only one GST/Drug License number can be registered with one account. There cannot be multiple registrations with a single GST/drug license number."));

                QnaTopic topic2 = new QnaTopic("Registration", questions2);

                // Topics go into sections in the order they should appear.
                sections.add(topic1);
                sections.add(topic2);
                break;


            case "Manage profile":
                // "Manage" is six characters, so the second style starts at index 7, on "profile".
                section = "Manage";

                // This title gets a single topic, so only one topic heading is shown.
                ArrayList<QnaTopic.QnaQuestion> questions3 = new ArrayList<>();
                questions3.add(new QnaTopic.QnaQuestion("Account", "“My Account” gives you a quick access to manage your personal information, update your address book, see items in your wish list and your club.ai status. This feature is available only to registered users and is accessible after login."));
                questions3.add(new QnaTopic.QnaQuestion("How can I reset my password?", "You can easily reset your password by clicking on “Forgot Password” on the login screen and following the simple instructions on the screen. Please note that you will need to generate an OTP from your registered mobile number for updating your password. For more details, please see Forgot Password"));
                // The "\n\n" pairs leave a blank line before and after the numbered steps.
                questions3.add(new QnaTopic.QnaQuestion("I forgot my password, what do I do?", "If you don’t remember your password and are not able to sign in, you can follow these simple steps to create a new password:\n" +
                        "\n" +
                        "1. On the login screen, click on “Forgot password” \n" +
                        "2. Please enter your registered mobile number for receiving an OTP for verification purpose. \n" +
                        "3. On “Account Verification” page, enter the one time password (OTP) that is send to the registered mobile number entered in Step 2\n" +
                        "4. Click “Submit”. You will be redirected to the “Change password” page. \n" +
                        "5. Enter your desired new password and click on “Update”\n" +
                        "\n" +
                        "Now you can use the new password to sign in to your davai account."));
                questions3.add(new QnaTopic.QnaQuestion("I have change my mobile number, what should I do ?", "If you have changed your mobile number recently, we recommend you update it on the app for us to communicate with you efficiently and send you updates regarding your orders.\n" +
                        "To update your new mobile number on the site, follows the following steps:\n" +
                        "\n" +
                        "1. On your Account page, click on View Profile at the top. \n" +
                        "2. Click on Edit to edit your profile details\n" +
                        "3. Tap on your mobile number to update it\n" +
                        "4. Enter your new mobile number and verify using an OTP\n" +
                        "\n" +
                        "That’s it. You are all set!"));
                questions3.add(new QnaTopic.QnaQuestion("How can I update my personal details?", "You can update your personal information by clicking on Edit in your profile settings window. Please note that some changes require fresh/additional KYC. You may wish to contact Customer Support in case you are unable to change/update your profile through on the davai app."));
                QnaTopic topic3 = new QnaTopic("Account Related", questions3);
                sections.add(topic3);

                break;
            case "Billing & Payments":
                // "Billing &" is nine characters, matching the title up to the space before
                // "Payments".
                section = "Billing &";

                ArrayList<QnaTopic.QnaQuestion> questionz = new ArrayList<>();
                questionz.add(new QnaTopic.QnaQuestion("What payment options are available to me?", "You can pay for your order using the following modes of payments:\n" +
                        "\n" +
                        "a) Credit cards: All visa, mastercard, Amex, RuPay cards issued in India are accepted. \n" +
                        "b) Debit cards:  All visa, mastercard, RuPay cards issued in India are accepted. \n" +
                        "c) Net Banking: You can use using your Bank account directly if you have an internet banking facility provided by your bank. \n" +
                        "d) Wallets: Most wallets, including Amazon Pay, Paytm etc. are also accepted\n" +
                        "e) UPI: We accept payments using the United Payments Gateway (UPI)"));
                questionz.add(new QnaTopic.QnaQuestion("Is it safe to use my Credit or Debit Card?", "Yes, it is absolutely safe to use your card for making payment at davai. We take special care in conducting the entire payment process right from authentication of the various credentials till the transaction is complete, thus making online transaction safer for you. We use a payment gateway to process your payment and do not use or store any of your payment details."));
                questionz.add(new QnaTopic.QnaQuestion("Is GST added over and above the davai price?", "The breakup of GST is available for each order. You may also download the GST invoice from within the davai app."));
                questionz.add(new QnaTopic.QnaQuestion("My payment for an order failed, what should I do?", "In case your payment fails, you will be informed through an onscreen message that will appear after the failure. That will be accompanied by an SMS to you intimating the same. Also, after that, you will be prompted to retry making payment."));
                questionz.add(new QnaTopic.QnaQuestion("Can I use multiple payment option for a single order?", "We do not have the option of choosing multiple modes of payment for a single order at this point; you can make payment using only one mode for one order. You also can make separate order for those you choose different payment option. "));
                questionz.add(new QnaTopic.QnaQuestion("What if I have been charged twice?", "This scenario is rare, but in case you have been charged twice, extra amount (the second time that you were charged) will be credited back to your account automatically. If you have not received the extra amount back in your account, write to us at customerservice@helpdesk.example with payment issue mentioned in the subject line."));
                // The topic heading differs from the menu title; only the menu title is matched by
                // the switch.
                QnaTopic topicz = new QnaTopic("Bill & Payments Related", questionz);
                sections.add(topicz);
                break;
            case "Order related":
                // "Order" is five characters, so "related" is styled from index 6.
                section = "Order";

                ArrayList<QnaTopic.QnaQuestion> questionx = new ArrayList<>();
                questionx.add(new QnaTopic.QnaQuestion("How can I place an order?", "We at davai are committed to make placing orders with us simple and quick. To place an order:\n" +
                        "1. Search for the product you want to purchase. You can search a product using brand name, generic name, formulation type or strength.\n" +
                        "2. Add the desired quantities to cart. \n" +
                        "3. Use a preferred payment mode and place the order."));
                questionx.add(new QnaTopic.QnaQuestion("What is the shelf life of the Products?", "The Product sold on davai have a minimum shelf life of 8 months."));
                questionx.add(new QnaTopic.QnaQuestion("How long does it take davai to verify my order and dispatch?", "Our team is continuously monitoring your given order and will verify your order in 2-4 working hours from the time of confirmation of your order. Orders received before 11am are usually dispatched on the same day whereas orders received after 6pm are usually dispatched on the next working day."));

                questionx.add(new QnaTopic.QnaQuestion("I missed the delivery of my order. What do I do?", "The courier service delivering your order usually tries to deliver on the next business day in case you miss a delivery. You can check your SMS for more details on when the courier services will try to deliver again."));
                questionx.add(new QnaTopic.QnaQuestion("Is there a maximum limit on quantity?", "No, there is no upper limit on the product quantity, though minimum quantities can vary on the basis of product packaging."));
                questionx.add(new QnaTopic.QnaQuestion("What if my order is delayed?", "On the rare occasion that your order is delayed, please check your message & email for updates. If you don’t get any update on your order, please call Customer Support from the Support menu in the davai app"));
				
				questionx.add(new QnaTopic.QnaQuestion("Order confirmation","After placing a successful order, an email & SMS confirmation will be sent and dispatch confirmation will be given after dispatch."));
                questionx.add(new QnaTopic.QnaQuestion("Order shipped but cannot track","Courier service usually take up-to 24 hours to activate tracking for an order once it is shipped. Kindly checked again after the mentioned time frame."));
                questionx.add(new QnaTopic.QnaQuestion("Order Invoice","You can easily download invoice to your app account. To do so, visit Account > My Orders  > Select the order for which you would like the invoice and click and download the GST invoice. Please note that GST invoices are only available once your order has shipped."));
                questionx.add(new QnaTopic.QnaQuestion("How will my order be delivered","All orders are shipped by our trusted courier services who deliver the packages to your doorstep."));
                questionx.add(new QnaTopic.QnaQuestion("About Business day","Those days are considered in business days or working days of the week. The expected date of delivery is calculated based on business days. (E.g. Monday to Saturday). Public holiday and Sunday are usually not considered. "));
                // First of two topics for this title, holding eleven questions.
                QnaTopic topicx = new QnaTopic("Order Related", questionx);

                ArrayList<QnaTopic.QnaQuestion> questiony = new ArrayList<>();
                questiony.add(new QnaTopic.QnaQuestion("Incorrect address", "If the address is incorrect or not properly mentioned, the package is usually returned to the seller by the courier service provider or the unintended recipient. Please update complete address with Pin code. To remove or update incorrect address from your account, go to Account > Manage Address Book and click on modify/add address."));
                questiony.add(new QnaTopic.QnaQuestion("Damage during transit", "We always try to send the goods with the proper packing to prevent any breakage during transit, however, in the rare event that it does occur, you can request for a replacement shipment by providing proof-of-damage from within the davai app itself."));
                // Second order topic, holding the two delivery-problem questions.
                QnaTopic topicy = new QnaTopic("Package not delivered", questiony);

                // topicx is added before topicy, so the general order questions come first.
                sections.add(topicx);
                sections.add(topicy);
                break;

        }
        // The header keeps the full title text; only its styling is split in two.
        SpannableString spantitle = new SpannableString(title);
        // The first span covers indices 0 to section.length(), the leading part. For "Billing &
        // Payments", section is "Billing &" with length 9, so this span covers 0 to 9.
        spantitle.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleHelpHeader66), 0, section.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span starts one past section.length() to skip the separating space and runs
        // to the end of title. For "Billing & Payments" (18 characters) it covers 10 to 18, the
        // word "Payments"; the space at index 9 takes neither style. This relies on section being
        // a prefix of title followed by one space.
        spantitle.setSpan(new TextAppearanceSpan(getActivity(), R.style.TextStyleHelpHeader67), section.length() + 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The header view receives the two-style text built above.
        binding.titleView.setText(spantitle);
        // The adapter gets the same list object as sections, already filled, together with the
        // host activity as its context.
        adapter = new QnaTopicAdapter(sections, getActivity());
        binding.itemList.setAdapter(adapter);
        // The back icon defers to the activity's back handling instead of navigating itself.
        binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });
    }

    @Override
    public String getScreenName() {
        return "";
    }
}
