/*
 * Holds a single IpcRomUpgradeService, built at class load and returned by getInstance.
 */
package com.velravik.sdk.romupgrade.ipc;

public class IpcRomUpgradeService {

    private static final IpcRomUpgradeService INSTANCE = new IpcRomUpgradeService();

    public static IpcRomUpgradeService getInstance() {
        return INSTANCE;
    }
}
