package com.weltaria.app.util;

import com.dalranex.api.LoginCallback;
import java.util.HashMap;

public class HttpUtil {
    public static void post(String url, HashMap params, String key, LoginCallback callback) { }
}
