// Stand-in for androidx.activity.result.ActivityResult (obfuscated name b.a.f.a_2): l = getData, m = getResultCode.
package b.a.f;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public class a_2 extends ActivityResult {

    public a_2(int resultCode, Intent data) {
        super(resultCode, data);
    }

    public Intent l() {
        return getData();
    }

    public int m() {
        return getResultCode();
    }
}
