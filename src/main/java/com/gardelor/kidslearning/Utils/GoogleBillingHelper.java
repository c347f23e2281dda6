/*
 * Drives Play Billing for one in-app product and one subscription. The constructor creates the
 * billing client and starts binding to the Play Store service. The query methods look up product
 * details and past purchases, launchBillingFlow checks the chosen products and opens the purchase
 * screen, and handlePurchase acknowledges completed purchases. Every method works on the shared
 * billingClient field, casting it to BillingClientImpl and reading its connection state and
 * capability flags directly. Results come back only through listeners, never as return values, and
 * a found purchase sets the isProductPurchased flag on Defaults.
 */
package com.gardelor.kidslearning.Utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.MainActivity;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import z2.d0_2;
import z2.e0_2;
import z2.n_2;
import z2.o_2;
import z2.p;
import z2.q_2;
import z2.r_2;
import z2.u_2;
import z2.y;
import z2.z_2;

public class GoogleBillingHelper {

    /**
     * Set by initializeGoogleBilling during construction and replaced on every later call to it;
     * the methods that cast it to BillingClientImpl rely on it being that type.
     */
    public BillingClient billingClient;



    /**
     * The activity is cast to BillingClientStateListener here and to PurchasesUpdatedListener
     * inside initializeGoogleBilling, so an activity lacking either interface fails with
     * ClassCastException at construction.
     */
    public GoogleBillingHelper(Activity activity)
    {
        initializeGoogleBilling(activity,(BillingClientStateListener)activity);
    }

    // Get Google Product Details For InApp Product
    public void getGoogleBillingProductDetails(ProductDetailsResponseListener listener)
    {
        // Builder fields are set directly rather than through setters; the id and type are fixed,
        // so this always queries the same single "inapp" product and the details arrive only in
        // the listener.
        QueryProductDetailsParams.Builder queryBuilder = new QueryProductDetailsParams.Builder();
        QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
        productBuilder.productId = "com.baybeebrains.kla.adsfree";
        productBuilder.productType ="inapp";
        QueryProductDetailsParams.Product product = productBuilder.build();
        queryBuilder.setProductList(new z6.m_2<>(product));
        QueryProductDetailsParams query = new QueryProductDetailsParams(queryBuilder);
        Log.d("LOG_KLA", "getGoogleBillingProductDetails: ");

        // Trigger the billing flow
        billingClient.queryProductDetailsAsync(query,listener);
    }

    // Get Google Product Details For Subscribed Product
    public void getGoogleBillingSubscriptionProductDetails(ProductDetailsResponseListener listener)
    {
        // Same steps as the in-app query but with the "subs" type;
        // handleSubscriptionPurchasesResult calls this when no completed subscription purchase was
        // found.
        QueryProductDetailsParams.Builder builder = new QueryProductDetailsParams.Builder();
        QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
        productBuilder.productId = "com.baybeebrains.klapremium";
        productBuilder.productType ="subs";
        QueryProductDetailsParams.Product product = productBuilder.build();
        builder.setProductList(new z6.m_2<>(product));
        QueryProductDetailsParams query = new QueryProductDetailsParams(builder);
        Log.d("LOG_KLA", "getGoogleBillingProductDetails: ");


        billingClient.queryProductDetailsAsync(query, listener);
    }

