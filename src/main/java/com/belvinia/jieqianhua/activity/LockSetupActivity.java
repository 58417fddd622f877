/*
 * Sets a new unlock pattern in two drawings. The first drawing must connect at least 4 cells and
 * is kept in firstPattern. The second must match it exactly; then it is saved with
 * UserPrefs.setLockKey and the screen closes. A mismatch resets everything back to the first step.
 * A 3x3 preview grid lights up cells as the pattern view reports them and is reset to plain dots
 * whenever a step starts over.
 */
package com.belvinia.jieqianhua.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.widget.OnPatternListener;
import com.belvinia.jieqianhua.widget.LockPatternView;
import com.belvinia.jieqianhua.widget.PatternCell;
import com.belvinia.jieqianhua.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 锁屏设置
 */
public class LockSetupActivity extends BaseActivity implements OnPatternListener {

    /**
     * 密码、输入框、提示框
     */
    private LockPatternView patternView;
    TextView hintText;
    /**
     * Indexed [row][column], matching PatternCell's row and column, so a cell's fields can light
     * up its dot directly.
     */
    private View[][] dotViews; // 保存圆圈

    /**
     * 我们的密码
     */
    private List firstPattern = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_setup_lock);
        patternView = (LockPatternView) findViewById(R.id.pattern_view);
        patternView.setOnPatternListener(this);
        patternView.clearPattern();
        patternView.inputEnabled = true;
        hintText = (TextView) findViewById(R.id.hint_text);
        hintText.setText(getString(R.string.origin_setup_lock_hint_text));
        // The ids are in row-major order, so iv_pattern_n sits at [n / 3][n % 3]; for example
        // iv_pattern_5 is at [1][2].
        dotViews = new View[3][3];
        dotViews[0][0] = findViewById(R.id.iv_pattern_0);
        dotViews[0][1] = findViewById(R.id.iv_pattern_1);
        dotViews[0][2] = findViewById(R.id.iv_pattern_2);
        dotViews[1][0] = findViewById(R.id.iv_pattern_3);
        dotViews[1][1] = findViewById(R.id.iv_pattern_4);
        dotViews[1][2] = findViewById(R.id.iv_pattern_5);
        dotViews[2][0] = findViewById(R.id.iv_pattern_6);
        dotViews[2][1] = findViewById(R.id.iv_pattern_7);
        dotViews[2][2] = findViewById(R.id.iv_pattern_8);
        mToolBarHelper.setTitle(R.string.title_lock_setup);
        mToolBarHelper.setMenuVisible(false);
        mToolBarHelper.setBackVisible(true);
    }

    @Override
    public void onPatternStart() {

        // After a good first drawing the preview keeps showing it. It is only reset here, once the
        // second drawing begins.
        if (firstPattern != null) {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    dotViews[i][j].setBackgroundResource(R.drawable.lockpattern_common_dot_btn);
                }
            }

        }
    }

    @Override
    public void onPatternCellAdded(List list) {

        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            PatternCell item = (PatternCell) iterator.next();

            // Marks every cell in the list active by its row and column.
            dotViews[item.row][item.column].setBackgroundResource(R.drawable.lockpattern_common_dot_active);
        }
    }

    /**
     * 检测密码
     */
    @Override
    public void onPatternDetected(List pattern) {

        if (firstPattern == null) {
            // Drawings of fewer than 4 cells are rejected and not kept. The pattern and the
            // preview are both cleared so the user can try again.
            if (pattern.size() < 4) {
                ToastUtil.show(this, "请最少连接4个点");

                patternView.clearPattern();
                //恢复小圆圈的背景
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        dotViews[i][j].setBackgroundResource(R.drawable.lockpattern_common_dot_btn);
                    }
                }
            } else {
                // The ArrayList constructor copies the cells, so the kept first pattern does not
                // depend on the list the view passed in.
                firstPattern = new ArrayList(pattern);

                patternView.clearPattern();
                hintText.setText(getString(R.string.second_setup_lock_hint_text));
            }
        } else {
            // List.equals compares element by element in order, so the same cells drawn in a
            // different order count as a mismatch.
            if (firstPattern.equals(pattern)) {
                // Saved with the same patternToString encoding that LockActivity uses when it
                // compares.
                UserPrefs.setLockKey(this.getApplicationContext(), LockPatternView.patternToString(pattern));
                ToastUtil.show(this.getApplicationContext(), getString(R.string.setup_lock_success));
                finish();
            } else {
                ToastUtil.show(this.getApplicationContext(), getString(R.string.lock_two_times_not_equal));
                patternView.clearPattern();
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        dotViews[i][j].setBackgroundResource(R.drawable.lockpattern_common_dot_btn);
                    }
                }
                // Clearing the first pattern sends the next drawing back through the first step,
                // with the minimum-length check.
                firstPattern = null;
                hintText.setText(getString(R.string.origin_setup_lock_hint_text));
            }
        }
    }
}
