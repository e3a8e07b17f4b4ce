/*
 * Full-screen search entry dialog. Typing more than three characters fetches suggestions from the
 * API through ProductSearchCallback, and clearing the field hides the results. Submitting with
 * Done saves the query to the "searchHistory" preference, passes it to the SearchListener and
 * dismisses the dialog. Recent and trending searches load from preferences newest-first, and
 * tapping one fills the field. The binding is built in onCreateView and must exist before
 * onViewCreated wires the handlers.
 */
package com.bralevex.davai.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.databinding.SearchSuggestionsBinding;
import com.bralevex.davai.searchUpdated.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SearchSuggestionsDialog extends DialogFragment implements SuggestionAdapter.SuggestionListener {

    /**
     * Assigned in onCreateView; every handler and the text watcher read it, so it is null before
     * the view exists.
     */
    public SearchSuggestionsBinding binding;

    /**
     * Called with no null check on Done, so the host must assign it before the user can submit.
     */
    public SearchListener listener;
    /**
     * Checked for null by the back button, since no suggestions may have loaded when it is tapped.
     */
    public SuggestionAdapter suggestionAdapter;
    /**
     * Loaded in onViewCreated before the text watcher is added, because each fetch starts this
     * animation.
     */
    public Animation rotateAnimation;

    /**
     * The back button empties this list in place and then notifies the adapter.
     */
    public List<String> suggestions = new ArrayList<>();

    public TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable s) {

            // Any edit shows the close icon; only an empty field switches back to the search icon
            // below. Lengths 1 to 3 change nothing else.
            binding.searchAction.setImageResource(R.drawable.ic_close_timer);

            // Fetching needs at least four characters: "asp" (3) does nothing more, "aspi" (4)
            // fetches, and each later keystroke fetches again.
            if (s.toString().length() > 3) {
                binding.searchAction.setImageResource(R.drawable.ic_close_timer);
                loadSuggestions(SearchSuggestionsDialog.this);
            } else if (s.toString().length() == 0) {
                binding.searchAction.setImageResource(R.drawable.ic_search_updated);
                binding.rvSuggestions.setVisibility(View.GONE);
                binding.tvSearchResult.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Adds searchVal to the JSON string array stored under "searchHistory", newest last. Any
     * case-insensitive duplicate is removed first, and one oldest entry is trimmed when more than
     * five are stored. For example, six stored and no duplicate: the first is dropped, the new one
     * is added, and six remain. Five stored: six remain after adding.
     */
    public final void saveSearchHistory(String searchVal) {

        getActivity();
        String[] searches = (String[]) com.bralevex.davai.util.Snippets.fromJson(
                DavaiApplication.preferences.getString("searchHistory", ""), String[].class);
        List<String> searchHistory = new ArrayList<>();

        // When no array was parsed, history starts as an empty list.
        if (searches != null) {
            // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size
            // and this one is removed from and added to.
            searchHistory = new ArrayList<>(Arrays.asList(searches));
            if (searchHistory.size() > 5) {
                // Trimming runs before the duplicate scan, so a repeat query can leave the list
                // shorter; e.g. six stored with one match ends with five.
                searchHistory.remove(0);
            }
        }

        // Iterator.remove drops matches during the loop without a ConcurrentModificationException;
        // "Aspirin" removes a stored "aspirin" and is re-added at the newest end.
        Iterator<String> iterator = searchHistory.iterator();
        while (iterator.hasNext()) {
            String lem = iterator.next();
            if (lem.equalsIgnoreCase(searchVal)) {
                iterator.remove();
            }
        }

        // The newest entry goes last; onViewCreated reverses the list for display.
        searchHistory.add(searchVal);
        getActivity();
        Gson gson = new Gson();
        List<String> savedHistory = new ArrayList<>();
        savedHistory.addAll(searchHistory);
        String json = gson.toJson(savedHistory);
        com.bralevex.davai.util.Snippets.putString(DavaiApplication.preferences, "searchHistory", json);
    }

    /**
     * Shows and spins the loader, hides the offline view, then sends the field's current text to
     * the suggestions API. ProductSearchCallback gets the dialog to handle the reply.
     */
    public static void loadSuggestions(SearchSuggestionsDialog dialog) {

        dialog.binding.ivLoader.startAnimation(dialog.rotateAnimation);
        dialog.binding.ivLoader.setVisibility(View.VISIBLE);
        dialog.binding.connectivityView.setVisibility(View.GONE);
        com.bralevex.davai.util.Helpers.api(dialog.getActivity()).getSearchSuggestions(dialog.binding.etSearch.getText().toString()).enqueue(new ProductSearchCallback(dialog));
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 4 is WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE, so the keyboard opens with the
        // dialog; getDialog() is non-null here only when the fragment is shown as a dialog.
        getDialog().getWindow().setSoftInputMode(4);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, for the app theme to replace
        // the default dialog theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Each required child is looked up in turn, and the binding is built only when all are
        // found.
        View root = inflater.inflate(R.layout.layout_search_suggestions, container, false);
        // i always holds the id being checked, so a failure message names the first missing view.
        int i = R.id.btn_refresh;
        TextView btnRefresh = root.findViewById(R.id.btn_refresh);
        if (btnRefresh != null) {
            i = R.id.connectivity_view;
            ConstraintLayout connectivityView = root.findViewById(R.id.connectivity_view);
            if (connectivityView != null) {
                i = R.id.et_search;
                EditText etSearch = root.findViewById(R.id.et_search);
                if (etSearch != null) {
                    i = R.id.history;
                    TextView history = root.findViewById(R.id.history);
                    if (history != null) {
                        i = R.id.imageView;
                        ImageView imageView = root.findViewById(R.id.imageView);
                        if (imageView != null) {
                            i = R.id.iv_back;
                            ImageView ivBack = root.findViewById(R.id.iv_back);
                            if (ivBack != null) {
                                i = R.id.iv_icon;
                                ImageView ivIcon = root.findViewById(R.id.iv_icon);
                                if (ivIcon != null) {
                                    i = R.id.iv_loader;
                                    ImageView ivLoader = root.findViewById(R.id.iv_loader);
                                    if (ivLoader != null) {
                                        i = R.id.no_result_view;
                                        ConstraintLayout noResultView = root.findViewById(R.id.no_result_view);
                                        if (noResultView != null) {
                                            i = R.id.recent_searches_view;
                                            ConstraintLayout recentSearchesView = root.findViewById(R.id.recent_searches_view);
                                            if (recentSearchesView != null) {
                                                i = R.id.rv_history;
                                                RecyclerView rvHistory = root.findViewById(R.id.rv_history);
                                                if (rvHistory != null) {
                                                    i = R.id.rv_suggestions;
                                                    RecyclerView rvSuggestions = root.findViewById(R.id.rv_suggestions);
                                                    if (rvSuggestions != null) {
                                                        i = R.id.rv_trending;
                                                        RecyclerView rvTrending = root.findViewById(R.id.rv_trending);
                                                        if (rvTrending != null) {
                                                            i = R.id.search_action;
                                                            ImageView searchAction = root.findViewById(R.id.search_action);
                                                            if (searchAction != null) {
                                                                i = R.id.search_layout;
                                                                CardView searchLayout = root.findViewById(R.id.search_layout);
                                                                if (searchLayout != null) {
                                                                    i = R.id.trending;
                                                                    TextView trending = root.findViewById(R.id.trending);
                                                                    if (trending != null) {
                                                                        i = R.id.trending_searches_view;
                                                                        ConstraintLayout trendingSearchesView = root.findViewById(R.id.trending_searches_view);
                                                                        if (trendingSearchesView != null) {
                                                                            i = R.id.tv_error;
                                                                            TextView tvError = root.findViewById(R.id.tv_error);
                                                                            if (tvError != null) {
                                                                                i = R.id.tv_msg;
                                                                                TextView tvMsg = root.findViewById(R.id.tv_msg);
                                                                                if (tvMsg != null) {
                                                                                    i = R.id.tv_search_result;
                                                                                    TextView tvSearchResult = root.findViewById(R.id.tv_search_result);
                                                                                    if (tvSearchResult != null) {
                                                                                        i = R.id.view;
                                                                                        View view = root.findViewById(R.id.view);
                                                                                        if (view != null) {
                                                                                            // The layout's root must be a ConstraintLayout for
                                                                                            // this cast.
                                                                                            binding = new SearchSuggestionsBinding((ConstraintLayout) root, btnRefresh, connectivityView, etSearch, history, imageView, ivBack, ivIcon, ivLoader, noResultView, recentSearchesView, rvHistory, rvSuggestions, rvTrending, searchAction, searchLayout, trending, trendingSearchesView, tvError, tvMsg, tvSearchResult, view);
                                                                                            return root;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. a layout without rv_trending fails with
        // that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Obtained from the required context, so this must run while the fragment is attached.
        final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());

        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // Added only after rotateAnimation is set, because the watcher can start a fetch that uses
        // it.
        binding.etSearch.addTextChangedListener(textWatcher);

        // "Recent" is 6 characters, so indices 0–6 take the first style and " Searches" takes the
        // second.
        SpannableString sp = new SpannableString("Recent Searches");
        sp.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyleRecentSearch1), 0,
                6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyleRecentSearch2), 6,
                sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.history.setText(sp);

        // "Trending" is 8 characters, so it splits at index 8 the same way.
        sp = new SpannableString("Trending Searches");
        sp.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyleRecentSearch1), 0,
                8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyleRecentSearch2), 8,
                sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.trending.setText(sp);

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits a non-empty query; an empty one only hides the keyboard. Both cases
                // consume the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        // History is written before the listener is called and before the dialog
                        // is dismissed.
                        saveSearchHistory(binding.etSearch.getText().toString());
                        listener.onSearch(binding.etSearch.getText().toString(), SearchSuggestionsDialog.this);
                        SearchSuggestionsDialog.this.dismiss();
                    } else {
                        AppUtils.hideKeyboard(getActivity());
                    }
                    return true;
                }
                return false;
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With more than one character, back clears the field and suggestions instead of
                // closing; with zero or one (e.g. "a") it dismisses.
                if (binding.etSearch.getText().length() > 1) {
                    // Setting empty text fires the watcher's empty branch, which restores the icon
                    // and hides the result views.
                    binding.etSearch.setText("");
                    suggestions.clear();
                    if (suggestionAdapter != null) {
                        suggestionAdapter.notifyDataSetChanged();
                    }

                } else {
                    dismiss();
                }
            }
        });

        getActivity();
        String[] searches = (String[]) com.bralevex.davai.util.Snippets.fromJson(
                DavaiApplication.preferences.getString("searchHistory", ""), String[].class);
        List<String> searchHistory = new ArrayList<>();

        // The recent section shows only when the parsed array has at least one entry; otherwise it
        // stays hidden.
        if (searches != null) {
            // Arrays.asList gives a view over the array; Collections.reverse works on it because
            // it only swaps elements in place.
            searchHistory = Arrays.asList(searches);

            if (searches.length > 0) {
                // Reversal puts the newest saved search first, since saveSearchHistory appends at
                // the end.
                Collections.reverse(searchHistory);
                binding.recentSearchesView.setVisibility(View.VISIBLE);
            } else {
                binding.recentSearchesView.setVisibility(View.GONE);
            }

        } else {
            binding.recentSearchesView.setVisibility(View.GONE);
        }

        // Tapping an entry fills the field and puts the cursor at its end; the watcher then
        // fetches if the entry has more than three characters.
        binding.rvHistory.setAdapter(new SearchHistoryAdapter(searchHistory, new SearchHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String items) {
                binding.etSearch.setText(items);
                binding.etSearch.setSelection(items.length());
            }
        }, getActivity()));

        getActivity();
        String[] trendingSearch = null;
        // Any parse failure is swallowed and leaves trendingSearch null, which hides the trending
        // section.
        try {
            String trendingJson = DavaiApplication.preferences.getString("trending", "");
            trendingSearch = new Gson().fromJson(trendingJson, String[].class);
        } catch (Exception e) {
        }
        List<String> trendingSearchHistory = new ArrayList<>();

        if (trendingSearch != null) {
            trendingSearchHistory = Arrays.asList(trendingSearch);

            if (trendingSearch.length > 0) {
                // Trending entries are reversed the same way, so the last stored entry is shown
                // first.
                Collections.reverse(trendingSearchHistory);
                binding.trendingSearchesView.setVisibility(View.VISIBLE);
            } else {
                binding.trendingSearchesView.setVisibility(View.GONE);
            }
        } else {
            binding.trendingSearchesView.setVisibility(View.GONE);
        }

        // Tapping a trending entry fills the field exactly as a history tap does.
        binding.rvTrending.setAdapter(new SearchHistoryAdapter(trendingSearchHistory, new SearchHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String items) {
                binding.etSearch.setText(items);
                binding.etSearch.setSelection(items.length());
            }
        }, getActivity()));

        binding.searchAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears a non-empty field, which lets the watcher swap the icon and hide the
                // results; on an empty field it does nothing.
                if (binding.etSearch.getText().length() > 0) {
                    binding.etSearch.setText("");
                }

            }
        });
        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Retry re-sends the current field text whatever its length.
                loadSuggestions(SearchSuggestionsDialog.this);

            }
        });
    }

    /**
     * Implemented by the host to receive a submitted query together with this dialog.
     */
    public interface SearchListener {
        void onSearch(String query, DialogFragment dialog);
    }

}
