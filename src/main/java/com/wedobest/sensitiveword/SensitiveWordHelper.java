package com.wedobest.sensitiveword;

import com.weltaria.common.utils.DataCallback;
import java.util.Set;
import java.util.HashSet;

public class SensitiveWordHelper {
    public static void init() { }
    public static Set<String> getSensitiveWords(String text) { return new HashSet<>(); }
    public static void getSensitiveWordsByUrl(String url, DataCallback<String> callback) { }
    public static void loadNewSensitiveWords() { }
}
