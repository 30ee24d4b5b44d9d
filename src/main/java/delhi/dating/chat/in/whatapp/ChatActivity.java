package delhi.dating.chat.in.whatapp;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.firebase.database.ServerValue;
import com.tbruyelle.rxpermissions3.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import delhi.dating.chat.in.whatapp.Adapter.MessageAdapter;
import delhi.dating.chat.in.whatapp.AdsManagement.FBAdsIntegration;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity {
    private static final int GALLERY_PICK = 1;
    public static final int TOTAL_ITEM_TO_LOAD = 10;
    private String mChatUser;
    private MessageAdapter mMessageAdapter;
    private EditText mMessageView;
    private LinearLayoutManager mLinearLayoutManager;
    String userName;
    String videourl;
    CircleImageView mUserImage;
    TextView mUserName;
    TextView mUserLastSeen;
    private List<Messages> messagesList = new ArrayList<>();
    private RecyclerView mMessagesList;
    private int mCurrentPage = 1;

    private int itemPos = 0;
    private String mLastKey = "";
    private String mPrevKey = "";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImageButton mChatAddButton;
    private ImageButton mChatSendButton;
    BillingProcessor bp;
    String NOTIFICATION_TITLE;
    String NOTIFICATION_MESSAGE;
    String TOPIC;
    String mCurrentUserId;
    public boolean isPlanPurchased = true;
    ArrayList<String> blovkuserlist = AppContext.getInstance().getPreference().getListString("blovkuserlist");
    // Notification URL
    private final String FCM_API = "https://fcm.googleapis.com/fcm/send";

    private final String serverKey = "key=" + "YOUR_FCM_SERVER_KEY";
    private final String contentType = "application/json";
    final String TAG = "NOTIFICATION TAG";
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        mChatAddButton = findViewById(R.id.chatAddButton);
        mChatSendButton = findViewById(R.id.chatSendButton);
        mMessageView = findViewById(R.id.chatMessageView);
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {

            }

            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {

            }

            @Override
            public void onBillingInitialized() {

            }
        });
        bp.initialize();
        mChatUser = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("name");
        videourl = getIntent().getStringExtra("videourl");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View action_bar_view = inflater.inflate(R.layout.app_bar_layout, null);

        actionBar.setCustomView(action_bar_view);

        // ---- Custom Action bar Items ----

        TextView mTitleView = action_bar_view.findViewById(R.id.textView3);
        ImageView imgcall = action_bar_view.findViewById(R.id.imgcall);
        ImageView imgvideocall = action_bar_view.findViewById(R.id.imgvideo);
        ImageView imgreport = action_bar_view.findViewById(R.id.imgreport);
        mTitleView.setText(userName);
        imgcall.setVisibility(View.VISIBLE);
        imgvideocall.setVisibility(View.VISIBLE);
        imgreport.setVisibility(View.VISIBLE);


        if (AppContext.getInstance().getPreference().getListString("blovkuserlist").contains(userName)) {
            mMessageView.setText("Blocked");
            mMessageView.setEnabled(false);
            mChatAddButton.setVisibility(View.GONE);
            mChatSendButton.setVisibility(View.GONE);
        }
        imgreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupReport();
            }
        });
        imgcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("ispurchased", false)) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add("unlimitedchat");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,

                                                                 List<SkuDetails> skuDetailsList) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                        for (SkuDetails entry : skuDetailsList) {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(entry)
                                                    .build();
                                            BillingResult responseCode = billingClient.launchBillingFlow(ChatActivity.this, flowParams);
                                            String deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                            Map messageMap = new HashMap();
                                            messageMap.put("time", ServerValue.TIMESTAMP);
                                            messageMap.put("from", deviceid);
                                            messageMap.put("details", "Open Payment gateway");
                                            Log.e("skuDetailsList", "" + skuDetailsList);
                                            Log.e("responseCode", "" + responseCode);
                                        }
                                    }
                                }
                            });

                } else {
                    Toast.makeText(ChatActivity.this, "Sorry, Invalid Number", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgvideocall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RxPermissions(ChatActivity.this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                startActivity(new Intent(ChatActivity.this, VideoCallActivity.class).putExtra("vidlink", videourl));

                            } else {
                                Toast.makeText(ChatActivity.this, "Please allow permission.", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        mMessagesList = findViewById(R.id.recycleViewMessageList);
        mSwipeRefreshLayout = findViewById(R.id.message_swipe_layout);
        loadMessages();

        mChatSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = mMessageView.getText().toString();

                if (getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("ispurchased", true)) {
                    if (!TextUtils.isEmpty(message)) {
                        String deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                        Map messageMap = new HashMap();
                        messageMap.put("message", message);
                        messageMap.put("girlname", userName);
                        messageMap.put("seen", false);
                        messageMap.put("type", "text");
                        messageMap.put("time", ServerValue.TIMESTAMP);
                        messageMap.put("from", deviceid);

                        Realm realm = Realm.getDefaultInstance();

                        try {

                            Messages messages1 = new Messages();
                            messages1.setFrom(deviceid);
                            messages1.setGirlname(userName);
                            messages1.setMessage(message);
                            messages1.setSeen(false);
                            messages1.setTime(0);
                            messages1.setType("text");
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(final Realm realm) {

                                    realm.insertOrUpdate(messages1);

                                    messagesList.add(messages1);

                                    mMessageAdapter.notifyDataSetChanged();

                                    mMessagesList.scrollToPosition(messagesList.size() - 1);

                                    sendnotification(message, "1111");
                                    if (!getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("ispurchased", false)) {

                                        // Automatic reply after a short delay
                                        Timer timer = new Timer();
                                        timer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                Map messageMap = new HashMap();
                                                Messages messageadmin = new Messages();
                                                if (message.toLowerCase().contains("hi")) {
                                                    messageMap.put("message", "Hi");
                                                    messageadmin.setMessage("Hi");
                                                } else if (message.toLowerCase().contains("how")) {
                                                    ArrayList<String> list = new ArrayList<>();
                                                    list.add("I m good");
                                                    list.add("find and you");
                                                    list.add("fine");
                                                    list.add("not well");
                                                    messageadmin.setMessage(list.get(new Random().nextInt(list.size())));
                                                    messageMap.put("message", list.get(new Random().nextInt(list.size())));
                                                } else if (message.toLowerCase().contains("from")) {
                                                    ArrayList<String> list = new ArrayList<>();
                                                    list.add("i m from chennai");
                                                    list.add("i m from mumbai");
                                                    list.add("i m from delhi");
                                                    list.add("i m from Coimbatore");
                                                    list.add("i m from Cuddalore");
                                                    list.add("i m from Dindigul");
                                                    list.add("i m from Madurai");
                                                    list.add("i m from Namakkal");
                                                    list.add("i m from Karur");
                                                    list.add("i m from Tenkasi");
                                                    list.add("i m from Theni");
                                                    list.add("i m from Tirupur");
                                                    list.add("i m from Vellore");
                                                    list.add("i m from Virudhunagar");
                                                    messageadmin.setMessage(list.get(new Random().nextInt(list.size())));
                                                    messageMap.put("message", list.get(new Random().nextInt(list.size())));
                                                } else {
                                                    ArrayList<String> list = new ArrayList<>();
                                                    list.add("can you send me your number?");
                                                    list.add("i want to call you");
                                                    list.add("can we make video call?");
                                                    list.add("i want to tell you something");
                                                    list.add("Hey, can i called you jaanu?");
                                                    list.add("can i send my number?");
                                                    list.add("i m sending my number but call only in night. is it ok?");
                                                    messageMap.put("message", list.get(new Random().nextInt(list.size())));
                                                    messageadmin.setMessage(list.get(new Random().nextInt(list.size())));

                                                    isPlanPurchased = false;
                                                    SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();
                                                    editor.putBoolean("ispurchased", false);
                                                    editor.apply();
                                                }
                                                messageMap.put("girlname", userName);
                                                messageMap.put("seen", false);
                                                messageMap.put("type", "text");
                                                messageMap.put("time", ServerValue.TIMESTAMP);
                                                messageMap.put("from", "Admin");

                                                messageadmin.setFrom("Admin");
                                                messageadmin.setGirlname(userName);
                                                messageadmin.setSeen(false);
                                                messageadmin.setTime(0);
                                                messageadmin.setType("text");

                                                Realm realm = Realm.getDefaultInstance();
                                                realm.executeTransaction(new Realm.Transaction() {
                                                    @Override
                                                    public void execute(Realm realm) {
                                                        try {
                                                            realm.insertOrUpdate(messageadmin);
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    messagesList.add(messageadmin);
                                                                    mMessageAdapter.notifyDataSetChanged();
                                                                    mMessagesList.scrollToPosition(messagesList.size() - 1);
                                                                }
                                                            });
                                                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                                            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                                                            r.play();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                                realm.close();
                                            }
                                        }, 2000);
                                    }
                                }
                            });

                        } finally {
                            if (realm != null) {
                                realm.close();
                            }
                        }

                        mMessageView.setText("");

                    }
                } else {
                    List<String> skuList = new ArrayList<>();
                    skuList.add("unlimitedchat");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,

                                                                 List<SkuDetails> skuDetailsList) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                        for (SkuDetails entry : skuDetailsList) {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(entry)
                                                    .build();
                                            BillingResult responseCode = billingClient.launchBillingFlow(ChatActivity.this, flowParams);
                                            Log.e("skuDetailsList", "" + skuDetailsList);
                                            Log.e("responseCode", "" + responseCode);
                                        }
                                    }
                                }
                            });
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                itemPos = 0;

                mCurrentPage++;

                mSwipeRefreshLayout.setRefreshing(false);

            }
        });


    }

    public void showPopupReport() {
        Dialog dialogreferads = new Dialog(this);
        dialogreferads.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogreferads.setContentView(R.layout.popup_report_user);

        WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
        lp2.copyFrom(dialogreferads.getWindow().getAttributes());
        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp2.gravity = Gravity.CENTER;
        dialogreferads.getWindow().setAttributes(lp2);
        TextView txt1 = dialogreferads.findViewById(R.id.txt1);
        TextView txt2 = dialogreferads.findViewById(R.id.txt2);
        TextView txt3 = dialogreferads.findViewById(R.id.txt3);
        TextView txt4 = dialogreferads.findViewById(R.id.txt4);
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blovkuserlist.add(userName);
                AppContext.getInstance().getPreference().putListString("blovkuserlist", blovkuserlist);
                Toast.makeText(ChatActivity.this, "User Reported Successfully ", Toast.LENGTH_SHORT).show();
                dialogreferads.dismiss();
                mMessageView.setText("Blocked");
                mMessageView.setEnabled(false);
                mChatAddButton.setVisibility(View.GONE);
                mChatSendButton.setVisibility(View.GONE);
            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blovkuserlist.add(userName);
                AppContext.getInstance().getPreference().putListString("blovkuserlist", blovkuserlist);
                dialogreferads.dismiss();
                Toast.makeText(ChatActivity.this, "User Reported Successfully ", Toast.LENGTH_SHORT).show();
                mMessageView.setText("Blocked");
                mMessageView.setEnabled(false);
                mChatAddButton.setVisibility(View.GONE);
                mChatSendButton.setVisibility(View.GONE);
            }
        });
        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blovkuserlist.add(userName);
                AppContext.getInstance().getPreference().putListString("blovkuserlist", blovkuserlist);
                dialogreferads.dismiss();
                Toast.makeText(ChatActivity.this, "User Reported Successfully ", Toast.LENGTH_SHORT).show();
                mMessageView.setText("Blocked");
                mMessageView.setEnabled(false);
                mChatAddButton.setVisibility(View.GONE);
                mChatSendButton.setVisibility(View.GONE);
            }
        });
        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blovkuserlist.add(userName);
                AppContext.getInstance().getPreference().putListString("blovkuserlist", blovkuserlist);
                Toast.makeText(ChatActivity.this, "User Reported Successfully ", Toast.LENGTH_SHORT).show();
                dialogreferads.dismiss();
                mMessageView.setText("Blocked");
                mMessageView.setEnabled(false);
                mChatAddButton.setVisibility(View.GONE);
                mChatSendButton.setVisibility(View.GONE);
            }
        });
        dialogreferads.show();
    }

    public void sendnotification(String message, String chatusid) {
        TOPIC = "/topics/" + chatusid;
        NOTIFICATION_TITLE = userName + " Send Message";
        NOTIFICATION_MESSAGE = message;
        String deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        JSONObject notification = new JSONObject();
        JSONObject notifcationBody = new JSONObject();
        try {
            notifcationBody.put("title", deviceid + " " + NOTIFICATION_TITLE);
            notifcationBody.put("message", NOTIFICATION_MESSAGE);

            notification.put("to", TOPIC);
            notification.put("data", notifcationBody);
        } catch (JSONException e) {
            Log.e(TAG, "onCreate: " + e.getMessage());
        }
        sendNotification(notification);
    }


    private void sendNotification(JSONObject notification) {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(FCM_API, notification,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i(TAG, "onResponse: " + response.toString());

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(ChatActivity.this, "Request error", Toast.LENGTH_LONG).show();
                        Log.i(TAG, "onErrorResponse: Didn't work");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", serverKey);
                params.put("Content-Type", contentType);
                return params;
            }
        };
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private void loadMessages() {
        String deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<Messages> query = realm.where(Messages.class);

            RealmResults<Messages> result = query.equalTo("girlname", userName).findAll();


            messagesList.addAll(result);
            messagesList = realm.copyFromRealm(result);
            mMessageAdapter = new MessageAdapter(getActivity(), result, true, messagesList);
            mLinearLayoutManager = new LinearLayoutManager(this);
            mMessagesList.setLayoutManager(mLinearLayoutManager);

            mMessagesList.setAdapter(mMessageAdapter);
            mSwipeRefreshLayout.setRefreshing(false);
            mMessagesList.scrollToPosition(messagesList.size() - 1);
            result.addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<Messages>>() {
                @Override
                public void onChange(RealmResults<Messages> messagess, OrderedCollectionChangeSet changeSet) {
                    Log.e("onchange", "" + messagess.get(0).getMessage());
                }
            });

        } finally {
            if (realm != null) {
                realm.close();
            }
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_PICK && resultCode == RESULT_OK) {

            Uri imageUri = data.getData();
            String deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            Map messageMap = new HashMap();
            messageMap.put("message", "Image Send");
            messageMap.put("girlname", userName);
            messageMap.put("seen", false);
            messageMap.put("type", "text");
            messageMap.put("time", ServerValue.TIMESTAMP);
            messageMap.put("from", deviceid);
        }
    }

    @Override
    public void onBackPressed() {
        FBAdsIntegration.ShowFacebookInterstial(this);
        super.onBackPressed();
    }
}
