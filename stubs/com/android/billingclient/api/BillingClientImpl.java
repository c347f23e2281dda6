// Stand-in for Play Billing's BillingClient implementation (no store service here): it holds the
// connection state, the feature flags the store reported and the executor the calls run on.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zze;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import z2.e0_2;
import z2.y;
import z2.z_2;

public class BillingClientImpl extends BillingClient {

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Version reported to the store. */
    public final String b = "5.0.0";
    /** Main-thread handler. */
    public final Handler c;
    public final e0_2 d;
    public final Context e;
    /** The store's billing service, while connected. */
    public zze f;
    public y g;
    /** Feature flags set from the API versions the store supports. */
    public boolean h, j, k, l, m, n, o;
    public final boolean p;
    /** Alternative billing (not enabled by the app). */
    public boolean q;
    private ExecutorService r;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.p = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.c = new Handler(Looper.getMainLooper());
        this.d = new e0_2(this.e, listener);
    }

    /** Whether the client is connected to the store's billing service. */
    public final boolean isReady() {
        return a == 2 && f != null && g != null;
    }

    /** The handler for timeouts and callbacks: the calling thread's, else the main thread's. */
    public final Handler c() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** Reports a billing-flow result to the purchases-updated listener on the main thread. */
    public final void d(BillingResult result) {
        c.post(() -> d.b.a.onPurchasesUpdated(result, null));
    }

    /** The result for a call that could not be started. */
    public final BillingResult e() {
        return (a == 0 || a == 3) ? z_2.j : z_2.h;
    }

    /**
     * Runs the call on the client's executor; when it has not finished in time it is cancelled
     * and onTimeout runs on the handler. Returns null when the call could not be started.
     */
    public final <T> Future<T> g(Callable<T> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (r == null) {
            r = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        }
        try {
            final Future<T> future = r.submit(callable);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzo("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMs * 0.95d));
            return future;
        } catch (Exception e) {
            zzb.zzp("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams query, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onProductDetailsResponse(z_2.j, new ArrayList<>());
            return;
        }
        Future<Void> future = g(() -> {
            BillingResult result = new BillingResult();
            List<ProductDetails> details = new ArrayList<>();
            String type = query.productList.get(0).productType;
            ArrayList<String> ids = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : query.productList) {
                ids.add(product.productId);
            }
            Bundle skus = new Bundle();
            skus.putStringArrayList("ITEM_ID_LIST", ids);
            Bundle extras = new Bundle();
            extras.putString("playBillingLibraryVersion", b);
            try {
                Bundle response = f.zzl(17, e.getPackageName(), type, skus, extras);
                result.responseCode = zzb.zzb(response, "BillingClient");
                result.debugMessage = zzb.zzk(response, "BillingClient");
                ArrayList<String> list = result.responseCode == 0 ? response.getStringArrayList("DETAILS_LIST") : null;
                if (list != null) {
                    for (String json : list) {
                        details.add(new ProductDetails(json));
                    }
                }
            } catch (Exception ex) {
                zzb.zzp("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", ex);
                result = z_2.j;
                details.clear();
            }
            BillingResult finalResult = result;
            c.post(() -> listener.onProductDetailsResponse(finalResult, details));
            return null;
        }, 30000L, () -> listener.onProductDetailsResponse(z_2.k, new ArrayList<>()), c());
        if (future == null) {
            listener.onProductDetailsResponse(e(), new ArrayList<>());
        }
    }
}
