// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): a loaded-or-not ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
