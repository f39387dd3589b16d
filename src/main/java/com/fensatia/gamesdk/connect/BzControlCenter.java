package com.fensatia.gamesdk.connect;

import com.fensatia.game.sdk.BzPayParams;
import com.fensatia.game.sdk.BzSDK;
import com.fensatia.gamesdk.net.api.BzInitAPI;
import com.fensatia.gamesdk.net.bean.BaseResponse;
import com.fensatia.gamesdk.net.callback.BzHttpCallback;

/**
 * Keeps the order that the Bz server made for the current payment.
 */
public class BzControlCenter {

    private static BzControlCenter instance;
    private Order order;

    public static BzControlCenter getInstance() {
        if (instance == null) {
            instance = new BzControlCenter();
        }
        return instance;
    }

    public Order getOrder() {
        return order;
    }

    /**
     * Has the Bz server make the order, then the channel pays it; an order not made is pay code 11.
     */
    public void order(final BzPayParams params) {
        BzInitAPI.post("/order", params.toString(), new BzHttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                order = new Order(response.getData().optString("order_id"));
                BzSDK.getInstance().pay(params);
            }

            @Override
            public void onFailed(String error) {
                BzSDK.getInstance().onResult(11, error);
            }
        });
    }

    public static class Order {

        private final String order_id;

        Order(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
