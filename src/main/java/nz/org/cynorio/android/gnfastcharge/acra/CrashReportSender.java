/*
 * ACRA report sender that turns a CrashReportData into string form parameters. It posts them with
 * HttpRequester, using the basic-auth login and HTTP headers from the active ACRA configuration.
 */
package nz.org.cynorio.android.gnfastcharge.acra;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

/**
 * Posts each report to the configured form URI as a form, one parameter per report field, with
 * the configured basic-auth login. The setting gnfastcharge.crashReportUrl replaces the form URI.
 */
public class CrashReportSender implements ReportSender {
    private final Context context;

    public CrashReportSender(Context context) {
        this.context = context;
    }

    @Override
    public void send(Context context, CrashReportData report) throws ReportSenderException {
        ACRAConfiguration config = ACRA.getConfig();
        // The system property takes priority; the configured formUri is used only when the
        // property is unset.
        String formUri = System.getProperty("gnfastcharge.crashReportUrl", config.formUri());

        Map<String, String> formParams = new HashMap<String, String>();
        // Each ReportField's toString becomes a parameter name, and its collected text becomes the
        // value.
        for (Map.Entry<ReportField, String> field : report.entrySet()) {
            formParams.put(field.getKey().toString(), field.getValue());
        }

        try {
            new HttpRequester().postForm(formUri, config.formUriBasicAuthLogin(),
                    config.formUriBasicAuthPassword(), config.getHttpHeaders(), formParams);
        } catch (IOException e) {
            // Network failures are wrapped so that ACRA receives a ReportSenderException naming
            // the URI actually used.
            throw new ReportSenderException("Error while sending report to " + formUri, e);
        }
    }
}
