/*
 * Holds a single IoTRomUpgradeService, built at class load and returned by getInstance.
 */
package com.velravik.sdk.romupgrade.iot;

public class IoTRomUpgradeService {

    private static final IoTRomUpgradeService INSTANCE = new IoTRomUpgradeService();

    public static IoTRomUpgradeService getInstance() {
        return INSTANCE;
    }
}
