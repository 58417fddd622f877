package com.belvinia.jieqianhua.apply;

import static com.belvinia.jieqianhua.testutil.Async.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.fragments.apply.BankCardListFragment;
import com.belvinia.jieqianhua.fragments.apply.CarrierFragment;
import com.belvinia.jieqianhua.fragments.apply.IdCardFragment;
import com.belvinia.jieqianhua.fragments.apply.ImagePickFragment;
import com.belvinia.jieqianhua.fragments.apply.SimpleTipFragment;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.testutil.ServerRule;
import com.belvinia.jieqianhua.widget.CardKeyboard;
import com.belvinia.jieqianhua.widget.RoundProgressBar;
import com.belvinia.jieqianhua.widget.WheelPopupWindow;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The four steps of ApplyActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {
    static final String PHONE = "13800138007";

    @Rule
    public ServerRule server = new ServerRule();
    Context app;

    @Before
    public void signIn() throws Exception {
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        app = RuntimeEnvironment.getApplication();
        server.signIn(app, PHONE, "pass1234");
    }

    /** As HomeActivity starts it: the user's status in the extra "user". */
    ApplyActivity start() throws Exception {
        ApplicationStatus status = ApplicationStatus.fromJson(server.user(PHONE).getJSONObject("details"));
        Intent intent = new Intent(app, ApplyActivity.class).putExtra("user", status);
        return Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
    }

    int flag(String name) throws Exception {
        return server.user(PHONE).getJSONObject("details").getInt(name);
    }

    static Fragment step(ApplyActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The step dot that is lit, -1 if none. */
    static int litDot(ApplyActivity a) {
        DotIndicator dots = (DotIndicator) find(a.mToolBarHelper.toolbar, DotIndicator.class, null);
        for (int i = 0; i < dots.dots.length; i++) {
            if (dots.dots[i].isSelected()) return i;
        }
        return -1;
    }

    /** First view under root of the given class, or with the given text when text is not null. */
    static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String yearsAgo(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /** Touches the number field and types the number on the card keyboard. */
    static void typeIdNumber(ApplyActivity a, String number) {
        View field = a.findViewById(R.id.id_card_number);
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        CardKeyboard keyboard = (CardKeyboard) a.findViewById(R.id.card_keyboard);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        GridView keys = (GridView) keyboard.findViewById(R.id.keypad_grid);
        for (int i = 0; i < 18; i++) {
            keys.performItemClick(keys.getAdapter().getView(11, null, keys), 11, 11);
        }
        for (char c : number.toCharArray()) {
            int pos = c == 'X' ? 9 : c == '0' ? 10 : c - '1';
            keys.performItemClick(keys.getAdapter().getView(pos, null, keys), pos, pos);
        }
        assertEquals(number, ((TextView) field).getText().toString());
    }

    @Test
    public void idCardStepSendsTheNumberAndMovesToThePhoto() throws Exception {
        ApplyActivity a = start();
        assertTrue(step(a) instanceof IdCardFragment);
        assertEquals(0, litDot(a));
        assertTrue(find(a.mToolBarHelper.toolbar, TextView.class, a.getString(R.string.certificate_step1)) != null);

        ((TextView) a.findViewById(R.id.id_card_name)).setText("张三");
        String number = ServerRule.idNumber(yearsAgo(30));
        typeIdNumber(a, number);
        a.findViewById(R.id.id_card_submit).performClick();

        waitFor(() -> step(a) instanceof ImagePickFragment);
        assertEquals(1, litDot(a));
        assertTrue(find(a.mToolBarHelper.toolbar, TextView.class, a.getString(R.string.certificate_step2)) != null);
        JSONObject user = server.user(PHONE);
        assertEquals(1, user.getJSONObject("details").getInt("idCardVerified"));
        assertEquals(number, user.getString("idCardNumber"));
    }

    @Test
    public void idCardStepRejectsBadNumberAndAgeAndBackEndsTheFlow() throws Exception {
        ApplyActivity a = start();
        ((TextView) a.findViewById(R.id.id_card_name)).setText("张三");
        String number = ServerRule.idNumber(yearsAgo(30));
        char wrongCheck = number.charAt(17) == '1' ? '2' : '1';
        typeIdNumber(a, number.substring(0, 17) + wrongCheck);
        a.findViewById(R.id.id_card_submit).performClick();
        assertEquals(a.getString(R.string.ID_card_error), ShadowToast.getTextOfLatestToast());

        typeIdNumber(a, ServerRule.idNumber(yearsAgo(16)));
        a.findViewById(R.id.id_card_submit).performClick();
        assertEquals(a.getString(R.string.valied_age_error), ShadowToast.getTextOfLatestToast());
        assertTrue(step(a) instanceof IdCardFragment);
        assertEquals(0, flag("idCardVerified"));

        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertTrue(UserPrefs.getPrefs(app).getBoolean("refresh_user", false));
    }

    /** Opens the camera from the photo step; returns the started request and the camera screen. */
    Object[] openCamera(ApplyActivity a, boolean hasCamera) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, hasCamera);
        a.findViewById(R.id.pick_image_button).performClick();
        IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), request.intent.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        return new Object[] {request, camera};
    }

    @Test
    public void photoStepUploadsTheSelfieAndMovesToTheCards() throws Exception {
        server.set(PHONE, "idCardVerified", 1);
        ApplyActivity a = start();
        assertTrue(step(a) instanceof ImagePickFragment);
        Object[] opened = openCamera(a, true);
        CameraActivity camera = (CameraActivity) opened[1];

        camera.findViewById(R.id.iv_shutter).performClick();
        assertEquals(View.VISIBLE, camera.confirmButton.getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.iv_shutter).getVisibility());
        // The shadow camera hands over no image bytes: put a photo where PictureSaver wrote.
        FileOutputStream out = new FileOutputStream(camera.photoPath);
        out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        out.close();
        camera.findViewById(R.id.iv_complete).performClick();

        waitFor(camera::isFinishing);
        Intent result = shadowOf(camera).getResultIntent();
        assertTrue(result.getBooleanExtra("upload", false));
        assertEquals(8, server.user(PHONE).getInt("selfieBytes"));
        assertEquals(1, flag("gravatarWithIdCardUploaded"));
        shadowOf(a).receiveResult(((IntentForResult) opened[0]).intent, shadowOf(camera).getResultCode(), result);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step(a) instanceof BankCardListFragment);
    }

    @Test
    public void emptyPhotoFailsAndTheCameraStays() throws Exception {
        server.set(PHONE, "idCardVerified", 1);
        CameraActivity camera = (CameraActivity) openCamera(start(), true)[1];
        camera.findViewById(R.id.iv_shutter).performClick();
        camera.findViewById(R.id.iv_complete).performClick();

        waitFor(() -> camera.getString(R.string.upload_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(camera.isFinishing());
        assertEquals(View.GONE, camera.controlsLayout.getVisibility());
        assertEquals(0, flag("gravatarWithIdCardUploaded"));
    }

    @Test
    public void withoutCameraTheDialogOpensSettings() throws Exception {
        server.set(PHONE, "idCardVerified", 1);
        CameraActivity camera = (CameraActivity) openCamera(start(), false)[1];
        camera.findViewById(R.id.iv_shutter).performClick();

        View dialogView = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialogView, TextView.class, "确定").performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(camera).getNextStartedActivity().getAction());
    }

    @Test
    public void cardStepAddsACardAndSetsTheDefault() throws Exception {
        server.set(PHONE, "idCardVerified", 1);
        server.set(PHONE, "gravatarWithIdCardUploaded", 1);
        ApplyActivity a = start();
        BankCardListFragment list = (BankCardListFragment) step(a);
        View page = list.getView();
        waitFor(() -> !page.findViewById(R.id.bank_card_set_default_button).isEnabled());

        page.findViewById(R.id.add_bank_card_button_2).performClick();
        waitFor(() -> list.getChildFragmentManager().findFragmentByTag("tips") != null);
        View tip = list.getChildFragmentManager().findFragmentByTag("tips").getView();
        ((CheckBox) tip.findViewById(R.id.check_noremind)).setChecked(true);
        tip.findViewById(R.id.card_tip_confirm).performClick();
        assertFalse(UserPrefs.getCardTip(app));

        IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, request.intent).setup().get();
        add.cardNumberInput.setText("6222020200112233445");
        waitFor(() -> "中国工商银行".equals(add.bankNameText.getText().toString()));
        add.submitButton.performClick();
        waitFor(add::isFinishing);
        assertEquals(1, shadowOf(add).getResultCode());
        waitFor(() -> server.user(PHONE).getJSONArray("fraud").length() == 1);
        assertEquals("binding", server.user(PHONE).getJSONArray("fraud").getJSONObject(0).getString("event"));

        shadowOf(a).receiveResult(request.intent, 1, null);
        ListView cards = (ListView) page.findViewById(R.id.card_list);
        waitFor(() -> cards.getAdapter().getCount() == 1);
        shadowOf(cards).performItemClick(0);
        page.findViewById(R.id.bank_card_set_default_button).performClick();
        waitFor(() -> step(a) instanceof CarrierFragment);
        assertEquals(3, litDot(a));
        assertEquals(1, flag("bankCardVerified"));
    }

    @Test
    public void addCardChecksNumberBankAndCityThenBinds() throws Exception {
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        add.findViewById(R.id.tip_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleTipFragment tips = (SimpleTipFragment) add.getSupportFragmentManager().findFragmentByTag("tips");
        tips.getView().findViewById(R.id.simple_tip_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(add.getSupportFragmentManager().findFragmentByTag("tips"));

        add.cardNumberInput.setText("123456789");
        assertNull(add.checkRequest);
        assertFalse(add.submitButton.isEnabled());

        add.cardNumberInput.setText("1234567890123456");
        assertTrue(add.submitButton.isEnabled());
        waitFor(() -> add.getString(R.string.unknown_bank).equals(add.bankNameText.getText().toString()));
        add.submitButton.performClick();
        assertEquals(add.getString(R.string.error_select_bank), ShadowToast.getTextOfLatestToast());

        add.bankNameText.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof WheelPopupWindow);
        View bankWheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) bankWheel.findViewById(R.id.wheel)).setCurrentItem(add.bankCodes.indexOf("CCB"));
        bankWheel.findViewById(R.id.confirmButton).performClick();
        assertEquals("中国建设银行", add.bankNameText.getText().toString());

        add.findViewById(R.id.select_city).performClick();
        View cityPicker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) cityPicker.findViewById(R.id.province_wheel)).setCurrentItem(2);
        ((WheelView) cityPicker.findViewById(R.id.county_wheel)).setCurrentItem(1);
        cityPicker.findViewById(R.id.confirmButton).performClick();
        assertEquals("广东省-深圳市", ((TextView) add.findViewById(R.id.select_city)).getText().toString());

        add.submitButton.performClick();
        waitFor(add::isFinishing);
        JSONObject card = server.user(PHONE).getJSONArray("cards").getJSONObject(0);
        assertEquals("1234567890123456", card.getString("number"));
        assertEquals("CCB", card.getString("bankCode"));
        assertEquals("440300", card.getString("bankCityCode"));
    }

    /** The phone's contacts, as the contacts provider answers a query. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"李四", "13900000001"});
            cursor.addRow(new Object[] {"王五", "13900000002"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void carrierStepUploadsContactsConfirmsCarrierAndFinishes() throws Exception {
        for (String f : new String[] {"idCardVerified", "gravatarWithIdCardUploaded", "bankCardVerified"}) {
            server.set(PHONE, f, 1);
        }
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ApplyActivity a = start();
        assertTrue(step(a) instanceof CarrierFragment);
        a.findViewById(R.id.carrier_start).performClick();

        waitFor(a::isFinishing);
        JSONObject user = server.user(PHONE);
        assertEquals(2, user.getJSONArray("contacts").length());
        assertEquals("13900000002", user.getJSONArray("contacts").getJSONObject(1).getString("phone"));
        assertEquals(1, user.getJSONObject("details").getInt("contactsUploaded"));
        assertEquals(1, user.getJSONObject("details").getInt("carrierDataCollected"));
        RoundProgressBar ring = (RoundProgressBar) a.findViewById(R.id.contacts_progress);
        assertEquals(2, ring.getProgress());
        assertTrue(UserPrefs.getPrefs(app).getBoolean("refresh_user", false));
    }

    @Test
    public void theProgressRingDrawsBeforeItsMaximumIsSet() {
        RoundProgressBar ring = new RoundProgressBar(app);
        ring.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        ring.layout(0, 0, 160, 160);
        Canvas canvas = new Canvas(Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888));
        ring.draw(canvas);
        assertEquals("0%", shadowOf(canvas).getDrawnTextEvent(0).text);
    }
}
