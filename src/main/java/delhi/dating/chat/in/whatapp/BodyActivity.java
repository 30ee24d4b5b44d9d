package delhi.dating.chat.in.whatapp;

/** The body choice: GenderActivity's screen with its own layout, opening MainActivity. */
public class BodyActivity extends GenderActivity {

    public BodyActivity() {
        layout = R.layout.activity_body;
        next = MainActivity.class;
    }
}
