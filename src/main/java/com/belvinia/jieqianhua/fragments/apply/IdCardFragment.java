package com.belvinia.jieqianhua.fragments.apply;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.widget.CardKeyboard;
import com.belvinia.jieqianhua.widget.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step 1: real name and ID card number, sent to /user/idCard; the host then proceeds.
 */
public final class IdCardFragment extends Fragment implements View.OnClickListener {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    EditText nameInput;
    EditText numberInput;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_id_card, container, false);
        nameInput = (EditText) rootView.findViewById(R.id.id_card_name);
        numberInput = (EditText) rootView.findViewById(R.id.id_card_number);
        ((CardKeyboard) rootView.findViewById(R.id.card_keyboard)).attachTo(numberInput);
        rootView.findViewById(R.id.id_card_submit).setOnClickListener(this);
        return rootView;
    }

    /**
     * 18 characters: 17 digits whose weighted sum mod 11 picks the last one (GB 11643), and a real
     * birth date at characters 7-14. Returns the birth date, or null when the number is wrong.
     */
    static Date parseBirthDate(String number) {
        if (!number.matches("\\d{17}[\\dX]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != number.charAt(17)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return format.parse(number.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Full years from birth to today must be 18 to 60.
     */
    static boolean isAgeAccepted(Date birthDate) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age >= 18 && age <= 60;
    }

    @Override
    public final void onClick(View v) {
        String name = nameInput.getText().toString().trim();
        String number = numberInput.getText().toString().trim().toUpperCase();
        Date birthDate = parseBirthDate(number);
        if (name.length() == 0) {
            ToastUtil.show(getActivity(), "请输入真实姓名");
        } else if (birthDate == null) {
            ToastUtil.show(getActivity(), getString(R.string.ID_card_error));
        } else if (!isAgeAccepted(birthDate)) {
            ToastUtil.show(getActivity(), getString(R.string.valied_age_error));
        } else {
            JSONObject body = new JSONObject();
            try {
                body.put("name", name);
                body.put("idCardNumber", number);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ApiRequests.postWithTokenLoading(getActivity(), "/user/idCard", body,
                    UserPrefs.getToken(getActivity()), new IdCardCallback(this), true);
        }
    }
}
