/*
 * RecyclerView adapter that lists KYC documents. Each row gets a status label, a status icon and
 * view or upload buttons, chosen from the document's status text. Clicks go to
 * ViewDocClickListener and UploadDocClickListener, which pass the document to the adapter's
 * listener cast to SubmittedDocsScreen. The list is kept by reference, so changes to it show only
 * after the owner notifies the adapter.
 */
package com.bralevex.davai.account.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.kyc.KycDocument;

import java.util.List;

public class KycDocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public so the click listeners can reach it. It must be a SubmittedDocsScreen, because they
     * cast it to that type.
     */
    public DocActionListener listener;
    public List<KycDocument> documents;
    public Context context;

    public KycDocAdapter(List<KycDocument> documents, Context context, DocActionListener listener) {
        this.documents = documents;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_kyc_doc_list_profile, parent, false);
        return new DocViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DocViewHolder docHolder = (DocViewHolder) holder;
        KycDocument document = documents.get(position);

        // Hands the document to the generated binding under variable id 6, which the row layout's
        // expressions read.
        docHolder.binding.setVariable(6, document);

        TextView viewDoc = docHolder.binding.getRoot().findViewById(R.id.btn_view);
        TextView reuploadDoc = docHolder.binding.getRoot().findViewById(R.id.btn_upload);

        TextView status = docHolder.binding.getRoot().findViewById(R.id.doc_status);
        ImageView statusIcon = docHolder.binding.getRoot().findViewById(R.id.status_icon);

        // The icon is made visible first because a recycled holder may have hidden it for an empty
        // status.
        statusIcon.setVisibility(View.VISIBLE);
        // Statuses are compared ignoring case, so pending and PENDING match alike. A null status
        // throws here.
        if (document.status.equalsIgnoreCase("pending")) {
            viewDoc.setVisibility(View.VISIBLE);
            reuploadDoc.setVisibility(View.VISIBLE);
            reuploadDoc.setText("Re-upload");

            status.setText("Processing");
            statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_doc_upload_pending));
        } else if (document.status.equalsIgnoreCase("approved")) {
            viewDoc.setVisibility(View.VISIBLE);
            reuploadDoc.setVisibility(View.GONE);

            status.setText("Verified");
            statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_doc_uploaded));
        } else if (document.status.equalsIgnoreCase("failed")) {
            viewDoc.setVisibility(View.GONE);
            reuploadDoc.setVisibility(View.VISIBLE);
            reuploadDoc.setText("Re-upload");

            status.setText("Failed");
            statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_doc_upload_failed));
        }


        // An empty status matches none of the branches above and gets only an Upload button.
        // INVISIBLE hides the icon but keeps its space in the row.
        if (document.status.equalsIgnoreCase("")) {
            viewDoc.setVisibility(View.GONE);
            reuploadDoc.setText("Upload");
            reuploadDoc.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.INVISIBLE);
        }


        // New listeners are attached on every bind, so a recycled row acts on the document now at
        // this position.
        viewDoc.setOnClickListener(new ViewDocClickListener(this, document));

        reuploadDoc.setOnClickListener(new UploadDocClickListener(this, document));
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return documents.size();
    }

    /**
     * Has no methods; the click listeners reach the screen by casting the instance to
     * SubmittedDocsScreen.
     */
    public interface DocActionListener {

    }

    /**
     * Keeps the generic binding so onBindViewHolder can set its variable and find child views by
     * id.
     */
    public class DocViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public DocViewHolder(@NonNull ViewDataBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }
}
