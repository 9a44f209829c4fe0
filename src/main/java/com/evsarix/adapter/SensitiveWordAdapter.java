/*
 * Implements the SensitiveWordProvider route by forwarding every call to the static
 * SensitiveWordHelper. It covers initialization, loading new word lists, synchronous lookup of the
 * words found in a text, and asynchronous lookup by URL answered through a DataCallback.
 */
package com.evsarix.adapter;

import com.weltaria.common.utils.DataCallback;
import com.weltaria.route.sensitiveword.SensitiveWordProvider;
import com.wedobest.sensitiveword.SensitiveWordHelper;

import java.util.Set;

/**
 * 敏感词适配
 */
public class SensitiveWordAdapter implements SensitiveWordProvider {
    @Override
    public Set<String> getSensitiveWord(String text) {
        return SensitiveWordHelper.getSensitiveWords(text);
    }

    @Override
    public void getSensitiveWordByUrl(String url, DataCallback<String> callback) {
        SensitiveWordHelper.getSensitiveWordsByUrl(url, callback);
    }

    @Override
    public void init() {
        SensitiveWordHelper.init();
    }

    @Override
    public void loadNewSensitiveWord() {
        SensitiveWordHelper.loadNewSensitiveWords();
    }
}
