package app.ui.bridge;

import android.content.Context;

import com.briverex.store.http.api.ProduceOrdersApi;
import com.briverex.store.ui.activity.ProductionNoticeDetailActivity;

import f.a.b.c_2;
import f.a.c.b.a_2;

/** Around-advice closure that runs the original body of the woven start method. */
public class ProductionNoticeDetailStarter extends a_2 {
    public ProductionNoticeDetailStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object g(Object[] args) {
        Object[] state = this.a;
        // Index 1 must be a ProduceOrdersApi.Bean; a null there passes the cast and reaches
        // launch as null.
        ProductionNoticeDetailActivity.launch((Context) state[0], (ProduceOrdersApi.Bean) state[1], (c_2) state[2]);
        return null;
    }
}
