package com.evsarix.adapter;

import com.weltaria.common.utils.DataCallback;
import com.weltaria.route.sensitiveword.SensitiveWordProvider;
import com.wedobest.sensitiveword.SensitiveWordHelper;

import java.util.Set;

/**
 * 敏感词适配
 */
public class SensitiveWordAdapter implements SensitiveWordProvider {
    /**
     * Each method delegates straight to SensitiveWordHelper; this adapter adds no filtering,
     * caching or null handling.
     */
    @Override
    public Set<String> getSensitiveWord(String str) {
        return SensitiveWordHelper.getSensitiveWords(str);
    }

    /**
     * The result comes back through callback, not as a return value.
     */
    @Override
    public void getSensitiveWordByUrl(String str, DataCallback<String> callback) {
        SensitiveWordHelper.getSensitiveWordsByUrl(str, callback);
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
