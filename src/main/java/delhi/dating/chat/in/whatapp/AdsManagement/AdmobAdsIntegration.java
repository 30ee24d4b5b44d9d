/*
 * An empty class that declares no fields and no methods.
 */
package delhi.dating.chat.in.whatapp.AdsManagement;

public class AdmobAdsIntegration {
}
