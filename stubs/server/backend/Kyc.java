package backend;

import static backend.Server.fail;
import static backend.Server.o;
import static backend.Server.ok;

import backend.Server.Part;
import backend.Server.Req;
import backend.State.Account;
import backend.State.Doc;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * KYC documents: list, multipart upload and re-upload, and the business's KYC status
 * (document_pending until the required documents are in, then submitted_for_approval; approval
 * is a reviewer's act, here POST stub/kyc?phone=...&status=approved|rejected).
 */
class Kyc {
    static final List<String> TYPES = Arrays.asList("gst", "gst_provisional", "drug_license", "drug_license2", "narcotics");

    private final State st;

    Kyc(Server s) {
        st = s.state;
        s.on("GET", "v1/documents", r -> {
            List<Object> docs = new ArrayList<>();
            for (Doc d : r.acc.docs) docs.add(json(st, r.acc, d));
            return ok(docs);
        });
        s.on("POST", "v1/documents", r -> save(r, new Doc()));
        s.on("PUT", "v1/documents/(\\d+)", r -> {
            for (Doc d : r.acc.docs) if (d.id == Integer.parseInt(r.p(1))) return save(r, d);
            throw fail(404, "Document not found");
        });
        s.open("POST", "stub/kyc", r -> {
            Account a = st.byPhone(r.q("phone"));
            if (a == null || a.business == null) throw fail(404, "No business for " + r.q("phone"));
            boolean approve = "approved".equals(r.q("status"));
            for (Doc d : a.docs) if (d.status.equals("pending")) d.status = approve ? "approved" : "rejected";
            a.business.kycStatus = approve ? "approved" : "document_pending";
            st.notify(a, "kyc", null, approve ? "KYC approved" : "KYC documents rejected",
                    approve ? "Your business is verified" : "Please upload your documents again");
            return o("phone", a.phone, "kyc_status", a.business.kycStatus);
        });
    }

    private Object save(Req r, Doc d) {
        if (r.acc.business == null) throw fail(400, "Please complete your business profile");
        String type = r.part("doc_type"), number = r.part("doc_number");
        Part file = r.parts().get("doc_file");
        if (type == null || !TYPES.contains(type)) throw fail(400, "Unknown document type");
        if (number == null || number.isEmpty()) throw fail(400, "Please enter the document number");
        if (file == null || file.data.length == 0) throw fail(400, "Please attach the document");
        if (d.id == 0) {
            r.acc.docs.removeIf(x -> x.type.equals(type));
            d.id = st.id();
            d.createdAt = State.now();
            r.acc.docs.add(d);
        }
        d.type = type;
        d.number = number;
        d.title = r.part("title");
        d.expiry = r.part("expiry_date");
        d.fileName = file.fileName == null ? type + ".jpg" : file.fileName;
        d.size = file.data.length;
        d.url = "files/doc-" + d.id + "-" + d.fileName;
        st.files.put(d.url.substring(6), file.data);
        d.status = "pending";
        d.modifiedAt = State.now();
        review(st, r.acc);
        st.notify(r.acc, "kyc", null, "Document received", (d.title == null ? type : d.title) + " is under review");
        return o("success", true, "message", "Document uploaded", "content", json(st, r.acc, d));
    }

    /** Recomputes the business's KYC status from its documents (an approved business stays approved). */
    static void review(State st, Account a) {
        if (a.business == null || a.business.kycStatus.equals("approved")) return;
        boolean gst = !a.business.registered || has(a, "gst") || has(a, "gst_provisional");
        a.business.kycStatus = gst && has(a, "drug_license") && has(a, "drug_license2") ? "submitted_for_approval" : "document_pending";
    }

    private static boolean has(Account a, String type) {
        for (Doc d : a.docs) if (d.type.equals(type) && !d.status.equals("rejected")) return true;
        return false;
    }

    static boolean expired(Doc d) {
        for (String f : new String[]{"yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy"}) {
            try {
                return LocalDate.parse(d.expiry, DateTimeFormatter.ofPattern(f)).isBefore(LocalDate.now(State.IST));
            } catch (RuntimeException notThisFormat) {
                // try the next
            }
        }
        return false;
    }

    /** The app's UserDocument (and KycDocumentResponse.KycDocument). */
    static Map<String, Object> json(State st, Account a, Doc d) {
        return o("id", d.id, "url", st.url(d.url), "file_name", d.fileName, "size", d.size, "type", d.type, "number", d.number,
                "title", d.title, "status", d.status, "verified", d.status.equals("approved"), "is_expired", expired(d),
                "created_at", d.createdAt, "modified_at", d.modifiedAt, "business", a.business == null ? null : a.business.id,
                "business_user", a.id);
    }
}
