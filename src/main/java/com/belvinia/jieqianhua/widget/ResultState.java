package com.belvinia.jieqianhua.widget;

/**
 * @function 动画状态
 */
public enum ResultState {
	/** 正确 */
	Correct,
	/** 进行中 */
	Animate,
	/** 错误 */
	Wrong
}
