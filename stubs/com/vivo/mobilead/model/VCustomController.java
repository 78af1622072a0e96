// Stand-in for the vivo ad SDK.
package com.vivo.mobilead.model;

public interface VCustomController {
    boolean isCanUseLocation();

    boolean isCanUsePhoneState();

    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    VLocation getLocation();

    boolean isCanPersonalRecommend();

    boolean isCanUseApplist();

    String getImei();

    boolean isCanUseImsi();
}
