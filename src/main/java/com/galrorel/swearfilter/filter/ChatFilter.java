package com.galrorel.swearfilter.filter;

import com.galrorel.swearfilter.config.SwearFilterConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

/**
 * Censors banned words by replacing every matched word with '#' characters of the same length.
 * Matching is whole-word and case-insensitive so words inside larger words are left alone
 * (e.g. {@code hello} is not touched by {@code hell}).
 */
public final class ChatFilter {

    private final SwearFilterConfig config;
    private List<Pattern> patterns = new ArrayList<>();

    public ChatFilter(SwearFilterConfig config) {
        this.config = config;
        rebuild();
    }

    /** Recompile patterns from the current config. Call after the config has been edited. */
    public void rebuild() {
        // Compiled into a fresh list and assigned once, so the old patterns stay in use until the
        // new set is complete.
        List<Pattern> compiled = new ArrayList<>();
        for (String word : config.bannedWords) {
            if (word == null || word.isBlank()) {
                continue;
            }
            // No letter, digit or '_' on either side, even where the word starts or ends with
            // punctuation. Case-insensitive, quoted so user-entered punctuation is literal.
            compiled.add(Pattern.compile("(?<![\\p{L}\\p{Nd}_])" + Pattern.quote(word) + "(?![\\p{L}\\p{Nd}_])",
                    Pattern.CASE_INSENSITIVE));
        }
        this.patterns = compiled;
    }

    /** Censor a {@link Component}; returns the original component when nothing was censored. */
    public Component censor(Component message) {
        if (message == null || !config.enabled || patterns.isEmpty()) {
            return message;
        }

        String original = message.getString();
        String censored = censor(original);
        if (censored.equals(original)) {
            return message;
        }

        // Use getString() + plain literal so formatting info from the source component is intentionally
        // discarded for the replaced message.
        return Component.literal(censored);
    }

    /** Pure string censoring. */
    public String censor(String input) {
        if (input == null || !config.enabled || patterns.isEmpty()) {
            return input;
        }

        String result = input;
        // Patterns run in list order, each on the previous result. Each match becomes the same
        // number of '#' chars, so "Hell no" becomes "#### no".
        for (Pattern pattern : patterns) {
            Matcher matcher = pattern.matcher(result);
            StringBuilder sb = new StringBuilder();
            while (matcher.find()) {
                String match = matcher.group();
                matcher.appendReplacement(sb, Matcher.quoteReplacement("#".repeat(match.length())));
            }
            matcher.appendTail(sb);
            result = sb.toString();
        }
        return result;
    }
}
