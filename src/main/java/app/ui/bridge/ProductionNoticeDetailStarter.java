package app.ui.bridge;

import android.content.Context;

import com.briverex.store.http.api.ProduceOrdersApi;
import com.briverex.store.ui.activity.ProductionNoticeDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original body of the woven start method. */
public class ProductionNoticeDetailStarter extends AroundClosure {
    public ProductionNoticeDetailStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index 1 must be a ProduceOrdersApi.Bean; a null there passes the cast and reaches
        // launch as null.
        ProductionNoticeDetailActivity.launch((Context) state[0], (ProduceOrdersApi.Bean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
