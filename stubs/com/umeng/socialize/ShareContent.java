// Stands in for the Umeng share SDK's ShareContent: the text and media of a ShareAction and the share type they make.
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {

    public static final int TEXT_STYLE = 1;

    public String mText;
    public UMediaObject mMedia;

    public int getShareType() {
        if (mMedia != null) {
            return mMedia.getShareType();
        }
        return mText != null ? TEXT_STYLE : 0;
    }
}
