package delhi.dating.chat.in.whatapp.utils;

public class LogUtils {
    public final String tag;

    public LogUtils(Class<?> cls) {
        tag = cls.getSimpleName();
    }
}
