/*
 * Shows the user page, with a phone or sign-in label, entries for bonus, card, loan history,
 * share, help and messages, an unread badge and a bonus dot. refreshInfo derives the widget states
 * from UserPrefs and runs at construction, when details arrive and on each refresh. Clicks open
 * the matching activity. Bonus, loan, card and message open only when signed in, the header opens
 * login only when signed out, and share and help always open.
 */
package com.belvinia.jieqianhua.fragments.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.BonusActivity;
import com.belvinia.jieqianhua.activity.CardActivity;
import com.belvinia.jieqianhua.activity.HelpActivity;
import com.belvinia.jieqianhua.activity.HistoryLoanActivity;
import com.belvinia.jieqianhua.activity.LoginRegisterActivity;
import com.belvinia.jieqianhua.activity.ShareActivity;
import com.belvinia.jieqianhua.ui.ScreenView;
import com.belvinia.jieqianhua.message.MessageActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;

/**
 * Screen View for the user page. It is responsible for updating related widgets
 * and callback registration.
 */
public final class UserView extends ScreenView implements View.OnClickListener {

    private TextView phoneText;
    private View loginItem;
    private View bonusItem;
    private View cardItem;
    private View loanItem;
    private View shareItem;
    private View helpItem;
    private View messageItem;
    private TextView badgeText;
    private View bonusDot;

    public UserView(Context context) {
        super(context);
        addView(View.inflate(context, R.layout.layout_mine, null), -1, -1);
        phoneText = (TextView) findViewById(R.id.mine_oop_phone);
        loginItem = findViewById(R.id.mine_oop_head_info);
        bonusItem = findViewById(R.id.mine_oop_bonus);
        cardItem = findViewById(R.id.mine_oop_card);
        loanItem = findViewById(R.id.mine_oop_money);
        shareItem = findViewById(R.id.mine_oop_share);
        helpItem = findViewById(R.id.mine_oop_help);
        messageItem = findViewById(R.id.mine_oop_message);
        badgeText = (TextView) findViewById(R.id.mine_oop_icon1);
        bonusDot =  findViewById(R.id.red_dot);
        
        // Share, help and messages are always drawn selected, while bonus, loan and card follow
        // the login state in refreshInfo.
        shareItem.setSelected(true);
        helpItem.setSelected(true);
        messageItem.setSelected(true);
        loginItem.setOnClickListener(this);
        bonusItem.setOnClickListener(this);
        loanItem.setOnClickListener(this);
        cardItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        messageItem.setOnClickListener(this);
        // Draws once from the stored prefs before any load, then redraws through the callbacks
        // registered below.
        refreshInfo();
        registerDataCallback("model_key_get_userdetails",
                new UserDetailsCallback(this));
        registerDataCallback("refresh_enum",
                new RefreshCallback(this));
    }

    final void refreshInfo() {
    	if (UserPrefs.isLoggedIn(getContext())) {
    		// The mask keeps characters 0–2 and 7–10, so "12345678901" becomes "123****8901".
    		String phoneNumber = UserPrefs.getPhone(getContext());
    		// Mask the middle digits of the phone number
    		String maskedPhone = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
            phoneText.setText(maskedPhone);
            // When signed in, the bonus, loan and card entries are selected and clickable.
            bonusItem.setSelected(true);
            loanItem.setSelected(true);
            cardItem.setSelected(true);
            bonusItem.setClickable(true);
            loanItem.setClickable(true);
            cardItem.setClickable(true);
            // The badge shows the stored count when it is non-zero, so 3 shows "3", and is hidden
            // otherwise.
            if (UserPrefs.getMessageCount(getContext())!=0) {
				badgeText.setVisibility(View.VISIBLE);
				badgeText.setText(String.valueOf(UserPrefs.getMessageCount(getContext())));
			} else {
				badgeText.setVisibility(View.GONE);
			}
            Context context = getContext();
            // Uses the cached prefs object when it is already set and otherwise loads it through
            // getPrefs; a missing BONUS_TIP reads as false.
            if (UserPrefs.prefs != null ? UserPrefs.prefs.getBoolean("BONUS_TIP", false)
                    : UserPrefs.getPrefs(context).getBoolean("BONUS_TIP", false)) {
				bonusDot.setVisibility(View.VISIBLE);
			} else {
				bonusDot.setVisibility(View.GONE);
			}
    	} else {
    		// When signed out, the label invites sign-in, the account entries are disabled, and
    		// the badge and dot are hidden.
    		phoneText.setText("注册/登录");
            bonusItem.setSelected(false);
            loanItem.setSelected(false);
            cardItem.setSelected(false);
            bonusItem.setClickable(false);
            loanItem.setClickable(false);
            cardItem.setClickable(false);
            badgeText.setVisibility(View.GONE);
            bonusDot.setVisibility(View.GONE);
    	}
    }
 
	@Override
	public final void onClick(View view) {
		Intent intent;
		// Each case starts its activity from the view's context with an explicit class, and
		// unknown ids do nothing.
		switch (view.getId()) {
			case R.id.mine_oop_head_info:
				// The header only leads to login, so a tap while signed in does nothing.
				if (!UserPrefs.isLoggedIn(getContext())) {
					intent = new Intent();
					intent.setClass(getContext(), LoginRegisterActivity.class);
					getContext().startActivity(intent);
				}
				break;
			case R.id.mine_oop_bonus:
				// Login is checked again at tap time, so these pages open only for a signed-in
				// user whatever the drawn state.
				if (UserPrefs.isLoggedIn(getContext())) {
					intent = new Intent();
					intent.setClass(getContext(), BonusActivity.class);
					getContext().startActivity(intent);
				}
				break;
			case R.id.mine_oop_money:
				if (UserPrefs.isLoggedIn(getContext())) {
					intent = new Intent();
					intent.setClass(getContext(), HistoryLoanActivity.class);
					getContext().startActivity(intent);
				}
				break;
			case R.id.mine_oop_card:
				if (UserPrefs.isLoggedIn(getContext())) {
					intent = new Intent();
					intent.setClass(getContext(), CardActivity.class);
					getContext().startActivity(intent);
				}
				break;
			// Share and help open whether or not the user is signed in.
			case R.id.mine_oop_share:
				intent = new Intent();
				intent.setClass(getContext(), ShareActivity.class);
				getContext().startActivity(intent);
				break;
			case R.id.mine_oop_help:
				intent = new Intent();
				intent.setClass(getContext(), HelpActivity.class);
				getContext().startActivity(intent);
				break;
			// Messages also need login, even though this entry stays clickable when signed out.
			case R.id.mine_oop_message:
				if (UserPrefs.isLoggedIn(getContext())) {
					intent = new Intent();
					intent.setClass(getContext(), MessageActivity.class);
					getContext().startActivity(intent);
				}
				break;
			default:
				break;
		}
	}
}
