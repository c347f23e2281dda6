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
    public int connectionState;
    /** Version reported to the store. */
    public final String libraryVersion = "5.0.0";
    /** Main-thread handler. */
    public final Handler mainHandler;
    public final e0_2 broadcastManager;
    public final Context context;
    /** The store's billing service, while connected. */
    public zze service;
    public y serviceConnection;
    /** Feature flags set from the API versions the store supports. */
    public boolean subscriptionsSupported, extraParamsSupported, iabV9Supported, offerIdTokenSupported,
            iabV15Supported, multiItemSupported, productDetailsSupported;
    public final boolean enablePendingPurchases;
    /** Alternative billing (not enabled by the app). */
    public boolean alternativeBillingEnabled;
    private ExecutorService executor;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.enablePendingPurchases = enablePendingPurchases;
        this.context = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.broadcastManager = new e0_2(this.context, listener);
    }

    /** Whether the client is connected to the store's billing service. */
    public final boolean isReady() {
        return connectionState == 2 && service != null && serviceConnection != null;
    }

    /** The handler for timeouts and callbacks: the calling thread's, else the main thread's. */
    public final Handler callbackHandler() {
        return Looper.myLooper() == null ? mainHandler : new Handler(Looper.myLooper());
    }

    /** Reports a billing-flow result to the purchases-updated listener on the main thread. */
    public final void notifyPurchasesUpdated(BillingResult result) {
        mainHandler.post(() -> broadcastManager.receiver.listener.onPurchasesUpdated(result, null));
    }

    /** The result for a call that could not be started. */
    public final BillingResult connectionErrorResult() {
        return (connectionState == 0 || connectionState == 3) ? z_2.SERVICE_DISCONNECTED : z_2.INTERNAL_ERROR;
    }

    /**
     * Runs the call on the client's executor; when it has not finished in time it is cancelled
     * and onTimeout runs on the handler. Returns null when the call could not be started.
     */
    public final <T> Future<T> executeAsync(Callable<T> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        }
        try {
            final Future<T> future = executor.submit(callable);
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
            listener.onProductDetailsResponse(z_2.SERVICE_DISCONNECTED, new ArrayList<>());
            return;
        }
        Future<Void> future = executeAsync(() -> {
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
            extras.putString("playBillingLibraryVersion", libraryVersion);
            try {
                Bundle response = service.zzl(17, context.getPackageName(), type, skus, extras);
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
                result = z_2.SERVICE_DISCONNECTED;
                details.clear();
            }
            BillingResult finalResult = result;
            mainHandler.post(() -> listener.onProductDetailsResponse(finalResult, details));
            return null;
        }, 30000L, () -> listener.onProductDetailsResponse(z_2.SERVICE_TIMEOUT, new ArrayList<>()), callbackHandler());
        if (future == null) {
            listener.onProductDetailsResponse(connectionErrorResult(), new ArrayList<>());
        }
    }
}
