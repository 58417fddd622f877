/*
 * Formats a card-number field into groups of four digits split by spaces and drives the activity's
 * bank lookup. beforeTextChanged clears the shared buffer and counts the old spaces. onTextChanged
 * copies the new text into the buffer and decides whether to format. afterTextChanged removes and
 * reinserts the spaces, writes the text back and moves the cursor past any added spaces.
 */
package com.belvinia.jieqianhua.apply;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入侦听器，每四位数字插入一个空格
 * 
 */
final class BankCardTextWatcher implements TextWatcher {
  private char[] formatted;
  final EditText editText;
  int previousLength = 0;
  int currentLength = 0;
  /**
   * Set by onTextChanged and cleared at the end of afterTextChanged. While it is true, the nested
   * callbacks raised by setText fall into the else branch and do nothing, so the text is not
   * formatted twice.
   */
  boolean formatting = false;
  int cursor = 0;
  final AddBankCardActivity activity;
  private StringBuffer text = new StringBuffer();
  int spaceCount = 0;

  BankCardTextWatcher(AddBankCardActivity activity,
    EditText editText) {
    this.activity = activity;
    this.editText = editText;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    if (this.formatting) {
      this.cursor = this.editText.getSelectionEnd();
      int j = 0;
      while (j < this.text.length()) {
        if (this.text.charAt(j) == ' ') {
          this.text.deleteCharAt(j);
          continue;
        }
        j++;
      }
      int count = 0;
      for (int i = 0; i < this.text.length(); i++) {
        // Positions 4, 9, 14, 19 and 24 are where each space lands once the earlier spaces are in,
        // because the buffer grows as the loop runs: 6222021234567 becomes 6222 0212 3456 7.
        if ((i != 4) && (i != 9) && (i != 14) && (i != 19) && (i != 24)) {
          continue;
        }
        this.text.insert(i, ' ');
        count++;
      }
      // Each newly added space moves the cursor one place right; fewer spaces than before leave
      // the cursor where it was.
      if (count > this.spaceCount) {
        this.cursor += count - this.spaceCount;
      }
      this.formatted = new char[this.text.length()];
      this.text.getChars(0, this.text.length(), this.formatted, 0);
      String str = this.text.toString();
      if (this.cursor > str.length()) {
        this.cursor = str.length();
      } else if (this.cursor < 0) {
        this.cursor = 0;
      }
      this.editText.setText(str);
      Selection.setSelection(this.editText.getText(), this.cursor);
      this.formatting = false;
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start,
    int count, int after) {
    this.previousLength = s.length();
    if (this.text.length() > 0) {
      this.text.delete(0, this.text.length());
    }
    this.spaceCount = 0;
    for (int i = 0;; i++) {
      if (i >= s.length()) {
        return;
      }
      if (s.charAt(i) == ' ') {
        this.spaceCount += 1;
      }
    }
  }

  @Override
  public final void onTextChanged(CharSequence s, int start,
    int before, int count) {
    this.currentLength = s.length();
    this.text.append(s.toString());
    // Formats only when the length changed and exceeds 3; once getCardNumber() has 10 or more
    // characters, the bank lookup is sent once until checking is cleared.
    if ((this.currentLength != this.previousLength) && (this.currentLength > 3)
      && (!this.formatting)) {
      this.formatting = true;
      if (AddBankCardActivity.getCardNumber(this.activity).length() >= 10) {
        if (!this.activity.checking) {
          AddBankCardActivity.checkCardNumber(this.activity);
        }
        this.activity.checking = true;
      } else {
        this.activity.checking = false;
        AddBankCardActivity.cancelCardCheck(this.activity);
      }
    } else {
      this.formatting = false;
    }
  }
}
