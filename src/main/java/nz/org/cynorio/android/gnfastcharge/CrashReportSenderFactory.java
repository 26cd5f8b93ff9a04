/*
 * Supplies the Checkout billing library with its public key and an optional fallback inventory. It
 * takes the context from the billing helper held by the wrapped app.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.util.Base64;

import java.util.concurrent.Executor;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.RobotmediaDatabase;
import org.solovyev.android.checkout.RobotmediaInventory;

class CrashReportSenderFactory extends Billing.DefaultConfiguration {
    final CrashAppWrapper crashApp;

    CrashReportSenderFactory(CrashAppWrapper crashApp) {
        super();
        this.crashApp = crashApp;
    }

    @Override
    public String getPublicKey() {
        // The key is rebuilt on every call from five Base64 pieces, decoded with default flags
        // into strings using the platform charset. Each piece must keep the extra final character
        // that the join below removes.
        String part1 = new String(Base64.decode("TUlJQklqQU5CZ2txaGtpRzl3MEJBUUVGQUFPQ0FROEFNSUlCQ2dLQ0FRRUFoTmloTGZFb0U4Sk5pTVBDSTlYZ2hwbTdHMnMxUlh2Q3VCenkK", 0));
        String part2 = new String(Base64.decode("L0NQSFVBVWwrR0JRaUJKRytMdXg2U2dFajlpRUFVekhHVUl2UEhDNUZ6QWdtM21tM2oraDRWZGFOV211M2VtSlQ3cGF4ZmV6N01BTmo1MUgK", 0));
        String part3 = new String(Base64.decode("NDJic0JTb1BucnVseGNUZEZEYWNNRWtPcUU1L3F1UCs4TXMzWUM2MEcyQkV6eURJVHBVR1BsYTZBdnoxY1pqT0tyM3J2czVSRG94STErbkcK", 0));
        String part4 = new String(Base64.decode("WlhpTGZyaUNKUVNOUERGaWk3SGQrSDd6MUdvb3lUcGEvcnlTd055b2pXYU43VS9QQ05TTlBhR0dmVVNyYU9MdHYwYkMwV29zUTVsZWNxQnkK", 0));
        String part5 = new String(Base64.decode("NEJ4SlNXREJWU2ZiSzRxcytEWkVoRjE1SjMxM1VJTEJKUDhsajFyODlJamUzdjhJdTJQU1llT09qVDJ6N29tT29RSURBUUFCCg==", 0));
        // Each decoded part ends with a trailing character that is dropped before joining
        return part1.substring(0, part1.length() - 1) + part2.substring(0, part2.length() - 1) + part3.substring(0, part3.length() - 1) + part4.substring(0, part4.length() - 1) + part5.substring(0, part5.length() - 1);
    }

    @Override
    public Inventory getFallbackInventory(Checkout checkout, Executor executor) {
        // A Robotmedia inventory is created only when its database exists for this context;
        // otherwise null is returned.
        return RobotmediaDatabase.exists(this.crashApp.billingHelper.getContext()) ? new RobotmediaInventory(checkout, executor) : null;
    }
}
