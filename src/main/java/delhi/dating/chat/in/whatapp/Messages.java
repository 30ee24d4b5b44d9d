package delhi.dating.chat.in.whatapp;

import io.realm.RealmObject;

public class Messages extends RealmObject {
    private String from;
    private String girlname;
    private String message;
    private String type;
    private boolean seen;
    private long time;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGirlname(String girlname) {
        this.girlname = girlname;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
