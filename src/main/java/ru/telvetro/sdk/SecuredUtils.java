/*
 * Any instance name containing ".nogui", in any letter case, selects no-GUI mode; every other name
 * selects standard mode.
 */
package ru.telvetro.sdk;

public class SecuredUtils {

    protected static DigitalBoxSdk.SdkMode getSdkMode(String instance) {
        instance = instance.toLowerCase();
        return instance.contains(".nogui") ? DigitalBoxSdk.SdkMode.NOGUI_MODE : DigitalBoxSdk.SdkMode.STANDART_MODE;
    }

}
