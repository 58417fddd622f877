package com.sina.weibo.sdk.constant;

/**
 * Stand-in for the Weibo SDK's WBConstants, which no registry serves: the answer codes of a share.
 */
public final class WBConstants {
    private WBConstants() {
    }

    /** Codes of BaseResponse.errCode. */
    public static final class ErrorCode {
        public static final int ERR_OK = 0;
        public static final int ERR_CANCEL = 1;
        public static final int ERR_FAIL = 2;

        private ErrorCode() {
        }
    }
}
