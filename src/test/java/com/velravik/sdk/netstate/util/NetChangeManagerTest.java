/*
 * Checks that a NetChangeManager observer, when told of a network change, can still read the
 * network before the change from NetStateDetailUtil.getPreNetInfo. Connectivity is driven through
 * Robolectric's ConnectivityManager shadow and a CONNECTIVITY_ACTION broadcast, with the main
 * looper idled so the receiver runs.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.utils.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetChangeManagerTest {

    @Test
    public void observerHearsTheNewNetworkWhileThePreviousOneIsStillKnown() {
        Context context = RuntimeEnvironment.getApplication();
        // Gives ContextUtil the application context before any connectivity broadcast is sent.
        ContextUtil.get().setContext(context);
        final List<String> heard = new ArrayList<>();
        NetChangeManager.getSingleInstance().subscribeObserver(new NetChangeCallback() {
            @Override
            public void netChangeCall(NetDetailType type) {
                heard.add(type + " after " + NetStateDetailUtil.getPreNetInfo().getType());
            }

            @Override
            public boolean isNoNetNotify() {
                return false;
            }
        });

        connect(context, ConnectivityManager.TYPE_WIFI, 0);
        connect(context, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);

        // Only the last report is checked: the move from Wi-Fi to LTE must be heard as MOBILE_4G
        // while the previous type still reads WIFI. That holds only if the previous info is
        // replaced after observers have been told.
        assertEquals("MOBILE_4G after " + NetType.WIFI, heard.get(heard.size() - 1));
    }

    private static void connect(Context context, int type, int subType) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subType, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so idling it runs the receiver and the
        // observer before connect returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
