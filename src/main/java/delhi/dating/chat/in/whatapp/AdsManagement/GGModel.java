package delhi.dating.chat.in.whatapp.AdsManagement;

/**
 * Plain holder for three strings: banner, interstitial and native. Each is null until set, and
 * nothing is validated.
 */
public class GGModel {

    String Banner;

    public String getBanner() {
        return Banner;
    }

    public void setBanner(String banner) {
        Banner = banner;
    }

    public String getIntertial() {
        return Intertial;
    }

    public void setIntertial(String intertial) {
        Intertial = intertial;
    }

    public String getNative() {
        return Native;
    }

    public void setNative(String aNative) {
        Native = aNative;
    }

    String Intertial;
    String Native;
}
