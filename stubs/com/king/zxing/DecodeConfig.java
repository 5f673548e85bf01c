// Stand-in for zxing-lite's DecodeConfig: the zxing hints the analyzer decodes with (a frame is read whole, so the
// scan-area and vertical-code settings change nothing).
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {

    private Map<DecodeHintType, Object> hints = DecodeFormatManager.ALL_HINTS;
    private boolean supportLuminanceInvert;

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    public boolean isSupportLuminanceInvert() {
        return supportLuminanceInvert;
    }

    public DecodeConfig setSupportLuminanceInvert(boolean support) {
        supportLuminanceInvert = support;
        return this;
    }

    public DecodeConfig setSupportVerticalCode(boolean support) {
        return this;
    }

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        return this;
    }

    public DecodeConfig setAreaRectRatio(float ratio) {
        return this;
    }

    public DecodeConfig setAreaRectVerticalOffset(int offset) {
        return this;
    }

    public DecodeConfig setAreaRectHorizontalOffset(int offset) {
        return this;
    }
}
