package com.netease.nimlib.search.lexer;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text the way the message index does. The index keeps each Chinese (ideographic)
 * character as a term of its own and other text as whitespace-separated words (spaceOut), so a
 * keyword becomes (word, phrase?) pairs: a run of ideographs matches as a phrase of single
 * characters, any other run as the prefix of a word.
 */
public final class KeywordLexer {

    public static final class Holder {
        public static final KeywordLexer INSTANCE = new KeywordLexer();
    }

    /** The keyword's words; a keyword without any throws KeywordParseException. */
    public List<Pair<String, Boolean>> parse(String keyword) throws KeywordParseException {
        final List<Pair<String, Boolean>> words = new ArrayList<>();
        final StringBuilder run = new StringBuilder();
        boolean phrase = false;
        for (int i = 0; i <= keyword.length(); i++) {
            final char c = i < keyword.length() ? keyword.charAt(i) : ' ';
            final boolean ideograph = Character.isIdeographic(c);
            if (run.length() > 0 && (Character.isWhitespace(c) || ideograph != phrase)) {
                words.add(new Pair<>(run.toString(), phrase));
                run.setLength(0);
            }
            if (!Character.isWhitespace(c)) {
                run.append(c);
                phrase = ideograph;
            }
        }
        if (words.isEmpty()) {
            throw new KeywordParseException();
        }
        return words;
    }

    /** The text with whitespace around each ideograph, for the whitespace analyzer to index. */
    public static String spaceOut(String text) {
        final StringBuilder out = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (Character.isIdeographic(c)) {
                out.append(' ').append(c).append(' ');
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
