/*
 * Splits a string into one token per char. Han chars are transliterated by ICU into uppercase
 * ASCII pinyin, and every other char is copied unchanged. The shared instance holds one
 * transliterator for all calls.
 */
package com.garmetro.mylibrary.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * 把字符串按字切成记号：汉字转为拼音（类型 PINYIN），其余字符原样保留（类型 LATIN）。
 */
public class HanziToPinyin {
    private static HanziToPinyin instance;
    /**
     * The rule chain turns Han into Latin letters, then Latin-ASCII drops tone marks; android.icu
     * is available from API level 24.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public int type;
        public String source;
        public String target;
    }

    /**
     * Lazy singleton; synchronized so two threads cannot create separate instances.
     */
    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        // Null input gives an empty list rather than an exception.
        if (input == null) {
            return tokens;
        }
        for (int i = 0; i < input.length(); i++) {
            Token token = new Token();
            token.source = input.substring(i, i + 1);
            if (Character.UnicodeScript.of(input.charAt(i)) == Character.UnicodeScript.HAN) {
                token.type = Token.PINYIN;
                // A Han char becomes pinyin without tones in upper case, such as "ZHONG".
                token.target = transliterator.transliterate(token.source).toUpperCase();
            } else {
                token.type = Token.LATIN;
                // Spaces, digits and punctuation each become their own LATIN token with target
                // equal to source.
                token.target = token.source;
            }
            tokens.add(token);
        }
        return tokens;
    }
}
