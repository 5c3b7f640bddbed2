package com.velravik.sdk;

import com.velravik.sdk.dns.resolver.DnsResolver;
import com.velravik.sdk.platform.PlatformTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class VelravikInstallTest extends PlatformTestBase {

    @Test
    public void installOpensTheDeviceSdkOnceThePolicyNamesAreLookedUp() throws Exception {
        idleMainUntil(() -> {
            try {
                return Velravik.get().getDeviceSdk().cbDispatcher() != null;
            } catch (UnsupportedOperationException notOpenYet) {
                return false;
            }
        });

        assertNotNull(Velravik.get().getDeviceSdk().cbDispatcher());
        assertEquals("127.0.0.1", DnsResolver.getInstance().getDnsResult().get("video-policy.ictun.com"));
    }
}
