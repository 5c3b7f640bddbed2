/*
 * Tests the cloud order page opened by the live page's cloud button, with WebView replaced by
 * ShadowPageWebView so pages really come from the test's pay server. openOrder waits until a page
 * body has been read. tap follows a link found in that HTML through the activity's WebViewClient.
 * cloudState asks the cloud service whether a payment took effect.
 */
package com.velravik.cloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebViewClient;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.playback.PageTestBase;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.service.CloudService;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * With this shadow, each WebView in these tests fetches its pages over HTTP.
 */
@Config(shadows = ShadowPageWebView.class)
public class OrderPageTest extends PageTestBase {

    /**
     * The order page that the live page's cloud button opens, once the pay server's page shows.
     */
    private OrderDetailWebViewActivity openOrder() throws Exception {
        click(R.id.rl_cloud_jump);
        OrderDetailWebViewActivity order = opened(OrderDetailWebViewActivity.class).get();
        // page stays null until the first response body is read.
        until(() -> web(order).page != null);
        return order;
    }

    private static ShadowPageWebView web(OrderDetailWebViewActivity order) {
        return Shadow.extract(order.webView);
    }

    /**
     * The user taps the page's link to the path.
     */
    private static void tap(OrderDetailWebViewActivity order, String path) {
        // Takes the first href in the last page containing the path. path is used inside a regex,
        // so a "." in it matches any character.
        Matcher link = Pattern.compile("href=\"([^\"]*" + path + "[^\"]*)\"").matcher(web(order).page);
        assertTrue(link.find());
        // Hands the link to the client as a navigation would.
        web(order).getWebViewClient().shouldOverrideUrlLoading(order.webView, link.group(1));
    }

    private static String cloudState() {
        // Blocks on the service's observable for channel 1 of the device and returns the first
        // state's enum name, e.g. NOT_OPENED or OPENED.
        return CloudService.getService().getCloudState(1, Collections.singletonList(new DeviceChannel(ID, 1)))
                .toBlocking().single().getCloudStates().get(0).getCloudState().name();
    }

    @Test
    public void cloudButtonPostsTheDevicesOrderWhereAPaymentComesBackUnpaidAndBackReloadsIt() throws Exception {
        OrderDetailWebViewActivity order = openOrder();
        String posted = web(order).request;
        // The order is posted with the device id, the service type and the form-encoded alias, so
        // "Living room" is sent as Living+room.
        assertTrue(posted, posted.startsWith("POST " + order.payServerUrl + "/pay/order device_id=" + ID + "&service_type=IPCAM&alias=Living+room"));
        assertTrue(web(order).page.contains("Living room"));
        // After the page loads, the activity evaluates onAutoPaySupported() in it.
        until(() -> "onAutoPaySupported()".equals(web(order).getLastEvaluatedJavascript()));

        tap(order, "/pay/checkout");
        assertTrue(web(order).page.contains("Payment failed"));
        assertEquals("NOT_OPENED", cloudState());

        // The first back reloads the order with a new POST and keeps the page; the second back
        // leaves.
        order.onBackPressed();
        assertTrue(web(order).request.startsWith("POST"));
        assertFalse(order.isFinishing());
        order.onBackPressed();
        assertTrue(order.isFinishing());
    }

    @Test
    public void paidPaymentReturnsToTheLivePageWithTheCloudOpened() throws Exception {
        // Marking the billing as paid before opening makes checkout succeed and the page finish.
        server.billing.pay();
        OrderDetailWebViewActivity order = openOrder();
        tap(order, "/pay/checkout");

        assertTrue(order.isFinishing());
        assertEquals("OPENED", cloudState());
    }

    @Test
    public void payReturnUrlSaysWhetherThePageLeavesAndWhatBackDoes() throws Exception {
        OrderDetailWebViewActivity order = openOrder();
        WebViewClient client = web(order).getWebViewClient();
        // The return URL with trade_status=2; the calls below change only the pay method and
        // return_action.
        String unpaid = order.payServerUrl + OrderDetailWebViewActivity.PAY_RETURN_URL + "?trade_status=2&pay_method=";
        // A wallet's return is left to the wallet.
        client.shouldOverrideUrlLoading(order.webView, unpaid + "paypal&return_action=RETURN_APP_IMMEDIATELY");
        assertFalse(order.isFinishing());
        // Back goes back in the page, unless the return said that it leaves it.
        web(order).setCanGoBack(true);
        client.shouldOverrideUrlLoading(order.webView, unpaid + "card&return_action=MODIFY_BACK_BUTTON_TO_BACK_APP");
        client.shouldOverrideUrlLoading(order.webView, unpaid + "card&return_action=MODIFY_BACK_NORMAL");
        order.onBackPressed();
        assertEquals(1, web(order).getGoBackInvocations());
        client.shouldOverrideUrlLoading(order.webView, unpaid + "card&return_action=MODIFY_BACK_BUTTON_TO_BACK_APP");
        order.onBackPressed();
        assertTrue(order.isFinishing());

        // trade_status=3 with NO_ACTION finishes a freshly opened order page.
        OrderDetailWebViewActivity paidByWallet = openOrder();
        web(paidByWallet).getWebViewClient().shouldOverrideUrlLoading(paidByWallet.webView,
                paidByWallet.payServerUrl + OrderDetailWebViewActivity.PAY_RETURN_URL + "?trade_status=3&pay_method=wxpay&return_action=NO_ACTION");
        assertTrue(paidByWallet.isFinishing());
    }

    @Test
    public void pageGetsAClientTokenAndAFailedChangeOfPaymentMethodIsToldAndReloaded() throws Exception {
        OrderDetailWebViewActivity order = openOrder();
        ((TokenRequestHandler) web(order).getJavascriptInterface("tokenRequest")).requestClientToken();
        // The token reaches the page as a JavaScript call whose argument starts with ct-.
        assertTrue(web(order).getLastEvaluatedJavascript().startsWith("onClientToken('ct-"));

        // Clearing page lets the last assertion prove that the failure reloaded the order. The
        // toast joins the resource text and the reason.
        web(order).page = null;
        ((PaymentResultHandler) web(order).getJavascriptInterface("paymentResult")).onPaymentMethodChanged(false, "declined");
        assertEquals(context.getString(R.string.change_payment_method_failed) + "declined", ShadowToast.getTextOfLatestToast());
        assertTrue(web(order).page.contains("Living room"));
    }
}
