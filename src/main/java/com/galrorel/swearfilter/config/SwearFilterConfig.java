/*
 * Holds the mutable settings, a master switch and a banned word list, which Gson reads and writes
 * and ChatFilter compiles. Every path that sets the list gives it a fresh ArrayList copy of the
 * immutable DEFAULT_WORDS, so addWord and removeWord can edit it in place. sanitize normalises the
 * list after loading or editing.
 */
package com.galrorel.swearfilter.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Serialised configuration, stored as JSON by {@link ConfigManager}.
 */
public class SwearFilterConfig {

    /** Bundled default list of banned words. */
    public static final List<String> DEFAULT_WORDS = List.of(
            // mild expletives
            "damn", "damnit", "dammit", "goddamn", "goddamnit", "hell",
            // crude words
            "ass", "asses", "asshole", "assholes", "asshat", "asswipe", "jackass", "dumbass", "smartass",
            "arse", "arsehole", "bastard", "bastards",
            "bitch", "bitches", "bitching", "bitchy",
            "bollocks", "bugger", "bellend",
            "cock", "cocks", "cockhead", "cocksucker",
            "cunt", "cunts",
            "dick", "dickhead", "dickheads", "dickwad",
            "douche", "douchebag",
            "fuck", "fucks", "fucked", "fucking", "fucker", "fuckers", "fuckface", "fuckwit", "fuckboy",
            "motherfucker", "motherfucking", "clusterfuck",
            "piss", "pissed", "pissing",
            "prick", "pricks", "pussy", "pussies",
            "shit", "shits", "shitty", "shitter", "shithead", "shitface", "bullshit", "dipshit",
            "slut", "sluts", "slutty",
            "twat", "twats", "wank", "wanker", "wankers",
            "whore", "whores",
            // ethnic / homophobic / slur set
            "nigger", "nigga", "niggers", "faggot", "fag", "fags", "faggots",
            "retard", "retarded", "dyke", "spic", "chink", "kike", "tranny", "coon", "wetback"
    );

    /** Master switch. When false nothing is censored. */
    public boolean enabled = true;

    /** Words or phrases to replace with '#'; word boundaries are added by the filter. */
    public List<String> bannedWords = new ArrayList<>(DEFAULT_WORDS);

    public static SwearFilterConfig createDefault() {
        SwearFilterConfig config = new SwearFilterConfig();
        config.enabled = true;
        // Copied because List.of is immutable: adding to it would throw, and sharing it would let
        // edits change the defaults.
        config.bannedWords = new ArrayList<>(DEFAULT_WORDS);
        return config;
    }

    /** Reset in-place to the bundled defaults. */
    public void resetToDefaults() {
        this.enabled = true;
        // Swaps in a new list object; ChatFilter reads config.bannedWords only in rebuild, so call
        // rebuild afterwards.
        this.bannedWords = new ArrayList<>(DEFAULT_WORDS);
    }

    /** Defensive normalisation: never null, no blank entries, no duplicates. */
    public void sanitize() {
        // A JSON null overrides the field initializer, so defaults are restored here.
        if (bannedWords == null) {
            bannedWords = new ArrayList<>(DEFAULT_WORDS);
        }

        // Entries are trimmed before the duplicate check, which is case-sensitive: [" damn",
        // "damn", "", null, "Damn"] becomes ["damn", "Damn"].
        List<String> cleaned = new ArrayList<>();
        for (String word : bannedWords) {
            if (word == null) {
                continue;
            }
            String trimmed = word.trim();
            if (!trimmed.isEmpty() && !cleaned.contains(trimmed)) {
                cleaned.add(trimmed);
            }
        }
        this.bannedWords = cleaned;
    }

    public void addWord(String word) {
        if (word == null) {
            return;
        }
        String trimmed = word.trim();
        // Uses the same trimmed, case-sensitive duplicate rule as sanitize, and needs bannedWords
        // to be non-null.
        if (!trimmed.isEmpty() && !bannedWords.contains(trimmed)) {
            bannedWords.add(trimmed);
        }
    }

    public void removeWord(String word) {
        // Unlike addWord, this is case-insensitive and does not trim: removeWord("DAMN") removes
        // both "damn" and "Damn", while a null word removes nothing.
        bannedWords.removeIf(existing -> existing.equalsIgnoreCase(word));
    }

    @Override
    public String toString() {
        return "SwearFilterConfig{enabled=" + enabled + ", bannedWords=" + bannedWords + '}';
    }
}
