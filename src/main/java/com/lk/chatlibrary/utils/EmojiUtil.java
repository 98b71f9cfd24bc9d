/*
 * Keeps a fixed list of twelve chat emoji, each with a string id, a bracketed text code and an
 * image resource. It looks them up by id and falls back to the first entry.
 */
package com.lk.chatlibrary.utils;

import com.lk.chatlibrary.R;
import com.lk.chatlibrary.bean.Emoji;

import java.util.ArrayList;
import java.util.List;

public class EmojiUtil {
    /**
     * Filled once by an initializer block in an anonymous ArrayList subclass, and getEmojiList
     * returns this same mutable list, so any change a caller makes also affects later lookups.
     */
    private static List<Emoji> emojiList = new ArrayList<Emoji>() {
        {
            add(new Emoji("1", "[快回电话]", R.mipmap.emoji_01));
            add(new Emoji("2", "[你好]", R.mipmap.emoji_02));
            add(new Emoji("3", "[来个视频]", R.mipmap.emoji_03));
            add(new Emoji("4", "[想你哟]", R.mipmap.emoji_04));
            add(new Emoji("5", "[写作业]", R.mipmap.emoji_05));
            add(new Emoji("6", "[给你点赞]", R.mipmap.emoji_06));
            add(new Emoji("7", "[下课了吗]", R.mipmap.emoji_07));
            add(new Emoji("8", "[不可以]", R.mipmap.emoji_08));
            add(new Emoji("9", "[加油]", R.mipmap.emoji_09));
            add(new Emoji("10", "[好的]", R.mipmap.emoji_10));
            add(new Emoji("11", "[认真听课]", R.mipmap.emoji_11));
            add(new Emoji("12", "[到校了吗]", R.mipmap.emoji_12));
        }
    };

    public static List<Emoji> getEmojiList() {
        return emojiList;
    }

    public static Emoji getEmojiById(String id) {
        for (Emoji emoji : emojiList) {
            if (emoji.getId().equals(id)) {
                return emoji;
            }
        }
        // An unknown id or a null id falls back to the first emoji, because equals(null) is false
        // for every entry, so the method never returns null.
        return emojiList.get(0);
    }
}
