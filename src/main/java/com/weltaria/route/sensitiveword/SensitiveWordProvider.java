/*
 * A provider that finds listed words in text and loads word lists, one of them from a URL.
 */
package com.weltaria.route.sensitiveword;

import com.weltaria.common.utils.DataCallback;

import java.util.Set;

public interface SensitiveWordProvider {
    Set<String> getSensitiveWord(String text);

    void getSensitiveWordByUrl(String url, DataCallback<String> callback);

    void init();

    void loadNewSensitiveWord();
}
