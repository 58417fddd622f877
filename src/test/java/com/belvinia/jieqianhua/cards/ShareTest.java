/*
 * Drives ShareActivity's four share buttons while the shadow package manager controls which apps
 * count as installed. With all three installed, each click starts an intent aimed at that app's
 * package and carrying ApiUrls.MOBILE_HOST. With none installed, three buttons show a
 * not-installed toast and start nothing, while the weibo button opens a web page instead. The last
 * test long-presses the QR image and checks the saved file, the path GalleryShadow recorded and
 * the media-scan broadcast.
 */
package com.belvinia.jieqianhua.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.ShareActivity;
import com.belvinia.jieqianhua.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Share: each channel reaches its app's stand-in with the app's link; missing apps; the QR saved. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a bare PackageInfo with the shadow package manager, so the activity sees that
     * package as installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Kept so a test can deliver a new intent to the same activity, as the weibo reply below does.
     */
    private ActivityController<ShareActivity> controller;

    private ShareActivity open() {
        controller = Robolectric.buildActivity(ShareActivity.class, new Intent(app, ShareActivity.class)).setup();
        return controller.get();
    }

    /** The next share handed to an app: started from the activity or (WeChat) the application. */
    private Intent nextShare(ShareActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Checks the activity's queue first and then the application's, and returns null when
        // neither recorded a start, which the missing-app test relies on.
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachChannelReachesItsAppWithTheLink() {
        install("com.sina.weibo");
        install("com.tencent.mobileqq");
        install("com.tencent.mm");
        ShareActivity activity = open();

        activity.findViewById(R.id.share_img_weibo).performClick();
        Intent weibo = nextShare(activity);
        assertEquals("com.sina.weibo", weibo.getPackage());
        // Each channel carries the same link under its own extra key: actionUrl, targetUrl and
        // webpageUrl.
        assertEquals(ApiUrls.MOBILE_HOST, weibo.getStringExtra("actionUrl"));
        // Weibo answers by starting the app again
        controller.newIntent(new Intent().putExtra("_weibo_resp_errcode", 0));
        assertEquals(app.getString(R.string.weibosdk_demo_toast_share_success), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.share_img_qq).performClick();
        Intent qq = nextShare(activity);
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals(ApiUrls.MOBILE_HOST, qq.getStringExtra("targetUrl"));
        // The QQ success toast follows the click directly, with no reply intent involved.
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.share_img_wechat).performClick();
        Intent wechat = nextShare(activity);
        assertEquals("com.tencent.mm", wechat.getPackage());
        assertEquals(ApiUrls.MOBILE_HOST, wechat.getStringExtra("webpageUrl"));
        // The scene extra tells the two buttons that share a package apart: 0 for share_img_wechat
        // and 1 for share_img_moments.
        assertEquals(0, wechat.getIntExtra("scene", -1));
        // A non-empty thumbnail shows that the image was encoded into the intent.
        assertTrue(wechat.getByteArrayExtra("thumbData").length > 0);

        activity.findViewById(R.id.share_img_moments).performClick();
        Intent moments = nextShare(activity);
        assertEquals("com.tencent.mm", moments.getPackage());
        assertEquals(ApiUrls.MOBILE_HOST, moments.getStringExtra("webpageUrl"));
        assertEquals(1, moments.getIntExtra("scene", -1));
    }

    @Test
    public void missingAppsAreReportedAndWeiboFallsBackToItsWebPage() {
        ShareActivity activity = open();
        for (int id : new int[]{R.id.share_img_qq, R.id.share_img_wechat, R.id.share_img_moments}) {
            // Resetting toasts for each button makes each assertion see only the toast from that
            // click.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals("应用程序未安装", ShadowToast.getTextOfLatestToast());
            assertNull(nextShare(activity));
        }

        activity.findViewById(R.id.share_img_weibo).performClick();
        Intent web = nextShare(activity);
        // The weibo button falls back to a VIEW intent whose url query parameter carries the link.
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(ApiUrls.MOBILE_HOST, web.getData().getQueryParameter("url"));
    }

    /**
     * The gallery's side of MediaStore.insertImage, which decodes the file with ImageDecoder: that
     * needs Robolectric's native graphics, which it has for no Linux on Arm. Records what it was given.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryShadow {
        /**
         * Static because the shadowed method is static, and the test reads it after the long
         * press.
         */
        static String insertedPath;

        @Implementation
        protected static String insertImage(ContentResolver resolver, String imagePath, String name, String description) {
            insertedPath = imagePath;
            // Returns null instead of a content URI, since only the recorded path is checked.
            return null;
        }
    }

    @Test
    @Config(shadows = GalleryShadow.class)
    public void longPressSavesTheQrToTheGallery() {
        ShareActivity activity = open();
        assertTrue(activity.findViewById(R.id.share_img_qr).performLongClick());
        // The QR must be written as jieqianhua_qr.png at the root of external storage and must not
        // be empty.
        File saved = new File(Environment.getExternalStorageDirectory(), "jieqianhua_qr.png");
        assertTrue(saved.length() > 0);
        assertEquals(saved.getAbsolutePath(), GalleryShadow.insertedPath);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The scan request is the last broadcast sent, and it must point at the same file URI.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
    }
}
