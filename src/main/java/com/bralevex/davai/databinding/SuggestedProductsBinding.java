/*
 * View holder for the fragment_suggested_products_screen_updated layout, not a ViewDataBinding.
 * inflate creates the layout, optionally adds it to the parent and looks up each required view in
 * a fixed order. The first view not found aborts with a NullPointerException naming its resource
 * ID, and the holder is built only when all views are present. The constructor stores most of
 * those views, some under new field names, and discards imageView and tvSort even though inflate
 * requires them to exist.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralevex.davai.R;

public final class SuggestedProductsBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout connectivityView;

  @NonNull
  public final android.widget.LinearLayout filtersView;

  @NonNull
  public final android.widget.ImageView loaderImage;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView productsList;

  @NonNull
  public final View sortApplied;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sortView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tvFilters;

  @NonNull
  public final TextView messageText;

  public SuggestedProductsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull TextView btnRefresh,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout connectivityView,
      @NonNull android.widget.LinearLayout filtersView, @NonNull android.widget.ImageView imageView,
      @NonNull android.widget.ImageView ivLoader, @NonNull RelativeLayout rlLoader,
      @NonNull androidx.recyclerview.widget.RecyclerView rvSuggestedProducts,
      @NonNull View sortApplied,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout sortView,
      @NonNull TextView tvError, @NonNull TextView tvFilters, @NonNull TextView tvMsg,
      @NonNull TextView tvSort) {
    // Several parameters are stored under other names: ivLoader as loaderImage, rlLoader as
    // loaderLayout, rvSuggestedProducts as productsList, tvError as errorText and tvMsg as
    // messageText.
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.connectivityView = connectivityView;
    this.filtersView = filtersView;
    this.loaderImage = ivLoader;
    this.loaderLayout = rlLoader;
    this.productsList = rvSuggestedProducts;
    this.sortApplied = sortApplied;
    this.sortView = sortView;
    this.errorText = tvError;
    this.tvFilters = tvFilters;
    this.messageText = tvMsg;
  }

  @NonNull
  public static SuggestedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which the cast in the
    // constructor call needs. parent may be null only when attachToParent is false.
    View rootView = inflater.inflate(R.layout.fragment_suggested_products_screen_updated, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each step records the ID before its lookup. When a lookup fails and breaks out of this
    // labelled block, id still names the missing view, and lookups after it are skipped.
    missingId: {
      id = R.id.btn_refresh;
      TextView btnRefresh = rootView.findViewById(R.id.btn_refresh);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.connectivity_view;
      androidx.constraintlayout.widget.ConstraintLayout connectivityView = rootView.findViewById(R.id.connectivity_view);
      if (connectivityView == null) {
        break missingId;
      }

      id = R.id.filters_view;
      android.widget.LinearLayout filtersView = rootView.findViewById(R.id.filters_view);
      if (filtersView == null) {
        break missingId;
      }

      id = R.id.imageView;
      android.widget.ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_loader;
      android.widget.ImageView ivLoader = rootView.findViewById(R.id.iv_loader);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.rl_loader;
      RelativeLayout rlLoader = rootView.findViewById(R.id.rl_loader);
      if (rlLoader == null) {
        break missingId;
      }

      id = R.id.rv_suggested_products;
      androidx.recyclerview.widget.RecyclerView rvSuggestedProducts = rootView.findViewById(R.id.rv_suggested_products);
      if (rvSuggestedProducts == null) {
        break missingId;
      }

      id = R.id.sort_applied;
      View sortApplied = rootView.findViewById(R.id.sort_applied);
      if (sortApplied == null) {
        break missingId;
      }

      id = R.id.sort_view;
      androidx.constraintlayout.widget.ConstraintLayout sortView = rootView.findViewById(R.id.sort_view);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_filters;
      TextView tvFilters = rootView.findViewById(R.id.tv_filters);
      if (tvFilters == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(R.id.tv_sort);
      if (tvSort == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new SuggestedProductsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnRefresh,
          connectivityView, filtersView, imageView, ivLoader, rlLoader, rvSuggestedProducts,
          sortApplied, sortView, tvError, tvFilters, tvMsg, tvSort);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_msg gives a message
    // ending in id/tv_msg. This local missingId does not clash with the label of the same name,
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
