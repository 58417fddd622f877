/*
 * Screen for binding a bank card, built from a card-number field, a bank picker and a
 * province-city picker. The city lists are parsed from an asset JSON file in onCreate, and the
 * default city comes from the province and city saved in preferences. Typing drives the static
 * helpers here to show a loading cover, ask the server which bank the card belongs to, or cancel
 * that check. The submit button checks the number, bank and city in that order and posts them to
 * the bind endpoint. BindCardCallback handles the reply.
 */
package com.belvinia.jieqianhua.apply;

import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.BaseActivity;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.util.ViewAnimUtils;
import com.belvinia.jieqianhua.widget.BankSelectListener;
import com.belvinia.jieqianhua.widget.CascadePickerPopupWindow;
import com.belvinia.jieqianhua.widget.OnWheelSelectListener;
import com.belvinia.jieqianhua.widget.ToastUtil;
import com.belvinia.jieqianhua.widget.WheelPopupWindow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener,
        OnWheelSelectListener, BankSelectListener {
    /**
     * bankNames and bankCodes are parallel lists: one picker position indexes both.
     */
    List bankNames;
    List bankCodes;
    private JSONObject cityData;
    private List provinceNames;
    /**
     * The two maps are keyed by province name, and each value lines up by index with the other
     * map's list for the same province.
     */
    private Map cityNamesByProvince;
    private Map cityCodesByProvince;
    /**
     * Holds the picked province index in x and city index in y, so the city picker reopens at the
     * last choice.
     */
    private Point selectedCityIndex;
    EditText cardNumberInput;
    TextView bankNameText;
    private TextView cityText;
    private View rootView;
    TextView submitButton;
    ImageView loadingImage;
    View loadingView;
    AnimationDrawable loadingAnimation;
    /**
     * Kept so cancelCardCheck can cancel a card check that is still pending.
     */
    Request checkRequest;
    int selectedBankIndex = 0;
    String selectedBankCode = "";
    private String selectedCityCode = "";
    boolean checking = false;

    /**
     * Lines are joined with no separator, which is harmless for JSON. On IOException the text read
     * so far is returned, possibly empty, and the JSON parse in onCreate then fails.
     */
    private String readAssetText(String assetName) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(assetName)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    final void showBankPicker() {
        // Opens at selectedBankIndex and reports the choice back through onSelect.
        WheelPopupWindow menuWindow = new WheelPopupWindow(AddBankCardActivity.this, bankNames,
                selectedBankIndex);
        menuWindow.selectListener = AddBankCardActivity.this;
        menuWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Ends the loading state: stops the spinner only if it is running, then swaps the spinner
     * image back for the bank name.
     */
    static void hideLoading(AddBankCardActivity activity) {
        if (activity.loadingAnimation.isRunning()) {
            activity.loadingAnimation.stop();
        }
        activity.loadingImage.setVisibility(View.GONE);
        activity.bankNameText.setVisibility(View.VISIBLE);
    }

    static String getCardNumber(AddBankCardActivity activity) {
        // Strips all spaces, so a typed "6222 0200 1234" becomes "622202001234".
        return activity.cardNumberInput.getText().toString().replace(" ", "").trim();
    }

    /**
     * Cancels a pending check only if one exists and is not already cancelled. It then hides the
     * cover and disables submit until a new check starts.
     */
    static void cancelCardCheck(AddBankCardActivity activity) {
        if (activity.checkRequest != null && !activity.checkRequest.isCanceled()) {
            activity.checkRequest.cancel();
        }
        activity.loadingView.setVisibility(View.GONE);
        activity.submitButton.setEnabled(false);
    }

    // Shows the loading state and asks the server which bank the entered card belongs to
    static void checkCardNumber(AddBankCardActivity activity) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.bankNameText.setVisibility(View.GONE);
        activity.loadingImage.setVisibility(View.VISIBLE);
        // Submit is enabled as soon as a check starts, and the reply goes to BankInfoCallback.
        activity.submitButton.setEnabled(true);
        if (!activity.loadingAnimation.isRunning()) {
            activity.loadingAnimation.start();
        }
        // The query is the token string followed by "&bankCardNumber=" and the space-free card
        // number. The handle is stored so a later cancelCardCheck can abort it.
        activity.checkRequest = ApiRequests.getWithTokenLoading(activity, "/user/bankCard/checkBankCard",
                UserPrefs.getToken(activity) + "&bankCardNumber="
                + activity.cardNumberInput.getText().toString().replace(" ", "").trim(),
                new BankInfoCallback(activity), false);
    }

    @Override
    public final void onSelect(int position) {
        // The same position selects the displayed name and the code sent on submit. The index is
        // stored so the wheel reopens there.
        bankNameText.setText((CharSequence) bankNames.get(position));
        selectedBankCode = (String) bankCodes.get(position);
        selectedBankIndex = position;
    }

    @Override
    public final void onCityPicked(int provIndex, int cityIndex) {
        String province = (String) provinceNames.get(provIndex);
        // cityIndex indexes both the name list and the code list of the picked province.
        List cities = (List) cityNamesByProvince.get(province);
        String city = (String) cities.get(cityIndex);
        // Shown as "province-city", the same format onCreate uses for the default.
        cityText.setText(province + "-" + city);
        List codes = (List) cityCodesByProvince.get(province);
        selectedCityCode = (String) codes.get(cityIndex);
        selectedCityIndex.set(provIndex, cityIndex);
    }

    @Override
    public void onClick (View v) {
        // Use tricks to hide keyboard
        cardNumberInput.setFocusable(false);
        cardNumberInput.setFocusableInTouchMode(false);
        ViewAnimUtils.hideKeyboard(cardNumberInput);
        // Focusability is restored right away so the card field can be tapped and edited again.
        cardNumberInput.setFocusable(true);
        cardNumberInput.setFocusableInTouchMode(true);
        switch (v.getId()) {
            case R.id.bank_name:
                // The picker opens only when more than one bank is loaded; otherwise, including a
                // one-entry list, the list is fetched again through BankListCallback.
                if (bankNames != null && bankNames.size() > 1) {
                    showBankPicker();
                } else {
                    String token = UserPrefs.getToken(this);
                    ApiRequests.getWithTokenLoading(this, "/user/bankCard/bankList", token, new BankListCallback(this), true);
                }
                break;
            case R.id.select_city:
                CascadePickerPopupWindow menuWindow = new CascadePickerPopupWindow(this, provinceNames,
                        cityNamesByProvince, selectedCityIndex);
                menuWindow.selectListener = this;
                menuWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.submit:
                boolean validated = true;
                String number = cardNumberInput.getText().toString().replace(" ", "");
                // Checks run in order and only the first failure is shown. For example, "6222 0200
                // 1" leaves 9 digits and shows the too-short message without checking bank or
                // city.
                if (number.length() < 10) {
                    ToastUtil.show(getApplicationContext(), "卡号过短");
                    validated = false;
                } else if (selectedBankCode == null || "".equals(selectedBankCode)){
                    ToastUtil.show(getApplicationContext(), getString(R.string.error_select_bank));
                    validated = false;
                } else if (selectedCityCode == null || "".equals(selectedCityCode)){
                    ToastUtil.show(getApplicationContext(), getString(R.string.error_select_city));
                    validated = false;
                }
                if (validated) {
                    // The body carries the space-free number, the bank code from the wheel and the
                    // city code from the picker or the saved default.
                    JSONObject requestBody = new JSONObject();
                    try {
                        requestBody.put("number", cardNumberInput.getText().toString().replace(" ", ""));
                        requestBody.put("bankCode", selectedBankCode);
                        requestBody.put("bankCityCode", selectedCityCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String token = UserPrefs.getToken(this);
                    ApiRequests.postWithTokenLoading(this, "/user/bankCard/bind", requestBody, token, new BindCardCallback(this), true);
                }
                break;
            default:
                // Taps on the root view land here and only hide the keyboard.
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard);
        mToolBarHelper.setTitle("添加银行卡");
        mToolBarHelper.setMenuVisible(false);
        mToolBarHelper.setBackVisible(true);
        rootView = findViewById(R.id.activity_add_bankcard);

        cardNumberInput = (EditText) findViewById(R.id.card_no);
        cardNumberInput.setFocusable(true);
        cardNumberInput.setFocusableInTouchMode(true);
        cardNumberInput.requestFocus();
        cardNumberInput.requestFocusFromTouch();
        // The watcher gets both the activity and the field, so it can drive the check and cancel
        // helpers as the number changes.
        cardNumberInput.addTextChangedListener(new BankCardTextWatcher(this, cardNumberInput));
        loadingView = findViewById(R.id.cover);
        loadingImage = (ImageView) findViewById(R.id.bankcard_loading);
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        bankNameText = (TextView) findViewById(R.id.bank_name);
        submitButton = (TextView) findViewById(R.id.submit);
        cityText = (TextView) findViewById(R.id.select_city);
        submitButton.setOnClickListener(this);
        bankNameText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        rootView.setOnClickListener(this);
        // Until a card check starts, submit is off, the cover is hidden and the bank name stays
        // hidden.
        submitButton.setEnabled(false);
        loadingView.setVisibility(View.GONE);
        bankNameText.setVisibility(View.GONE);
        View tips = findViewById(R.id.tip_link);
        tips.setOnClickListener(new TipsClickListener(this));
        if (provinceNames == null) {
            try {
                cityData = new JSONObject(readAssetText("city-data.json"));
                provinceNames = new ArrayList();
                cityNamesByProvince = new HashMap();
                cityCodesByProvince = new HashMap();
                Iterator keyIterator = cityData.keys();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    // Each top-level key maps to an array whose element 0 is the province name and
                    // whose later elements are objects with "name" and "code". For example, ["P",
                    // {name:"A",code:"1"}, {name:"B",code:"2"}] adds "P" with cities ["A","B"] and
                    // codes ["1","2"].
                    provinceNames.add(cityData.getJSONArray(key).getString(0));
                    JSONArray cityArray = cityData.getJSONArray(key);
                    List cityNames = new ArrayList();
                    List cityCodes = new ArrayList();
                    for (int i = 1; i < cityArray.length(); i++) {
                        cityNames.add(cityArray.getJSONObject(i).getString("name"));
                        cityCodes.add(cityArray.getJSONObject(i).getString("code"));
                    }
                    cityNamesByProvince.put(cityData.getJSONArray(key).getString(0), cityNames);
                    cityCodesByProvince.put(cityData.getJSONArray(key).getString(0), cityCodes);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String provinceName;
        String cityName;
        // Uses the already loaded static preferences when present, otherwise loads them. A missing
        // key yields "NONE".
        if (UserPrefs.prefs != null) {
            provinceName = UserPrefs.prefs.getString("PROVINCE", "NONE");
            cityName = UserPrefs.prefs.getString("CITY", "NONE");
        } else {
            provinceName = UserPrefs.getPrefs(this).getString("PROVINCE", "NONE");
            cityName = UserPrefs.getPrefs(this).getString("CITY", "NONE");
        }
        int province = provinceNames.indexOf(provinceName);
        // A saved province or city that is not in the data, such as "NONE", falls back to index 0,
        // so the default becomes the first city of the first province.
        if (province == -1) {
            province = 0;
        }
        String provinceNameString = (String) provinceNames.get(province);
        List cityNameList = (List) cityNamesByProvince.get(provinceNameString);
        int city = cityNameList.indexOf(cityName);
        if (city == -1) {
            city = 0;
        }
        String cityNameString = (String) cityNameList.get(city);
        cityText.setText(provinceNameString + "-" + cityNameString);
        // Default city: the province and city stored in preferences
        selectedCityIndex = new Point(province, city);
        List codes = (List) cityCodesByProvince.get(provinceNameString);
        // Pre-filling the code lets submit pass the city check without the user opening the
        // picker.
        selectedCityCode = (String) codes.get(city);
    }
}
