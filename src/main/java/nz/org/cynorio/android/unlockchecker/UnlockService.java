package nz.org.cynorio.android.unlockchecker;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import nz.org.cynorio.android.gnfastcharge.R;

/**
 * Asks the unlock server whether the key in KEY unlocks this device, on the service's worker
 * thread. FORCE_RESET asks the server to move the key to this device. The answer goes to the
 * handler set by setHandler as a message whose what is the UnlockStatus code and whose obj is the
 * server's message text.
 */
public class UnlockService extends IntentService {
    private static Handler handler;

    public UnlockService() {
        super("UnlockService");
    }

    public static synchronized void setHandler(Handler resultHandler) {
        handler = resultHandler;
    }

    private static synchronized Handler getHandler() {
        return handler;
    }

    /**
     * Hex SHA-256 of the UTF-8 bytes. Stored tokens are built from it, so it must never change.
     */
    public static String hashString(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(value.getBytes(Charset.forName("UTF-8"))))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String key = intent.getStringExtra("KEY");
        String url = intent.getStringExtra("URL");
        if (url == null)
            url = getString(R.string.unlock_url);
        // The setting points the check at another server, such as a local one.
        url = System.getProperty("gnfastcharge.unlockUrl", url);
        boolean reset = intent.getBooleanExtra("FORCE_RESET", false);
        String device = hashString(new DeviceIdentity(this).getDeviceUuid().toString());

        UnlockStatus status;
        String message;
        try {
            JSONObject answer = new JSONObject(post(url, "key=" + URLEncoder.encode(key, "UTF-8")
                    + "&device=" + device + "&reset=" + reset));
            status = UnlockStatus.fromCode(answer.getInt("status"));
            message = answer.optString("message", "");
        } catch (Exception e) {
            // No answer, or one that cannot be read: the app shows its own error message.
            Log.w("UnlockService", "unlock check failed: " + e);
            status = UnlockStatus.Error;
            message = "";
        }

        Handler resultHandler = getHandler();
        if (resultHandler != null)
            resultHandler.obtainMessage(status.code, message).sendToTarget();
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes(Charset.forName("UTF-8")));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1)
                body.write(buffer, 0, read);
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
