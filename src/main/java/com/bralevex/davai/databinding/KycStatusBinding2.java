/*
 * Abstract ViewDataBinding base for showing a KycDocument. It keeps the heading, body and footer
 * texts and a public kycDetails field that KycUploadBinding sets and reads. The upload and view
 * button arguments are not stored.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.kyc.KycDocument;

public abstract class KycStatusBinding2 extends ViewDataBinding {

    public KycDocument kycDetails;
    public final TextView headingText;
    public final TextView bodyText;
    public final TextView footerText;

    public KycStatusBinding2(Object bindingComponent, View root, int localFieldCount, TextView uploadButton, TextView viewButton, TextView headingText, TextView bodyText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.headingText = headingText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }
}
