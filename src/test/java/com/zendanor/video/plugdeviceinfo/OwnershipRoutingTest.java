package com.zendanor.video.plugdeviceinfo;

import static org.junit.Assert.assertEquals;

import app.VelravikApplication;

import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.view.PromotionView;

import org.junit.Test;

/**
 * The device-info login routes the screen by how the seeded device relates to the host's account.
 */
public class OwnershipRoutingTest extends PlatformTestBase implements PromotionView {

    private String route;

    @Test
    public void myDeviceOpensItsPage() throws Exception {
        assertEquals("mine C314000001", route("hw-dev-0001"));
    }

    @Test
    public void deviceOfAnotherAccountOfTheUserAsksToBindIt() throws Exception {
        assertEquals("maybe mine alice.work@example.com", route("hw-dev-0002"));
    }

    @Test
    public void deviceOfAnotherUserNamesItsOwner() throws Exception {
        assertEquals("others Bob true", route("hw-dev-0003"));
    }

    @Test
    public void sharedDeviceOpensItsPage() throws Exception {
        assertEquals("shared C314000004", route("hw-dev-0004"));
    }

    @Test
    public void offlineDeviceIsReported() throws Exception {
        assertEquals("offline", route("hw-dev-0005"));
    }

    @Test
    public void endedShareEndsTheSession() throws Exception {
        assertEquals("share error", route("hw-dev-0006"));
        assertEquals(false, VelravikApplication.getInstance().hasLoggedIn());
    }

    @Test
    public void shareWithoutTheRightEndsTheSession() throws Exception {
        assertEquals("role error", route("hw-dev-0007"));
        assertEquals(false, VelravikApplication.getInstance().hasLoggedIn());
    }

    private String route(String hostDeviceId) throws Exception {
        VelravikApplication application = VelravikApplication.getInstance();
        application.deviceId = hostDeviceId;
        Thread reLogin = new Thread(() -> {
            try {
                application.reLogin();
            } catch (InterruptedException ignored) {
            }
        });
        reLogin.start();
        idleMainUntil(() -> !reLogin.isAlive());
        new PromotionPresenter(this, new PromotionDBManager(application)).getPlugDeviceInfo();
        idleMainUntil(() -> route != null);
        return route;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void openMessageActivity() {
    }

    @Override
    public void onGetPlugDeviceIsMine(Device device) {
        route = "mine " + device.getDeviceId();
    }

    @Override
    public void onGetPlugDeviceMaybeMine(String ownerAccount) {
        route = "maybe mine " + ownerAccount;
    }

    @Override
    public void onGetPlugDeviceIsOthers(String ownerAccount, boolean isThirdOwner) {
        route = "others " + ownerAccount + " " + isThirdOwner;
    }

    @Override
    public void onGetPlugDeviceShared(Device device) {
        route = "shared " + device.getDeviceId();
    }

    @Override
    public void onFirstDeviceOffline() {
        route = "offline";
    }

    @Override
    public void onDeviceShareError() {
        route = "share error";
    }

    @Override
    public void onRoleError() {
        route = "role error";
    }

    @Override
    public void onErrorGetPlugDevice(String message) {
        route = "error " + message;
    }

    @Override
    public void onGetPlugDeviceFailed() {
        route = "failed";
    }
}
