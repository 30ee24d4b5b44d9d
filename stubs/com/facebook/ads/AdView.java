// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): a banner, only named by the app.
package com.facebook.ads;

public class AdView {
}