    // Launch Google Billing Transaction
    public void launchBillingFlow(Activity activity,List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList)
    {
        //Check if there are any params or not
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsArrayList = new ArrayList<>(productDetailsParamsList);
        // The list is copied once, so the checks and the params stored later use the same
        // snapshot; an empty list throws here, before any billing work.
        boolean hasParams = !productDetailsParamsArrayList.isEmpty();

        if (!hasParams) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        // Each later entry must share the first entry's product type unless its own type is
        // "play_pass_subs"; e.g. [inapp, subs] throws and [subs, play_pass_subs] passes. A null
        // entry at any position, including the first, throws in this loop.
        BillingFlowParams.ProductDetailsParams firstProductDetailsParams = productDetailsParamsArrayList.get(0);
        for (int i = 0; i < productDetailsParamsArrayList.size(); i++) {
            BillingFlowParams.ProductDetailsParams productDetailsParams = productDetailsParamsArrayList.get(i);
            if (productDetailsParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i == 0) {
                continue;
            }
            boolean differentProductTypes =
                    !productDetailsParams.productDetails.productType.equals(
                            firstProductDetailsParams.productDetails.productType)
                            && !productDetailsParams.productDetails.productType.equals(
                            "play_pass_subs");
            if (differentProductTypes) {
                throw new IllegalArgumentException(
                        "All products should have same ProductType.");
            }
        }

        // Every package name must equal the first one, but the check is waived when either the
        // first or the compared entry is "play_pass_subs"; the first entry is compared with itself
        // and always passes.
        String firstProductPackageName = firstProductDetailsParams.productDetails.packageName();



        for (BillingFlowParams.ProductDetailsParams productDetailsParams : productDetailsParamsArrayList) {
            boolean differentPackageNames =
                    !firstProductDetailsParams.productDetails.productType.equals(
                            "play_pass_subs")
                            && !productDetailsParams.productDetails.productType.equals(
                            "play_pass_subs")
                            && !firstProductPackageName.equals(
                            productDetailsParams.productDetails.packageName());
            if (differentPackageNames) {
                throw new IllegalArgumentException(
                        "All products must have the same package name.");
            }
        }

        /* End of initializing parameters*/

        // Initializing the BillingFlowParams
        BillingFlowParams billingFlowParams = new BillingFlowParams();
        // True only when the first product reports a non-empty package name; below it counts as an
        // extra buy-intent parameter in the support checks.
        boolean packageNameSet = !productDetailsParamsArrayList.isEmpty()
                && !productDetailsParamsArrayList.get(0).productDetails.packageName().isEmpty();
        billingFlowParams.packageNameSet = packageNameSet;

        billingFlowParams.obfuscatedAccountId = null;
        billingFlowParams.obfuscatedProfileId = null;
                // All three values are fixed at null, so both tests are false and this
                // exclusive-choice check cannot throw; the update params carry no old token and
                // proration mode 0, which keeps them from counting as extra params.
                String oldSku = null;
                String oldPurchaseToken = null;
                String originalExternalTransactionId = null;
                boolean hasOldSkuParams = !(TextUtils.isEmpty(oldSku) && TextUtils.isEmpty(oldPurchaseToken));
                boolean hasExternalTransactionId = !TextUtils.isEmpty(originalExternalTransactionId);
                if (hasOldSkuParams && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = new BillingFlowParams.SubscriptionUpdateParams();
                subscriptionUpdateParams.oldPurchaseToken = null;
                subscriptionUpdateParams.prorationMode = 0;
                billingFlowParams.subscriptionUpdateParams = subscriptionUpdateParams;

        // skuDetailsList below is copied from this empty list, so the multi-item check passes and
        // the extras are built in the product-details branch from productDetailsParamsList.
        billingFlowParams.skuDetailsList = new ArrayList<>();
        billingFlowParams.isOfferPersonalized = false;
        billingFlowParams.productDetailsParamsList = zzu.zzk(productDetailsParamsArrayList);
        // Triggering the Google Flow to handle almost everything after this
        BillingClientImpl billingClient = (BillingClientImpl) this.billingClient;
        BillingResult flowResult;
        if (!billingClient.isReady())
            flowResult = z_2.SERVICE_DISCONNECTED;
        else {
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.addAll(billingFlowParams.skuDetailsList);
            List<BillingFlowParams.ProductDetailsParams> flowParamsList = billingFlowParams.productDetailsParamsList;
            SkuDetails skuDetails = zzz.zza(skuDetailsList, null);
            BillingFlowParams.ProductDetailsParams firstFlowParams = zzz.zza(flowParamsList, null);
            if (skuDetails != null) {
                throw null;
            }
            // Only the first entry's id and type go to the buy-intent task; the other entries
            // travel in the extras as additional SKUs.
            String productId = firstFlowParams.productDetails.productId;
            String productType = firstFlowParams.productDetails.productType;
            // Only the "subs" type needs subscriptionsSupported; "inapp" and "play_pass_subs" skip
            // this check.
            if (productType.equals("subs") && !billingClient.subscriptionsSupported) {
                zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                flowResult = z_2.SUBSCRIPTIONS_NOT_SUPPORTED;
            } else {
                // Any non-default account id, profile id, proration mode, packageNameSet or
                // personalised-offer flag counts as extra params; with the fixed values set above
                // only packageNameSet can make this true, and then extraParamsSupported is
                // required.
                boolean hasExtraParams = (billingFlowParams.obfuscatedAccountId == null && billingFlowParams.obfuscatedProfileId == null && billingFlowParams.subscriptionUpdateParams.prorationMode == 0 && !billingFlowParams.packageNameSet && !billingFlowParams.isOfferPersonalized) ? false : true;
                if (!hasExtraParams || billingClient.extraParamsSupported) {
                    // The checks run in order (extra params, multi-item, product details), and the
                    // first unsupported one picks the error result reported at the end.
                    if (skuDetailsList.size() <= 1 || billingClient.multiItemSupported) {
                        if (flowParamsList.isEmpty() || billingClient.productDetailsSupported) {
                            Callable buyIntentCallable;
                            // With extraParamsSupported the full extras Bundle is built and passed
                            // to p; otherwise only productId and productType go to q_2 and no
                            // extras are built.
                            if (billingClient.extraParamsSupported) {
                                Bundle buyIntentExtras = zzb.zzf(billingFlowParams, billingClient.iabV9Supported, billingClient.enablePendingPurchases, billingClient.alternativeBillingEnabled, billingClient.libraryVersion);
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> additionalSkus = new ArrayList<>();
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>();
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    Iterator<SkuDetails> it = skuDetailsList.iterator();
                                    while (it.hasNext()) {
                                        SkuDetails nextSkuDetails = it.next();
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        buyIntentExtras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        buyIntentExtras.putStringArrayList("additionalSkus", additionalSkus);
                                        buyIntentExtras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // For each entry the offer token is always added,
                                    // skuDetailsToken and serializedDocid only when non-empty, and
                                    // entries after the first go to additionalSkus with their
                                    // types; e.g. three products give three offer tokens and two
                                    // additional SKUs. The capacity is size minus one because the
                                    // first product is sent as productId.
                                    ArrayList<String> additionalSkus = new ArrayList<>(flowParamsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(flowParamsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    for (int i = 0; i < flowParamsList.size(); i++) {
                                        BillingFlowParams.ProductDetailsParams flowParams = flowParamsList.get(i);
                                        ProductDetails productDetails = flowParams.productDetails;
                                        if (!productDetails.skuDetailsToken.isEmpty()) {
                                            skuDetailsTokens.add(productDetails.skuDetailsToken);
                                        }
                                        offerIdTokens.add(flowParams.offerToken);
                                        if (!TextUtils.isEmpty(productDetails.serializedDocid)) {
                                            serializedDocIds.add(productDetails.serializedDocid);
                                        }
                                        if (i > 0) {
                                            additionalSkus.add(flowParamsList.get(i).productDetails.productId);
                                            additionalSkuTypes.add(flowParamsList.get(i).productDetails.productType);
                                        }
                                    }
                                    buyIntentExtras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        buyIntentExtras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        buyIntentExtras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        buyIntentExtras.putStringArrayList("additionalSkus", additionalSkus);
                                        buyIntentExtras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // The offer-token list is always put in the product-details
                                // branch, so there a client without offerIdTokenSupported gets
                                // OFFER_ID_TOKEN_NOT_SUPPORTED; it notifies here because the
                                // return skips the shared call at the end.
                                if (buyIntentExtras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerIdTokenSupported) {
                                    flowResult = z_2.OFFER_ID_TOKEN_NOT_SUPPORTED;
                                    billingClient.notifyPurchasesUpdated(flowResult);
                                    return;
                                } else {
                                    if (skuDetails != null) {
                                        throw null;
                                    }
                                    boolean hasPackageName = !TextUtils.isEmpty(firstFlowParams.productDetails.packageName());
                                    if (hasPackageName) {
                                        buyIntentExtras.putString("skuPackageName", firstFlowParams.productDetails.packageName());
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        buyIntentExtras.putString("accountName", null);
                                    }
                                    // When the activity was started with a PROXY_PACKAGE extra,
                                    // that package name and its installed version name are added;
                                    // a package that is not installed gives the version "package
                                    // not found" instead of an exception.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        zzb.zzo("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        buyIntentExtras.putString("proxyPackage", proxyPackage);
                                        try {
                                            buyIntentExtras.putString("proxyPackageVersion", billingClient.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException unused) {
                                            buyIntentExtras.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The version starts at 6 and takes the first match: 17 when
                                    // product details are supported and the list is non-empty, 15
                                    // when iabV15 is supported and a package name exists, 9 with
                                    // iabV9; e.g. productDetailsSupported with one product gives
                                    // 17.
                                    int apiVersion = 6;
                                    if (billingClient.productDetailsSupported && !flowParamsList.isEmpty()) {
                                        apiVersion = 17;
                                    } else if (billingClient.iabV15Supported && hasPackageName) {
                                        apiVersion = 15;
                                    } else if (billingClient.iabV9Supported) {
                                        apiVersion = 9;
                                    }
                                    buyIntentCallable = new p(billingClient, apiVersion, productId, productType, billingFlowParams, buyIntentExtras);
                                }
                            } else {
                                buyIntentCallable = new q_2(billingClient, productId, productType);
                            }
                            // The get below waits at most 5000 ms; a timeout or cancellation maps
                            // to SERVICE_TIMEOUT and any other exception to SERVICE_DISCONNECTED,
                            // both reported by the call at the end.
                            Future future = billingClient.executeAsync(buyIntentCallable, 5000L, null, billingClient.mainHandler);
                            try {
                                Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = zzb.zzb(bundle, "BillingClient");
                                String debugMessage = zzb.zzk(bundle, "BillingClient");
                                // On code 0 the BUY_INTENT PendingIntent from the service is
                                // handed to ProxyBillingActivity, which the activity starts; the
                                // method returns without notifying the listener.
                                if (responseCode == 0) {
                                    Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    proxyIntent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(proxyIntent);
                                    flowResult = z_2.OK;
                                    return;
                                } else {
                                    zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    // A non-zero code is forwarded as its own BillingResult
                                    // together with the service's debug message.
                                    BillingResult errorResult = new BillingResult();
                                    errorResult.responseCode = responseCode;
                                    errorResult.debugMessage = debugMessage;
                                    billingClient.notifyPurchasesUpdated(errorResult);
                                    return;
                                }
                            } catch (TimeoutException | CancellationException e) {
                                zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                flowResult = z_2.SERVICE_TIMEOUT;
                            } catch (Exception e) {
                                zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                flowResult = z_2.SERVICE_DISCONNECTED;
                            }
                        } else {
                            zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            flowResult = z_2.PRODUCT_DETAILS_NOT_SUPPORTED;
                        }
                    } else {
                        zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                        flowResult = z_2.MULTI_ITEM_NOT_SUPPORTED;
                    }
                } else {
                    zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                    flowResult = z_2.EXTRA_PARAMS_NOT_SUPPORTED;
                }
            }
        }
        billingClient.notifyPurchasesUpdated(flowResult);
    }

    public void initializeGoogleBilling(Activity activity, BillingClientStateListener listener)
    {
        // The activity doubles as the purchases-updated listener: a null activity passes the cast
        // and is rejected just below, and an activity that does not implement the interface fails
        // the cast with ClassCastException.
        PurchasesUpdatedListener purchasesUpdatedListener = (PurchasesUpdatedListener) activity;
       if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
       if (purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // Each call builds a new client and overwrites the field, so the state checks that follow
        // apply to this new instance.
        BillingClientImpl billingClient = new BillingClientImpl(true, activity, purchasesUpdatedListener);
        this.billingClient = billingClient;
        BillingResult setupResult;
        if (billingClient.isReady()) {
            zzb.zzn("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = z_2.OK;
        } else {
            // Going by the messages logged below, state 1 means a connection is in progress and 3
            // means closed; any other value starts setup by moving to 1 before binding.
            int connectionState = billingClient.connectionState;
            if (connectionState == 1) {
                zzb.zzo("BillingClient", "Client is already in the process of connecting to billing service.");
                setupResult = z_2.CLIENT_CONNECTING;
            } else if (connectionState == 3) {
                zzb.zzo("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                setupResult = z_2.SERVICE_DISCONNECTED;
            } else {
                billingClient.connectionState = 1;
                e0_2 broadcastManager = billingClient.broadcastManager;
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                d0_2 receiver = broadcastManager.receiver;
                Context context = broadcastManager.context;
                // The registered flag keeps the receiver for purchase-update and
                // alternative-billing broadcasts from being registered twice.
                if (!receiver.registered) {
                    context.registerReceiver(receiver.manager.receiver, intentFilter);
                    receiver.registered = true;
                }
                zzb.zzn("BillingClient", "Starting in-app billing setup.");
                billingClient.serviceConnection = new y(billingClient, listener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first service that matches the bind intent is used, and it must belong
                // to com.android.vending and have a non-null name; otherwise, or if bindService
                // returns false, the state goes back to 0 and BILLING_UNAVAILABLE is reported.
                List<ResolveInfo> listQueryIntentServices = billingClient.context.getPackageManager().queryIntentServices(intent, 0);
                if (listQueryIntentServices != null && !listQueryIntentServices.isEmpty()) {
                    ServiceInfo serviceInfo = listQueryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        if (!"com.android.vending".equals(packageName) || serviceName == null) {
                            zzb.zzo("BillingClient", "The device doesn't have valid Play Store.");
                        } else {
                            ComponentName componentName = new ComponentName(packageName, serviceName);
                            Intent serviceIntent = new Intent(intent);
                            serviceIntent.setComponent(componentName);
                            serviceIntent.putExtra("playBillingLibraryVersion", billingClient.libraryVersion);
                            // Flag 1 is Context.BIND_AUTO_CREATE. After a successful bind the
                            // method returns without calling onBillingSetupFinished, so on that
                            // path this method does not notify the listener.
                            if (billingClient.context.bindService(serviceIntent, billingClient.serviceConnection, 1)) {
                                zzb.zzn("BillingClient", "Service was bonded successfully.");
                                return;
                            } else {
                                zzb.zzo("BillingClient", "Connection to Billing service is blocked.");
                            }
                        }
                    }
                }
                billingClient.connectionState = 0;
                zzb.zzn("BillingClient", "Billing service unavailable on device.");
                setupResult = z_2.BILLING_UNAVAILABLE;
            }
        }
        // Reached for a client that is already ready, connecting or closed, or when binding
        // failed; each case reports its result to the listener at once.
        listener.onBillingSetupFinished(setupResult);
    }

    public void handlePurchase(Purchase purchase,CallBack.ProductPurchaseListener listener) {

        // A purchaseState of 4 is a pending purchase, anything else counts as purchased
        int purchaseState = purchase.parsedJson.optInt("purchaseState", 1);
        // A missing purchaseState defaults to 1 and counts as purchased; e.g. 4 gives state 2, and
        // a pending purchase is left alone.
        int state = purchaseState != 4 ? 1 : 2;

        // Only purchased items that are not yet acknowledged get acknowledged
        boolean acknowledged = purchase.parsedJson.optBoolean("acknowledged", true);
        // acknowledged defaults to true when the key is absent, so a purchase without that key is
        // not acknowledged here.
        if (state == 1 && !acknowledged) {
            // The token is read from "token", with "purchaseToken" as the fallback; an absent
            // token comes out empty and is reported by the isEmpty branch below as
            // INVALID_PURCHASE_TOKEN.
            String purchaseToken = purchase.parsedJson.optString("token", purchase.parsedJson.optString("purchaseToken"));
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams();
            acknowledgeParams.purchaseToken = purchaseToken;
            BillingClient client = this.billingClient;

            // Each failure branch below reports to this callback, so the caller's listener sees
            // the outcome through it.
            AcknowledgePurchaseCallback callback = new AcknowledgePurchaseCallback(listener);

            BillingClientImpl billingClient = (BillingClientImpl) client;


            BillingResult result;
            // Checks run in order: connected, non-empty token, iabV9 support; the first one that
            // fails is reported and no acknowledgement is sent.
            if (!billingClient.isReady())
            {
                result = z_2.SERVICE_DISCONNECTED;
                callback.onAcknowledgePurchaseResponse(result);
            }
            else if (TextUtils.isEmpty(acknowledgeParams.purchaseToken))
            {
                zzb.zzo("BillingClient", "Please provide a valid purchase token.");
                result = z_2.INVALID_PURCHASE_TOKEN;
                callback.onAcknowledgePurchaseResponse(result);
            }
            else if (!billingClient.iabV9Supported)
            {
                result = z_2.ACKNOWLEDGE_NOT_SUPPORTED;
                callback.onAcknowledgePurchaseResponse(result);
            }
            else
            {
                n_2 acknowledgePurchaseCallable = new n_2(billingClient,acknowledgeParams,callback);
                o_2 acknowledgeFailRunnable = new o_2(callback);
                // A null Future means the task was not scheduled, and that is reported at once as
                // a connection error.
                Future acknowledgeFuture = billingClient.executeAsync(acknowledgePurchaseCallable, 30000L, acknowledgeFailRunnable, billingClient.callbackHandler());
                if (acknowledgeFuture == null)
                {
                    BillingResult billingResult = billingClient.connectionErrorResult();
                    callback.onAcknowledgePurchaseResponse(billingResult);
                }

            }
        }


    }

    //*************** Query Listings ***************

    // A purchaseState of 4 is a pending purchase, anything else counts as purchased
    private static boolean containsCompletedPurchase(List purchases) {
        // Returns true at the first Purchase whose purchaseState is not 4 and skips elements of
        // other types; e.g. [pending, purchased] gives true, and an empty list gives false.
        for (Object item : purchases) {
            if (item instanceof Purchase && ((Purchase) item).parsedJson.optInt("purchaseState", 1) != 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing if the activity or the listener is null; purchases is read only when the
     * response code is 0. A completed purchase sets the flag and stops, and any other outcome,
     * including a failed query, moves on to the subscription query. This method never clears the
     * flag.
     */
    private void handleInAppPurchasesResult(MainActivity mainActivity, ProductDetailsResponseListener listener, BillingResult billingResult, List purchases) {
        if (mainActivity != null && listener != null) {
            if (billingResult.responseCode == 0 && purchases.size() > 0 && containsCompletedPurchase(purchases)) {
                Defaults.getInstance().isProductPurchased = true;
            } else {
                checkSubscriptionPurchaseStatus(mainActivity, listener);
            }
        }
    }

    /**
     * Same test as the in-app handler, but a miss clears isProductPurchased and fetches
     * subscription details with the same listener; e.g. a non-zero response code leaves the flag
     * false.
     */
    private void handleSubscriptionPurchasesResult(MainActivity mainActivity, ProductDetailsResponseListener listener, BillingResult billingResult, List purchases) {
        if (mainActivity != null && listener != null) {
            if (billingResult.responseCode == 0 && purchases.size() > 0 && containsCompletedPurchase(purchases)) {
                Defaults.getInstance().isProductPurchased = true;
            } else {
                Defaults.getInstance().isProductPurchased = false;
                getGoogleBillingSubscriptionProductDetails(listener);
            }
        }
    }

    /**
     * Static bridge to the private in-app handler, with the helper instance passed explicitly.
     */
    public static void onInAppPurchasesQueried(GoogleBillingHelper helper, MainActivity mainActivity, ProductDetailsResponseListener listener, BillingResult billingResult, List purchases) {
        helper.handleInAppPurchasesResult(mainActivity, listener, billingResult, purchases);
    }

    /**
     * Whatever billingResult holds, the purchase is marked and the listener is called.
     */
    public static void notifyPurchaseSucceeded(CallBack.ProductPurchaseListener listener,BillingResult billingResult) {
        markPurchasedAndNotify(listener,billingResult);
    }

    /**
     * Static bridge to the private subscription handler, with the helper instance passed
     * explicitly.
     */
    public static void onSubscriptionPurchasesQueried(GoogleBillingHelper helper, MainActivity mainActivity, ProductDetailsResponseListener listener, BillingResult billingResult, List purchases) {
        helper.handleSubscriptionPurchasesResult(mainActivity, listener, billingResult, purchases);
    }

    /**
     * The flag is set before onPurchaseSuccess runs, so the listener already sees the purchased
     * state.
     */
    private static void markPurchasedAndNotify(CallBack.ProductPurchaseListener listener, BillingResult billingResult) {
        Defaults.getInstance().isProductPurchased = true;
        listener.onPurchaseSuccess();
    }


    // Querying for Previous User Purchases Via Google Billing Library
    public void checkInAppPurchaseStatus(MainActivity mainActivity,ProductDetailsResponseListener listener) {
        // Does nothing when the client, activity or listener is null; otherwise the outcome goes
        // to InAppPurchasesQueryCallback, directly for a disconnected client or a failed
        // submission, or from the task it was handed.
        BillingClient client = this.billingClient;
        if (client != null &&
                mainActivity != null &&
                listener != null) {
            PurchasesResponseListener queryFinish = new InAppPurchasesQueryCallback(this,mainActivity,listener, 0);
            BillingClientImpl billingClient = (BillingClientImpl) client;
            BillingResult result;
            if (!billingClient.isReady())
            {
                result = z_2.SERVICE_DISCONNECTED;
                queryFinish.onQueryPurchasesResponse(result, zzu.zzl());
            }
            else if (TextUtils.isEmpty("inapp"))
            {
                zzb.zzo("BillingClient", "Please provide a valid product type.");
                result = z_2.INVALID_PRODUCT_TYPE;
                queryFinish.onQueryPurchasesResponse(result, zzu.zzl());
            }
            else
            {
                u_2 queryTask =
                        new u_2(billingClient, "inapp",queryFinish);
                r_2 handleFail = new r_2(queryFinish, 0);

                Future queryFuture = billingClient.executeAsync(queryTask,
                        30000L,
                        handleFail,
                        billingClient.callbackHandler());
                // A non-null Future means the query was scheduled; only a null one is reported
                // here as a connection error.
                if (queryFuture != null) return;

                BillingResult billingResult = billingClient.connectionErrorResult();
                queryFinish.onQueryPurchasesResponse(billingResult, zzu.zzl());
            }
        }
    }

    public void checkSubscriptionPurchaseStatus(MainActivity mainActivity, ProductDetailsResponseListener listener) {
        BillingClient client = this.billingClient;
        // Mirrors the in-app status check with the "subs" type and
        // SubscriptionPurchasesQueryCallback, and also does nothing when any of the three is null.
        if (client != null && mainActivity != null && listener != null) {

            PurchasesResponseListener queryFinish = new SubscriptionPurchasesQueryCallback(this, mainActivity, listener);
            BillingClientImpl billingClient = (BillingClientImpl) client;
            BillingResult result;
            if (!billingClient.isReady())
            {
                result = z_2.SERVICE_DISCONNECTED;
                queryFinish.onQueryPurchasesResponse(result, zzu.zzl());
            }
            else if (TextUtils.isEmpty("subs"))
            {
                zzb.zzo("BillingClient", "Please provide a valid product type.");
                result = z_2.INVALID_PRODUCT_TYPE;
                queryFinish.onQueryPurchasesResponse(result, zzu.zzl());
            }
            else {
                u_2 queryTask = new u_2(billingClient, "subs", queryFinish);
                r_2 handleFail = new r_2(queryFinish, 0);
                Future queryFuture = billingClient.executeAsync(queryTask, 30000L, handleFail, billingClient.callbackHandler());
                // Only a task that could not be scheduled is reported here; otherwise the result
                // reaches queryFinish through the scheduled task or its failure runnable.
                if (queryFuture == null) {
                    result = billingClient.connectionErrorResult();
                    queryFinish.onQueryPurchasesResponse(result, zzu.zzl());
                }
            }

        }
    }

}
