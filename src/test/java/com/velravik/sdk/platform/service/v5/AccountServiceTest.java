/*
 * Checks AccountService sign-in and user agreement handling. Login exchanges a code for a session
 * whose tokens are mirrored into UserCache. The agreement can be read without a session, but
 * accepting it needs a valid one.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountServiceTest extends PlatformTestBase {

    @Test
    public void loginCodeGivesSessionAndCachedUser() {
        ProduceAccessTokenResult session = login("hms-code-alice");

        // The session names the user and carries a non-empty cloud token.
        assertEquals("u1001", session.getUserId());
        assertTrue(session.getTrd_cloud_token().length() > 0);
        // Login fills UserCache: the cached token equals the session's access token, and the user
        // counts as logged in.
        User user = UserCache.getCache().getUser();
        assertEquals(session.getAccessToken(), user.getUserToken());
        assertEquals("alice@example.com", user.getUserAccountName());
        assertEquals("u1001", user.getUserDecryptId());
        assertTrue(user.isLogin());
    }

    @Test
    public void agreementIsReadWithoutLoginButAcceptedOnlyWithIt() {
        // The agreement version for a language is read before any login has happened.
        assertEquals("20240101", AccountService.getService().getUserAgreement(1004, "zh-Hans")
                .toBlocking().single().getAgreementInfo().getAgreementVer());
        // Caching a user whose token the platform does not know makes the next accept call fail
        // with 80020. After a real login, the same call succeeds.
        UserCache.getCache().saveUser("stale-token", "", "", "", false, false);

        assertEquals(80020, errorCode(AccountService.getService().acceptUserAgreement(1002, "20240101", true)));
        login("hms-code-alice");
        AccountService.getService().acceptUserAgreement(1002, "20240101", true).toBlocking().single();
    }
}
