package com.weltaria.route.sensitiveword;

import com.weltaria.common.utils.DataCallback;

import java.util.Set;

public interface SensitiveWordProvider {
    Set<String> getSensitiveWord(String str);

    void getSensitiveWordByUrl(String str, DataCallback<String> callback);

    void init();

    void loadNewSensitiveWord();
}
