/*
 * Inflates fragment_customer_service_screen and holds its call, email and chat cards, header and
 * message texts, back button, service request and app tour entries, and the loader. inflate looks
 * the ten views up one at a time inside a labelled block. The first lookup that returns null
 * breaks out, and the code after the block turns the id it was seeking into a resource name for a
 * NullPointerException. Only when the block runs to its end does inflate return a binding.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevex.davai.R;

/**
 * View holder for the customer service screen (fragment_customer_service_screen). Only inflate
 * builds it, and only after every looked-up view was found.
 */
public final class CustomerServiceBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout callCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout emailCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout chatCard;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView msg1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView serviceRequest;

  @NonNull
  public final TextView appTour;

  @NonNull
  public final RelativeLayout rlLoader;

  @NonNull
  public final ImageView ivLoader;

  /**
   * Stores the views exactly as given; this public constructor does no lookups or checks of its
   * own.
   */
  public CustomerServiceBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout callCard,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout emailCard,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout chatCard,
      @NonNull TextView tvHeader,
      @NonNull TextView msg1,
      @NonNull ImageView ivBack,
      @NonNull TextView serviceRequest,
      @NonNull TextView appTour,
      @NonNull RelativeLayout rlLoader,
      @NonNull ImageView ivLoader) {
    this.rootView = rootView;
    this.callCard = callCard;
    this.emailCard = emailCard;
    this.chatCard = chatCard;
    this.tvHeader = tvHeader;
    this.msg1 = msg1;
    this.ivBack = ivBack;
    this.serviceRequest = serviceRequest;
    this.appTour = appTour;
    this.rlLoader = rlLoader;
    this.ivLoader = ivLoader;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params still resolve; attaching happens just
    // below and only when attachToParent is true, in which case parent must not be null.
    View rootView = inflater.inflate(R.layout.fragment_customer_service_screen, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the ID currently being looked up, so the exception after the block can name the view
    // that was missing.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that failed;
    // for example, if call_card and email_card are found but chat_card is not, id ends as
    // R.id.chat_card and the lookups after it never run.
    missingId: {
      id = R.id.call_card;
      androidx.constraintlayout.widget.ConstraintLayout callCard = rootView.findViewById(R.id.call_card);
      if (callCard == null) {
        break missingId;
      }

      id = R.id.email_card;
      androidx.constraintlayout.widget.ConstraintLayout emailCard = rootView.findViewById(R.id.email_card);
      if (emailCard == null) {
        break missingId;
      }

      id = R.id.chat_card;
      androidx.constraintlayout.widget.ConstraintLayout chatCard = rootView.findViewById(R.id.chat_card);
      if (chatCard == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(R.id.tv_header);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.msg1;
      TextView msg1 = rootView.findViewById(R.id.msg1);
      if (msg1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.service_request;
      TextView serviceRequest = rootView.findViewById(R.id.service_request);
      if (serviceRequest == null) {
        break missingId;
      }

      id = R.id.app_tour;
      TextView appTour = rootView.findViewById(R.id.app_tour);
      if (appTour == null) {
        break missingId;
      }

      id = R.id.rl_loader;
      RelativeLayout rlLoader = rootView.findViewById(R.id.rl_loader);
      if (rlLoader == null) {
        break missingId;
      }

      id = R.id.iv_loader;
      ImageView ivLoader = rootView.findViewById(R.id.iv_loader);
      if (ivLoader == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument here is non-null; the root is cast to
      // ConstraintLayout, which the layout's top element must be.
      return new CustomerServiceBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          callCard, emailCard, chatCard, tvHeader, msg1, ivBack, serviceRequest, appTour, rlLoader, ivLoader);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
