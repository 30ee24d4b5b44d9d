package delhi.dating.chat.in.whatapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import delhi.dating.chat.in.whatapp.Response.ProfileListResponse;

import java.util.ArrayList;
import java.util.List;

/** Profile list: the profiles from the database, by name; a tap opens the chat with that profile. */
public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final ListView profileList = findViewById(R.id.profileList);

        FirebaseDatabase.getInstance().getReference().child("Profiles").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<ProfileListResponse> data = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    ProfileListResponse profile = ds.getValue(ProfileListResponse.class);
                    data.add(profile);
                    names.add(profile.getName());
                }
                AppContext.getInstance().setData(data);
                profileList.setAdapter(new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        profileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProfileListResponse profile = AppContext.getInstance().getData().get(position);
                startActivity(new Intent(MainActivity.this, ChatActivity.class)
                        .putExtra("user_id", profile.getUser_id())
                        .putExtra("name", profile.getName())
                        .putExtra("videourl", profile.getVideourl()));
            }
        });
    }
}
