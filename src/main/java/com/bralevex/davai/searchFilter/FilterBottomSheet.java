/*
 * Full-height bottom sheet for narrowing search results, driven by three flags on each option
 * value: selected when its box is ticked, enabled once the per-category Apply accepts it, and
 * defaultOption once Apply Filters commits it. Tapping a category row opens its value list;
 * per-category Apply or the category header returns to the list. Apply Filters commits and
 * dismisses, both clear buttons reset flags and call applyFilters(true), and cancelling drops
 * anything not committed. State lives in an activity-scoped FilterViewModel whose category list
 * this sheet and its adapters share and edit in place.
 */
package com.bralevex.davai.searchFilter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.product.ProductOption;
import com.bralevex.davai.searchUpdated.SearchBrandsFragment;

import java.util.ArrayList;
import java.util.List;

public class FilterBottomSheet extends BottomSheetDialogFragment implements
        CategoryAdapter.CategoryListener,
        FilterChildAdapter.FilterItemListener,
        View.OnClickListener {
    public RecyclerView filtersRecycler;
    public RecyclerView filterListRecycler;
    public CategoryAdapter categoryAdapter;
    public FilterChildAdapter filterAdapter;
    public TextView header;
    public TextView categoryText;
    public List<ProductOption> categories = new ArrayList<>();
    public ConstraintLayout categoriesLayout;
    public ConstraintLayout filtersLayout;
    public LinearLayout clearFiltersLayout;
    public LinearLayout applyFiltersLayout;
    public LinearLayout applyFiltersDisabledLayout;
    public LinearLayout clearLayout;
    public LinearLayout applyLayout;
    public LinearLayout applyDisabledLayout;
    public FilterViewModel viewModel;
    /**
     * Id of the category whose values are listed now; set by CategoryClickHandler and matched by
     * the per-category clear and the checkbox listener.
     */
    public String selectedCategory;
    /**
     * Must hold a SearchBrandsFragment by the time a clear or Apply Filters button is clicked,
     * since those branches cast it; it is assigned from outside this class.
     */
    public FilterResultListener resultListener;
    public ImageView indicator;
    /**
     * Declares no methods; it serves only as the type of resultListener.
     */
    public interface FilterResultListener {
    }
    public FilterBottomSheet() {}
    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FilterBottomSheetDialog);
    }
    @Override
    public  Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expands the sheet to full screen height each time it is shown.
        dialog.setOnShowListener(BottomSheetShowListener.INSTANCE);
        return dialog;
    }
    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_bottom_sheet, container, false);
        return view;
    }
    @Override
    public  void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        header = view.findViewById(R.id.tv_header);
        filtersRecycler = view.findViewById(R.id.rv_filter);
        filterListRecycler = view.findViewById(R.id.rv_filter_list);
        categoryText = view.findViewById(R.id.tv_category);
        filtersLayout = view.findViewById(R.id.layout_filters);
        indicator = view.findViewById(R.id.indicator);
        categoriesLayout = view.findViewById(R.id.layout_categories);
        // tv_apply and tv_clear form the per-category button row paired with
        // layout_apply_filters_disabled, while tv_apply_filters and tv_clear_filters form the
        // global row paired with tv_apply_disabled.
        applyFiltersDisabledLayout = view.findViewById(R.id.layout_apply_filters_disabled);
        applyLayout = view.findViewById(R.id.tv_apply);
        clearLayout = view.findViewById(R.id.tv_clear);
        applyDisabledLayout = view.findViewById(R.id.tv_apply_disabled);
        applyFiltersLayout = view.findViewById(R.id.tv_apply_filters);
        clearFiltersLayout = view.findViewById(R.id.tv_clear_filters);
        // The fragment must be created with an arguments Bundle, or this call throws.
        getArguments().getString("callingFrom");
        // Scoped to the activity, so the filter state survives dismissing and reopening the sheet
        // within it.
        viewModel = new ViewModelProvider(requireActivity()).get(FilterViewModel.class);
        SpannableString headerText = new SpannableString("Filter your Search Results");
        // Characters 0 to 11 cover Filter your; the rest, from the space before Search, gets the
        // second style.
        headerText.setSpan(new TextAppearanceSpan(getContext(), R.style.TextStyle18), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerText.setSpan(new TextAppearanceSpan(getContext(), R.style.TextStyle19), 11, headerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        header.setText(headerText);
        // The same list object as the view model's, not a copy, so every edit made through the
        // adapters reaches the shared state.
        categories = viewModel.categories;
        categoryAdapter = new CategoryAdapter(categories, getActivity(), this);
        filtersRecycler.setAdapter(categoryAdapter);
        // Opening with some accepted value shows the global Clear and Apply Filters buttons in
        // place of the disabled one.
        if (viewModel.getSelectedFilters().size() > 0) {
            applyDisabledLayout.setVisibility(View.GONE);
            clearFiltersLayout.setVisibility(View.VISIBLE);
            applyFiltersLayout.setVisibility(View.VISIBLE);
        }
        indicator.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        applyFiltersLayout.setOnClickListener(this);
        clearFiltersLayout.setOnClickListener(this);
    }
    @Override
    public  void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // Reset every value of the currently opened category
                for (int i = 0; i < viewModel.categories.size(); i++) {
                    for (int j = 0; j < viewModel.categories.get(i).getValues().size(); j++) {
                        // Other categories stay untouched; defaultOption is cleared too, so a
                        // later cancel has nothing to restore for this category.
                        if (java.util.Objects.equals(viewModel.categories.get(i).getId(), selectedCategory)) {
                            viewModel.categories.get(i).getValues().get(j).selected = false;
                            viewModel.categories.get(i).getValues().get(j).enabled = false;
                            viewModel.categories.get(i).getValues().get(j).defaultOption = false;
                        }
                    }
                }
                // filterAdapter is assigned only when a category is opened, which this branch
                // relies on.
                filterAdapter.notifyDataSetChanged();
                categoryAdapter.notifyDataSetChanged();
                applyFiltersDisabledLayout.setVisibility(View.VISIBLE);
                clearLayout.setVisibility(View.GONE);
                applyLayout.setVisibility(View.GONE);
                ((SearchBrandsFragment) resultListener).applyFilters(true);
                break;
            // Resets all three flags on every value of every category, then calls
            // applyFilters(true) like the per-category clear.
            case R.id.tv_clear_filters:
                for (int i = 0; i < viewModel.categories.size(); i++) {
                    for (int j = 0; j < viewModel.categories.get(i).getValues().size(); j++) {
                        viewModel.categories.get(i).getValues().get(j).enabled = false;
                        viewModel.categories.get(i).getValues().get(j).selected = false;
                        viewModel.categories.get(i).getValues().get(j).defaultOption = false;
                    }
                }
                applyDisabledLayout.setVisibility(View.VISIBLE);
                clearFiltersLayout.setVisibility(View.GONE);
                applyFiltersLayout.setVisibility(View.GONE);
                categoryAdapter.notifyDataSetChanged();
                ((SearchBrandsFragment) resultListener).applyFilters(true);
                break;
            case R.id.tv_apply_filters:
                // A dismiss is not a cancel, so onCancel's rollback does not run; the flags are
                // normalised after it.
                dismiss();
                for (int i = 0; i < viewModel.categories.size(); i++) {
                    ProductOption option = viewModel.categories.get(i);
                    for (int j = 0; j < option.getValues().size(); j++) {
                        ProductOption.OptionValue value = option.getValues().get(j);
                        // Accepted values and ticked-but-unaccepted ones both end up selected,
                        // enabled and committed; example: a value that is only ticked becomes
                        // enabled and defaultOption. Values with neither flag lose any earlier
                        // commit.
                        if (value.enabled) {
                            value.selected = true;
                            value.defaultOption = true;
                        } else if (value.selected) {
                            value.enabled = true;
                            value.defaultOption = true;
                        } else if (!value.enabled) {
                            value.selected = false;
                            value.defaultOption = false;
                        }
                    }
                }
                ((SearchBrandsFragment) resultListener).applyFilters(false);
                break;
            case R.id.tv_apply:
                // Accepts every ticked value in all categories, not only the open one, then
                // returns to the category list.
                for (int i = 0; i < viewModel.categories.size(); i++) {
                    ProductOption option = viewModel.categories.get(i);
                    for (int j = 0; j < option.getValues().size(); j++) {
                        if (option.getValues().get(j).selected) {
                            option.getValues().get(j).enabled = true;
                        }
                    }
                }
                // Order matters: showCategories runs second and recomputes the global buttons from
                // the updated flags.
                showAppliedState();
                showCategories();
                break;
            case R.id.indicator:
            case R.id.tv_category:
                showCategories();
                break;
        }
    }
    /**
     * Shows both button rows, global and per-category, and hides both disabled placeholders.
     */
    public final void showAppliedState() {
        applyDisabledLayout.setVisibility(View.GONE);
        applyFiltersDisabledLayout.setVisibility(View.GONE);
        clearFiltersLayout.setVisibility(View.VISIBLE);
        applyFiltersLayout.setVisibility(View.VISIBLE);
        clearLayout.setVisibility(View.VISIBLE);
        applyLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Returns from a value list to the category list and sets the global buttons from the current
     * flags.
     */
    public final void showCategories() {
        filtersLayout.setVisibility(View.GONE);
        categoriesLayout.setVisibility(View.VISIBLE);
        boolean categorySelected = false;
        // Any selected or applied value in any category enables the apply/clear buttons
        for (int i = 0; i < categories.size(); i++) {
            for (ProductOption option : categories) {
                for (int j = 0; j < option.getValues().size(); j++) {
                    if (option.getValues().get(j).selected || option.getValues().get(j).enabled) {
                        categorySelected = true;
                        break;
                    }
                }
            }
        }
        boolean finalCategorySelected = categorySelected;
        if (finalCategorySelected) {
            applyDisabledLayout.setVisibility(View.GONE);
            clearFiltersLayout.setVisibility(View.VISIBLE);
            applyFiltersLayout.setVisibility(View.VISIBLE);
        } else {
            applyDisabledLayout.setVisibility(View.VISIBLE);
            clearFiltersLayout.setVisibility(View.GONE);
            applyFiltersLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public  void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        //Let's not apply when we cancel
        FilterViewModel viewModel = this.viewModel;
        for(int i=0; i<viewModel.categories.size(); i++){
            ProductOption option = viewModel.categories.get(i);
            for(int j=0; j<option.getValues().size(); j++){
                // Anything ticked or accepted but not committed by Apply Filters is cleared, while
                // committed values keep their flags; example: one value committed earlier and one
                // ticked now, then the sheet cancelled, leaves only the first.
                if(option.getValues().get(j).enabled || option.getValues().get(j).selected){
                    if(!option.getValues().get(j).defaultOption) {
                        option.getValues().get(j).selected = false;
                        option.getValues().get(j).enabled = false;
                    }
                }
            }
        }
    }
}
