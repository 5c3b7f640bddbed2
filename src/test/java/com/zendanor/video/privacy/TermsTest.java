/*
 * Drives the terms check through the presenter that a TermsVersionRecorder builds on a bare
 * activity, against the platform server from PlatformTestBase. Each test starts with the static
 * cachedVersion and all local terms cleared. check() runs checkTermsStatus and renders its
 * callback as "agree,agreedVersion,version" for a string compare. The recorder's onTermsResult is
 * wrapped so every server version it receives is logged. The tests cover the unagreed case,
 * agreements stored locally without a version, changed terms with their dialog, agree and
 * withdraw, and the consent dialog's links to the two terms pages.
 */
package com.zendanor.video.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.PlatformTestBase;
import com.zendanor.video.settings.PrivacyActivity;
import com.zendanor.video.settings.TermServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import standin.platform.PlatformData;

/**
 * The terms check as the settings, AI settings and call screens run it: through the presenter of a
 * TermsVersionRecorder on the screen, against the platform stand-in.
 */
public class TermsTest extends PlatformTestBase {

    private static final String DID = "C314000001";

    /**
     * Callback results of the latest check(), cleared at each call so that index 0 is that call's
     * answer.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Every server version the recorder's onTermsResult received, in order, including null when
     * the server was stopped.
     */
    private final List<String> serverVersions = new ArrayList<>();
    private Activity activity;
    private TosPresenter presenter;

    @Before
    public void openScreen() {
        // Reset because it is static, so a version fetched in one test would otherwise answer
        // checks in the next.
        TosPresenterImpl.cachedVersion = null;
        TermsOfServiceHelper.clearEverything();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new TermsVersionRecorder(activity) {
            @Override
            public void onTermsResult(String agreedVersion, String serverVersion, String deviceId) {
                serverVersions.add(serverVersion);
                super.onTermsResult(agreedVersion, serverVersion, deviceId);
            }
        }.presenter;
    }

