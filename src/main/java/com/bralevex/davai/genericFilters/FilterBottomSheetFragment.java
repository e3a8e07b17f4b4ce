/*
 * Bottom sheet that lets the user pick filter values grouped by category. It first shows a
 * category list; tapping a category opens that category's checkboxes. Every value carries three
 * flags: selected (ticked), enabled (applied), and defaultOption (committed when the sheet was
 * last confirmed). The button handlers move values between these flags. The product list is shared
 * with FilterCategoriesViewModel, so changes here are seen by every holder of that view model.
 * After a change it calls FilterListener.onFiltersUpdated.
 */
package com.bralevex.davai.genericFilters;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.product.ProductOption;

import java.util.ArrayList;
import java.util.List;

public class FilterBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements
        FilterCategoryAdapter.CategoryListener, FilterOptionAdapter.OptionListener, View.OnClickListener {

    /**
     * Read by BottomSheetShowListener when the sheet is shown.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Replaced in onViewCreated by the view model's list, so both names point to the same objects.
     */
    public List<ProductOption> products = new ArrayList<>();

    public FilterCategoriesViewModel viewModel;

    public TextView headerText;

    public RecyclerView filterRecycler;

    public RecyclerView filterListRecycler;

    public FilterCategoryAdapter categoryAdapter;

    public FilterOptionAdapter filterAdapter;

    public ImageView indicatorImage;

    public TextView categoryText;

    public ConstraintLayout filtersLayout;

    public ConstraintLayout categoriesLayout;

    public LinearLayout applyFiltersDisabledLayout;

    public LinearLayout clearLayout;

    public LinearLayout applyLayout;

    /**
     * Id of the category whose options are open; CategoryClickListener sets it, and the
     * per-category clear and check logic compares against it.
     */
    public String selectedCategory;

    public LinearLayout applyDisabledLayout;

    public LinearLayout applyFiltersLayout;

    public LinearLayout clearFiltersLayout;

    /**
     * Must be assigned before the clear, apply-all or clear-all buttons are pressed, since those
     * call it without a null check.
     */
    public FilterListener listener;

    public interface FilterListener {

        /**
         * Receives true only after clear-all, and false after clearing one category or applying.
         */
        void onFiltersUpdated(boolean isCleared);

    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog tmpDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super
                .onCreateDialog(savedInstanceState);

        // Expands the sheet to full height each time the dialog is shown.
        tmpDialog.setOnShowListener(BottomSheetShowListener.INSTANCE);
        return tmpDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(com.google.android.material.bottomsheet.BottomSheetDialogFragment.STYLE_NORMAL,
                R.style.FilterBottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_filter_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        headerText = view.findViewById(R.id.tv_header);
        filterRecycler = view.findViewById(R.id.rv_filter);
        filterListRecycler = view.findViewById(R.id.rv_filter_list);
        categoryText = view.findViewById(R.id.tv_category);
        filtersLayout = view.findViewById(R.id.layout_filters);
        indicatorImage = view.findViewById(R.id.indicator);
        categoriesLayout = view.findViewById(R.id.layout_categories);
        applyFiltersDisabledLayout = view.findViewById(R.id.layout_apply_filters_disabled);
        applyLayout = view.findViewById(R.id.tv_apply);
        clearLayout = view.findViewById(R.id.tv_clear);
        applyDisabledLayout = view.findViewById(R.id.tv_apply_disabled);
        applyFiltersLayout = view.findViewById(R.id.tv_apply_filters);
        clearFiltersLayout = view.findViewById(R.id.tv_clear_filters);
        viewModel = new ViewModelProvider(requireActivity()).get
                (FilterCategoriesViewModel.class);

        // The first 11 characters are "Filter your" and take TextStyle18; the rest, " Search
        // Results", takes TextStyle19.
        SpannableString spanString = new SpannableString("Filter your Search Results");
        spanString.setSpan(new TextAppearanceSpan(getContext(),
                        R.style.TextStyle18), 0, 11,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new TextAppearanceSpan(getContext(),
                        R.style.TextStyle19), 11, spanString.length(),
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerText.setText(spanString);

        products = viewModel.categories;

        categoryAdapter = new FilterCategoryAdapter(products, getActivity(), this);
        filterRecycler.setAdapter(categoryAdapter);

        // Applied (enabled) values left over from an earlier session make the apply-all and
        // clear-all buttons visible at once.
        if (viewModel.getSelectedOptions().size() > 0) {
            applyDisabledLayout.setVisibility(View.GONE);
            clearFiltersLayout.setVisibility(View.VISIBLE);
            applyFiltersLayout.setVisibility(View.VISIBLE);
        }

        indicatorImage.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        applyFiltersLayout.setOnClickListener(this);
        clearFiltersLayout.setOnClickListener(this);

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // drop selections that were never applied
        for (int i = 0; i < viewModel.categories.size(); i++) {
            ProductOption category = viewModel.categories.get(i);
            for (int j = 0; j < category.getValues().size(); j++) {
                if ((category.getValues().get(j).enabled || category.getValues().get(j).selected)
                        && !category.getValues().get(j).defaultOption) {
                    category.getValues().get(j).selected = false;
                    category.getValues().get(j).enabled = false;
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.indicator:
                showCategoryList();
                break;
            case R.id.tv_category:
                showCategoryList();
                break;
            case R.id.tv_apply:

                // Marks every ticked value in all categories as applied, not only in the open one,
                // and then returns to the category list.
                for (int i = 0; i < viewModel.categories.size(); i++) {
                    ProductOption category = viewModel.categories.get(i);
                    for (int j = 0; j < category.getValues().size(); j++) {
                        if (category.getValues().get(j).selected) {
                            category.getValues().get(j).enabled = true;
                        }
                    }
                }
                showAppliedFilterControls();
                showCategoryList();
                break;
            case R.id.tv_clear:

                // reset only the options of the open category
                for (int i = 0; i < viewModel.categories.size(); i++) {
                    for (int j = 0; j < viewModel.categories.get(i).getValues().size(); j++) {
                        if (java.util.Objects.equals(viewModel.categories.get(i).getId(), selectedCategory)) {
                            viewModel.categories.get(i).getValues().get(j).selected = false;
                            viewModel.categories.get(i).getValues().get(j).enabled = false;
                            viewModel.categories.get(i).getValues().get(j).defaultOption = false;
                        }
                    }
                }
                // filterAdapter is set only when a category is opened, so this button is only
                // reachable while an option panel exists.
                filterAdapter.notifyDataSetChanged();
                categoryAdapter.notifyDataSetChanged();
                applyFiltersDisabledLayout.setVisibility(View.VISIBLE);
                clearLayout.setVisibility(View.GONE);
                applyLayout.setVisibility(View.GONE);
                listener.onFiltersUpdated(false);

                break;
            case R.id.tv_apply_filters:
                // The sheet is dismissed before the flags are settled. This runs on the click, not
                // through onCancel, so the cancel rollback does not apply.
                dismiss();

                for (int i = 0; i < viewModel.categories.size(); i++) {
                    ProductOption category = viewModel.categories.get(i);
                    for (int j = 0; j < category.getValues().size(); j++) {
                        // After this pass every value is either fully on (selected, enabled and
                        // defaultOption) or has selected and defaultOption false. For example,
                        // ticked but not yet applied becomes fully on, while unticked is turned
                        // off.
                        if (category.getValues().get(j).enabled) {
                            category.getValues().get(j).selected = true;
                            category.getValues().get(j).defaultOption = true;
                        } else if (category.getValues().get(j).selected){
                            category.getValues().get(j).enabled = true;
                            category.getValues().get(j).defaultOption = true;
                        } else if (!category.getValues().get(j).enabled){
                            category.getValues().get(j).selected = false;
                            category.getValues().get(j).defaultOption = false;
                        }
                    }
                }
                listener.onFiltersUpdated(false);

                break;
            case R.id.tv_clear_filters:
                // Resets every value in every category, including committed ones.
                viewModel.clearSelections();
                applyDisabledLayout.setVisibility(View.VISIBLE);
                clearFiltersLayout.setVisibility(View.GONE);
                applyFiltersLayout.setVisibility(View.GONE);
                categoryAdapter.notifyDataSetChanged();

                listener.onFiltersUpdated(true);

                break;
        }
    }

    /**
     * Shows both button pairs: the per-category clear and apply, and the sheet-wide clear-all and
     * apply-all.
     */
    public final void showAppliedFilterControls() {
        applyDisabledLayout.setVisibility(View.GONE);
        applyFiltersDisabledLayout.setVisibility(View.GONE);
        clearFiltersLayout.setVisibility(View.VISIBLE);
        applyFiltersLayout.setVisibility(View.VISIBLE);
        clearLayout.setVisibility(View.VISIBLE);
        applyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the category list and shows apply-all and clear-all if any value in any category
     * is ticked or applied; otherwise it shows the disabled apply placeholder.
     */
    public final void showCategoryList() {
        filtersLayout.setVisibility(View.GONE);
        categoriesLayout.setVisibility(View.VISIBLE);
        boolean hasSelected = false;

        for (int i = 0; i < products.size(); i++) {

            for (ProductOption option : products) {
                for (int j = 0; j < option.getValues().size(); j++) {

                    if (option.getValues().get(j).selected || option.getValues().get(j).enabled) {
                        hasSelected = true;
                        break;
                    }

                }
            }

        }

        if (hasSelected) {
            applyDisabledLayout.setVisibility(View.GONE);
            clearFiltersLayout.setVisibility(View.VISIBLE);
            applyFiltersLayout.setVisibility(View.VISIBLE);
        } else {
            applyDisabledLayout.setVisibility(View.VISIBLE);
            clearFiltersLayout.setVisibility(View.GONE);
            applyFiltersLayout.setVisibility(View.GONE);
        }
    }
}
