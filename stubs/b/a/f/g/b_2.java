// Stand-in for androidx.activity.result.contract.ActivityResultContracts (obfuscated name b.a.f.g.b_2):
// j = StartActivityForResult, whose results are b.a.f.a_2.
package b.a.f.g;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import b.a.f.a_2;

public class b_2 {

    public static class j extends ActivityResultContract<Intent, a_2> {

        @Override
        public Intent createIntent(Context context, Intent input) {
            return input;
        }

        @Override
        public a_2 parseResult(int resultCode, Intent intent) {
            return new a_2(resultCode, intent);
        }
    }
}