    private String check(boolean isOwnerDevice) throws Exception {
        results.clear();
        presenter.checkTermsStatus(DID, isOwnerDevice, (agree, agreedVersion, version) ->
                results.add(agree + "," + agreedVersion + "," + version));
        // Runs the main looper until the callback has added its result.
        idleMainUntil(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void notAgreedGivesTheServersVersionOnceAndNoneWithoutTheServer() throws Exception {
        // The first check gets 20240101 from the server. After the server's version changes, the
        // second check still answers 20240101, so the fetched version holds until cachedVersion is
        // cleared.
        assertEquals("false,null,20240101", check(true));
        PlatformData.setAgreementVersion(server, "20250101");
        assertEquals("false,null,20240101", check(true));

        TosPresenterImpl.cachedVersion = null;
        server.stop();
        // With the cache cleared and the server stopped, there is no version to give, so both
        // versions come back null.
        assertEquals("false,null,null", check(true));
    }

    @Test
    public void legacyAgreementIsRecordedWithTheServersVersion() throws Exception {
        login("hms-code-alice");
        // A local owner agreement stored without a version reads back as CURRENT_VERSION. The
        // check then answers with the server's 20240101, records that version for user u1001 on
        // the server, and makes it the local agreed version too.
        TermsOfServiceHelper.agreeOwnerTerms();
        assertEquals(TosPresenterImpl.CURRENT_VERSION, presenter.getAgreedVersion(DID, true));

        assertEquals("true,20240101,20240101", check(true));
        idleMainUntil(() -> "20240101".equals(PlatformData.agreedVersion(server, "u1001")));
        assertEquals("20240101", presenter.getAgreedVersion(DID, true));
    }

    @Test
    public void legacyAgreementWithoutTheServerCountsUnrecorded() throws Exception {
        TermsOfServiceHelper.agreeSharedDeviceTerms(DID);
        // Preset so this check answers 20240101 from the cache.
        TosPresenterImpl.cachedVersion = "20240101";
        assertEquals("true,20240101,20240101", check(false));

        TosPresenterImpl.cachedVersion = null;
        server.stop();
        // With no cache and no server, the shared-device agreement answers "current" for both
        // versions, and the device terms are no longer stored afterwards.
        assertEquals("true,current,current", check(false));
        assertNull(TermsOfServiceHelper.getDeviceTerms(DID));
    }

    @Test
    public void changedTermsAreShownAndAgreedAgain() throws Exception {
        login("hms-code-alice");
        // Agreed to 20240101, matching the server, so no dialog follows the first result.
        presenter.modifyTermsState(DID, true, "20240101");
        assertEquals("true,20240101,20240101", check(true));
        idleMainUntil(() -> serverVersions.size() == 1);
        assertNull(ShadowDialog.getLatestDialog());

        // With the server at 20250101 and the cache cleared, the callback still gives 20240101.
        // PrivacyChangedDialog then appears, and its OK records 20250101 both on the server and
        // locally.
        PlatformData.setAgreementVersion(server, "20250101");
        TosPresenterImpl.cachedVersion = null;
        assertEquals("true,20240101,20240101", check(true));
        idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof PrivacyChangedDialog);
        PrivacyChangedDialog dialog = (PrivacyChangedDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        assertFalse(dialog.isShowing());
        idleMainUntil(() -> "20250101".equals(PlatformData.agreedVersion(server, "u1001")));
        assertEquals("20250101", presenter.getAgreedVersion(DID, true));

        TosPresenterImpl.cachedVersion = null;
        server.stop();
        // Offline, the check answers from the local 20250101, and the recorder gets null as its
        // third server version. The latest dialog is still the first one, so no new dialog was
        // shown.
        assertEquals("true,20250101,20250101", check(true));
        idleMainUntil(() -> serverVersions.size() == 3);
        assertNull(serverVersions.get(2));
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreeAndWithdrawAreRecordedLocallyAndOnThePlatform() throws Exception {
        login("hms-code-alice");
        presenter.modifyTermsState(DID, true, "20240101");
        idleMainUntil(() -> "20240101".equals(PlatformData.agreedVersion(server, "u1001")));
        assertEquals("20240101", presenter.getAgreedVersion(DID, false));

        // Withdrawing clears the platform record. After that, a local owner agreement without a
        // version does not count: getAgreedVersion stays null and the check answers not agreed.
        presenter.modifyTermsState(DID, false, "20240101");
        idleMainUntil(() -> PlatformData.agreedVersion(server, "u1001") == null);
        TermsOfServiceHelper.agreeOwnerTerms();
        assertNull(presenter.getAgreedVersion(DID, true));
        assertEquals("false,null,20240101", check(true));
    }

    @Test
    public void consentOkWaitsForTheTickAndItsLinksOpenTheTermsPages() throws Exception {
        PrivacyAlarmDialog.Choice[] chosen = new PrivacyAlarmDialog.Choice[1];
        PrivacyAlarmDialog dialog = PrivacyAlarmDialog.create(activity)
                .setListener((d, view, choice) -> chosen[0] = choice);
        dialog.show();
        View ok = dialog.findViewById(R.id.velravik_info_dialog_ok_btn);
        View box = dialog.findViewById(R.id.img_checkbox_agree);
        // OK is not clickable until the agree tick is set, and ticking again makes it unclickable
        // once more.
        assertFalse(ok.isClickable());
        box.performClick();
        assertTrue(ok.isClickable());
        ok.performClick();
        assertSame(PrivacyAlarmDialog.Choice.OK, chosen[0]);
        box.performClick();
        assertFalse(ok.isClickable());

        TextView links = dialog.findViewById(R.id.tv_privacy);
        Spanned text = (Spanned) links.getText();
        // Each link span is clicked directly, and assertPage checks the activity it started.
        text.getSpans(0, text.length(), TermServiceLinkSpan.class)[0].onClick(links);
        assertPage(TermServiceActivity.class, "/agreement/terms", "User Agreement");
        text.getSpans(0, text.length(), PrivacyLinkSpan.class)[0].onClick(links);
        assertPage(PrivacyActivity.class, "/agreement/privacy", "Privacy Statement");
    }

    /**
     * Takes the next activity started from the test's activity and checks its class. It then
     * builds that activity from the intent and checks the title bar text. It also checks that the
     * web view's last URL ends with the path and that the content fetched from that URL mentions
     * Version 20240101.
     */
    private void assertPage(Class<? extends Activity> page, String path, String title) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(page, intent).setup().get();
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_titlebar_title)).getText().toString());
        String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith(path));
        try (java.io.InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("Version 20240101"));
        }
    }
}
