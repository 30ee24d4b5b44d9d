/*
 * Holds process-wide shared state in one lazily created singleton. That state covers the app
 * Context and a Preferences built from it, the current user id and chat type, and sets of sent ids
 * and online users. It also covers location and city, an invitation link and a cached profile
 * list. The rest is ad configuration: lists of ad unit ids per network and format, click counters,
 * and integer display-mode flags. Callers must call setContext before getPreference returns
 * anything other than null. Getters hand out the live collections, so changes made by one caller
 * are seen by all.
 */
package delhi.dating.chat.in.whatapp;

import android.content.Context;

import delhi.dating.chat.in.whatapp.Response.ProfileListResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppContext {
    private static AppContext sInstance;
    private Context context;
    private String currentUserId;
    private String chatType;
    private Preferences pref;
    /**
     * volatile covers only the reference to each set, not the set's contents. The getters return
     * these same HashSet objects, so callers add to and remove from the shared instances directly.
     */
    private volatile Set<String> sentIds = new HashSet<>();
    private volatile Set<String> onlineUser = new HashSet<>();
    private boolean isFromChat;
    private boolean isInternetConnected;
    double latitude, longitude;
    String city;
    private String invitationLink;

    /**
     * getData returns this same list object. setData swaps in the caller's list without copying
     * it, so later changes the caller makes to that list show up here.
     */
    List<ProfileListResponse> data = new ArrayList<>();


    public List<ProfileListResponse> getData() {
        return data;
    }

    public void setData(List<ProfileListResponse> data) {
        this.data = data;
    }


    private AppContext() {
    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static AppContext getInstance() {
        if (sInstance == null)
            sInstance = new AppContext();
        return sInstance;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setCurrentUserChatType(String chatType) {
        this.chatType = chatType;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Every call builds a new Preferences from the given context. Until the first call, both
     * context and pref are null.
     */
    public void setContext(Context context) {
        this.context = context;
        pref = new Preferences(context);
    }

    public Preferences getPreference() {
        return pref;
    }

    public Set<String> getSentIds() {
        return sentIds;
    }

    public Set<String> getOnlineUser() {
        return onlineUser;
    }

    public boolean isInternetConnected() {
        return isInternetConnected;
    }

    public void setInternetConnected(boolean internetConnected) {
        isInternetConnected = internetConnected;
    }

    public boolean isFromChat() {
        return isFromChat;
    }

    public void setFromChat(boolean fromChat) {
        isFromChat = fromChat;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        // A null city is returned as an empty string, so callers never receive null from this
        // getter.
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getInvitationLink() {
        return invitationLink;
    }

    public void setInvitationLink(String invitationLink) {
        this.invitationLink = invitationLink;
    }


    /**
     * The ad unit lists start empty. Each setter stores the caller's list reference as-is, and
     * each getter returns the stored list.
     */
    List<String> ggintertial = new ArrayList<>();
    List<String> ggbanner = new ArrayList<>();
    List<String> ggnative = new ArrayList<>();

    List<String> fbintertial = new ArrayList<>();
    List<String> fbbanner = new ArrayList<>();
    List<String> fbnative = new ArrayList<>();

    /**
     * These two counters start at 1, while the other click counters below start at 0.
     */
    int click_count_for_ads = 1;
    int click_count_for_admob_ads = 1;

    /**
     * The show-mode values are plain ints that default to 0. Only their getters and setters are
     * shown, so their meaning is set by whatever code reads them.
     */
    int Is_Show_Random_Ads_Admob = 0;
    int AdmobClickCount = 0;
    int FacebookClickCount = 0;

    int ISShowBoth = 0;
    int IsShowOnlyAdmob = 0;
    int IsShowOnlyFaceBook = 0;

    public List<String> getFbintertial() {
        return fbintertial;
    }

    public void setFbintertial(List<String> fbintertial) {
        this.fbintertial = fbintertial;
    }

    /**
     * Two more counters on one line, both starting at 0 and separate from AdmobClickCount and
     * FacebookClickCount above.
     */
    int clickcount = 0,clickcountadmob=0;


    /**
     * These admob lists are separate objects from the gg lists above, and each pair has its own
     * getter and setter.
     */
    List<String>admobintertial= new ArrayList<>();
    List<String> admobbanner= new ArrayList<>();
    List<String> admobnative= new ArrayList<>();

    public List<String> getGgintertial() {
        return ggintertial;
    }

    public void setGgintertial(List<String> ggintertial) {
        this.ggintertial = ggintertial;
    }

    public List<String> getGgbanner() {
        return ggbanner;
    }

    public void setGgbanner(List<String> ggbanner) {
        this.ggbanner = ggbanner;
    }

    public List<String> getGgnative() {
        return ggnative;
    }

    public void setGgnative(List<String> ggnative) {
        this.ggnative = ggnative;
    }

    public int getClick_count_for_ads() {
        return click_count_for_ads;
    }

    public void setClick_count_for_ads(int click_count_for_ads) {
        this.click_count_for_ads = click_count_for_ads;
    }

    public int getClick_count_for_admob_ads() {
        return click_count_for_admob_ads;
    }

    public void setClick_count_for_admob_ads(int click_count_for_admob_ads) {
        this.click_count_for_admob_ads = click_count_for_admob_ads;
    }


    public int getIs_Show_Random_Ads_Admob() {
        return Is_Show_Random_Ads_Admob;
    }

    public void setIs_Show_Random_Ads_Admob(int is_Show_Random_Ads_Admob)
    {
        Is_Show_Random_Ads_Admob = is_Show_Random_Ads_Admob;
    }

    public int getAdmobClickCount() {
        return AdmobClickCount;
    }

    public void setAdmobClickCount(int admobClickCount) {
        AdmobClickCount = admobClickCount;
    }

    public int getFacebookClickCount() {
        return FacebookClickCount;
    }

    public void setFacebookClickCount(int facebookClickCount) {
        FacebookClickCount = facebookClickCount;
    }

    public int getISShowBoth() {
        return ISShowBoth;
    }

    public void setISShowBoth(int ISShowBoth) {
        this.ISShowBoth = ISShowBoth;
    }

    public int getIsShowOnlyAdmob() {
        return IsShowOnlyAdmob;
    }

    public void setIsShowOnlyAdmob(int isShowOnlyAdmob) {
        IsShowOnlyAdmob = isShowOnlyAdmob;
    }

    public int getIsShowOnlyFaceBook() {
        return IsShowOnlyFaceBook;
    }

    public void setIsShowOnlyFaceBook(int isShowOnlyFaceBook) {
        IsShowOnlyFaceBook = isShowOnlyFaceBook;
    }

    /**
     * Returns the stored value with no side effect; nothing in this class increments it.
     */
    public int getClickcount()
    {
        return clickcount;
    }

    public void setClickcount(int clickcount) {
        this.clickcount = clickcount;
    }

    public int getClickcountadmob() {
        return clickcountadmob;
    }

    public void setClickcountadmob(int clickcountadmob) {
        this.clickcountadmob = clickcountadmob;
    }

    public List<String> getAdmobintertial() {
        return admobintertial;
    }

    public void setAdmobintertial(List<String> admobintertial) {
        this.admobintertial = admobintertial;
    }

    public List<String> getAdmobbanner() {
        return admobbanner;
    }

    public void setAdmobbanner(List<String> admobbanner) {
        this.admobbanner = admobbanner;
    }

    public List<String> getAdmobnative() {
        return admobnative;
    }

    public void setAdmobnative(List<String> admobnative) {
        this.admobnative = admobnative;
    }

    public List<String> getFbbanner() {
        return fbbanner;
    }

    public void setFbbanner(List<String> fbbanner) {
        this.fbbanner = fbbanner;
    }

    public List<String> getFbnative() {
        return fbnative;
    }

    public void setFbnative(List<String> fbnative) {
        this.fbnative = fbnative;
    }
}
