/*
 * Shows the user's Club.ai transactions in a list, fetched from the API when the view is created
 * and again whenever the refresh button is tapped. loadTransactions shows the spinning loader and
 * enqueues the request. Its callback hides the loader and picks one of three states: the list with
 * a new TransactionAdapter, the empty-list layout with a styled message, or the connectivity view
 * with an error title and text. The binding is set in onCreateView and must exist before
 * onViewCreated or the callback touch it.
 */
package com.bralevex.davai.clubai;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.segment.analytics.Options;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.clubai.ClubAiTransactionsResponse;
import com.bralevex.davai.databinding.TransactionsScreenBinding;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClubAiTransactionsScreen extends Fragment {
    public TransactionsScreenBinding binding;
    public TransactionAdapter transactionsAdapter;
    /**
     * Static, so the last fetched list is shared by every instance of this fragment and outlives
     * any one of them; each successful response replaces it with the body's content.
     */
    public static List<ClubAiTransactionsResponse.ClubAiTransaction> transactions = new ArrayList<>();
    /**
     * Loaded in onViewCreated and attached to the loader image on each load; both callback methods
     * clear it when the request ends.
     */
    public Animation progressAnimation;

    public ClubAiTransactionsScreen() {
        Options integrationOptions = new Options();
        integrationOptions.setIntegration("Firebase", Boolean.TRUE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.club_ai_transactions_screen, container, false);
        binding = TransactionsScreenBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // Span ends are exclusive: 0–26 covers "We're sorry but,there are " in TextStyle18, 26–42
        // covers "no transactions " in TextStyle19, and "for now!" keeps the TextView's own style.
        // Changing the text means recounting these offsets.
        SpannableString msg = new SpannableString("We're sorry but,there are no transactions for now!");
        msg.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyle18), 0, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyle19), 26, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyle18), 16, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvEmpty.setText(msg);

        loadTransactions();

        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTransactions();
            }
        });
    }

    public final void loadTransactions() {
        // Hides any earlier error view first, so a retry starts from the loader state rather than
        // leaving the old message on screen.
        binding.connectivityView.setVisibility(View.GONE);
        binding.rlLoader.setVisibility(View.VISIBLE);
        binding.ivLoader.setAnimation(progressAnimation);

        // A new Call is built on every load, because a Retrofit Call can be enqueued only once.
        Call<ClubAiTransactionsResponse> getTransactions = com.bralevex.davai.util.Helpers.api(getActivity())
                .getClubAiTransactions();

        // Retrofit on Android runs this callback on the main thread, so the views can be changed
        // directly here.
        getTransactions.enqueue(new Callback<ClubAiTransactionsResponse>() {
            @Override
            public void onResponse(Call<ClubAiTransactionsResponse> call, Response<ClubAiTransactionsResponse> response) {
                binding.ivLoader.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);

                // isSuccessful means an HTTP status from 200 to 299; any other status goes to the
                // error branch below.
                if (response.isSuccessful()) {
                    transactions = response.body().getContent();

                    // An empty content list shows the empty-state layout and leaves any earlier
                    // adapter in place; any other size builds a new adapter over the whole list.
                    if (response.body().getContent().size() == 0) {
                        binding.rvTransaction.setVisibility(View.GONE);
                        binding.layoutEmptyList.setVisibility(View.VISIBLE);
                    } else {
                        binding.rvTransaction.setVisibility(View.VISIBLE);
                        binding.layoutEmptyList.setVisibility(View.GONE);

                        transactionsAdapter = new TransactionAdapter(response.body().getContent(),
                                getActivity());
                        binding.rvTransaction.setAdapter(transactionsAdapter);
                    }
                } else {
                    // The error body is parsed as ApiError JSON; if parsing throws
                    // JsonParseException, resp stays null and the generic message is shown instead
                    // of the server's.
                    if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        ApiError resp = null;
                        try {
                            resp = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        binding.connectivityView.setVisibility(View.VISIBLE);
                        binding.tvError.setText("Oops!");
                        binding.tvMsg.setText(resp != null ? resp.getMessage() : "Something went wrong. Please try again.");
                    } else {
                        binding.connectivityView.setVisibility(View.VISIBLE);
                        binding.tvError.setText("Oops!");
                        binding.tvMsg.setText("Something went wrong. Please try again.");
                    }
                }
            }

            @Override
            public void onFailure(Call<ClubAiTransactionsResponse> call, Throwable t) {
                binding.ivLoader.clearAnimation();
                binding.rlLoader.setVisibility(View.GONE);

                t.printStackTrace();
                if (t instanceof NoConnectivityException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Connection Error");
                    binding.tvMsg.setText("Please check your internet connectivity and try again");
                } else if (t instanceof SocketTimeoutException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Request Timeout");
                    binding.tvMsg.setText("The request has timed out. Please try again.");
                } else if (t instanceof APIException) {
                    binding.connectivityView.setVisibility(View.VISIBLE);
                    binding.tvError.setText("Oops!");
                    binding.tvMsg.setText("Something went wrong. Please try again.");
                }
            }
        });
    }
}
