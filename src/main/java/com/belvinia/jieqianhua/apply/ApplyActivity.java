/*
 * Walks the user through four application steps, one fragment each: ID card, photo, bank card list
 * and carrier data. It starts at the first step whose flag in the "user" ApplicationStatus extra
 * is 0, or finishes at once if none is. The fragments call back through proceed, onPick,
 * onDefaultCardChanged and refresh, and each callback jumps to the next incomplete step. The flags
 * are read from the extra only and never updated here, so each callback skips the steps already
 * passed. Every way out sets the user-refresh flag before finishing.
 */
package com.belvinia.jieqianhua.apply;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.BaseActivity;
import com.belvinia.jieqianhua.fragments.apply.BankCardChangeListener;
import com.belvinia.jieqianhua.fragments.apply.BankCardListFragment;
import com.belvinia.jieqianhua.fragments.apply.CarrierFragment;
import com.belvinia.jieqianhua.fragments.apply.IdCardFragment;
import com.belvinia.jieqianhua.fragments.apply.ImagePickFragment;
import com.belvinia.jieqianhua.fragments.apply.ImagePickListener;
import com.belvinia.jieqianhua.fragments.apply.Proceedable;
import com.belvinia.jieqianhua.fragments.apply.Refreshable;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.prefs.UserPrefs;

public class ApplyActivity extends BaseActivity implements Refreshable, Proceedable, ImagePickListener, BankCardChangeListener {
    /**
     * The entries of fragments, titleResIds and the indicator dots are indexed by the same step
     * number, 0 to 3.
     */
    private Fragment[] fragments;
    private int[] titleResIds;
    private DotIndicator stepIndicator;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ApplicationStatus userInfo;

    private void showStep(int pos) {
        // Skipped while finishing, so no fragment transaction is started once the activity is
        // closing.
        if (!isFinishing()) {
            fragmentTransaction = fragmentManager.beginTransaction();
            stepIndicator.selected = pos;
            // All dots are cleared before one is set, so only the current step's dot shows as
            // selected.
            for (ImageView dot : stepIndicator.dots) {
                dot.setSelected(false);
            }
            stepIndicator.dots[pos].setSelected(true);
            mToolBarHelper.setTitle(titleResIds[pos]);
            fragmentTransaction.replace(R.id.container, fragments[pos]);
            fragmentTransaction.commit();
        }
    }

    private void finishApplication() {
        // Sets the refresh flag before closing, on every exit path, so the caller reloads the
        // user's state.
        UserPrefs.setRefreshUser(this, true);
        finish();
    }

    @Override
    public final void proceed() {
        // The ID card check is skipped here; proceed picks the first of photo, bank card, then
        // contacts or carrier data still at 0.
        if (userInfo.gravatarWithIdCardUploaded == 0) {
            showStep(1);
        } else if (userInfo.bankCardVerified == 0) {
            showStep(2);
        } else if (userInfo.contactsUploaded == 0 || userInfo.carrierDataCollected == 0) {
            showStep(3);
        } else {
            finishApplication();
        }
    }

    @Override
    public final void onPick(boolean uploaded) {
        // A completed upload moves on from the photo step. Otherwise the camera opens with request
        // code 0 and its result comes back through onActivityResult.
        if (uploaded) {
            if (userInfo.bankCardVerified == 0) {
                showStep(2);
            } else if (userInfo.contactsUploaded == 0 || userInfo.carrierDataCollected == 0) {
                showStep(3);
            } else {
                finishApplication();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, CameraActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public final void onDefaultCardChanged() {
        // Step 3 covers both contacts and carrier data, so either flag at 0 leads there.
        if (userInfo.contactsUploaded == 0 || userInfo.carrierDataCollected == 0) {
            showStep(3);
        } else {
            finishApplication();
        }
    }

    @Override
    public final void refresh() {
        finishApplication();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as when the camera screen is closed with Back and sets no result, is
        // ignored and the current step stays.
        if (data != null) {
            // A missing "upload" extra counts as false, which reopens the camera through onPick.
            boolean uploaded = data.getBooleanExtra("upload", false);
            onPick(uploaded);
        }
    }

    @Override
    public void onBackPressed() {
        finishApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyactivity);
        userInfo = getIntent().getParcelableExtra("user");

        stepIndicator = new DotIndicator(this);
        // The step dots sit centered inside the toolbar, between the back button and the title.
        mToolBarHelper.toolbar.addView(stepIndicator, new android.support.v7.widget.Toolbar.LayoutParams(android.view.Gravity.CENTER));
        mToolBarHelper.setMenuVisible(false);
        mToolBarHelper.setBackVisible(true);
        fragmentManager = getSupportFragmentManager();
        fragments = new Fragment[]{
                new IdCardFragment(),
                new ImagePickFragment(),
                new BankCardListFragment(),
                CarrierFragment.newInstance(userInfo)
        };
        titleResIds = new int[] {
                R.string.certificate_step1,
                R.string.certificate_step2,
                R.string.certificate_step3,
                R.string.certificate_step4
        };
        // The first flag equal to 0 sets the starting step. For example, idCardVerified 1 with
        // gravatarWithIdCardUploaded 0 opens step 1.
        if (userInfo.idCardVerified == 0) {
            showStep(0);
        } else if (userInfo.gravatarWithIdCardUploaded == 0) {
            showStep(1);
        } else if (userInfo.bankCardVerified == 0) {
            showStep(2);
        } else if (userInfo.contactsUploaded == 0 || userInfo.carrierDataCollected == 0) {
            showStep(3);
        } else {
            finishApplication();
        }
    }
}
