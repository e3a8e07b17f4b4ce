/*
 * Shows the list of KYC documents in a RecyclerView, one data-bound row per document. Each bind
 * uses the document's status to pick which of the View and Upload buttons show and what the status
 * label reads. It then attaches fresh click listeners that carry that document back to the
 * DocActionListener.
 */
package com.bralevex.davai.kyc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

import java.util.List;

public class KycDocsAdapter extends RecyclerView.Adapter<KycDocsAdapter.DocViewHolder> {

    /**
     * Held by reference: getItemCount reads its size directly, so the adapter has to be notified
     * after the list changes.
     */
    public List<KycDocument> documents;
    /**
     * Read by DocViewClickListener and DocUploadClickListener, which cast it to KycDocsListScreen.
     */
    public DocActionListener listener;

    public KycDocsAdapter(List<KycDocument> documents, Context contex, DocActionListener listener){
        this.documents = documents;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DocViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = com.bralevex.davai.util.Snippets.inflate(parent, R.layout.adapter_kyc_doc_list, parent, false);
        return new DocViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DocViewHolder holder, int position) {
        KycDocument document = documents.get(position);
        // binding variable id of the document
        holder.binding.setVariable(6, document);

        TextView viewBtn = holder.binding.getRoot().findViewById(R.id.btn_view),
                uploadBtn = holder.binding.getRoot().findViewById(R.id.btn_upload),
                statusView = holder.binding.getRoot().findViewById(R.id.doc_status);

        // status is compared ignoring case, so "Approved" and "APPROVED" both show "Verified". A
        // "pending" document shows "Processing" with only the View button.
        if(document.status.equalsIgnoreCase("pending")) {
            viewBtn.setVisibility(View.VISIBLE);
            uploadBtn.setVisibility(View.GONE);
            statusView.setText("Processing");
        }else if(document.status.equalsIgnoreCase("approved")) {
            viewBtn.setVisibility(View.VISIBLE);
            uploadBtn.setVisibility(View.GONE);
            statusView.setText("Verified");
        }else if(document.status.equalsIgnoreCase("failed")) {
            viewBtn.setVisibility(View.GONE);
            uploadBtn.setVisibility(View.VISIBLE);
            uploadBtn.setText("Reupload");
            statusView.setText("Failed");
        }

        // An empty status shows only the Upload button, labelled "Upload"; the status text is
        // cleared in this case.
        if(document.status.equalsIgnoreCase("")) {
            viewBtn.setVisibility(View.GONE);
            statusView.setText("");
            uploadBtn.setText("Upload");
            uploadBtn.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind because holders are recycled; keeping the old ones
        // would act on the document previously shown in that row.
        viewBtn.setOnClickListener(new DocViewClickListener(this, document));
        uploadBtn.setOnClickListener(new DocUploadClickListener(this, document));
    }

    @Override
    public int getItemCount() {
        return this.documents.size();
    }

    public class DocViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public DocViewHolder(@NonNull ViewDataBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface DocActionListener {
        void onDocumentAction(KycDocument document, String action);
    }

}
