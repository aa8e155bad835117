package com.garrora.xes.app.common.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Converts Chinese characters to pinyin (lowercase, without tones) for alphabetical indexes.
 * Latin text passes through. The conversion uses the platform ICU transliterator (API 29+); below
 * that Chinese characters come back unchanged.
 */
public class PinyinUtils {

    private static final PinyinUtils instance = new PinyinUtils();

    private Object transliterator;

    public static class Token {
        /** Latin letters, digits and punctuation of the ASCII range. */
        public static final int LATIN = 1;
        /** A Chinese character converted to pinyin. */
        public static final int PINYIN = 2;
        /** Anything else. */
        public static final int UNKNOWN = 3;

        public int type;
        /** The original text. */
        public String source;
        /** The pinyin for PINYIN tokens, else the source. */
        public String target;

        public Token() {
        }

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private PinyinUtils() {
    }

    public static PinyinUtils getInstance() {
        return instance;
    }

    /**
     * The pinyin of str: Chinese characters replaced by their pinyin, the rest kept, e.g. "北京"
     * gives "beijing" and "New York" stays "New York".
     */
    public static String getPinYin(String str) {
        ArrayList<Token> tokens = instance.get(str);
        StringBuilder sb = new StringBuilder();
        for (Token token : tokens) {
            sb.append(token.type == Token.PINYIN ? token.target : token.source);
        }
        return sb.toString();
    }

    /**
     * Splits str into tokens: runs of Latin characters, single Chinese characters (with their
     * pinyin) and runs of other characters.
     */
    public ArrayList<Token> get(String str) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = Token.LATIN;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (isHan(c)) {
                addRun(tokens, run, runType);
                String source = String.valueOf(c);
                String pinyin = toPinyin(source);
                if (TextUtils.isEmpty(pinyin) || pinyin.equals(source)) {
                    tokens.add(new Token(Token.UNKNOWN, source, source));
                } else {
                    tokens.add(new Token(Token.PINYIN, source, pinyin));
                }
            } else {
                int type = c < 0x80 ? Token.LATIN : Token.UNKNOWN;
                if (run.length() > 0 && type != runType) {
                    addRun(tokens, run, runType);
                }
                runType = type;
                run.append(c);
            }
        }
        addRun(tokens, run, runType);
        return tokens;
    }

    private static void addRun(ArrayList<Token> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            String text = run.toString();
            tokens.add(new Token(type, text, text));
            run.setLength(0);
        }
    }

    private static boolean isHan(char c) {
        return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    private synchronized String toPinyin(String han) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return han;
        }
        if (transliterator == null) {
            transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        String out = ((android.icu.text.Transliterator) transliterator).transliterate(han);
        return out == null ? han : out.trim().replace(" ", "").toLowerCase(Locale.US);
    }
}
