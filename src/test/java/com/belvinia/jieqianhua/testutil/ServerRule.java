package com.belvinia.jieqianhua.testutil;

import android.content.Context;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Starts the server stand-in (stubs/server, com.belvinia.stubserver.StubServer) once per JVM and
 * clears its state before each test: {@code @Rule public ServerRule server = new ServerRule();}.
 * The server is loaded by the system class loader, outside Robolectric's sandbox, so every sandbox
 * shares the one instance on port 443; its state is reached through its {@code admin} commands.
 */
public class ServerRule extends ExternalResource {
    private static Method admin;

    @Override
    protected void before() throws Throwable {
        admin("reset");
    }

    /** Runs one of StubServer.admin's commands, starting the server on first use. */
    public static synchronized String admin(String... args) throws Exception {
        if (admin == null) {
            Class<?> server = ClassLoader.getSystemClassLoader().loadClass("com.belvinia.stubserver.StubServer");
            server.getMethod("start").invoke(null);
            admin = server.getMethod("admin", String[].class);
        }
        try {
            return (String) admin.invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw (Error) e.getCause();
        }
    }

    /** The last code the server sent to the phone, or null. */
    public String lastCode(String phone) throws Exception {
        return admin("code", phone);
    }

    /** Registers the user if new and returns a fresh access token. */
    public String signIn(String phone, String password) throws Exception {
        return admin("signIn", phone, password);
    }

    /** As signIn, and stores the token and phone where UserPrefs reads them. */
    public String signIn(Context context, String phone, String password) throws Exception {
        String token = signIn(phone, password);
        context.getSharedPreferences("shared_prefs_name_user", 0).edit()
                .putString("TOKEN", token).putString("REFRESH_TOKEN", "").putString("PHONE", phone).commit();
        return token;
    }

    /** Completes the five application steps and the assessment: status 2 with a credit line. */
    public void approve(String phone) throws Exception {
        admin("approve", phone);
    }

    /** A loan lent today (approving first if needed): status 5. Returns the loan id. */
    public int lend(String phone, int amount, int duration) throws Exception {
        return Integer.parseInt(admin("lend", phone, String.valueOf(amount), String.valueOf(duration)));
    }

    /** Moves the active loan's lending and due dates back by days (overdue installments follow). */
    public void ageLoan(String phone, int days) throws Exception {
        admin("age", phone, String.valueOf(days));
    }

    /** Sets a user field: status, idCardVerified, gravatarWithIdCardUploaded, bankCardVerified,
     *  contactsUploaded, carrierDataCollected, creditLine, usedCreditLine, name, password, idCardNumber. */
    public void set(String phone, String field, Object value) throws Exception {
        admin("set", phone, field, String.valueOf(value));
    }

    /** The version /client/version answers. */
    public void setClientVersion(int code, String name, String changeLog, String link) throws Exception {
        admin("version", String.valueOf(code), name, changeLog, link);
    }

    /** The user's whole state (details, cards, loans, coupons, notices, feedbacks, fraud, footprints), or null. */
    public JSONObject user(String phone) throws Exception {
        String json = admin("user", phone);
        return json == null ? null : new JSONObject(json);
    }

    /** A payment order (orderId, loanId, no, envelopeId, amount, pstatus, tn), or null. */
    public JSONObject order(String orderId) throws Exception {
        String json = admin("order", orderId);
        return json == null ? null : new JSONObject(json);
    }

    /** A valid 18-character ID number for a birth date "yyyyMMdd". */
    public static String idNumber(String birthDate) throws Exception {
        return admin("idNumber", birthDate);
    }
}
