/*
 * Retrofit callback for the invoice download: onResponse streams a successful body into a file in
 * the service's external Downloads directory. Each outcome (HTTP error, missing body, write error
 * or network failure) ends in exactly one DownloadInvoiceService.finishDownload call carrying a
 * success flag. The service also supplies the directory the file is written to.
 */
package com.bralevex.davai.myorders;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves the invoice PDF as <app external Downloads>/<orderNumber>_invoice.pdf, the path the
 * order screen opens, and reports the outcome through DownloadInvoiceService.finishDownload.
 */
public class InvoiceDownloadCallback implements Callback<ResponseBody> {

    public final DownloadInvoiceService service;
    public final String orderNumber;

    public InvoiceDownloadCallback(DownloadInvoiceService service, String orderNumber) {
        this.service = service;
        this.orderNumber = orderNumber;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null) {
            DownloadInvoiceService.finishDownload(service, 0, false);
            return;
        }
        // If the path cannot be opened, FileOutputStream throws, and the catch below reports the
        // download as failed.
        File file = new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + orderNumber + "_invoice.pdf");
        // Try-with-resources closes both the body stream and the file on every path, including
        // exceptions.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            // Copies in chunks of at most 4096 bytes until read returns -1; a 10,000-byte body can
            // arrive as reads of 4096, 4096 and 1808 bytes.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DownloadInvoiceService.finishDownload(service, 0, false);
            return;
        }
        // Success is reported only after both streams have closed, so the file is complete when
        // the service hears of it.
        DownloadInvoiceService.finishDownload(service, 0, true);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        DownloadInvoiceService.finishDownload(service, 0, false);
    }
}
